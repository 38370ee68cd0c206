// Stand-in for the in-house com.common.extend library: the pull-to-refresh container.
package com.common.extend.pulltorefresh;

import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.common.android.R;

/**
 * A vertical LinearLayout holding a header, the refreshable view and a footer. Header and footer
 * sit just outside the visible area (negative margins) and are uncovered by scrolling this layout.
 * Pulling down while the refreshable view is at its start (pulling up while it is at its end, in
 * modes that allow it) and letting go past the header height starts a refresh; it shows until
 * {@link #onRefreshComplete()}.
 *
 * @param <T> the refreshable view, made by {@link #createRefreshableView(Context, AttributeSet)}
 */
public abstract class PullToRefreshBase<T extends View> extends LinearLayout {

    public enum Mode {
        DISABLED, PULL_FROM_START, PULL_FROM_END, BOTH;

        boolean permitsPullFromStart() {
            return this == PULL_FROM_START || this == BOTH;
        }

        boolean permitsPullFromEnd() {
            return this == PULL_FROM_END || this == BOTH;
        }
    }

    public interface OnRefreshListener2<V extends View> {
        void onPullDownToRefresh(PullToRefreshBase<V> refreshView);

        void onPullUpToRefresh(PullToRefreshBase<V> refreshView);
    }

    private static final int STATE_RESET = 0;
    private static final int STATE_PULLING = 1;
    private static final int STATE_RELEASE_TO_REFRESH = 2;
    private static final int STATE_REFRESHING = 3;
    /** The content moves by the finger's distance divided by this. */
    private static final float FRICTION = 2f;
    private static final int SCROLL_DURATION_MS = 200;

    private final T refreshableView;
    private final Indicator header;
    private final Indicator footer;
    private final int indicatorHeight;
    private final int touchSlop;

    private Mode mode = Mode.PULL_FROM_START;
    private boolean pullToRefreshEnabled = true;
    private boolean showIndicator = true;
    private OnRefreshListener2<T> onRefreshListener;
    private int state = STATE_RESET;
    /** Direction of the current pull or refresh: true from the start (down), false from the end. */
    private boolean pullingFromStart = true;
    private boolean beingDragged;
    private float initialX;
    private float initialY;
    private ValueAnimator scrollAnimator;
    private Runnable pendingRefresh;

    public PullToRefreshBase(Context context) {
        this(context, null);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PullToRefreshBase(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        indicatorHeight = Math.round(60 * getResources().getDisplayMetrics().density);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();

        header = new Indicator(context, R.string.common_ptr_pull_down);
        LayoutParams headerParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        headerParams.topMargin = -indicatorHeight;
        addView(header.layout, headerParams);

        refreshableView = createRefreshableView(context, attrs);
        addView(refreshableView, new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1f));

        footer = new Indicator(context, R.string.common_ptr_pull_up);
        LayoutParams footerParams = new LayoutParams(LayoutParams.MATCH_PARENT, indicatorHeight);
        footerParams.bottomMargin = -indicatorHeight;
        addView(footer.layout, footerParams);
        updateIndicators();
    }

    /** Makes the view that is shown and refreshed; called once from the constructor. */
    protected abstract T createRefreshableView(Context context, AttributeSet attrs);

    /** True when the refreshable view shows its very start, so a pull down may begin. */
    protected abstract boolean isReadyForPullStart();

    /** True when the refreshable view shows its very end, so a pull up may begin. */
    protected abstract boolean isReadyForPullEnd();

    public final T getRefreshableView() {
        return refreshableView;
    }

    public void setOnRefreshListener(OnRefreshListener2<T> listener) {
        onRefreshListener = listener;
    }

    public void setMode(Mode mode) {
        this.mode = mode;
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        pullToRefreshEnabled = enabled;
    }

    /** Shown in the header as the time of the last update. */
    public void setLastUpdatedLabel(CharSequence label) {
        header.subLabel.setText(TextUtils.isEmpty(label) ? null
                : getResources().getString(R.string.common_ptr_last_updated, label));
        header.subLabel.setVisibility(TextUtils.isEmpty(label) ? GONE : VISIBLE);
    }

    /** Whether header and footer show a progress indicator while refreshing. */
    public void setShowIndicator(boolean show) {
        showIndicator = show;
        updateIndicators();
    }

    /** Ends the refreshing (or any leftover pull) state and hides the header and footer. */
    public void onRefreshComplete() {
        state = STATE_RESET;
        updateIndicators();
        scrollToOffset(0, true);
    }

    /**
     * After {@code delayMillis} shows the header as refreshing and calls
     * {@link OnRefreshListener2#onPullDownToRefresh}, unless a refresh is already running.
     */
    public void doPullRefreshing(final boolean smoothScroll, long delayMillis) {
        removeCallbacks(pendingRefresh);
        pendingRefresh = new Runnable() {
            @Override
            public void run() {
                pendingRefresh = null;
                startRefreshing(true, smoothScroll);
            }
        };
        postDelayed(pendingRefresh, delayMillis);
    }

