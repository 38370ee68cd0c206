/*
 * Renders product cards in a RecyclerView from ProductsData list items. Each card shows a title
 * with id, a rate with an optional reward, the remaining amount, the progress, a badge, and either
 * a buy button or a finished label. Both onBindViewHolder overloads cast the holder to
 * ProductViewHolder and go through bindProduct. bindProduct runs the base binding first, then
 * reads every value from the data list at that position. The buy button carries its position in
 * its tag so the click handler can report it to onItemClickListener.
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.content.res.Resources;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.ui.viewholder.ProductViewHolder;
import com.braneza.jld.android.utils.NumberFormatUtil;

import java.util.List;

public class ProductAdapter2 extends BaseRecyclerAdapter<ProductsData.DataBean.ListBean> {


    public ProductAdapter2(Context context, List<ProductsData.DataBean.ListBean> data) {
        super(context, data, R.layout.item_product_view);
    }


    @Override
    public ProductViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with the parent and false gives the view the parent's layout params without
        // attaching it; RecyclerView attaches it itself.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false);
        return new ProductViewHolder(view);
    }

    /**
     * 显示数据内容
     *
     * @param productViewHolder
     * @param position
     */
    public void bindProduct(final ProductViewHolder productViewHolder, int position) {
        // The base class binds first, then this method fills the product views from
        // data.get(position).
        super.onBindViewHolder(productViewHolder, position);
        Resources resources = getContext().getResources();
        // The products_usable_money pattern is filled with the raw rest_borrow_money string,
        // without any number formatting.
        String usableMoneyText = String.format(resources.getString(R.string.products_usable_money), data.get(position).getRest_borrow_money());
        productViewHolder.mProductTitle.setText(data.get(position).getBorrow_name() + "(" + data.get(position).getId() + "#)");//标题加ID
        // Only a reward of exactly "0" means no reward. For example, rate "8" with reward "1.5"
        // shows "8+1.5%", and with reward "0" shows "8%".
        if (data.get(position).getReward().equals("0")) {//没有奖励
            productViewHolder.mTvIndexRate1.setText(data.get(position).getBorrow_interest_rate() + "%");
        } else {//有奖励
            productViewHolder.mTvIndexRate1.setText(data.get(position).getBorrow_interest_rate() + "+" + data.get(position).getReward() + "%");
        }
        productViewHolder.mTvIndexLastAmount.setText(usableMoneyText);
        // The cast to int truncates, so a progress of 99.9 draws as 99.
        productViewHolder.mProjectProgress1.setProgress((int) data.get(position).getProgress());
        //用于将double类型转化成String类型
        String progressText = String.valueOf((int) data.get(position).getProgress());

        // The text uses the same truncated value, so 99.9 is formatted from "99" and then gets a
        // "%" suffix.
        productViewHolder.mTvIndexRateValue1.setText(NumberFormatUtil.formatNumeric(progressText) + "%");

        // The term badge shows only for an empty, non-null password on a non-新手 item. A non-empty
        // password shows the 定向 badge, and an empty password on a 新手 item shows the 新手 badge.
        // Any other item shows none.
        productViewHolder.mIvBorrowDuration.setImageDrawable(null);
        // Clearing the drawable first means a card that matches no branch below shows no badge at
        // all.
        if (data.get(position).getPassword() != null && data.get(position).getPassword().equals("") && !data.get(position).getIs_xinshou().equals("1")) {
            // 用于标的期限信息


            if (data.get(position).getBorrow_duration().contains("12")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_product_12);
            } else if (data.get(position).getBorrow_duration().contains("1")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_product_1);
            } else if (data.get(position).getBorrow_duration().contains("36")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_product_36);
            } else if (data.get(position).getBorrow_duration().contains("3")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_product_3);
            } else if (data.get(position).getBorrow_duration().contains("6")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_product_6);
            } else if (data.get(position).getBorrow_duration().contains("24")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_product_24);
            }
        } else if (data.get(position).getPassword() != null) {
            if (!data.get(position).getPassword().equals("")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_dingxiang);
            } else if (data.get(position).getPassword().equals("") && data.get(position).getIs_xinshou().equals("1")) {
                productViewHolder.mIvBorrowDuration.setImageResource(R.drawable.ic_xinshou);
            }
        }
        // A null or empty rest amount shows the buy button, the same as a non-zero one.
        // Float.valueOf turns "0.00" into 0, which shows the finished label and hides the button,
        // while "1500" shows the button. A non-numeric string makes Float.valueOf throw
        // NumberFormatException.
        if (!TextUtils.isEmpty(data.get(position).getRest_borrow_money())) {
            float restMoney = Float.valueOf(data.get(position).getRest_borrow_money());
            if (restMoney == 0) {
                productViewHolder.mTvFinanceFinish.setVisibility(View.VISIBLE);
                productViewHolder.mBtBuy.setVisibility(View.GONE);
            } else {
                productViewHolder.mTvFinanceFinish.setVisibility(View.GONE);
                productViewHolder.mBtBuy.setVisibility(View.VISIBLE);
            }
        } else {
            productViewHolder.mTvFinanceFinish.setVisibility(View.GONE);
            productViewHolder.mBtBuy.setVisibility(View.VISIBLE);
        }

        // The tag is rewritten on every bind, so a click reports the position this view was most
        // recently bound to.
        productViewHolder.mBtBuy.setTag(position);
        productViewHolder.mBtBuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The handler ignores a click when the button carries no position tag.
                if (v.getTag() == null) return;
                int position = (int) v.getTag();
                ProductsData.DataBean.ListBean productItem = getDataItem(position);
                // onItemClickListener is optional; with none set, the click does nothing after the
                // tag is read.
                if (onItemClickListener != null) {
                    onItemClickListener.onItemClick(v, position);
                }
            }
        });
    }

    /**
     * Both overloads cast to ProductViewHolder, which holds because onCreateViewHolder only
     * creates that type. Whichever overload is called, the holder gets the same binding.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindProduct((ProductViewHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseViewHolder, int position) {
        bindProduct((ProductViewHolder) baseViewHolder, position);
    }
}
