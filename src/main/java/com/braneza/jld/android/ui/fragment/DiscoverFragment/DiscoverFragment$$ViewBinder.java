/*
 * Binds the DiscoverFragment's layout views to its fields and routes their clicks to a single
 * handler. bind runs one step per view: it looks the view up by id in the source, casts it to the
 * field's type, stores it on the target, and, for most views, attaches a DebouncingOnClickListener
 * that forwards the clicked view to target.onViewClicked. The fragment then tells the views apart
 * by id. unbind clears the same fields, so bind must run before the fragment touches them and
 * unbind after it stops using them.
 */
package com.braneza.jld.android.ui.fragment.DiscoverFragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.braneza.jld.android.R;

/**
 * T is bounded by DiscoverFragment so the target's package-visible view fields and onViewClicked
 * can be reached directly.
 */
public class DiscoverFragment$$ViewBinder<T extends DiscoverFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted description
    // names the field and method in that error; the string has no effect when the lookup succeeds.
    view = finder.findRequiredView(source, R.id.iv_head_view, "field 'mIvHeadView' and method 'onViewClicked'");
    // castView checks the found view against the declared field type and fails with the same kind
    // of description on a mismatch.
    target.mIvHeadView = finder.castView(view, R.id.iv_head_view, "field 'mIvHeadView'");
    // The debouncing listener drops extra taps that arrive before the first one has been handled,
    // so a quick double tap does not open a page twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_new_guide, "field 'mRllNewGuide' and method 'onViewClicked'");
    target.mRllNewGuide = finder.castView(view, R.id.rll_new_guide, "field 'mRllNewGuide'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_company_info, "field 'mRllCompanyInfo' and method 'onViewClicked'");
    target.mRllCompanyInfo = finder.castView(view, R.id.rll_company_info, "field 'mRllCompanyInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_safe_info, "field 'mRllSafeInfo' and method 'onViewClicked'");
    target.mRllSafeInfo = finder.castView(view, R.id.rll_safe_info, "field 'mRllSafeInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_media_info, "field 'mRllMediaInfo' and method 'onViewClicked'");
    target.mRllMediaInfo = finder.castView(view, R.id.rll_media_info, "field 'mRllMediaInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_about_us, "field 'mRllAboutUs' and method 'onViewClicked'");
    target.mRllAboutUs = finder.castView(view, R.id.rll_about_us, "field 'mRllAboutUs'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_recruit_info, "field 'mRllRecruitInfo' and method 'onViewClicked'");
    target.mRllRecruitInfo = finder.castView(view, R.id.rll_recruit_info, "field 'mRllRecruitInfo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The divider field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.view_divider, "field 'mViewDivider' and method 'onViewClicked'");
    target.mViewDivider = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_company_jianjie, "field 'mTvCompanyJianjie' and method 'onViewClicked'");
    target.mTvCompanyJianjie = finder.castView(view, R.id.tv_company_jianjie, "field 'mTvCompanyJianjie'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.discover_more, "field 'mDiscoverMore' and method 'onViewClicked'");
    target.mDiscoverMore = finder.castView(view, R.id.discover_more, "field 'mDiscoverMore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_company_logo, "field 'mIvCompanyLogo' and method 'onViewClicked'");
    target.mIvCompanyLogo = finder.castView(view, R.id.iv_company_logo, "field 'mIvCompanyLogo'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rll_buttom_view, "field 'mRllButtomView' and method 'onViewClicked'");
    target.mRllButtomView = finder.castView(view, R.id.rll_buttom_view, "field 'mRllButtomView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The banner carousel only gets a field and no click listener; its item clicks reach the
    // fragment through the banner adapter instead.
    view = finder.findRequiredView(source, R.id.banners, "field 'mLBanners'");
    target.mLBanners = finder.castView(view, R.id.banners, "field 'mLBanners'");
    // This view gets a click listener but no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.table_view, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  /**
   * Only the field references are set to null; the click listeners stay on the views, which are
   * released along with the view tree.
   */
  @Override
  public void unbind(T target) {
    target.mIvHeadView = null;
    target.mRllNewGuide = null;
    target.mRllCompanyInfo = null;
    target.mRllSafeInfo = null;
    target.mRllMediaInfo = null;
    target.mRllAboutUs = null;
    target.mRllRecruitInfo = null;
    target.mViewDivider = null;
    target.mTvCompanyJianjie = null;
    target.mDiscoverMore = null;
    target.mIvCompanyLogo = null;
    target.mRllButtomView = null;
    target.mLBanners = null;
  }
}
