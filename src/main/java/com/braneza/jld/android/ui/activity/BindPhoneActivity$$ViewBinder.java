/*
 * Wires the six view fields of the phone-binding screen to the views in its layout, and clears
 * them again on unbind. bind looks up each id with findRequiredView, passing a field description
 * that goes into the error if the view is missing, then casts it to the field's declared type with
 * castView. No click listeners are attached here, so the activity sets its own. unbind nulls the
 * same six fields.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class BindPhoneActivity$$ViewBinder<T extends BindPhoneActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar_find, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar_find, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.tv_ddd, "field 'tvDdd'");
    target.tvDdd = finder.castView(view, R.id.tv_ddd, "field 'tvDdd'");
    view = finder.findRequiredView(source, R.id.bt_getsms, "field 'btGetsms'");
    target.btGetsms = finder.castView(view, R.id.bt_getsms, "field 'btGetsms'");
    view = finder.findRequiredView(source, R.id.et_sms, "field 'etSms'");
    target.etSms = finder.castView(view, R.id.et_sms, "field 'etSms'");
    view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'btSumbit'");
    target.btSumbit = finder.castView(view, R.id.bt_sumbit, "field 'btSumbit'");
  }

  /**
   * Must receive the same target that bind filled; after this call, reading any of these fields
   * gives null.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.etPhone = null;
    target.tvDdd = null;
    target.btGetsms = null;
    target.etSms = null;
    target.btSumbit = null;
  }
}
