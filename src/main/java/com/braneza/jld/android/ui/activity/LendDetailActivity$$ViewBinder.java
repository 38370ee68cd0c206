/*
 * Generated ButterKnife binder that fills the activity's two bound views: the title bar and the
 * vertical sliding container. unbind clears them again.
 */
package com.braneza.jld.android.ui.activity;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class LendDetailActivity$$ViewBinder<T extends LendDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // findRequiredView makes a missing id a bind failure, and the string names the field in
        // that failure message.
        target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
        target.verticalslidingview = finder.castView(finder.findRequiredView(source, R.id.verticalslidingview, "field 'verticalslidingview'"), R.id.verticalslidingview, "field 'verticalslidingview'");
    }

    @Override
    public void unbind(T target) {
        // Nulling both fields drops the activity's references to its views after
        // ButterKnife.unbind in onDestroy.
        target.commonTitleBar = null;
        target.verticalslidingview = null;
    }
}
