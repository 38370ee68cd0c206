/*
 * Wires ProductFragment's five view fields to the views in an inflated layout, and clears them
 * again. bind looks up each id in source through the Finder, reports an error naming the field if
 * a view is missing, and casts the view to the field's type. unbind sets the same fields back to
 * null, so the fragment holds no views once its layout is gone.
 */
package com.braneza.jld.android.ui.fragment.ProductFragment;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.allure.lbanners.LMBanners;
import com.braneza.jld.android.R;
import com.viewpagerindicator.TabPageIndicator;
import com.viewpagerindicator.UnderlinePageIndicator;

public class ProductFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.ProductFragment.ProductFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    target.linePageIndicator = finder.castView(finder.findRequiredView(source, R.id.linePageIndicator, "field 'linePageIndicator'"), R.id.linePageIndicator, "field 'linePageIndicator'");
    target.tabPageIndicator = finder.castView(finder.findRequiredView(source, R.id.tabPageIndicator, "field 'tabPageIndicator'"), R.id.tabPageIndicator, "field 'tabPageIndicator'");
    target.viewpager = finder.castView(finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'"), R.id.viewpager, "field 'viewpager'");
    target.ivHeadView = finder.castView(finder.findRequiredView(source, R.id.iv_head_view, "field 'ivHeadView'"), R.id.iv_head_view, "field 'ivHeadView'");
    target.mLBanners = finder.castView(finder.findRequiredView(source, R.id.banners, "field 'mLBanners'"), R.id.banners, "field 'mLBanners'");
  }

  @Override
  public void unbind(T target) {
    // Every field set in bind must be cleared here; a field added to bind but left out here would
    // keep its view reachable after the layout is destroyed.
    target.linePageIndicator = null;
    target.tabPageIndicator = null;
    target.viewpager = null;
    target.ivHeadView = null;
    target.mLBanners = null;
  }
}
