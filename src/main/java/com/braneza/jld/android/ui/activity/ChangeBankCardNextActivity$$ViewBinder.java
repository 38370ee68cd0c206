/*
 * Connects ChangeBankCardNextActivity's view fields to the inflated layout and wires its click
 * handling for ButterKnife. bind looks up six views by resource id and casts each into the
 * matching field of the target. Five of those views also get a DebouncingOnClickListener that
 * forwards to target.onViewClicked. unbind clears the same six fields, so the activity holds no
 * view references once it is unbound.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class ChangeBankCardNextActivity$$ViewBinder<T extends ChangeBankCardNextActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        // view is reused for every lookup, so it must hold the view just found before
        // setOnClickListener runs; otherwise a listener would land on the wrong widget.
        View view;
        // findRequiredView fails instead of returning null when the id is missing from the layout,
        // and the description string becomes part of that error message.
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'mCommonTitleBar'");
        target.mCommonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'mCommonTitleBar'");
        view = finder.findRequiredView(source, R.id.et_password_new, "field 'mEtPasswordNew' and method 'onViewClicked'");
        target.mEtPasswordNew = finder.castView(view, R.id.et_password_new, "field 'mEtPasswordNew'");
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being dispatched, so a quick double tap reaches onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password_new2, "field 'mEtPasswordNew2' and method 'onViewClicked'");
        target.mEtPasswordNew2 = finder.castView(view, R.id.et_password_new2, "field 'mEtPasswordNew2'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.et_password_code, "field 'mEtPasswordCode' and method 'onViewClicked'");
        target.mEtPasswordCode = finder.castView(view, R.id.et_password_code, "field 'mEtPasswordCode'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_modify_sendsms, "field 'mBtModifySendsms' and method 'onViewClicked'");
        target.mBtModifySendsms = finder.castView(view, R.id.bt_modify_sendsms, "field 'mBtModifySendsms'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = finder.findRequiredView(source, R.id.bt_sumbit, "field 'mBtSumbit' and method 'onViewClicked'");
        target.mBtSumbit = finder.castView(view, R.id.bt_sumbit, "field 'mBtSumbit'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind(T target) {
        // Only the fields are cleared here; the listeners attached in bind stay on the views.
        target.mCommonTitleBar = null;
        target.mEtPasswordNew = null;
        target.mEtPasswordNew2 = null;
        target.mEtPasswordCode = null;
        target.mBtModifySendsms = null;
        target.mBtSumbit = null;
    }
}
