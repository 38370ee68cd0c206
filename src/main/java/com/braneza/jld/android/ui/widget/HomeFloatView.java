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
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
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

    public HomeFloatView(Context context) {
        super(context);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 56, getResources().getDisplayMetrics());
        viewWidth = size;
        viewHeight = size;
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
        Animation pulse = new ScaleAnimation(1f, 0.9f, 1f, 0.9f,
                Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        pulse.setDuration(800);
        pulse.setRepeatCount(Animation.INFINITE);
        pulse.setRepeatMode(Animation.REVERSE);
        startAnimation(pulse);
    }

    public void stopAnimation() {
        clearAnimation();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                if (params != null) {
                    downParamX = params.x;
                    downParamY = params.y;
                }
                moved = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                float dx = event.getRawX() - downRawX;
                float dy = event.getRawY() - downRawY;
                if (!moved && Math.hypot(dx, dy) > touchSlop) {
                    moved = true;
                }
                if (moved && params != null && getParent() != null) {
                    params.x = downParamX + (int) dx;
                    params.y = downParamY + (int) dy;
                    ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).updateViewLayout(this, params);
                }
                return true;
            case MotionEvent.ACTION_UP:
                if (!moved) {
                    performClick();
                }
                return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public boolean performClick() {
        super.performClick();
        FloatWindow.showDialog(getContext());
        return true;
    }
}
