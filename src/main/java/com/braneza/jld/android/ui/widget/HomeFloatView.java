/*
 * Shows a round, orange, labelled button in its own window that the user can drag, and opens
 * FloatWindow's dialog when it is tapped. The constructor fixes the size at 56dp and publishes it
 * in the static viewWidth and viewHeight fields. setParams must be given the window's LayoutParams
 * before dragging can move anything. onTouchEvent then changes those params and passes them to the
 * WindowManager. startAnimation and stopAnimation manage a single repeating scale animation that
 * is held in pulse.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.widget.TextView;

import com.braneza.jld.android.cache.FloatWindow;

/**
 * The round floating button FloatWindow places over the screens. It can be dragged around; a tap
 * opens the risk-evaluation dialog through FloatWindow.showDialog. While shown it pulses slowly.
 */
public class HomeFloatView extends TextView {

    /** Size in pixels, known once a view has been created. */
    public static int viewWidth;
    public static int viewHeight;

    private final int touchSlop;
    private WindowManager.LayoutParams params;
    private float downRawX, downRawY;
    private int downParamX, downParamY;
    private boolean moved;
    private ObjectAnimator pulse;

    public HomeFloatView(Context context) {
        super(context);
        // 56dp becomes pixels through the display density, so at density 3 the button is 168 px
        // square; the statics are overwritten by every new instance.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        viewWidth = size;
        viewHeight = size;
        // Scaled touch slop is the distance a finger may drift before a press counts as a drag
        // rather than a tap.
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(Color.parseColor("#FF7A2F"));
        setBackground(circle);
        setGravity(Gravity.CENTER);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        setText("测评");
    }

    /**
     * The window parameters FloatWindow added this view with; dragging moves the window by them.
     */
    public void setParams(WindowManager.LayoutParams params) {
        this.params = params;
    }

    public void startAnimation() {
        // Cancelling first keeps repeated calls from leaving several infinite animators running on
        // the same view at once.
        stopAnimation();
        // Scales both axes from 1 to 0.9 for 800 ms, then reverses back, forever, until
        // stopAnimation cancels it.
        pulse = ObjectAnimator.ofPropertyValuesHolder(this,
                PropertyValuesHolder.ofFloat(SCALE_X, 1f, 0.9f), PropertyValuesHolder.ofFloat(SCALE_Y, 1f, 0.9f));
        pulse.setDuration(800);
        pulse.setRepeatCount(ValueAnimator.INFINITE);
        pulse.setRepeatMode(ValueAnimator.REVERSE);
        pulse.start();
    }

    public void stopAnimation() {
        if (pulse != null) {
            pulse.cancel();
            pulse = null;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Raw screen coordinates are used because the window itself moves under the
                // finger, so view-local coordinates would shift with every update.
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                // The start position of the window is kept so each move is applied as an offset
                // from the press point, not summed move by move.
                if (params != null) {
                    downParamX = params.x;
                    downParamY = params.y;
                }
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                // Once the finger has left the slop circle it stays a drag, e.g. with a 24 px slop
                // a move of (15, 20) gives 25 px and starts dragging.
                if (!moved && Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                }
                // Updating the layout needs params and an attached view; before that the window
                // manager has nothing to move.
                if (moved && params != null && getParent() != null) {
                    params.x = downParamX + (int) dx;
                    params.y = downParamY + (int) dy;
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                // A release that never passed the slop counts as a tap, so a drag never also opens
                // the dialog.
                if (!moved) {
                    performClick();
                }
                return true;
        }
        // Other actions, such as ACTION_CANCEL, go to TextView's default handling.
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        // The super call runs any click listener and accessibility event before the dialog is
        // requested.
        super.performClick();
        FloatWindow.showDialog(getContext());
        return true;
    }
}
