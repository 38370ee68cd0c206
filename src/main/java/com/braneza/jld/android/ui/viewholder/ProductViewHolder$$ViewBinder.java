/*
 * Fills the ten view fields of a ProductViewHolder from the product row layout in bind, and resets
 * them to null in unbind. bind takes the fields one at a time: findRequiredView finds the view by
 * id in source, then castView returns it as the field's declared type, such as TintTextView,
 * Button, ImageView or ProgressBar. A layout used with this binder must contain every one of these
 * ids, with a matching widget type at each.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.ftheme.widgets.TintTextView;
import com.braneza.jld.android.R;

public class ProductViewHolder$$ViewBinder<T extends ProductViewHolder> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // mProductTitle is declared as TintTextView, so binding throws a cast exception if
        // product_title is a plain TextView in the layout. The same applies to tv_finance_finish,
        // tv_index_last_amount and tv_index_rate_value1.
        view = finder.findRequiredView(source, R.id.product_title, "field 'mProductTitle'");
        target.mProductTitle = finder.castView(view, R.id.product_title, "field 'mProductTitle'");
        view = finder.findRequiredView(source, R.id.bt_buy, "field 'mBtBuy'");
        target.mBtBuy = finder.castView(view, R.id.bt_buy, "field 'mBtBuy'");
        view = finder.findRequiredView(source, R.id.tv_finance_finish, "field 'mTvFinanceFinish'");
        target.mTvFinanceFinish = finder.castView(view, R.id.tv_finance_finish, "field 'mTvFinanceFinish'");
        view = finder.findRequiredView(source, R.id.tv_index_rate1, "field 'mTvIndexRate1'");
        target.mTvIndexRate1 = finder.castView(view, R.id.tv_index_rate1, "field 'mTvIndexRate1'");
        view = finder.findRequiredView(source, R.id.tv_index_rate2, "field 'mTvIndexRate2'");
        target.mTvIndexRate2 = finder.castView(view, R.id.tv_index_rate2, "field 'mTvIndexRate2'");
        view = finder.findRequiredView(source, R.id.iv_song, "field 'mIvSong'");
        target.mIvSong = finder.castView(view, R.id.iv_song, "field 'mIvSong'");
        view = finder.findRequiredView(source, R.id.tv_index_last_amount, "field 'mTvIndexLastAmount'");
        target.mTvIndexLastAmount = finder.castView(view, R.id.tv_index_last_amount, "field 'mTvIndexLastAmount'");
        view = finder.findRequiredView(source, R.id.tv_index_rate_value1, "field 'mTvIndexRateValue1'");
        target.mTvIndexRateValue1 = finder.castView(view, R.id.tv_index_rate_value1, "field 'mTvIndexRateValue1'");
        // project_progress1 must be a ProgressBar, because mProjectProgress1 is declared with that
        // type.
        view = finder.findRequiredView(source, R.id.project_progress1, "field 'mProjectProgress1'");
        target.mProjectProgress1 = finder.castView(view, R.id.project_progress1, "field 'mProjectProgress1'");
        view = finder.findRequiredView(source, R.id.iv_borrow_duration, "field 'mIvBorrowDuration'");
        target.mIvBorrowDuration = finder.castView(view, R.id.iv_borrow_duration, "field 'mIvBorrowDuration'");
    }

    /**
     * Nulls each of the ten fields, so views read through this holder after unbind are null until
     * the next bind.
     */
    @Override
    public void unbind(T target) {
        target.mProductTitle = null;
        target.mBtBuy = null;
        target.mTvFinanceFinish = null;
        target.mTvIndexRate1 = null;
        target.mTvIndexRate2 = null;
        target.mIvSong = null;
        target.mTvIndexLastAmount = null;
        target.mTvIndexRateValue1 = null;
        target.mProjectProgress1 = null;
        target.mIvBorrowDuration = null;
    }
}
