/*
 * Mutable holder for a page entry's index, label, count and selection flag, with plain getters and
 * setters; label starts as an empty string rather than null.
 */
package app.usercenter;

/**
 * PackageName : app.usercenter
 */
public final class PageStatus {
    /**
     * index and count start at 0 and selected starts false until a setter runs.
     */
    public int index;
    public boolean selected;
    public int count;

    public String label = "";

    public final int getIndex() {
        return this.index;
    }

    public final String getLabel() {
        return this.label;
    }

    public final int getCount() {
        return this.count;
    }

    public final boolean isSelected() {
        return this.selected;
    }

    public final void setIndex(int index) {
        this.index = index;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final void setSelected(boolean selected) {
        this.selected = selected;
    }

    public final void setCount(int count) {
        this.count = count;
    }


    public final void setTitle(String title) {
    }

    public final void setEnabled(boolean enabled) {
    }

    /**
     * Constructor for PageStatus
     */
    public PageStatus() {
    }
}
