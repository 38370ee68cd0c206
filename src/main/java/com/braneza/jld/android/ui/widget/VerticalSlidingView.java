/*
 * Stacks two full-size children vertically and shows one at a time by scrolling this view.
 * onInterceptTouchEvent watches vertical gestures and claims them only when the page under the
 * finger cannot scroll that way; canScroll decides this by walking the touched view tree.
 * onTouchEvent then follows the finger and picks a page on release. slideTo runs the Scroller,
 * which computeScroll advances frame by frame. currentPage and dragging are shared by all these
 * paths.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

/**
 * Two full-size pages stacked vertically ("pull up for details"). Dragging up at the end of page
 * 0 slides to page 1; dragging down while page 1's content is at its top slides back. A drag is
 * taken from the children only when the content under the finger cannot scroll that way itself.
 */
public class VerticalSlidingView extends ViewGroup {

    private static final int SLIDE_DURATION = 400;

    private final Scroller scroller;
    private final int touchSlop;
    /**
     * Index of the page being shown or slid to, 0 or 1; it changes as soon as a slide starts.
     */
    private int currentPage;
    /**
     * downX and downY mark the press; lastY is the reference for each incremental move in
     * onTouchEvent.
     */
    private float downX, downY, lastY;
    /**
     * True while this view, not a child, owns the gesture; it also stops onLayout from snapping
     * mid-drag.
     */
    private boolean dragging;
    private OnPageScrollListener onPageScrollListener;

    public VerticalSlidingView(Context context) {
        this(context, null);
    }

    public VerticalSlidingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public VerticalSlidingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        scroller = new Scroller(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public int getCurrentPage() {
        return currentPage;
    }

    /**
     * Slides back to page 0 over the given number of milliseconds (0 jumps at once).
     */
    public void scrollToTop(int duration) {
        slideTo(0, duration);
    }

    public void setOnPageScrollListener(OnPageScrollListener onPageScrollListener) {
        this.onPageScrollListener = onPageScrollListener;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(width, height);
        // Every child is measured to exactly this view's size, so each page fills one screen.
        int childWidth = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
        int childHeight = MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(childWidth, childHeight);
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int height = b - t;
        for (int i = 0; i < getChildCount(); i++) {
            // Child i is placed i heights down, so page 1 starts exactly one height below page 0.
            getChildAt(i).layout(0, i * height, r - l, (i + 1) * height);
        }
        // When idle, re-snaps to the current page, keeping alignment after a size change.
        if (scroller.isFinished() && !dragging) {
            scrollTo(0, currentPage * height);
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = lastY = ev.getY();
                dragging = false;
                // A press during a running slide stops it where it is and takes the gesture at
                // once, so the user can catch the page.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    dragging = true;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - downY;
                // Needs a vertical movement past the slop that exceeds the horizontal one, and a
                // second page to go to.
                if (Math.abs(dy) > touchSlop && Math.abs(dy) > Math.abs(ev.getX() - downX)
                        && getChildCount() > 1) {
                    View page = getChildAt(currentPage);
                    float x = ev.getX();
                    // Converts the touch into the page's coordinates, e.g. page 1 with top 1000
                    // and scrollY 1000 maps y 300 to 300.
                    float y = ev.getY() + getScrollY() - page.getTop();
                    // Page 0 gives way upward only once its content cannot scroll further down;
                    // page 1 gives way downward only at its top.
                    if (currentPage == 0 && dy < 0 && !canScroll(page, 1, x, y)) {
                        dragging = true;
                    } else if (currentPage == 1 && dy > 0 && !canScroll(page, -1, x, y)) {
                        dragging = true;
                    }
                    // Movement is measured from here when this view takes over, so the first step
                    // skips the slop distance.
                    lastY = ev.getY();
                }
                break;
        }
        return dragging;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        int height = getHeight();
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Reached when no child consumed the press; returning true keeps the rest of the
                // gesture coming here.
                lastY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                dragging = true;
                // Moving the finger up increases scrollY, e.g. scrollY 0, lastY 500, y 470 gives a
                // target of 30.
                int target = (int) (getScrollY() + lastY - ev.getY());
                lastY = ev.getY();
                if (getChildCount() > 1) {
                    // Clamped to 0..height, so the content never moves past either page.
                    scrollTo(0, Math.max(0, Math.min(height, target)));
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                dragging = false;
                // A fifth of the height decides whether the other page is reached.
                int offset = getScrollY() - currentPage * height;
                int page = currentPage;
                if (currentPage == 0 && offset > height / 5) {
                    page = 1;
                } else if (currentPage == 1 && offset < -height / 5) {
                    page = 0;
                }
                slideTo(page, SLIDE_DURATION);
                return true;
        }
        return super.onTouchEvent(ev);
    }

    @Override
    public void computeScroll() {
        if (scroller.computeScrollOffset()) {
            scrollTo(scroller.getCurrX(), scroller.getCurrY());
            // Keeps requesting frames until the Scroller reports the slide finished.
            postInvalidate();
        }
    }

    private void slideTo(int page, int duration) {
        int startY = getScrollY();
        // The target offset is the page index times this view's height, matching the layout.
        int dy = page * getHeight() - startY;
        scroller.startScroll(0, startY, 0, dy, duration);
        // A zero or negative duration jumps straight to the target instead of animating.
        if (duration <= 0) {
            scroller.abortAnimation();
            scrollTo(0, startY + dy);
        }
        invalidate();
        // The listener hears only real page changes, at the start of the slide rather than its
        // end.
        if (page != currentPage) {
            currentPage = page;
            if (onPageScrollListener != null) {
                onPageScrollListener.onPageSelected(page);
            }
        }
    }

    /**
     * Whether the view, or a descendant under (x, y) in the view's coordinates, can scroll
     * vertically in the direction (negative = towards the top).
     */
    private static boolean canScroll(View view, int direction, float x, float y) {
        // Hidden or gone views never claim a scroll.
        if (view.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(direction)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            // Adds the group's own scroll so the point lines up with child bounds in its content.
            float localX = x + group.getScrollX();
            float localY = y + group.getScrollY();
            // Children are checked from last to first, the top-most drawn first, and any match
            // under the point claims the scroll.
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                View child = group.getChildAt(i);
                if (localX >= child.getLeft() && localX < child.getRight()
                        && localY >= child.getTop() && localY < child.getBottom()
                        && canScroll(child, direction, localX - child.getLeft(), localY - child.getTop())) {
                    return true;
                }
            }
        }
        return false;
    }

    public interface OnPageScrollListener {
        void onPageSelected(int currentItem);
    }
}
