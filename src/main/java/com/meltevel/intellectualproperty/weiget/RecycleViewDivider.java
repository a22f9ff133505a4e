/*
 * Draws a divider after every item of a RecyclerView list: a horizontal line under each item or a
 * vertical line to the right of each item, depending on orientation. getItemOffsets reserves size
 * pixels on that side, and onDraw fills that band, spanning the list's padded width or height.
 */
package com.meltevel.intellectualproperty.weiget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表分割线。orientation 为 LinearLayoutManager.HORIZONTAL(0) 时画在行与行之间的横线，
 * VERTICAL(1) 时画在列与列之间的竖线；不给图片时为 1px 浅灰线
 */
public class RecycleViewDivider extends RecyclerView.ItemDecoration {
    private final int orientation;
    private final Drawable divider;
    /**
     * Thickness in pixels. It is fixed at construction and shared by the offsets and the drawing.
     */
    private final int size;

    public RecycleViewDivider(Context context, int orientation) {
        this.orientation = orientation;
        this.divider = new ColorDrawable(0xFFE5E5E5);
        this.size = 1;
    }

    public RecycleViewDivider(Context context, int orientation, @DrawableRes int drawableId) {
        this.orientation = orientation;
        this.divider = ContextCompat.getDrawable(context, drawableId);
        // For horizontal lines the drawable's height sets the thickness, and for vertical lines
        // its width does. A missing intrinsic size falls back to 1.
        int intrinsic = orientation == LinearLayoutManager.HORIZONTAL
                ? divider.getIntrinsicHeight() : divider.getIntrinsicWidth();
        this.size = intrinsic > 0 ? intrinsic : 1;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        if (orientation == LinearLayoutManager.HORIZONTAL) {
            // Every item, the last one included, gets the extra bottom or right space.
            outRect.set(0, 0, 0, size);
        } else {
            outRect.set(0, 0, size, 0);
        }
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            if (orientation == LinearLayoutManager.HORIZONTAL) {
                // The line starts below the child's bottom margin, so the margins stay empty and
                // the divider sits in the offset band. Horizontally it runs from the parent's left
                // padding to its right padding.
                int top = child.getBottom() + params.bottomMargin;
                divider.setBounds(parent.getPaddingLeft(), top, parent.getWidth() - parent.getPaddingRight(), top + size);
            } else {
                int left = child.getRight() + params.rightMargin;
                divider.setBounds(left, parent.getPaddingTop(), left + size, parent.getHeight() - parent.getPaddingBottom());
            }
            divider.draw(c);
        }
    }
}
