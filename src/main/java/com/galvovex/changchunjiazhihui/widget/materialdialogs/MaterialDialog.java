/*
 * Builds an AlertDialog from the Builder's settings in its constructor. The title becomes a custom
 * title view. The body stacks the progress bar and its label, the content text, the item list and
 * the custom view, in that order. Buttons are added only for the texts that were set, and onStart
 * styles them once they exist. The dialog keeps the builder, reads from it after construction and
 * writes the single-choice pick back into it, so each builder should make only one dialog.
 */
package com.galvovex.changchunjiazhihui.widget.materialdialogs;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

/**
 * A dialog with a title, content text, an optional progress bar, list of items or custom view,
 * and a positive and a negative button whose callbacks get the dialog and the button. A button
 * closes the dialog after its callback.
 */
public class MaterialDialog extends AlertDialog {

    /**
     * Gets the dialog and the action of the button that was pressed.
     */
    public interface SingleButtonCallback {
        void onClick(MaterialDialog dialog, DialogAction which);
    }

    /**
     * Adds nothing of its own, so a ButtonCallback can go wherever a SingleButtonCallback is
     * expected.
     */
    public interface ButtonCallback extends SingleButtonCallback {
    }

    /**
     * Used for plain lists; the dialog closes right after this call.
     */
    public interface ListCallback {
        void onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /** Answers a pick of a single-choice list; true keeps the pick. */
    public interface ListCallbackSingleChoice {
        boolean onSelection(MaterialDialog dialog, View itemView, int which, CharSequence text);
    }

    /**
     * Read by the item click handler, onStart and the getters after construction, and
     * single-choice clicks store their pick in its selectedIndex.
     */
    private final Builder builder;
    /**
     * These stay null when the builder set no content or no progress; setContent and setProgress
     * check for that.
     */
    private TextView contentView;
    private ProgressBar progressBar;
    private TextView progressLabel;