    private void startRefreshing(boolean fromStart, boolean smoothScroll) {
        if (state == STATE_REFRESHING) {
            return;
        }
        state = STATE_REFRESHING;
        pullingFromStart = fromStart;
        updateIndicators();
        scrollToOffset(fromStart ? -indicatorHeight : indicatorHeight, smoothScroll);
        if (onRefreshListener != null) {
            if (fromStart) {
                onRefreshListener.onPullDownToRefresh(this);
            } else {
                onRefreshListener.onPullUpToRefresh(this);
            }
        }
    }

    private boolean isPullAllowed() {
        return pullToRefreshEnabled && mode != Mode.DISABLED && state != STATE_REFRESHING;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isPullAllowed()) {
            beingDragged = false;
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                break;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                beingDragged = false;
                break;
        }
        return beingDragged;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isPullAllowed()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                initialX = event.getX();
                initialY = event.getY();
                beingDragged = false;
                return true;
            case MotionEvent.ACTION_MOVE:
                checkStartDrag(event);
                if (beingDragged) {
                    pullTo(event.getY());
                }
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (beingDragged) {
                    beingDragged = false;
                    release();
                }
                return true;
        }
        return false;
    }

    /** Starts a drag once the finger has moved mostly vertically past the slop towards a ready edge. */
    private void checkStartDrag(MotionEvent event) {
        if (beingDragged) {
            return;
        }
        float dy = event.getY() - initialY;
        float dx = event.getX() - initialX;
        if (Math.abs(dy) <= touchSlop || Math.abs(dy) <= Math.abs(dx)) {
            return;
        }
        if (dy > 0 && mode.permitsPullFromStart() && isReadyForPullStart()) {
            pullingFromStart = true;
        } else if (dy < 0 && mode.permitsPullFromEnd() && isReadyForPullEnd()) {
            pullingFromStart = false;
        } else {
            return;
        }
        beingDragged = true;
        initialY = event.getY();
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
    }

    private void pullTo(float y) {
        int offset = Math.round((initialY - y) / FRICTION);
        offset = pullingFromStart ? Math.min(offset, 0) : Math.max(offset, 0);
        scrollTo(0, offset);
        int newState = Math.abs(offset) >= indicatorHeight ? STATE_RELEASE_TO_REFRESH : STATE_PULLING;
        if (newState != state) {
            state = newState;
            updateIndicators();
        }
    }

    private void release() {
        if (state == STATE_RELEASE_TO_REFRESH) {
            startRefreshing(pullingFromStart, true);
        } else {
            onRefreshComplete();
        }
    }

    private void scrollToOffset(int y, boolean smooth) {
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
            scrollAnimator = null;
        }
        if (!smooth || getScrollY() == y) {
            scrollTo(0, y);
            return;
        }
        scrollAnimator = ValueAnimator.ofInt(getScrollY(), y).setDuration(SCROLL_DURATION_MS);
        scrollAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                scrollTo(0, (Integer) animation.getAnimatedValue());
            }
        });
        scrollAnimator.start();
    }

    private void updateIndicators() {
        header.show(pullingFromStart ? state : STATE_RESET);
        footer.show(pullingFromStart ? STATE_RESET : state);
    }

    @Override
    protected void onDetachedFromWindow() {
        removeCallbacks(pendingRefresh);
        pendingRefresh = null;
        if (scrollAnimator != null) {
            scrollAnimator.cancel();
        }
        super.onDetachedFromWindow();
    }

    /** Header or footer: a progress indicator beside a label and an optional second line. */
    private final class Indicator {
        final LinearLayout layout;
        final ProgressBar progress;
        final TextView label;
        final TextView subLabel;
        final int pullTextId;

        Indicator(Context context, int pullTextId) {
            this.pullTextId = pullTextId;
            layout = new LinearLayout(context);
            layout.setGravity(Gravity.CENTER);
            progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
            layout.addView(progress);
            LinearLayout texts = new LinearLayout(context);
            texts.setOrientation(VERTICAL);
            texts.setGravity(Gravity.CENTER_HORIZONTAL);
            label = new TextView(context);
            subLabel = new TextView(context);
            subLabel.setVisibility(GONE);
            texts.addView(label);
            texts.addView(subLabel);
            LayoutParams textsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            textsParams.leftMargin = indicatorHeight / 6;
            layout.addView(texts, textsParams);
        }

        void show(int indicatorState) {
            label.setText(indicatorState == STATE_REFRESHING ? R.string.common_ptr_refreshing
                    : indicatorState == STATE_RELEASE_TO_REFRESH ? R.string.common_ptr_release : pullTextId);
            progress.setVisibility(showIndicator && indicatorState == STATE_REFRESHING ? VISIBLE : GONE);
        }
    }
}
