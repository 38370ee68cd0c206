/*
 * Binds the three views of SetDealPasswordActivity's layout into its fields and clears them again.
 * bind looks each id up in source, fails if it is absent, and casts the view to the field's type.
 * unbind nulls the same fields, so the activity must not use them after unbind.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.SetPasswordView;

public class SetDealPasswordActivity$$ViewBinder<T extends SetDealPasswordActivity> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string only labels the field in the error raised when the id is missing
        // from the layout.
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
        target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
        view = finder.findRequiredView(source, R.id.deal_password_submit, "field 'mDealPasswordSubmit'");
        target.mDealPasswordSubmit = finder.castView(view, R.id.deal_password_submit, "field 'mDealPasswordSubmit'");
        view = finder.findRequiredView(source, R.id.passwordview, "field 'passwordview'");
        target.passwordview = finder.castView(view, R.id.passwordview, "field 'passwordview'");
    }

    @Override
    public void unbind(T target) {
        target.mCommonTitleBar = null;
        target.mDealPasswordSubmit = null;
        target.passwordview = null;
    }
}
