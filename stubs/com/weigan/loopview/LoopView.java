// Stands in for com.weigan.loopview.LoopView (not served): a wheel of text items; dragging moves the selection.
package com.weigan.loopview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * Drawn flat with a fixed seven rows and always looping, unlike the library's curved wheel; there
 * is no fling or inertia, so a drag moves the rows only while the finger is down.
 */
public class LoopView extends View {

    private static final int VISIBLE_ITEMS = 7;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<String> items = new ArrayList<>();
    private OnItemSelectedListener listener;
    private int selectedItem;
    private float downY;
    private float dragOffset;

    public LoopView(Context context) {
        this(context, null);
    }

    public LoopView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        setTextSize(16);
    }

    public void setItems(List<String> items) {
        this.items = items == null ? new ArrayList<String>() : items;
        if (selectedItem >= this.items.size()) selectedItem = 0;
        requestLayout();
        invalidate();
    }

    /** Text size in sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, getResources().getDisplayMetrics()));
        requestLayout();
        invalidate();
    }

    public void setInitPosition(int position) {
        if (position >= 0 && (items.isEmpty() || position < items.size())) selectedItem = position;
        invalidate();
    }

    /** Moves the selection without telling the listener; a position outside the items is ignored. */
    public void setCurrentPosition(int position) {
        if (position >= 0 && position < items.size()) {
            selectedItem = position;
            invalidate();
        }
    }

    public int getSelectedItem() {
        return selectedItem;
    }

    public void setListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    private float itemHeight() {
        // no font metrics in a host without fonts: the text size stands in for the line spacing
        return (paint.getFontSpacing() > 0 ? paint.getFontSpacing() : paint.getTextSize()) * 2;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize((int) (itemHeight() * VISIBLE_ITEMS), heightMeasureSpec);
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (items.isEmpty()) return;
        float h = itemHeight();
        float centerY = getHeight() / 2f;
        int shift = Math.round(-dragOffset / h);
        for (int i = -VISIBLE_ITEMS / 2; i <= VISIBLE_ITEMS / 2; i++) {
            int index = Math.floorMod(selectedItem + shift + i, items.size());
            paint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            float y = centerY + i * h - (paint.ascent() + paint.descent()) / 2;
            canvas.drawText(items.get(index), getWidth() / 2f, y, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                dragOffset = 0;
                return true;
            case MotionEvent.ACTION_MOVE:
                dragOffset = event.getY() - downY;
                invalidate();
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!items.isEmpty()) {
                    // On release the selection jumps to the nearest row and the listener is
                    // called, even for a tap with no movement: a 30 px drag up on 60 px rows
                    // rounds to one step forward.
                    int shift = Math.round(-dragOffset / itemHeight());
                    selectedItem = Math.floorMod(selectedItem + shift, items.size());
                    if (listener != null) listener.onItemSelected(selectedItem);
                }
                dragOffset = 0;
                invalidate();
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
