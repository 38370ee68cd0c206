/*
 * Keeps one selection flag per grid point and draws them in a centred square. setSelected replaces
 * all the flags at once, so only which points are set matters: order and repeats in ids do not
 * show.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Small 3×3 preview of a gesture: the points of the given sequence (ids 1..9, row by row) are
 * filled, the others drawn as rings.
 */
public class GestureLockDisplayViews extends View {

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_SELECTED = Color.parseColor("#3F8EF2");

    /**
     * selected[i] belongs to point i + 1.
     */
    private final boolean[] selected = new boolean[9];
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public GestureLockDisplayViews(Context context) {
        this(context, null);
    }

    public GestureLockDisplayViews(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockDisplayViews(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears first, so only the given ids remain. Ids outside 1..9 are ignored, and null leaves
     * nothing selected.
     */
    public void setSelected(int[] ids) {
        clearSelected();
        if (ids != null) {
            for (int id : ids) {
                if (id >= 1 && id <= 9) {
                    selected[id - 1] = true;
                }
            }
        }
        invalidate();
    }

    public void clearSelected() {
        for (int i = 0; i < 9; i++) {
            selected[i] = false;
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 36dp per side, narrowed by the measure specs through resolveSize.
        int size = (int) (36 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Lays the grid out in a centred square, e.g. 120×90 gives side 90, cell 30, left 15, top
        // 0, and point 5 at (60, 45).
        float side = Math.min(getWidth(), getHeight());
        float cell = side / 3f;
        float left = (getWidth() - side) / 2f;
        float top = (getHeight() - side) / 2f;
        // A radius of 0.35 of a cell leaves a gap of 0.3 of a cell between neighbouring circles.
        float radius = cell * 0.35f;
        // A 1dp stroke width applies to the rings; filled circles ignore it.
        paint.setStrokeWidth(getResources().getDisplayMetrics().density);
        for (int i = 0; i < 9; i++) {
            paint.setStyle(selected[i] ? Paint.Style.FILL : Paint.Style.STROKE);
            paint.setColor(selected[i] ? COLOR_SELECTED : COLOR_NORMAL);
            canvas.drawCircle(left + cell * (i % 3) + cell / 2f, top + cell * (i / 3) + cell / 2f, radius, paint);
        }
    }
}
