/*
 * Fills the four view fields of the creditor-right screen from its inflated layout, and clears
 * them on unbind. findRequiredView fails with the quoted field description when an id is missing,
 * and castView fails the same way when a view has the wrong type.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class CreditorRightActivity$$ViewBinder<T extends CreditorRightActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
        target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
        view = finder.findRequiredView(source, R.id.linePageIndicator, "field 'linePageIndicator'");
        target.linePageIndicator = finder.castView(view, R.id.linePageIndicator, "field 'linePageIndicator'");
        view = finder.findRequiredView(source, R.id.tabPageIndicator, "field 'tabPageIndicator'");
        target.tabPageIndicator = finder.castView(view, R.id.tabPageIndicator, "field 'tabPageIndicator'");
        view = finder.findRequiredView(source, R.id.viewpager, "field 'viewpager'");
        target.viewpager = finder.castView(view, R.id.viewpager, "field 'viewpager'");
    }

    /**
     * Nulls exactly the fields that bind assigned, so the activity keeps no view references
     * afterwards.
     */
    @Override public void unbind(T target) {
        target.commonTitleBar = null;
        target.linePageIndicator = null;
        target.tabPageIndicator = null;
        target.viewpager = null;
    }
}
