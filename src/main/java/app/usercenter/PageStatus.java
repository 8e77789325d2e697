package app.usercenter;

/**
 * PackageName : app.usercenter
 */
public final class PageStatus {
    public int index;
    public boolean selected;
    public int count;

    /**
     * Starts as an empty string rather than null, so getLabel returns non-null unless setLabel is
     * given null.
     */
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

    public final void setIndex(int args) {
        this.index = args;
    }

    public final void setLabel(String args) {
        this.label = args;
    }

    public final void setSelected(boolean args) {
        this.selected = args;
    }

    public final void setCount(int args) {
        this.count = args;
    }


    public final void setTitle(String args) {
    }

    public final void setEnabled(boolean args) {
    }

    /**
     * Constructor for PageStatus
     */
    public PageStatus() {
    }
}
