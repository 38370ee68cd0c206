/*
 * Subclasses WebView with the three standard constructors and adds no behaviour. Scroll checks
 * such as canScrollVertically, which VerticalSlidingView.canScroll calls, come from WebView
 * itself.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

/**
 * Web view of the detail pages. At its top it reports that it cannot scroll up, which lets
 * VerticalSlidingView take a downward drag back to the first page.
 */
public class MineWebView extends WebView {

    public MineWebView(Context context) {
        super(context);
    }

    public MineWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MineWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
