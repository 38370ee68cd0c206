// Stand-in for the in-house com.common.android library: the screens' title bar.
package com.common.android.fui.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.common.android.R;

/**
 * Back image on the left, centred title, text button on the right. Both buttons stay GONE until
 * {@link #setLeftImageMenu(int)} / {@link #setRighButtonTitle(int)} set them. The background is
 * never null and is mutated, so a screen may change its alpha alone.
 */
public class CommonTitleBar extends RelativeLayout {
    public ImageView ivLeft;
    public Button btRight;
    private TextView tvTitle;

    public CommonTitleBar(Context context) {
        this(context, null);
    }

    public CommonTitleBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CommonTitleBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        LayoutInflater.from(context).inflate(R.layout.common_title_bar_layout, this, true);
        ivLeft = (ImageView) findViewById(R.id.common_tb_left);
        tvTitle = (TextView) findViewById(R.id.common_tb_title);
        btRight = (Button) findViewById(R.id.common_tb_right);
        Drawable background = getBackground();
        if (background == null) {
            background = new ColorDrawable(ContextCompat.getColor(context, R.color.common_title_bar_bg));
        }
        setBackground(background.mutate());
    }

    public void setTitle(int stringResId) {
        tvTitle.setText(stringResId);
    }

    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    /** Shows the left button with the given image. */
    public void setLeftImageMenu(int drawableResId) {
        ivLeft.setImageResource(drawableResId);
        ivLeft.setVisibility(View.VISIBLE);
    }

    /** Shows the right button with the given text. */
    public void setRighButtonTitle(int stringResId) {
        btRight.setText(stringResId);
        btRight.setVisibility(View.VISIBLE);
    }
}
