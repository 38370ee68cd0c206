/*
 * Connects the views in an IndexProductFragment's layout to the fragment's package-visible fields,
 * and clears them again. bind looks up each id through the Finder in source, casts the found view
 * to the field's declared type and assigns it. unbind sets the same eleven fields back to null.
 * The fields are only usable between a bind and the matching unbind.
 */
package com.braneza.jld.android.ui.fragment.IndexProductFragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.ftheme.widgets.TintTextView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.ColorArcProgressBar;

public class IndexProductFragment$$ViewBinder<T extends IndexProductFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        // findRequiredView throws, naming the quoted field, when the id is absent from source.
        // bind stops at the first missing id, and fields assigned before it keep their views.
        view = finder.findRequiredView(source, R.id.tv_index_left_tag1, "field 'tvIndexLeftTag1'");
        // castView returns the view as the field's declared type, such as TextView, TintTextView,
        // ColorArcProgressBar or RelativeLayout, and reports the same field description if the
        // view has another type.
        target.tvIndexLeftTag1 = finder.castView(view, R.id.tv_index_left_tag1, "field 'tvIndexLeftTag1'");
        view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tvProductName'");
        target.tvProductName = finder.castView(view, R.id.tv_product_name, "field 'tvProductName'");
        view = finder.findRequiredView(source, R.id.project_duration, "field 'projectDuration'");
        target.projectDuration = finder.castView(view, R.id.project_duration, "field 'projectDuration'");
        view = finder.findRequiredView(source, R.id.colorprogressbar, "field 'colorprogressbar'");
        target.colorprogressbar = finder.castView(view, R.id.colorprogressbar, "field 'colorprogressbar'");
        view = finder.findRequiredView(source, R.id.tv_index_rate, "field 'tvIndexRate'");
        target.tvIndexRate = finder.castView(view, R.id.tv_index_rate, "field 'tvIndexRate'");
        view = finder.findRequiredView(source, R.id.rll_rate_view, "field 'rllRateView'");
        target.rllRateView = finder.castView(view, R.id.rll_rate_view, "field 'rllRateView'");
        view = finder.findRequiredView(source, R.id.tv_index_last_amount, "field 'tvIndexLastAmount'");
        target.tvIndexLastAmount = finder.castView(view, R.id.tv_index_last_amount, "field 'tvIndexLastAmount'");
        view = finder.findRequiredView(source, R.id.tv_index_rate_prompt, "field 'tvIndexRatePrompt'");
        target.tvIndexRatePrompt = finder.castView(view, R.id.tv_index_rate_prompt, "field 'tvIndexRatePrompt'");
        view = finder.findRequiredView(source, R.id.tv_low_money, "field 'tvLowMoney'");
        target.tvLowMoney = finder.castView(view, R.id.tv_low_money, "field 'tvLowMoney'");
        view = finder.findRequiredView(source, R.id.tv_investment_state, "field 'tvInvestmentState'");
        target.tvInvestmentState = finder.castView(view, R.id.tv_investment_state, "field 'tvInvestmentState'");
        view = finder.findRequiredView(source, R.id.tv_investment_type, "field 'tvInvestmentType'");
        target.tvInvestmentType = finder.castView(view, R.id.tv_investment_type, "field 'tvInvestmentType'");
    }

    /**
     * After unbind every view field is null, so code that runs later and reads them must check for
     * null, as setUserVisibleHint does for colorprogressbar.
     */
    @Override
    public void unbind(T target) {
        // The fields are nulled in the same order and number as bind assigned them, so a field
        // added to bind needs a matching line here.
        target.tvIndexLeftTag1 = null;
        target.tvProductName = null;
        target.projectDuration = null;
        target.colorprogressbar = null;
        target.tvIndexRate = null;
        target.rllRateView = null;
        target.tvIndexLastAmount = null;
        target.tvIndexRatePrompt = null;
        target.tvLowMoney = null;
        target.tvInvestmentState = null;
        target.tvInvestmentType = null;
    }
}
