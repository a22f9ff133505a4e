/*
 * getItemOffsets reserves space to the right of and below each cell, and onDraw fills that same
 * space with the paint. Both methods decide the last column from the child's adapter position and
 * the span count of a GridLayoutManager, or 1 for any other manager.
 */
package com.meltevel.intellectualproperty.module.job.jobcommon;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Grid lines of the given width (px) and colour between and below the cells of a grid: each cell
 * gets a line on its right (except the last column) and one below it.
 */
public class GridDividerItemDecoration extends RecyclerView.ItemDecoration {

    private final int size;
    private final Paint paint = new Paint();

    public GridDividerItemDecoration(int size, int color) {
        this.size = size;
        paint.setColor(color);
        paint.setStyle(Paint.Style.FILL);
    }

    /**
     * With a non-grid manager the count is 1, so every item counts as last column and gets only a
     * bottom line.
     */
    private int spanCount(RecyclerView parent) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).getSpanCount() : 1;
    }

    private boolean lastColumn(RecyclerView parent, View child) {
        int position = parent.getChildAdapterPosition(child);
        // With 4 spans, positions 3, 7 and 11 give (p + 1) % 4 == 0 and get no right gap. A child
        // with NO_POSITION is treated as not last.
        return position != RecyclerView.NO_POSITION && (position + 1) % spanCount(parent) == 0;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // Rect order is left, top, right, bottom; there is no left or top gap, so the first row
        // and first column sit flush with the edge.
        outRect.set(0, 0, lastColumn(parent, view) ? 0 : size, size);
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The bottom line runs size pixels past the right edge so it also fills the corner
            // where it meets the vertical line.
            c.drawRect(child.getLeft(), child.getBottom(), child.getRight() + size, child.getBottom() + size, paint);
            if (!lastColumn(parent, child)) {
                c.drawRect(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom(), paint);
            }
        }
    }
}
