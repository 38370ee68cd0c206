/*
 * Keeps the views of one product row in a recycler list. These are title and amount texts, rate
 * texts, a buy button, two images and a progress bar. ProductViewHolder$$ViewBinder fills them
 * from the @Bind ids.
 */
package com.braneza.jld.android.ui.viewholder;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.ftheme.widgets.TintTextView;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;

public class ProductViewHolder extends BaseRecyclerViewHolder {
    /**
     * TintTextView here means the product_title view in the layout must be that widget or a
     * subclass of it.
     */
    @Bind(R.id.product_title)
    public TintTextView mProductTitle;
    @Bind(R.id.bt_buy)
    public Button mBtBuy;
    @Bind(R.id.tv_finance_finish)
    public TintTextView mTvFinanceFinish;
    @Bind(R.id.tv_index_rate1)
    public TextView mTvIndexRate1;
    @Bind(R.id.tv_index_rate2)
    public TextView mTvIndexRate2;
    @Bind(R.id.iv_song)
    public ImageView mIvSong;
    @Bind(R.id.tv_index_last_amount)
    public TintTextView mTvIndexLastAmount;
    @Bind(R.id.tv_index_rate_value1)
    public TintTextView mTvIndexRateValue1;
    @Bind(R.id.project_progress1)
    public ProgressBar mProjectProgress1;
    @Bind(R.id.iv_borrow_duration)
    public ImageView mIvBorrowDuration;

    /**
     * The constructor finds no views, so every field is null until bind from
     * ProductViewHolder$$ViewBinder runs.
     */
    public ProductViewHolder(View itemView) {
        super(itemView);
    }
}
