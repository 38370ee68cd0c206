/*
 * Shows four balance figures for the user, draws their shares of the sum as a pie chart, and shows
 * interest figures for one selectable item from a list. bindViewById sizes the title bar and reads
 * the cached UserCapitalData. bindData fills the four figures from it, derives each figure's share
 * of their sum, asks the presenter for the item list and builds the chart from those shares.
 * showSuccess stores the list in capitalList and shows its first item. Tapping the item name opens
 * a dialog over the same list, and its callback shows the chosen item.
 */
package com.braneza.jld.android.ui.activity;

import android.app.Dialog;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.formatter.PercentFormatter;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.braneza.jld.android.R;
import com.braneza.jld.android.util.IntCallback;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.CapitalData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.mvp.contract.CapitalContract;
import com.braneza.jld.android.mvp.model.CapitalModel;
import com.braneza.jld.android.mvp.presenter.CapitalPresenter;
import com.braneza.jld.android.utils.NumberFormatUtil;
import com.braneza.jld.android.utils.DialogUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Acts as the CapitalContract.View for CapitalPresenter: bindPresenter hands this activity and
 * mModel to the presenter, and showSuccess and showError are the contract's callbacks.
 */
public class FundCountActivity extends BaseActivity<CapitalPresenter, CapitalModel> implements CapitalContract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar mCommonTitleBar;
    @Bind(R.id.tv_total_amount)
    TextView mTvTotalAmount;
    @Bind(R.id.fund_count_old_balance)
    TextView mFundCountOldBalance;
    @Bind(R.id.fund_count_new_balance)
    TextView mFundCountNewBalance;
    @Bind(R.id.fund_count_curr_yue)
    TextView mFundCountCurrYue;
    @Bind(R.id.spread_pie_chart)
    PieChart mSpreadPieChart;


    /**
     * Shows the selected item's borrow name, and tapping it opens the item list dialog.
     */
    @Bind(R.id.tv_select_capital)
    TextView mTvSelectCapital;
    @Bind(R.id.fund_count_wanyuan)
    TextView mFundCountWanyuan;
    @Bind(R.id.fund_count_nianhualilv)
    TextView mFundCountNianhualilv;

    @Bind(R.id.fund_count_percent)
    TextView mFundCountPercent;
    @Bind(R.id.fund_count_percent2)
    TextView mFundCountPercent2;
    @Bind(R.id.fund_count_percent3)
    TextView mFundCountPercent3;
    @Bind(R.id.fund_count_freeze_yue)
    TextView mFundCountFreezeYue;
    @Bind(R.id.fund_count_percent4)
    TextView mFundCountPercent4;

    /**
     * Kept in a field so the selection callback can dismiss the dialog it belongs to; it is
     * reassigned each time the list is opened.
     */
    private Dialog listDialog;

    /**
     * 四个数据占总额之比
     */
    private float oldBalanceRatio, newBalanceRatio, currYueRatio, freezeYueRatio;

    /**
     * 用户资产数据
     */
    private UserCapitalData userCapital;

    /**
     * Sum of the four parsed balances, recomputed by bindData whenever a cached UserCapitalData
     * exists.
     */
    private float total = 0;
    /**
     * Filled by showSuccess and read by the selection dialog and its callback; the same list
     * instance is kept and only its contents are replaced.
     */
    private ArrayList<CapitalData.DataBean.ListBean> capitalList = new ArrayList<>();


    private void showListDialog() {
        // The callback reads listDialog, which is assigned here before the dialog is shown.
        listDialog = DialogUtil.showCapitalListDialog(this, capitalList, new IntCallback() {
            @Override
            public void onResult(int position) {
                // The position is checked against the current list size before indexing, so a
                // position past the end only dismisses the dialog.
                if (capitalList.size() > position) {
                    mFundCountWanyuan.setText(NumberFormatUtil.formatNumeric(capitalList.get(position).getEvery_interest()) + "元");
                    mFundCountNianhualilv.setText(NumberFormatUtil.formatNumeric(capitalList.get(position).getTotal_interest()) + "元");
                    mTvSelectCapital.setText(capitalList.get(position).getBorrow_name());
                }

                if (listDialog != null) {
                    listDialog.dismiss();
                }
            }
        });
        listDialog.show();
    }


    @Override
    protected void bindData() {
        // Relies on userCapital, which bindViewById reads from AppDataCache. When it is null, the
        // four figures keep their layout text and the ratios stay 0, yet the presenter request and
        // the chart setup still run.
        super.bindData();

        if (userCapital != null) {
            // An empty value is shown as 0 so that each text can be parsed back to a float below;
            // a non-numeric value would still make parseFloat throw NumberFormatException.
            mTvTotalAmount.setText(TextUtils.isEmpty(userCapital.getData().getTotal_balance()) ? "0" : userCapital.getData().getTotal_balance());
            mFundCountOldBalance.setText(TextUtils.isEmpty(userCapital.getData().getComing_captial()) ? "0" : userCapital.getData().getComing_captial());
            mFundCountNewBalance.setText(TextUtils.isEmpty(userCapital.getData().getComing_interest()) ? "0" : userCapital.getData().getComing_interest());
            mFundCountCurrYue.setText(TextUtils.isEmpty(userCapital.getData().getActive_balance()) ? "0" : userCapital.getData().getActive_balance());
            mFundCountFreezeYue.setText(TextUtils.isEmpty(userCapital.getData().getMoney_freeze()) ? "0" : userCapital.getData().getMoney_freeze());

            float oldBalance = Float.parseFloat(mFundCountOldBalance.getText().toString());
            float newBalance = Float.parseFloat(mFundCountNewBalance.getText().toString());
            float currYue = Float.parseFloat(mFundCountCurrYue.getText().toString());
            float freezeYue = Float.parseFloat(mFundCountFreezeYue.getText().toString());

            // Example: balances 100, 50, 30 and 20 give a total of 200 and ratios of 0.5, 0.25,
            // 0.15 and 0.1.
            total = oldBalance + newBalance + currYue + freezeYue;
            // Float division by zero gives NaN rather than throwing, so a zero total is checked
            // here; the ratios then stay 0.
            if (total != 0) {
                oldBalanceRatio = oldBalance / total;
                newBalanceRatio = newBalance / total;
                currYueRatio = currYue / total;
                freezeYueRatio = freezeYue / total;
            } else {
                ToastUtil.show(getActivity(), "分母不能为零");
            }
        }


        // The chart is built straight after this request, from the ratios set above, so the chart
        // does not depend on the presenter's reply.
        mPresenter.getCapitalData();
        setupPieChart();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        // The left image set in bindViewById closes the activity.
        mCommonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                FundCountActivity.this.finish();
            }
        });

        mTvSelectCapital.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The list comes from the last showSuccess; before any reply it is empty.
                showListDialog();
            }
        });

    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        // Passes this activity as the view and mModel as the model to the presenter that bindData
        // calls getCapitalData on.
        mPresenter.setVM(this, mModel);
    }


    @Override
    protected void bindViewById() {
        super.bindViewById();

        //标题栏加上状态栏高度并下移内容
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        // The bar grows by the status bar height and its top is padded by the same amount, so its
        // content keeps its height and sits below the status bar. For example, a 150 px bar with a
        // 72 px status bar becomes 222 px tall with 72 px of top padding. setLayoutParams applies
        // the changed height.
        ViewGroup.LayoutParams titleBarLp = mCommonTitleBar.getLayoutParams();
        titleBarLp.height += statusBarHeight;
        mCommonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        mCommonTitleBar.setLayoutParams(titleBarLp);
        mCommonTitleBar.invalidate();

        mCommonTitleBar.setTitle(R.string.fund_count_title);
        mCommonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        mFundCountPercent.setText("0.00%");
        mFundCountPercent2.setText("0.00%");
        mFundCountPercent3.setText("0.00%");

        // Read here instead of in bindData; bindData's figures and ratios depend on it.
        userCapital = AppDataCache.getInstance().getUserCapital();
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_fund_count;
    }

    @Override
    public void showError(String error) {

    }


    /**
     * 更新饼图显示<br/>
     */
    private void updatePieChart(int count, float value) {
        // Builds one data set of four slices in a fixed order: old balance, new balance, current
        // balance and frozen balance. The four colors added below match these slices by position.
        // Each ratio becomes a percentage (0.25 becomes 25) and goes through formatNumeric's text
        // form before being parsed back. With percent values enabled in setupPieChart, the slice
        // values 50, 25, 15 and 10 display as 50%, 25%, 15% and 10%.
        List<String> xValues = new ArrayList<>();
        List<PieEntry> yValues = new ArrayList<>();
        List<Integer> colors = new ArrayList<>();

        float value1 = Float.parseFloat(NumberFormatUtil.formatNumeric("" + oldBalanceRatio * 100));
        float value2 = Float.parseFloat(NumberFormatUtil.formatNumeric("" + newBalanceRatio * 100));
        float value3 = Float.parseFloat(NumberFormatUtil.formatNumeric("" + currYueRatio * 100));
        float value4 = Float.parseFloat(NumberFormatUtil.formatNumeric("" + freezeYueRatio * 100));


        // The second argument is stored as the entry's data, not as a label; the data set's label
        // is empty and setupPieChart turns entry labels off.
        yValues.add(new PieEntry(value1, 0));
        yValues.add(new PieEntry(value2, 1));
        yValues.add(new PieEntry(value3, 2));
        yValues.add(new PieEntry(value4, 3));


        PieDataSet dataSet = new PieDataSet(yValues, "");
        dataSet.setSliceSpace(6f);
        dataSet.setSelectionShift(5f);

        // Values and their red connector lines are drawn outside the slices. Each line starts at
        // an 80% offset and runs in two segments of length 0.3 and 0.4.
        dataSet.setXValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);
        dataSet.setValueLinePart1OffsetPercentage(80f);
        dataSet.setValueLinePart1Length(0.3f);
        dataSet.setValueLinePart2Length(0.4f);
        dataSet.setValueLineColor(Color.RED);

        dataSet.setYValuePosition(PieDataSet.ValuePosition.OUTSIDE_SLICE);


        // Color i fills entry i, so reordering the entries requires reordering these colors as
        // well.
        colors.add(Color.rgb(243, 94, 62));
        colors.add(Color.rgb(255, 161, 85));
        colors.add(Color.rgb(255, 222, 89));
        colors.add(Color.rgb(235, 23, 22));

        dataSet.setColors(colors);

        PieData pieData = new PieData(dataSet);

        pieData.setValueFormatter(new PercentFormatter());
        pieData.setValueTextSize(11f);
        pieData.setValueTextColor(Color.RED);
        mSpreadPieChart.setData(pieData);
        // Clears any selected slice so that a highlight from earlier data does not persist, then
        // redraws.
        mSpreadPieChart.highlightValues(null);
        mSpreadPieChart.invalidate();

    }

    /**
     * 设置饼图
     */
    private void setupPieChart() {
        // Percent values make each slice display as its share of the sum of the slice values,
        // formatted with a percent sign by PercentFormatter.
        mSpreadPieChart.setUsePercentValues(true);
        mSpreadPieChart.setExtraOffsets(5f, 5f, 5f, 5f);
        mSpreadPieChart.setDrawHoleEnabled(true);
        mSpreadPieChart.setHoleColor(Color.WHITE);
        mSpreadPieChart.setTransparentCircleColor(Color.YELLOW);
        mSpreadPieChart.setTransparentCircleAlpha(110);
        // The transparent ring's radius of 61 is just above the hole radius of 60, which leaves a
        // thin yellow ring at alpha 110 around the white hole.
        mSpreadPieChart.setTransparentCircleRadius(61f);
        mSpreadPieChart.setHoleRadius(60f);
        mSpreadPieChart.setDrawCenterText(false);
        mSpreadPieChart.setRotationAngle(20f);
        mSpreadPieChart.setRotationEnabled(true);

        mSpreadPieChart.getDescription().setEnabled(false);


        mSpreadPieChart.setDrawEntryLabels(false);
        // Data is supplied before the legend is configured and the animation is started.
        updatePieChart(4, 100);

        Legend legend = mSpreadPieChart.getLegend();
        legend.setPosition(Legend.LegendPosition.RIGHT_OF_CHART_INSIDE);
        legend.setEnabled(true);
        legend.setDirection(Legend.LegendDirection.LEFT_TO_RIGHT);
        legend.setForm(Legend.LegendForm.CIRCLE);
        legend.setFormSize(8f);
        legend.setXEntrySpace(4f);
        legend.setYEntrySpace(6f);

        // The slices grow in over 1400 ms with ease-in-out easing.
        mSpreadPieChart.animateY(1400, Easing.EasingOption.EaseInOutQuad);
    }


    @Override
    public void showSuccess(CapitalData capitalData) {
        // The list is cleared and refilled rather than replaced, so the dialog and its callback
        // keep using the same instance.
        capitalList.clear();
        capitalList.addAll(capitalData.getData().getList());

        // The first item is shown by default. An empty list shows 0.00元 for both interest fields
        // and a placeholder in place of the item name.
        if (capitalList.size() > 0) {
            mFundCountWanyuan.setText(NumberFormatUtil.formatNumeric(capitalList.get(0).getEvery_interest()) + "元");
            mFundCountNianhualilv.setText(NumberFormatUtil.formatNumeric(capitalList.get(0).getTotal_interest()) + "元");
            mTvSelectCapital.setText(capitalList.get(0).getBorrow_name());
        } else {
            mFundCountWanyuan.setText("0.00元");
            mFundCountNianhualilv.setText("0.00元");
            mTvSelectCapital.setText("未有投标项目");
        }

    }
}
