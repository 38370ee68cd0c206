/*
 * Binds five views of a ProjectDetailWebActicity. bind looks up each view by its resource ID in
 * source through the finder, casts it to the type of the matching field and stores it on the
 * target. unbind sets the same five fields back to null, so the target no longer holds those views
 * once the screen is torn down.
 */
package com.braneza.jld.android.ui.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class ProjectDetailWebActicity$$ViewBinder<T extends ProjectDetailWebActicity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView stops binding with an error that names the quoted field if the ID is not in
    // source, so every one of these IDs must exist in the layout being bound.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
    target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
    view = finder.findRequiredView(source, R.id.tabPageIndicator, "field 'mTabPageIndicator'");
    target.mTabPageIndicator = finder.castView(view, R.id.tabPageIndicator, "field 'mTabPageIndicator'");
    view = finder.findRequiredView(source, R.id.linePageIndicator, "field 'mLinePageIndicator'");
    target.mLinePageIndicator = finder.castView(view, R.id.linePageIndicator, "field 'mLinePageIndicator'");
    view = finder.findRequiredView(source, R.id.title_bar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.title_bar, "field 'mTitleBar'");
    view = finder.findRequiredView(source, R.id.viewpager, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager, "field 'mViewpager'");
  }

  @Override public void unbind(T target) {
    // Clears exactly the fields that bind assigned; a newly bound field needs a matching line in
    // both methods.
    target.mCommonTitleBar = null;
    target.mTabPageIndicator = null;
    target.mLinePageIndicator = null;
    target.mTitleBar = null;
    target.mViewpager = null;
  }
}