    protected MaterialDialog(final Builder builder) {
        super(builder.context);
        this.builder = builder;
        Context context = builder.context;
        // 20 dp in pixels, e.g. 40 at density 2. The title and body use it for their sides, the
        // title for its top, and the body half of it for its top.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);

        if (builder.title != null) {
            TextView titleView = new TextView(context);
            titleView.setPadding(pad, pad, pad, 0);
            titleView.setTextSize(18);
            titleView.setText(builder.title);
            if (builder.titleFont != null) {
                titleView.setTypeface(builder.titleFont);
            }
            setCustomTitle(titleView);
        }

        LinearLayout body = new LinearLayout(context);
        body.setOrientation(LinearLayout.VERTICAL);
        body.setPadding(pad, pad / 2, pad, 0);
        if (builder.progress) {
            // An indeterminate dialog gets the round spinner style; otherwise a horizontal bar
            // that counts up to maxProgress.
            progressBar = new ProgressBar(context, null, builder.indeterminate ? android.R.attr.progressBarStyle : android.R.attr.progressBarStyleHorizontal);
            progressBar.setIndeterminate(builder.indeterminate);
            progressBar.setMax(builder.maxProgress);
            // A colour of 0 counts as unset and keeps the theme tint.
            if (builder.widgetColor != 0) {
                progressBar.setIndeterminateTintList(ColorStateList.valueOf(builder.widgetColor));
                progressBar.setProgressTintList(ColorStateList.valueOf(builder.widgetColor));
            }
            body.addView(progressBar);
            progressLabel = new TextView(context);
            // A spinner has no percentage to show, so its label is hidden.
            progressLabel.setVisibility(builder.indeterminate ? View.GONE : View.VISIBLE);
            body.addView(progressLabel);
        }
        if (builder.content != null) {
            contentView = new TextView(context);
            contentView.setText(builder.content);
            contentView.setTextSize(16);
            if (builder.contentFont != null) {
                contentView.setTypeface(builder.contentFont);
            }
            body.addView(contentView);
        }
        if (builder.items != null) {
            ListView list = new ListView(context);
            // The presence of a single-choice callback alone picks the radio-button rows and
            // single choice mode; otherwise rows are plain text.
            boolean single = builder.singleChoiceCallback != null;
            list.setAdapter(new ArrayAdapter<CharSequence>(context,
                    single ? android.R.layout.simple_list_item_single_choice : android.R.layout.simple_list_item_1, builder.items));
            if (single) {
                list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
                // A value of -1, the builder's default, leaves nothing checked at first.
                if (builder.selectedIndex >= 0) {
                    list.setItemChecked(builder.selectedIndex, true);
                }
            }
            list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    CharSequence text = builder.items[position];
                    if (builder.singleChoiceCallback != null) {
                        // If the callback returns true, the pick is stored; if it returns false,
                        // the check goes back to the last stored pick. Either way the dialog stays
                        // open.
                        if (builder.singleChoiceCallback.onSelection(MaterialDialog.this, view, position, text)) {
                            builder.selectedIndex = position;
                        } else {
                            ((ListView) parent).setItemChecked(builder.selectedIndex, true);
                        }
                    } else {
                        // Plain lists report the pick, if anyone listens, and then close.
                        if (builder.listCallback != null) {
                            builder.listCallback.onSelection(MaterialDialog.this, view, position, text);
                        }
                        dismiss();
                    }
                }
            });
            body.addView(list);
        }
        if (builder.customView != null) {
            // Wrapping lets a custom view taller than the dialog scroll.
            if (builder.wrapInScroll) {
                ScrollView scroll = new ScrollView(context);
                scroll.addView(builder.customView);
                body.addView(scroll);
            } else {
                body.addView(builder.customView);
            }
        }
        // The body has to be set before the dialog is shown for AlertDialog to use it.
        setView(body);

        // A button appears only when its text was given; the builder never adds a neutral button.
        if (builder.positiveText != null) {
            setButton(BUTTON_POSITIVE, builder.positiveText, buttonListener(builder.onPositive, DialogAction.POSITIVE));
        }
        if (builder.negativeText != null) {
            setButton(BUTTON_NEGATIVE, builder.negativeText, buttonListener(builder.onNegative, DialogAction.NEGATIVE));
        }
        // The one flag covers both the back key and touches outside the dialog.
        setCancelable(builder.cancelable);
        setCanceledOnTouchOutside(builder.cancelable);
    }

    /**
     * A null callback still gives a working button, which closes the dialog without telling
     * anyone.
     */
    private DialogInterface.OnClickListener buttonListener(final SingleButtonCallback callback, final DialogAction action) {
        return new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (callback != null) {
                    callback.onClick(MaterialDialog.this, action);
                }
            }
        };
    }

    /**
     * AlertDialog creates its buttons only when the dialog is first shown, so getButton returns
     * null before this point. That is why styling happens here, and again on each start.
     */
    @Override
    protected void onStart() {
        super.onStart();
        styleButton(getButton(BUTTON_POSITIVE), builder.positiveColor);
        styleButton(getButton(BUTTON_NEGATIVE), builder.negativeColor);
    }

    /**
     * The button is null when no text was set for it.
     */
    private void styleButton(Button button, int color) {
        if (button == null) {
            return;
        }
        // A colour of 0 keeps the theme colour.
        if (color != 0) {
            button.setTextColor(color);
        }
        // The buttons share the content typeface.
        if (builder.contentFont != null) {
            button.setTypeface(builder.contentFont);
        }
    }

    /**
     * Has no effect on a dialog built without content, because no content view exists to take the
     * text.
     */
    public void setContent(CharSequence content) {
        if (contentView != null) {
            contentView.setText(content);
        }
    }

    /** Sets the progress of a progress dialog; its label shows the percentage of the maximum. */
    public void setProgress(int progress) {
        if (progressBar != null) {
            progressBar.setProgress(progress);
            int max = progressBar.getMax();
            // With max 200 and progress 50, 50*100/200 gives "25%". The long product keeps large
            // values from overflowing int, and a max of 0 shows 0%.
            progressLabel.setText((max > 0 ? progress * 100L / max : 0) + "%");
        }
    }

    public TextView getProgressLabel() {
        return progressLabel;
    }

    /** Changes the text of a button while the dialog is open. */
    public void setActionButton(DialogAction which, CharSequence text) {
        // NEUTRAL, and any action that is not POSITIVE or NEGATIVE, maps to the neutral button.
        int button = which == DialogAction.POSITIVE ? BUTTON_POSITIVE : which == DialogAction.NEGATIVE ? BUTTON_NEGATIVE : BUTTON_NEUTRAL;
        // Once the dialog exists, the existing button is relabelled. Before that, a button is
        // registered with no listener, so it only closes the dialog.
        if (getButton(button) != null) {
            getButton(button).setText(text);
        } else {
            setButton(button, text, (DialogInterface.OnClickListener) null);
        }
    }

    public View getCustomView() {
        return builder.customView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    /**
     * Returns 0 when no progress was set up.
     */
    public int getMaxProgress() {
        return builder.maxProgress;
    }

    /**
     * Collects settings through chained setters that each return the builder. Nothing is read
     * until build, so the order of calls does not matter, except that a later setter of the same
     * field wins.
     */
    public static class Builder {
        protected final Context context;
        protected CharSequence title;
        protected CharSequence content;
        protected CharSequence positiveText;
        protected CharSequence negativeText;
        protected int positiveColor;
        protected int negativeColor;
        protected int widgetColor;
        protected SingleButtonCallback onPositive;
        protected SingleButtonCallback onNegative;
        /**
         * Dialogs can be cancelled unless cancelable(false) is called.
         */
        protected boolean cancelable = true;
        protected Typeface titleFont;
        protected Typeface contentFont;
        protected boolean progress;
        protected boolean indeterminate;
        protected int maxProgress;
        protected View customView;
        protected boolean wrapInScroll;
        protected CharSequence[] items;
        protected ListCallback listCallback;
        protected ListCallbackSingleChoice singleChoiceCallback;
        /**
         * -1 means no item starts checked.
         */
        protected int selectedIndex = -1;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder title(CharSequence title) {
            this.title = title;
            return this;
        }

        /**
         * The resource overloads resolve through getText, which keeps any styling in the string.
         */
        public Builder title(int titleRes) {
            return title(context.getText(titleRes));
        }

        public Builder content(CharSequence content) {
            this.content = content;
            return this;
        }

        public Builder content(int contentRes) {
            return content(context.getText(contentRes));
        }

        public Builder positiveText(CharSequence text) {
            this.positiveText = text;
            return this;
        }

        public Builder positiveText(int textRes) {
            return positiveText(context.getText(textRes));
        }

        public Builder negativeText(CharSequence text) {
            this.negativeText = text;
            return this;
        }

        public Builder negativeText(int textRes) {
            return negativeText(context.getText(textRes));
        }

        public Builder positiveColor(int color) {
            this.positiveColor = color;
            return this;
        }

        public Builder negativeColor(int color) {
            this.negativeColor = color;
            return this;
        }

        /** The color of both buttons. */
        public Builder buttonColor(int color) {
            // Sets both buttons' colours; a later positiveColor or negativeColor call overrides
            // one of them.
            this.positiveColor = color;
            this.negativeColor = color;
            return this;
        }

        /** The color of the progress bar. */
        public Builder widgetColor(int color) {
            this.widgetColor = color;
            return this;
        }

        public Builder progressColor(int color) {
            return widgetColor(color);
        }

        public Builder onPositive(SingleButtonCallback callback) {
            this.onPositive = callback;
            return this;
        }

        public Builder onNegative(SingleButtonCallback callback) {
            this.onNegative = callback;
            return this;
        }

        public Builder cancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        /** The faces of the title, and of the content and buttons. */
        public Builder typeface(Typeface titleFont, Typeface contentFont) {
            // Either face may be null, which keeps the default for that text.
            this.titleFont = titleFont;
            this.contentFont = contentFont;
            return this;
        }

        /** A spinning progress bar (indeterminate), or a bar from 0 to max. */
        public Builder progress(boolean indeterminate, int max) {
            this.progress = true;
            this.indeterminate = indeterminate;
            this.maxProgress = max;
            return this;
        }

        /** The layout shown under the content, in a scrolling frame when wrapInScroll. */
        public Builder customView(int layoutRes, boolean wrapInScroll) {
            // Inflating with no parent drops the layout's root layout_ attributes.
            this.customView = LayoutInflater.from(context).inflate(layoutRes, null);
            this.wrapInScroll = wrapInScroll;
            return this;
        }

        public Builder items(int arrayRes) {
            // getTextArray keeps any styling in the items.
            this.items = context.getResources().getTextArray(arrayRes);
            return this;
        }

        public Builder itemsCallback(ListCallback callback) {
            this.listCallback = callback;
            return this;
        }

        /**
         * A non-null callback turns the list into a single-choice list with selectedIndex checked
         * at first.
         */
        public Builder itemsCallbackSingleChoice(int selectedIndex, ListCallbackSingleChoice callback) {
            this.selectedIndex = selectedIndex;
            this.singleChoiceCallback = callback;
            return this;
        }

        public MaterialDialog build() {
            return new MaterialDialog(this);
        }

        /**
         * Builds and shows in one step; build alone leaves showing to the caller.
         */
        public MaterialDialog show() {
            MaterialDialog dialog = build();
            dialog.show();
            return dialog;
        }
    }
}
