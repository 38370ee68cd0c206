/*
 * Plugs a SwipeMenuRecyclerView into PullToRefreshBase as the refreshable content. It tells the
 * base when a pull may begin at either end by asking the list whether it can scroll further in
 * that direction.
 */
package com.braneza.jld.android.ui.extend;

import android.content.Context;
import android.util.AttributeSet;

import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

/**
 * Pull-to-refresh around a SwipeMenuRecyclerView (rows with swipe menus).
 */
public class PullToRefreshRecyclerViewExtends extends PullToRefreshBase<SwipeMenuRecyclerView> {

    public PullToRefreshRecyclerViewExtends(Context context) {
        super(context);
    }

    public PullToRefreshRecyclerViewExtends(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PullToRefreshRecyclerViewExtends(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected SwipeMenuRecyclerView createRefreshableView(Context context, AttributeSet attrs) {
        // The attrs are not passed on, so XML attributes of this widget do not reach the inner
        // list.
        return new SwipeMenuRecyclerView(context);
    }

    @Override
    protected boolean isReadyForPullStart() {
        // Direction -1 means up, so a pull from the start is allowed only when the list is at its
        // top, including when the content fits without scrolling.
        return !getRefreshableView().canScrollVertically(-1);
    }

    @Override
    protected boolean isReadyForPullEnd() {
        // Direction 1 means down, so a pull from the end is allowed only at the bottom.
        return !getRefreshableView().canScrollVertically(1);
    }
}
