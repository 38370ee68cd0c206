/*
 * Touches add points to selected through hitTest. On lift, onGestureFinished judges the gesture in
 * init or verify mode and calls the matching listener. onDraw renders from selected, drawing,
 * resultColor and the finger position, using the point centres computed in onSizeChanged.
 * setInitMode and resetInitMode clear the stored first drawing; setUnMatchExceedBoundary resets
 * the failure count.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 3×3 gesture pad. Points are numbered 1..9 row by row; a gesture is the ordered list of the
 * points the finger passed. Verify mode compares it with setAnswer and counts failures up to
 * setUnMatchExceedBoundary; init mode asks for a gesture twice (at least setLimitSelect points)
 * and confirms it when both drawings agree. A finished drawing stays shown (green when matched,
 * red when not) until reset() or the next touch.
 */
public class GestureLockViewGroup extends RelativeLayout {

    private static final int COLOR_NORMAL = Color.parseColor("#CCCCCC");
    private static final int COLOR_DRAWING = Color.parseColor("#3F8EF2");
    private static final int COLOR_MATCHED = Color.parseColor("#33B864");
    private static final int COLOR_UNMATCHED = Color.parseColor("#FF3B30");

    /**
     * Point ids in the order they were touched. hitTest never adds one twice.
     */
    private final List<Integer> selected = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Centre x/y of point i+1, and the hit radius; set in onSizeChanged. */
    private final float[] centerX = new float[9];
    private final float[] centerY = new float[9];
    private float radius;
    /**
     * The latest touch position, used for the line trailing from the last point while drawing.
     */
    private float fingerX, fingerY;
    /**
     * True from DOWN until UP or CANCEL.
     */
    private boolean drawing;
    /** Colour of the finished drawing, or COLOR_DRAWING while none is judged. */
    private int resultColor = COLOR_DRAWING;

    /**
     * In verify mode a null answer never matches, so every attempt counts as a failure.
     */
    private int[] answer;
    private boolean touchable = true;
    private int unMatchExceedBoundary = 5;
    /**
     * Failures since the last setUnMatchExceedBoundary call. A successful match does not reset it.
     */
    private int unMatchCount;
    /**
     * The default of 0 lets any non-empty drawing pass the length check in init mode.
     */
    private int limitSelect;
    private boolean initMode;
    /**
     * The first init-mode drawing. It is kept after the second drawing, matched or not, so a later
     * drawing is compared with it again until setInitMode or resetInitMode clears it.
     */
    private int[] firstGesture;

    private OnGestureLockViewListener listener;
    private OnGestureLockViewInitModeListener initModeListener;

