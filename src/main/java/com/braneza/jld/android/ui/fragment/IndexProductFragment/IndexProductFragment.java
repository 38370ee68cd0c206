/*
 * Shows one investment product as a clickable card. newInstance stores the product in the
 * arguments under "DATA", and onCreate reads it back into product. bindData copies the product's
 * fields into the bound views, and setProduct can swap the product later and run bindData again. A
 * click on mMainView opens LendDetailActivity with the current product under the same key. When
 * the page is hidden, the arc progress bar drops to 0.
 */
package com.braneza.jld.android.ui.fragment.IndexProductFragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.ftheme.widgets.TintTextView;
import com.common.android.fui.fragment.BaseFragment;
import com.braneza.jld.android.R;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.ui.activity.LendDetailActivity;
import com.braneza.jld.android.ui.widget.ColorArcProgressBar;

/**
 * 项目投资Item
 */

public class IndexProductFragment extends BaseFragment {
    @Bind(R.id.tv_index_left_tag1)
    TextView tvIndexLeftTag1;
    @Bind(R.id.tv_product_name)
    TintTextView tvProductName;
    @Bind(R.id.project_duration)
    TintTextView projectDuration;
    @Bind(R.id.colorprogressbar)
    ColorArcProgressBar colorprogressbar;
    @Bind(R.id.tv_index_rate)
    TextView tvIndexRate;
    @Bind(R.id.rll_rate_view)
    RelativeLayout rllRateView;
    @Bind(R.id.tv_index_last_amount)
    TintTextView tvIndexLastAmount;
    @Bind(R.id.tv_index_rate_prompt)
    TintTextView tvIndexRatePrompt;
    @Bind(R.id.tv_low_money)
    TextView tvLowMoney;
    @Bind(R.id.tv_investment_state)
    TextView tvInvestmentState;
    @Bind(R.id.tv_investment_type)
    TextView tvInvestmentType;
    /**
     * Set from the arguments in onCreate or by setProduct. While it is null, bindData leaves the
     * views untouched.
     */
    private ProductsData.DataBean.ListBean product;

    public static IndexProductFragment newInstance(ProductsData.DataBean.ListBean product) {
        IndexProductFragment fragment = new IndexProductFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("DATA", product);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Calls bindData at once, so it needs the views already bound; before binding, the view fields
     * are still null.
     */
    public void setProduct(ProductsData.DataBean.ListBean product) {
        this.product = product;
        bindData();
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }


    @Override
    protected void bindData() {
        super.bindData();
        // With no product, every view keeps whatever it showed before.
        if (product != null) {
            // Any is_xinshou value containing "1" selects "新手标" and every other value selects
            // "推荐标"; for example, both "1" and "10" get the first tag.
            if (product.getIs_xinshou().contains("1")) {
                tvIndexLeftTag1.setText("新手标");

            } else {
                tvIndexLeftTag1.setText("推荐标");

            }
            // Shows the name with the id in brackets, e.g. name "A" and id "12" give "A(12#)".
            tvProductName.setText(product.getBorrow_name() + "(" + product.getId() + "#)");
            colorprogressbar.setCurrentValues(product.getProgress());
            // An empty borrow_min is shown as "0" inside the project_borrow_min format string.
            String money = String.format(getResources().getString(R.string.project_borrow_min), TextUtils.isEmpty(product.getBorrow_min()) ? "0" : product.getBorrow_min());
            tvLowMoney.setText(money);
            String restMoneyFormat = getResources().getString(R.string.shouye_borrow_money);
            tvIndexLastAmount.setText(String.format(restMoneyFormat, product.getRest_borrow_money()));
            // A reward of exactly "0" shows the plain rate. Any other reward is appended, e.g.
            // rate "8.5" with reward "1" shows "8.5+1".
            if (product.getReward().equals("0")){
                tvIndexRate.setText(TextUtils.isEmpty(product.getBorrow_interest_rate()) ? "0.00" : product.getBorrow_interest_rate());
            }else {
                // An empty rate shows "0.00" on its own, and the reward is then not shown.
                tvIndexRate.setText(TextUtils.isEmpty(product.getBorrow_interest_rate()) ? "0.00" : product.getBorrow_interest_rate()+"+"+product.getReward());
            }
            projectDuration.setText(product.getBorrow_duration() + "标");
            tvInvestmentState.setText(product.getHuankuan_type());
            // type is parsed as an index into Constants.infoTypeNames, and an empty name at that
            // index is shown as "0". A type that is not an integer makes parseInt throw
            // NumberFormatException.
            tvInvestmentType.setText(TextUtils.isEmpty(Constants.infoTypeNames[Integer.parseInt(product.getType())]) ? "0" : Constants.infoTypeNames[Integer.parseInt(product.getType())]);
        }
    }


    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The listener reads product when the click happens, so a product set later through
        // setProduct is the one passed on.
        mMainView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Bundle bundle = new Bundle();
                bundle.putSerializable("DATA", product);
                startActivity(LendDetailActivity.class, bundle);
            }
        });
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
    }


    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_index_product;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The arguments exist only when the fragment was made through newInstance, which put the
        // product under "DATA".
        product = (ProductsData.DataBean.ListBean) getArguments().getSerializable("DATA");
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // colorprogressbar is null before binding and after unbind, hence the check. Resetting it
        // to 0 while hidden means the next bindData sets the progress again starting from 0.
        if (!isVisibleToUser&&colorprogressbar!=null){
            colorprogressbar.setCurrentValues(0);
        }
    }
}
