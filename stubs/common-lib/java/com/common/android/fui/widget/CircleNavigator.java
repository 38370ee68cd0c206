// Stand-in for the in-house com.common.android library: a row of page dots for a ViewPager.
package com.common.android.fui.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * One circle per page of the attached pager, the current one filled, the others outlined. The page
 * count is read from the pager's adapter each time, so re-attaching after pages are added updates
 * the dots; attaching again does not add a second page listener.
 */
public class CircleNavigator extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private final float spacing;
    private int circleColor = Color.WHITE;
    private boolean enableDrawTitle = true;
    private ViewPager viewPager;
    private int currentIndex;

    private final ViewPager.OnPageChangeListener pageListener = new ViewPager.SimpleOnPageChangeListener() {
        @Override
        public void onPageSelected(int position) {
            currentIndex = position;
            invalidate();
        }
    };

    public CircleNavigator(Context context) {
        this(context, null);
    }

    public CircleNavigator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CircleNavigator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        float density = getResources().getDisplayMetrics().density;
        radius = 3 * density;
        spacing = 8 * density;
        paint.setStrokeWidth(density);
        paint.setTextSize(12 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** A colour value, not a resource id. */
    public void setCircleColor(int color) {
        circleColor = color;
        invalidate();
    }

    /** Whether the current page's title is drawn under the dots. */
    public void setEnableDrawTitle(boolean enable) {
        enableDrawTitle = enable;
        requestLayout();
        invalidate();
    }

    public void setViewPager(ViewPager pager) {
        if (viewPager != null) {
            viewPager.removeOnPageChangeListener(pageListener);
        }
        viewPager = pager;
        if (pager != null) {
            pager.addOnPageChangeListener(pageListener);
            currentIndex = pager.getCurrentItem();
        }
        requestLayout();
        invalidate();
    }

    private int getPageCount() {
        PagerAdapter adapter = viewPager == null ? null : viewPager.getAdapter();
        return adapter == null ? 0 : adapter.getCount();
    }

    private CharSequence getCurrentTitle() {
        if (!enableDrawTitle || currentIndex >= getPageCount()) {
            return null;
        }
        return viewPager.getAdapter().getPageTitle(currentIndex);
    }

    private float titleHeight() {
        return enableDrawTitle ? paint.getFontSpacing() : 0;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int count = getPageCount();
        float dotsWidth = count == 0 ? 0 : count * 2 * radius + (count - 1) * spacing + paint.getStrokeWidth();
        int width = (int) Math.ceil(dotsWidth) + getPaddingLeft() + getPaddingRight();
        int height = (int) Math.ceil(2 * radius + paint.getStrokeWidth() + titleHeight())
                + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = getPageCount();
        if (count == 0) {
            return;
        }
        float contentWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        float contentHeight = getHeight() - getPaddingTop() - getPaddingBottom() - titleHeight();
        float dotsWidth = count * 2 * radius + (count - 1) * spacing;
        float cx = getPaddingLeft() + (contentWidth - dotsWidth) / 2 + radius;
        float cy = getPaddingTop() + contentHeight / 2;
        paint.setColor(circleColor);
        for (int i = 0; i < count; i++) {
            paint.setStyle(i == currentIndex ? Paint.Style.FILL_AND_STROKE : Paint.Style.STROKE);
            canvas.drawCircle(cx + i * (2 * radius + spacing), cy, radius, paint);
        }
        CharSequence title = getCurrentTitle();
        if (title != null) {
            paint.setStyle(Paint.Style.FILL);
            canvas.drawText(title.toString(), getPaddingLeft() + contentWidth / 2,
                    getHeight() - getPaddingBottom() - paint.descent(), paint);
        }
    }
}
