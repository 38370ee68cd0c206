/*
 * ButterKnife binder for IndexFragment: bind looks up the required pull-to-refresh view in source
 * and casts it into the fragment's field, and unbind sets that field back to null.
 */
package com.braneza.jld.android.ui.fragment.IndexFragment;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class IndexFragment$$ViewBinder<T extends IndexFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        target.mPullToRefreshRecycle = finder.castView(finder.findRequiredView(source, R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'"), R.id.pull_to_refresh_recycle, "field 'mPullToRefreshRecycle'");
    }

    @Override
    public void unbind(T target) {
        target.mPullToRefreshRecycle = null;
    }

}
