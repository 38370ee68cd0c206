/*
 * Draws a grey 270° track and, over it, a gradient arc whose sweep is proportional to
 * currentValue. setCurrentValues animates currentValue and redraws on every frame. The arc bounds
 * and gradient shader depend on the size, so onSizeChanged rebuilds them. The animator is
 * cancelled on detach.
 */
package com.braneza.jld.android.ui.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.SweepGradient;
import android.util.AttributeSet;
import android.view.View;

/**
 * Progress arc (270°, open at the bottom) coloured from green to red; its middle is left to the
 * layout. setCurrentValues animates from the shown value to the new one (0..100).
 */
public class ColorArcProgressBar extends View {

    /**
     * Canvas angles run clockwise from 3 o'clock, so the arc starts at 135° (lower left) and
     * sweeping 270° ends at 45° (lower right), leaving the bottom quarter open.
     */
    private static final float START_ANGLE = 135f;
    private static final float SWEEP_ANGLE = 270f;
    /**
     * The first and last colours are equal, so the sweep gradient meets itself without a hard edge
     * where it wraps round.
     */
    private static final int[] COLORS = {Color.parseColor("#33B864"), Color.parseColor("#FFC62B"),
            Color.parseColor("#FF3B30"), Color.parseColor("#33B864")};

    private final Paint backPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint progressPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcRect = new RectF();
    /**
     * The value currently shown, in 0..100. Only the animator changes it.
     */
    private float currentValue;
    private ValueAnimator animator;

    public ColorArcProgressBar(Context context) {
        this(context, null);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColorArcProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        backPaint.setStyle(Paint.Style.STROKE);
        backPaint.setStrokeCap(Paint.Cap.ROUND);
        backPaint.setStrokeWidth(6 * density);
        backPaint.setColor(Color.parseColor("#EEEEEE"));
        progressPaint.setStyle(Paint.Style.STROKE);
        progressPaint.setStrokeCap(Paint.Cap.ROUND);
        progressPaint.setStrokeWidth(6 * density);
    }

    public void setCurrentValues(float value) {
        // Clamps the input, e.g. 150 becomes 100 and -5 becomes 0.
        float target = Math.max(0f, Math.min(100f, value));
        // Cancelling the running animation stops two animators fighting over currentValue. The new
        // one then starts from the value shown at this moment, not from the old target.
        if (animator != null) {
            animator.cancel();
        }
        animator = ValueAnimator.ofFloat(currentValue, target);
        animator.setDuration(1000);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                currentValue = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The default size is 120dp. resolveSize keeps it unless the spec is EXACTLY, or AT_MOST
        // with a smaller limit.
        int size = (int) (120 * getResources().getDisplayMetrics().density);
        setMeasuredDimension(resolveSize(size, widthMeasureSpec), resolveSize(size, heightMeasureSpec));
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The arc is inset by a full stroke width so the stroke, which is centred on the rectangle
        // edge, stays inside the view. For example, at 360×360 with an 18px stroke, side is 324
        // and the rectangle spans 18..342.
        float inset = backPaint.getStrokeWidth();
        float side = Math.min(w, h) - 2 * inset;
        arcRect.set((w - side) / 2f, (h - side) / 2f, (w + side) / 2f, (h + side) / 2f);
        SweepGradient gradient = new SweepGradient(w / 2f, h / 2f, COLORS, null);
        Matrix rotate = new Matrix();
        // Rotating the gradient puts its first colour 5° before the arc start, under the round cap
        // that extends past the start angle.
        rotate.setRotate(START_ANGLE - 5f, w / 2f, h / 2f);
        gradient.setLocalMatrix(rotate);
        progressPaint.setShader(gradient);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE, false, backPaint);
        if (currentValue > 0f) {
            // Sweep is proportional to value, e.g. 50 gives 135°. Zero is skipped so the round
            // caps do not draw a dot.
            canvas.drawArc(arcRect, START_ANGLE, SWEEP_ANGLE * currentValue / 100f, false, progressPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the animator so it no longer invalidates a detached view.
        if (animator != null) {
            animator.cancel();
        }
        super.onDetachedFromWindow();
    }
}
