// Replacement for the codbking calendar's CalendarDateView (library not served): a pager of months,
// each a 6 x 7 grid of day cells made by the app's adapter.
package com.codbking.calendar;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * Pages through months, starting at the current one. Each page shows 42 days, Sunday first: the
 * previous month's tail, the month, and the next month's head. Each cell sits centred in a
 * seventh of the width, sized by its layout params (at most that seventh wide; square when they
 * don't say); the view is as tall as one month.
 */
public class CalendarDateView extends ViewPager {

    /** Months reachable either side of the current month. */
    private static final int MONTHS_EACH_SIDE = 1200;

    private CaledarAdapter cellAdapter;

    public CalendarDateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Sets the cell factory and rebuilds the months, showing the current one. */
    public void setAdapter(CaledarAdapter adapter) {
        cellAdapter = adapter;
        setAdapter(new MonthAdapter());
        setCurrentItem(MONTHS_EACH_SIDE, false);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            return;
        }
        int height = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(getMeasuredWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            height = Math.max(height, child.getMeasuredHeight());
        }
        if (height > 0) {
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
        }
    }

    /** The 42 days shown for the month {@code offset} months from the current one. */
    static CalendarBean[] daysOf(int offset) {
        Calendar month = Calendar.getInstance();
        month.set(Calendar.DAY_OF_MONTH, 1);
        month.add(Calendar.MONTH, offset);
        int shownYear = month.get(Calendar.YEAR);
        int shownMonth = month.get(Calendar.MONTH);

        Calendar day = (Calendar) month.clone();
        day.add(Calendar.DAY_OF_MONTH, 1 - month.get(Calendar.DAY_OF_WEEK));
        CalendarBean[] days = new CalendarBean[42];
        for (int i = 0; i < days.length; i++) {
            CalendarBean bean = new CalendarBean();
            bean.year = day.get(Calendar.YEAR);
            bean.moth = day.get(Calendar.MONTH) + 1;
            bean.day = day.get(Calendar.DAY_OF_MONTH);
            bean.week = day.get(Calendar.DAY_OF_WEEK);
            int diff = (bean.year - shownYear) * 12 + day.get(Calendar.MONTH) - shownMonth;
            bean.mothFlag = Integer.signum(diff);
            days[i] = bean;
            day.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }

    private class MonthAdapter extends PagerAdapter {

        private final List<MonthGrid> recycled = new ArrayList<>();

        @Override
        public int getCount() {
            return MONTHS_EACH_SIDE * 2 + 1;
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            MonthGrid grid = recycled.isEmpty() ? new MonthGrid(getContext()) : recycled.remove(0);
            grid.bind(daysOf(position - MONTHS_EACH_SIDE));
            container.addView(grid);
            return grid;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
            recycled.add((MonthGrid) object);
        }
    }

    /** One month: 6 rows of 7 cells. */
    private class MonthGrid extends ViewGroup {

        MonthGrid(Context context) {
            super(context);
        }

        void bind(CalendarBean[] days) {
            for (int i = 0; i < days.length; i++) {
                View old = i < getChildCount() ? getChildAt(i) : null;
                View cell = cellAdapter.getView(old, this, days[i]);
                if (cell != old) {
                    if (old != null) {
                        removeViewAt(i);
                    }
                    addView(cell, i);
                }
            }
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            int width = MeasureSpec.getSize(widthMeasureSpec);
            int cellWidth = width / 7;
            int rowHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                LayoutParams lp = child.getLayoutParams();
                int childWidth = lp != null && lp.width > 0 ? Math.min(lp.width, cellWidth) : cellWidth;
                int cellHeight = lp != null && lp.height > 0 ? lp.height : cellWidth;
                child.measure(MeasureSpec.makeMeasureSpec(childWidth, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(cellHeight, MeasureSpec.EXACTLY));
                rowHeight = Math.max(rowHeight, cellHeight);
            }
            setMeasuredDimension(width, resolveSize(rowHeight * 6, heightMeasureSpec));
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int cellWidth = (r - l) / 7;
            int rowHeight = getChildCount() == 0 ? 0 : getMeasuredHeight() / 6;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int x = (i % 7) * cellWidth + (cellWidth - child.getMeasuredWidth()) / 2;
                int y = (i / 7) * rowHeight + (rowHeight - child.getMeasuredHeight()) / 2;
                child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            }
        }
    }
}
