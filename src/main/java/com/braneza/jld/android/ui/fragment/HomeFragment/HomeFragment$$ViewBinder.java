/*
 * Generated binder that fills HomeFragment's pager and radio group fields from views found by id
 * in the given source, and clears both again in unbind.
 */
package com.braneza.jld.android.ui.fragment.HomeFragment;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class HomeFragment$$ViewBinder<T extends com.braneza.jld.android.ui.fragment.HomeFragment.HomeFragment> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each view is looked up as required and then cast to the field's type, so a layout without
    // one of these ids fails here, not later.
    view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
    target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    view = finder.findRequiredView(source, R.id.menu_group, "field 'mMenuRadioGroup'");
    target.mMenuRadioGroup = finder.castView(view, R.id.menu_group, "field 'mMenuRadioGroup'");
  }

  @Override
  public void unbind(T target) {
    // Clearing both references lets the fragment drop its views once they are gone.
    target.viewpager = null;
    target.mMenuRadioGroup = null;
  }
}
