package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.VerticalSlidingView;

public class LendDetailActivity$$ViewBinder<T extends LendDetailActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        target.commonTitleBar = (CommonTitleBar) finder.castView((View) finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
        target.verticalslidingview = (VerticalSlidingView) finder.castView((View) finder.findRequiredView(source, R.id.verticalslidingview, "field 'verticalslidingview'"), R.id.verticalslidingview, "field 'verticalslidingview'");
    }

    @Override
    public void unbind(T target) {
        target.commonTitleBar = null;
        target.verticalslidingview = null;
    }
}
