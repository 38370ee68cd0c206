/*
 * Binds the pull_to_refresh_recycle view in a MyAwardInviteRedPacketFragment's layout to its
 * mPullToRefreshRecycle field, throwing if the id is missing or has another type. unbind clears
 * that field to null.
 */
package com.braneza.jld.android.ui.fragment.MyAwardFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.braneza.jld.android.R;

public class MyAwardInviteRedPacketFragment$$ViewBinder<T extends MyAwardInviteRedPacketFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
        target.mPullToRefreshRecycle = finder.castView(view, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshRecycle = null;
    }
}
