// Stand-in for the in-house com.common.android library: the theme-aware TextView, here a plain TextView.
package com.common.android.ftheme.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class TintTextView extends TextView {

    public TintTextView(Context context) {
        super(context);
    }

    public TintTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public TintTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
