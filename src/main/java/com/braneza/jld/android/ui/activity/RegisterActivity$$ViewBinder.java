/*
 * Copies the register screen's views into the fields of a RegisterActivity and clears them again.
 * bind looks each id up in the given source, casts the view to the field's declared type and
 * stores it. unbind sets the same eleven fields back to null, so the target no longer holds its
 * views.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class RegisterActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup uses findRequiredView, so a layout that lacks any of these ids fails binding at
   * once, and the error message names the quoted field. Lookups run in field order, so the first
   * absent id is the one reported.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar_register, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar_register, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_smscode, "field 'etSmscode'");
    target.etSmscode = finder.castView(view, R.id.et_smscode, "field 'etSmscode'");
    view = finder.findRequiredView(source, R.id.bt_sendsms, "field 'btSendsms'");
    target.btSendsms = finder.castView(view, R.id.bt_sendsms, "field 'btSendsms'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
    view = finder.findRequiredView(source, R.id.et_password2, "field 'etPassword2'");
    target.etPassword2 = finder.castView(view, R.id.et_password2, "field 'etPassword2'");
    view = finder.findRequiredView(source, R.id.button_register_now, "field 'buttonRegisterNow'");
    target.buttonRegisterNow = finder.castView(view, R.id.button_register_now, "field 'buttonRegisterNow'");
    // The register field is declared as a plain View, so the found view is assigned directly, with
    // no castView step.
    view = finder.findRequiredView(source, R.id.register, "field 'mRegister'");
    target.mRegister = view;
    view = finder.findRequiredView(source, R.id.register_agreement, "field 'mRegisterAgreement'");
    target.mRegisterAgreement = finder.castView(view, R.id.register_agreement, "field 'mRegisterAgreement'");
    view = finder.findRequiredView(source, R.id.cb_reader, "field 'cbReader'");
    target.cbReader = finder.castView(view, R.id.cb_reader, "field 'cbReader'");
    view = finder.findRequiredView(source, R.id.provite_agreement, "field 'tvPrivateProtecte'");
    target.tvPrivateProtecte = finder.castView(view, R.id.provite_agreement, "field 'tvPrivateProtecte'");
  }

  /**
   * Must cover every field that bind sets; a field left out here would keep its view referenced
   * after unbinding.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.etPhone = null;
    target.etSmscode = null;
    target.btSendsms = null;
    target.etPassword = null;
    target.etPassword2 = null;
    target.buttonRegisterNow = null;
    target.mRegister = null;
    target.mRegisterAgreement = null;
    target.cbReader = null;
    target.tvPrivateProtecte = null;
  }
}
