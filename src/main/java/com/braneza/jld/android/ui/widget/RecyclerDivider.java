/*
 * Adds a divider under list rows of a RecyclerView. getItemOffsets reserves a gap the divider's
 * height below each row that gets one. onDraw paints the drawable into that gap across the list's
 * padded width. hasDivider makes both agree on which rows qualify, so space and drawing never
 * diverge.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * Draws a drawable (at its intrinsic height) below each row of a vertical list. With
 * skipHeader the first row (a header view) gets none.
 */
public class RecyclerDivider extends RecyclerView.ItemDecoration {

    private final Drawable divider;
    private final boolean skipHeader;

    /**
     * @param orientation the list orientation; callers use vertical lists only
     */
    public RecyclerDivider(Context context, int orientation, boolean skipHeader, int dividerRes) {
        this.divider = ContextCompat.getDrawable(context, dividerRes);
        this.skipHeader = skipHeader;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Only the bottom edge is offset, so rows are pushed apart by exactly the divider height.
        outRect.set(0, 0, 0, hasDivider(parent, view) ? height() : 0);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            if (!hasDivider(parent, child)) {
                continue;
            }
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams) child.getLayoutParams();
            // Adding the bottom margin and the translation keeps the divider attached to rows
            // while they animate.
            int top = child.getBottom() + params.bottomMargin + Math.round(child.getTranslationY());
            divider.setBounds(left, top, right, top + height());
            divider.draw(c);
        }
    }

    private boolean hasDivider(RecyclerView parent, View child) {
        // Only adapter position 0 is skipped, and only when skipHeader is set; every other row,
        // including one being removed, gets a divider.
        return !(skipHeader && parent.getChildAdapterPosition(child) == 0);
    }

    private int height() {
        // Drawables without an intrinsic height, such as a plain colour which reports -1, fall
        // back to a 1 px line.
        return divider.getIntrinsicHeight() > 0 ? divider.getIntrinsicHeight() : 1;
    }
}
