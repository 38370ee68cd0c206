/*
 * Draws a pill-shaped on/off switch with a white knob. It tracks one gesture at a time in downX,
 * dragging and dragX. onTouchEvent sorts a gesture into a tap or a drag. A tap goes through
 * performClick and a release after a drag goes straight to changeState. changeState alone informs
 * the SlideListener, and only on a real change. setState redraws without notifying. onDraw reads
 * state, or the knob position during a drag, on every frame.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * On/off switch. A tap toggles it and a drag moves the knob to the side it is released on; both
 * tell the SlideListener when the state changes. setState only shows a state and tells nobody.
 */
public class SlideSwitch extends View {

    private static final int COLOR_ON = Color.parseColor("#3F8EF2");
    private static final int COLOR_OFF = Color.parseColor("#DDDDDD");

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF track = new RectF();
    private final int touchSlop;
    /**
     * Committed on/off value; during a drag the drawing follows dragX instead.
     */
    private boolean state;
    private SlideListener slideListener;
    private float downX;
    private boolean dragging;
    /** Knob centre x while dragging. */
    private float dragX;

    public SlideSwitch(Context context) {
        this(context, null);
    }

    public SlideSwitch(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideSwitch(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setClickable(true);
    }

    public void setState(boolean state) {
        this.state = state;
        invalidate();
    }

    public void setSlideListener(SlideListener slideListener) {
        this.slideListener = slideListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        float density = getResources().getDisplayMetrics().density;
        // Asks for 50 x 28 dp by default; resolveSize lets an exact or smaller parent size
        // override it.
        setMeasuredDimension(resolveSize((int) (50 * density), widthMeasureSpec),
                resolveSize((int) (28 * density), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float h = getHeight() - getPaddingTop() - getPaddingBottom();
        track.set(getPaddingLeft(), getPaddingTop(), getWidth() - getPaddingRight(), getPaddingTop() + h);
        // Ends are half-circles of half the inner height, and the knob centre runs between the two
        // end centres.
        float radius = h / 2f;
        float minX = track.left + radius;
        float maxX = track.right - radius;
        // While dragging, the knob is clamped to the track, e.g. 150 x 84 px with no padding gives
        // radius 42, range 42 to 108.
        float knobX = dragging ? Math.max(minX, Math.min(maxX, dragX)) : (state ? maxX : minX);
        // Track colour follows the half the knob is on, so it flips mid-drag when passing the
        // midpoint, 75 px in that example.
        boolean onSide = knobX > (minX + maxX) / 2f;

        paint.setStyle(Paint.Style.FILL);
        paint.setColor(onSide ? COLOR_ON : COLOR_OFF);
        canvas.drawRoundRect(track, radius, radius, paint);
        paint.setColor(Color.WHITE);
        // The knob is drawn 2dp smaller than the track radius, leaving a coloured rim.
        canvas.drawCircle(knobX, track.centerY(), radius - 2 * getResources().getDisplayMetrics().density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // A disabled switch ignores touches entirely and does not consume them.
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                dragging = false;
                // Stops a scrolling parent from taking the gesture, so sideways drags reach the
                // knob.
                getParent().requestDisallowInterceptTouchEvent(true);
                return true;
            case MotionEvent.ACTION_MOVE:
                // Only horizontal movement beyond the touch slop starts a drag; smaller jitter
                // still counts as a tap.
                if (!dragging && Math.abs(event.getX() - downX) > touchSlop) {
                    dragging = true;
                }
                if (dragging) {
                    dragX = event.getX();
                    invalidate();
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // The side is chosen by the release point against the view's half width, not
                    // the clamped knob position.
                    changeState(event.getX() > getWidth() / 2f);
                } else {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture drops the drag and redraws at the committed state, leaving
                // state unchanged.
                dragging = false;
                invalidate();
                return true;
        }
        return super.onTouchEvent(event);
    }

    /**
     * A tap toggles the switch.
     */
    @Override
    public boolean performClick() {
        // Toggling comes before super so click listeners that the super call runs already see the
        // new state.
        changeState(!state);
        return super.performClick();
    }

    private void changeState(boolean newState) {
        // Comparing before setState is what lets a drag ending on the same side stay silent.
        boolean changed = newState != state;
        setState(newState);
        if (changed && slideListener != null) {
            if (newState) {
                slideListener.onSwitchOn();
            } else {
                slideListener.onSwitchOff();
            }
        }
    }

    public interface SlideListener {
        void onSwitchOn();

        void onSwitchOff();
    }
}
