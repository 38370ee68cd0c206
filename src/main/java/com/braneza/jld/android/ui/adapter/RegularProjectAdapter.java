/*
 * Renders a user's fixed-term investment records in a RecyclerView. Each row shows a title with
 * borrow id, the investor status, the rate, the invested capital, the duration with its unit, the
 * date and how interest starts. onCreateViewHolder inflates item_regular_project into a
 * RegularProjectItemHolder. Both onBindViewHolder overloads cast to that holder and delegate to
 * bindRegularProject, which reads each value from data.get(position).
 */
package com.braneza.jld.android.ui.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.fui.adapter.BaseRecyclerViewHolder;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.RegularProjectData;
import com.braneza.jld.android.ui.viewholder.RegularProjectItemHolder;
import com.braneza.jld.android.utils.DateFormatUtil;

import java.util.List;

public class RegularProjectAdapter extends BaseRecyclerAdapter<RegularProjectData.DataBean.ListBean> {


    public RegularProjectAdapter(Context context, List<RegularProjectData.DataBean.ListBean> data) {
        super(context, data, R.layout.item_regular_project);
    }

    @Override
    public RegularProjectItemHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing the parent with false supplies layout params without attaching the view;
        // RecyclerView attaches it later.
        View view = LayoutInflater.from(getContext()).inflate(getLayoutResource(), parent, false);
        return new RegularProjectItemHolder(view);
    }


    /**
     * 显示内容
     *
     * @param regularProjectItemHolder
     * @param position
     */
    public void bindRegularProject(RegularProjectItemHolder regularProjectItemHolder, int position) {
        // The base class binds first, then this method fills the row's text views.
        super.onBindViewHolder(regularProjectItemHolder, position);

        // For example, borrow title "A" with borrow id 42 shows "A(42#)".
        regularProjectItemHolder.mAccountStreamTime.setText(data.get(position).getBorrow_title() + "(" + data.get(position).getBorrow_id() + "#)");//标题和标号
        // 状态
        regularProjectItemHolder.mAccountStreamTime1.setText(data.get(position).getInvestor_status());
        regularProjectItemHolder.mMineMoneyUsable.setText(data.get(position).getBorrow_interest_rate() + "%");//利率
        regularProjectItemHolder.mMineMoneyAddUp.setText(data.get(position).getInvestor_capital());//理财金额

        // Only "0" selects days; any other value shows months. For example, duration "30" with
        // unit "0" shows "30(天)", and with unit "1" shows "30(月)".
        if (data.get(position).getDuration_unit().equals("0")) {//天
            regularProjectItemHolder.mMineMoneyYesterday.setText(data.get(position).getInvestor_duration() + "(天)");
        } else {//月
            regularProjectItemHolder.mMineMoneyYesterday.setText(data.get(position).getInvestor_duration() + "(月)");
        }

        // add_time goes straight to DateFormatUtil.formatDate, with no empty check as in
        // NoticeAdapter.
        regularProjectItemHolder.mRegularProjectDate.setText(DateFormatUtil.formatDate(data.get(position).getAdd_time()));
        // The check is a substring match, so any rate_type containing "1", e.g. "1" or "10", shows
        // "投即计息". Every other value shows "满标计息".
        if (data.get(position).getRate_type().contains("1")) {
            regularProjectItemHolder.mRegularProjectRateType.setText("投即计息");
        } else {
            regularProjectItemHolder.mRegularProjectRateType.setText("满标计息");
        }
    }

    /**
     * Both overloads cast to RegularProjectItemHolder, which onCreateViewHolder always creates,
     * and share one binding path.
     */
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindRegularProject((RegularProjectItemHolder) holder, position);
    }

    @Override
    public void onBindViewHolder(BaseRecyclerViewHolder baseViewHolder, int position) {
        bindRegularProject((RegularProjectItemHolder) baseViewHolder, position);
    }
}
