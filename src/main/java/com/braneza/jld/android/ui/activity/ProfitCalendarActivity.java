/*
 * Shows a monthly calendar screen under a title bar with a back arrow. It overrides hooks from
 * BaseActivity for the layout id, view setup, data and events, and each override calls its super
 * implementation first. The annotated fields are filled by the matching view binder before they
 * are read here.
 */
package com.braneza.jld.android.ui.activity;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;

import com.codbking.calendar.CalendarDateView;
import com.codbking.calendar.CaledarAdapter;
import com.codbking.calendar.CalendarBean;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.UIUtil;
import com.braneza.jld.android.R;

/**
 * 每日收益日历视图
 */
public class ProfitCalendarActivity extends BaseActivity {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.calendarDateView)
    CalendarDateView mCalendarDateView;/* 日历*/
    @Bind(R.id.profit_calendar_text)
    TextView profitCalendarText;
    @Bind(R.id.profit_calendar_return_num)
    TextView profitCalendarReturnNum;
    @Bind(R.id.profit_calendar_total_fund)
    TextView profitCalendarTotalFund;//总回款
    @Bind(R.id.profit_calendar_fund)
    TextView profitCalendarFund;//本金
    @Bind(R.id.profit_calendar_interest)
    TextView profitCalendarInterest;//利息
    @Bind(R.id.profit_calendar_text2)
    TextView profitCalendarText2;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_profit_calendar;
    }


    @Override
    protected void bindData() {
        super.bindData();
        mCalendarDateView.setAdapter(new CaledarAdapter() {/* 日历*/
            @Override
            public View getView(View convertView, ViewGroup parent, CalendarBean bean) {
                // A new cell is inflated only when there is no recycled view to reuse.
                if (convertView == null) {
                    convertView = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_calendar, null);
                    // Width and height both come from UIUtil.dpToPx with 48, so every new cell is
                    // the same square size.
                    convertView.setLayoutParams(new ViewGroup.LayoutParams(UIUtil.dpToPx(getResources(), 48), UIUtil.dpToPx(getResources(), 48)));
                }
                // The text view is looked up on every call, because a reused cell shows a
                // different bean each time.
                TextView textView = (TextView) convertView.findViewById(R.id.text);
                //显示日期
                textView.setText(bean.day + "");
                // 非当前月份的日期显示为灰色
                if (bean.mothFlag != 0) {
                    // Both branches set a colour, so a reused cell never keeps the colour of the
                    // day it showed before.
                    textView.setTextColor(0xFF9299A1);
                } else {
                    textView.setTextColor(Color.WHITE);
                }
                return convertView;
            }
        });

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The left image of the title bar acts as back and closes this screen.
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // The bar grows by the status bar height and gets the same top padding, so its content
        // sits below the status bar. For example, a 48px bar under a 24px status bar becomes 72px
        // tall with 24px of top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        // This also resets the left, right and bottom padding to zero.
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        // Passing the edited params back makes the new height take effect.
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();

        commonTitleBar.setTitle(R.string.profit_calendar_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }
}
