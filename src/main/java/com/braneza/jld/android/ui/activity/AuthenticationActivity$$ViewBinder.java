/*
 * Binds the five @Bind fields of AuthenticationActivity by resource id (the title bar, three text
 * inputs and the submit button) and nulls them again in unbind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class AuthenticationActivity$$ViewBinder<T extends AuthenticationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Every view is required, so if the layout lacks any id, bind fails with an error naming that
    // field. A view of the wrong type fails in castView.
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.et_ouath_name, "field 'etOuathName'");
    target.etOuathName = finder.castView(view, R.id.et_ouath_name, "field 'etOuathName'");
    view = finder.findRequiredView(source, R.id.et_ouath_identity, "field 'etOuathIdentity'");
    target.etOuathIdentity = finder.castView(view, R.id.et_ouath_identity, "field 'etOuathIdentity'");
    view = finder.findRequiredView(source, R.id.et_ouath_phone, "field 'etOuathPhone'");
    target.etOuathPhone = finder.castView(view, R.id.et_ouath_phone, "field 'etOuathPhone'");
    view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'btSumbit'");
    target.btSumbit = finder.castView(view, R.id.bt_sumbit, "field 'btSumbit'");
  }

  /**
   * Must clear the same fields that bind assigns.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.etOuathName = null;
    target.etOuathIdentity = null;
    target.etOuathPhone = null;
    target.btSumbit = null;
  }
}