    public GestureLockViewGroup(Context context) {
        this(context, null);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GestureLockViewGroup(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A ViewGroup skips onDraw unless setWillNotDraw(false) is called, and the pad is drawn
        // entirely in onDraw.
        setWillNotDraw(false);
        paint.setStrokeCap(Paint.Cap.ROUND);
    }

    public void setAnswer(int[] answer) {
        this.answer = answer;
    }

    public void setTouchable(boolean touchable) {
        this.touchable = touchable;
    }

    /**
     * Sets the number of failed attempts allowed and starts counting afresh.
     */
    public void setUnMatchExceedBoundary(int boundary) {
        this.unMatchExceedBoundary = boundary;
        this.unMatchCount = 0;
    }

    public void setLimitSelect(int limitSelect) {
        this.limitSelect = limitSelect;
    }

    public void setInitMode(boolean initMode) {
        this.initMode = initMode;
        this.firstGesture = null;
    }

    /**
     * Forgets the first drawing of the init mode and clears the pad.
     */
    public void resetInitMode() {
        firstGesture = null;
        reset();
    }

    public void reset() {
        selected.clear();
        drawing = false;
        resultColor = COLOR_DRAWING;
        invalidate();
    }

    public void setOnGestureLockViewListener(OnGestureLockViewListener listener) {
        this.listener = listener;
    }

    public void setOnGestureLockViewInitModeListener(OnGestureLockViewInitModeListener listener) {
        this.initModeListener = listener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Square unless the layout fixes the height.
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.EXACTLY) {
            setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth());
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Uses the same centred 3×3 layout as onDraw expects. For example, 900×900 gives cell 300,
        // point 1 at (150, 150) and a hit radius of 90, which is also the ring radius.
        float side = Math.min(w, h);
        float cell = side / 3f;
        float left = (w - side) / 2f;
        float top = (h - side) / 2f;
        for (int i = 0; i < 9; i++) {
            centerX[i] = left + cell * (i % 3) + cell / 2f;
            centerY[i] = top + cell * (i / 3) + cell / 2f;
        }
        radius = cell * 0.3f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float density = getResources().getDisplayMetrics().density;
        // While drawing, the colour is always COLOR_DRAWING; after the lift it is the judged
        // colour. Drawings that were too short or were first drawings are cleared by reset, so
        // nothing is coloured for them.
        int color = drawing ? COLOR_DRAWING : resultColor;
        for (int i = 0; i < 9; i++) {
            boolean on = selected.contains(i + 1);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(2 * density);
            paint.setColor(on ? color : COLOR_NORMAL);
            canvas.drawCircle(centerX[i], centerY[i], radius, paint);
            if (on) {
                paint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX[i], centerY[i], radius / 3f, paint);
            }
        }
        // No lines are drawn when nothing is selected.
        if (selected.isEmpty()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(3 * density);
        paint.setColor(color);
        // Joins consecutive points in the order they were touched.
        for (int i = 1; i < selected.size(); i++) {
            int from = selected.get(i - 1) - 1;
            int to = selected.get(i) - 1;
            canvas.drawLine(centerX[from], centerY[from], centerX[to], centerY[to], paint);
        }
        // The trailing line to the finger is drawn only while the finger is down.
        if (drawing) {
            int last = selected.get(selected.size() - 1) - 1;
            canvas.drawLine(centerX[last], centerY[last], fingerX, fingerY, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Not consuming DOWN means no further events of that gesture reach this view.
        if (!touchable) {
            return false;
        }
        fingerX = event.getX();
        fingerY = event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // reset clears the previous result. Testing hits on DOWN lets a drawing begin on
                // the point first pressed.
                reset();
                drawing = true;
                hitTest();
                break;
            case MotionEvent.ACTION_MOVE:
                hitTest();
                break;
            case MotionEvent.ACTION_UP:
            // CANCEL is handled like UP, so a cancelled drawing is still judged if it reached any
            // point.
            case MotionEvent.ACTION_CANCEL:
                drawing = false;
                if (!selected.isEmpty()) {
                    onGestureFinished(toArray(selected));
                }
                break;
        }
        invalidate();
        return true;
    }

    /**
     * Adds every unselected point whose circle contains the finger. A point is added only if the
     * finger actually comes within its radius; points lying between two selected ones are not
     * filled in.
     */
    private void hitTest() {
        for (int i = 0; i < 9; i++) {
            int id = i + 1;
            if (selected.contains(id)) {
                continue;
            }
            float dx = fingerX - centerX[i];
            float dy = fingerY - centerY[i];
            // Compares squared distances, so no square root is needed.
            if (dx * dx + dy * dy <= radius * radius) {
                selected.add(id);
                if (listener != null) {
                    listener.onBlockSelected(id);
                }
            }
        }
    }

    private void onGestureFinished(int[] gesture) {
        if (initMode) {
            // A drawing that is too short is cleared and does not replace a stored first drawing.
            if (gesture.length < limitSelect) {
                reset();
                if (initModeListener != null) {
                    initModeListener.onSelectedTooFew(gesture.length, limitSelect);
                }
            } else if (firstGesture == null) {
                // Stores the first drawing and clears the pad for the second one.
                firstGesture = gesture;
                reset();
                if (initModeListener != null) {
                    initModeListener.onFirstGesture(gesture);
                }
            } else {
                // Arrays.equals requires the same points in the same order, so 1-2-3 and 3-2-1
                // differ.
                boolean matched = Arrays.equals(firstGesture, gesture);
                resultColor = matched ? COLOR_MATCHED : COLOR_UNMATCHED;
                if (initModeListener != null) {
                    initModeListener.onSecondGesture(matched);
                    if (matched) {
                        initModeListener.onGestureConfirmed(gesture);
                    }
                }
            }
            return;
        }
        // Verify mode: a mismatch adds to unMatchCount before the listener is told.
        boolean matched = answer != null && Arrays.equals(answer, gesture);
        resultColor = matched ? COLOR_MATCHED : COLOR_UNMATCHED;
        if (!matched) {
            unMatchCount++;
        }
        if (listener != null) {
            // Remaining attempts, e.g. boundary 5 with 3 failures gives 2. It is clamped at 0 once
            // failures pass the boundary.
            listener.onGestureEvent(matched, Math.max(unMatchExceedBoundary - unMatchCount, 0));
            // Fires on every failure once the count reaches the boundary, e.g. with boundary 5 on
            // both the 5th and 6th failures.
            if (!matched && unMatchCount >= unMatchExceedBoundary) {
                listener.onUnmatchedExceedBoundary();
            }
        }
    }

    /**
     * Unboxes the ids in order for comparison with the int[] answers.
     */
    private static int[] toArray(List<Integer> list) {
        int[] result = new int[list.size()];
        for (int i = 0; i < result.length; i++) {
            result[i] = list.get(i);
        }
        return result;
    }

    public interface OnGestureLockViewListener {
        /** A point (1..9) joined the drawing. */
        void onBlockSelected(int id);

        /** The finished drawing was checked against the answer; remaining = attempts left. */
        void onGestureEvent(boolean matched, int remaining);

        /** The allowed number of failed attempts is used up. */
        void onUnmatchedExceedBoundary();
    }

    /**
     * For a second drawing, onSecondGesture is always called first, then onGestureConfirmed only
     * when it matched.
     */
    public interface OnGestureLockViewInitModeListener {
        void onFirstGesture(int[] answer);

        void onSecondGesture(boolean matched);

        /** The drawing had count points, fewer than the minimum limitSelect. */
        void onSelectedTooFew(int count, int limitSelect);

        void onGestureConfirmed(int[] answer);
    }
}
