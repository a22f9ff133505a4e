/*
 * Spaces grid items so that every gap between columns and every gap between rows equals spacing,
 * given the grid's span count.
 */
package com.meltevel.intellectualproperty.weiget;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距：每列左右间距相同，首行之外的行上方留出 spacing
 */
public class GridLayoutDecoration extends RecyclerView.ItemDecoration {
    private final int spacing;
    private final int spanCount;

    public GridLayoutDecoration(int spacing, int spanCount) {
        this.spacing = spacing;
        this.spanCount = spanCount;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        int column = position % spanCount;
        // Each cell gives up spacing*(spanCount-1)/spanCount in total. With spacing 30 and 3
        // spans, the columns get (left, right) of (0, 20), (10, 10) and (20, 0), so each gap
        // between columns adds up to 30.
        outRect.left = column * spacing / spanCount;
        outRect.right = spacing - (column + 1) * spacing / spanCount;
        if (position >= spanCount) {
            outRect.top = spacing;
        }
    }
}
