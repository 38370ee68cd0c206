/*
 * Binds the title bar, tab strip, underline indicator and pager of the award screen into the
 * activity's fields, and nulls the same four fields in unbind. A missing id fails with the quoted
 * field description. Both lists must follow the activity's @Bind fields.
 */
package com.braneza.jld.android.ui.activity;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class MyAwardActivity$$ViewBinder<T extends MyAwardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.commonTitleBar = finder.castView(finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'"), R.id.common_title_bar, "field 'commonTitleBar'");
    target.tabPageIndicator = finder.castView(finder.findRequiredView(source, R.id.tabPageIndicator, "field 'tabPageIndicator'"), R.id.tabPageIndicator, "field 'tabPageIndicator'");
    target.linePageIndicator = finder.castView(finder.findRequiredView(source, R.id.linePageIndicator, "field 'linePageIndicator'"), R.id.linePageIndicator, "field 'linePageIndicator'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
  }

  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.tabPageIndicator = null;
    target.linePageIndicator = null;
    target.viewpager = null;
  }
}
