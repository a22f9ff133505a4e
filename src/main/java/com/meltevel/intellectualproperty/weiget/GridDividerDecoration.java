/*
 * Draws a drawable divider along one edge of every item in a RecyclerView: below each item for
 * HORIZONTAL, to its right for VERTICAL. getItemOffsets reserves the divider's thickness on that
 * edge and onDraw paints into the reserved space. Both take their thickness from size(), so the
 * reserved room and the painted line match.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格分割线：orientation 为 HORIZONTAL(0) 时画每格下边线，VERTICAL(1) 时画每格右边线
 */
public class GridDividerDecoration extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;

    public GridDividerDecoration(Context context, int orientation, @DrawableRes int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
    }

    private int size() {
        int s = orientation == LinearLayoutManager.HORIZONTAL ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        // Drawables without an intrinsic size, such as a plain ColorDrawable reporting -1, fall
        // back to 1px so the divider still shows.
        return s > 0 ? s : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            outRect.bottom = size();
        } else {
            outRect.right = size();
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        int size = size();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The bounds follow the child's own edges, so the line is as wide as the item and
                // starts right at its bottom.
                divider.setBounds(child.getLeft(), child.getBottom(), child.getRight(), child.getBottom() + size);
            } else {
                divider.setBounds(child.getRight(), child.getTop(), child.getRight() + size, child.getBottom());
            }
            divider.draw(c);
        }
    }
}
