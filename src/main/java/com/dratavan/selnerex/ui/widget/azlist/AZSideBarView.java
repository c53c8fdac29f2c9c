/*
 * Draws a column of letters, each in an equal slice of the view's height, and turns the vertical
 * position of a touch into a letter index. setLetters replaces the list and clears the highlight.
 * onTouchEvent updates the selected index, tells the listener only when the index changes, and
 * redraws so onDraw colors the selected letter.
 */
package com.dratavan.selnerex.ui.widget.azlist;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * The letter bar beside an A-Z list: draws the letters top to bottom and reports the one under
 * the finger.
 */
public class AZSideBarView extends View {

    private final List<String> letters = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private OnLetterChangeListener listener;
    /**
     * Index of the highlighted letter, or -1 when none is; it is reset on new letters and when the
     * touch ends.
     */
    private int selected = -1;

    public AZSideBarView(Context context) {
        this(context, null);
    }

    public AZSideBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        // Twelve scaled pixels, so the letters follow the user's font size setting.
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
    }

    public void setLetters(List<String> letters) {
        this.letters.clear();
        this.letters.addAll(letters);
        selected = -1;
        invalidate();
    }

    public void setOnLetterChangeListener(OnLetterChangeListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (letters.isEmpty()) {
            return;
        }
        // Each letter gets height divided by count: 260 px and 26 letters give 10 px slots.
        float itemHeight = (float) getHeight() / letters.size();
        for (int i = 0; i < letters.size(); i++) {
            paint.setColor(i == selected ? Color.parseColor("#FF7938FA") : Color.DKGRAY);
            // The baseline is the middle of the slot plus a third of the text size, which roughly
            // centers the glyphs vertically.
            canvas.drawText(letters.get(i), getWidth() / 2f, itemHeight * i + itemHeight / 2 + paint.getTextSize() / 3, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (letters.isEmpty()) {
            return false;
        }
        // Maps y to a slot: y 55 on a 260 px bar with 26 letters gives 5.5, truncated to 5. The
        // next line clamps touches above or below the bar to the first or last letter.
        int index = (int) (event.getY() / getHeight() * letters.size());
        index = Math.max(0, Math.min(letters.size() - 1, index));
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // Moves within one letter's slot don't notify the listener again.
                if (index != selected) {
                    selected = index;
                    if (listener != null) {
                        listener.onLetterChange(letters.get(index));
                    }
                    invalidate();
                }
                return true;
            // Up, cancel or any other action clears the highlight; returning true keeps the rest
            // of the gesture coming to this view.
            default:
                selected = -1;
                invalidate();
                return true;
        }
    }

    public interface OnLetterChangeListener {
        void onLetterChange(String letter);
    }
}
