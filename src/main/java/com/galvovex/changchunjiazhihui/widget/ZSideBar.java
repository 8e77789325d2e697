/*
 * Adds to the base letter bar a link to a RecyclerView and a coloured redraw of the touched
 * letter. setupWithRecycler installs a letter listener that searches the adapter for the first row
 * with that index. onDraw draws over the base bar's letter, using LETTERS, selectedIndex and paint
 * from the base class.
 */
package com.galvovex.changchunjiazhihui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.country.index.Indexable;
import app.ui.adapter2.BaseListAdapter;

/**
 * The letter bar beside an indexed list: touching a letter scrolls the list to its first row
 * whose index is that letter, and the touched letter is drawn in the select colour.
 */
public class ZSideBar extends SideBar {

    public int selectColor;

    public ZSideBar(Context context) {
        super(context);
    }

    public ZSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectColor(int selectColor) {
        this.selectColor = selectColor;
        invalidate();
    }

    public void setupWithRecycler(final RecyclerView recyclerView) {
        setOnTouchingLetterChangedListener(new OnTouchingLetterChangedListener() {
            @Override
            public void onTouchingLetter(String letter) {
                // Expects a BaseListAdapter of Indexable items and a LinearLayoutManager. A letter
                // with no row leaves the list where it is; offset 0 puts the found row at the top.
                BaseListAdapter adapter = (BaseListAdapter) recyclerView.getAdapter();
                for (int i = 0; adapter != null && i < adapter.getItemCount(); i++) {
                    if (letter.equals(((Indexable) adapter.getItem(i)).getIndex())) {
                        ((LinearLayoutManager) recyclerView.getLayoutManager()).scrollToPositionWithOffset(i, 0);
                        return;
                    }
                }
            }
        });
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (selectedIndex < 0 || selectedIndex >= LETTERS.length) return;
        // Each letter owns an equal slot and sits on the slot's bottom edge. With 20 px slots,
        // index 2 gets baseline 60; subtracting half the text width centres it.
        int slot = getHeight() / LETTERS.length;
        paint.setColor(selectColor);
        paint.setAntiAlias(true);
        paint.setFakeBoldText(true);
        paint.setTextSize(dpToPx(context, 12));
        String letter = LETTERS[selectedIndex];
        canvas.drawText(letter, getWidth() / 2 - paint.measureText(letter) / 2, slot * selectedIndex + slot, paint);
        // The reset keeps the colour, bold and size set here out of the base class's next draw.
        paint.reset();
    }
}
