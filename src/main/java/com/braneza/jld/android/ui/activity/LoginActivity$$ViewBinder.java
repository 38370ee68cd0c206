/*
 * Looks up the eight required views of a LoginActivity by resource id and stores them in its
 * fields. unbind sets every one of those fields back to null. Each text argument names the field
 * that ButterKnife reports when the view is missing.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.center_view, "field 'centerView'");
    // centerView is declared as a plain View, so the found view is assigned without castView.
    target.centerView = view;
    view = finder.findRequiredView(source, R.id.lly_login_view, "field 'llyLoginView'");
    // castView casts the found view to the field's declared type, such as LinearLayout here. The
    // resource id and field name are passed again for use in the failure message.
    target.llyLoginView = finder.castView(view, R.id.lly_login_view, "field 'llyLoginView'");
    view = finder.findRequiredView(source, R.id.logo, "field 'logo'");
    target.logo = finder.castView(view, R.id.logo, "field 'logo'");
    view = finder.findRequiredView(source, R.id.login, "field 'login'");
    target.login = finder.castView(view, R.id.login, "field 'login'");
    view = finder.findRequiredView(source, R.id.tv_forget, "field 'tvForget'");
    target.tvForget = finder.castView(view, R.id.tv_forget, "field 'tvForget'");
    view = finder.findRequiredView(source, R.id.tv_registe, "field 'tvRegiste'");
    target.tvRegiste = finder.castView(view, R.id.tv_registe, "field 'tvRegiste'");
    view = finder.findRequiredView(source, R.id.et_phone, "field 'etPhone'");
    target.etPhone = finder.castView(view, R.id.et_phone, "field 'etPhone'");
    view = finder.findRequiredView(source, R.id.et_password, "field 'etPassword'");
    target.etPassword = finder.castView(view, R.id.et_password, "field 'etPassword'");
  }

  /**
   * Clears the same eight fields that bind assigned, so the activity drops its view references.
   */
  @Override public void unbind(T target) {
    target.centerView = null;
    target.llyLoginView = null;
    target.logo = null;
    target.login = null;
    target.tvForget = null;
    target.tvRegiste = null;
    target.etPhone = null;
    target.etPassword = null;
  }
}
