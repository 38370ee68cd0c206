/*
 * Rotates a list of notice titles in a ViewFlipper, one single-line TextView per title.
 * setTextList rebuilds all children and restarts flipping. The animations built by slide move the
 * outgoing title up and out while the next one rises from below. Each child's click listener
 * reports its own index to the OnItemClickListener that is set at the moment of the tap.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.TextView;
import android.widget.ViewFlipper;

import java.util.List;

/**
 * Notice ticker: shows one single-line title at a time and scrolls the next one up every three
 * seconds. setTextList replaces the titles; a tap reports the shown title's position.
 */
public class MarqueeView extends ViewFlipper {

    /**
     * Time in milliseconds each title stays before the flipper moves on.
     */
    private static final int INTERVAL = 3000;
    /**
     * Length in milliseconds of both the incoming and outgoing slide.
     */
    private static final int ANIM_DURATION = 500;

    private OnItemClickListener onItemClickListener;

    public MarqueeView(Context context) {
        this(context, null);
    }

    public MarqueeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setFlipInterval(INTERVAL);
        // New title enters from one own-height below and settles at 0; the old one leaves from 0
        // to one height above.
        setInAnimation(slide(1f, 0f));
        setOutAnimation(slide(0f, -1f));
    }

    public void setTextList(List<String> texts) {
        // Flipping is stopped before children are removed so the flipper does not step through
        // views that are being replaced.
        stopFlipping();
        removeAllViews();
        // A null list leaves the ticker empty; an empty list does the same through the loop.
        if (texts == null) {
            return;
        }
        for (int i = 0; i < texts.size(); i++) {
            // A per-iteration final copy lets each click listener report its own index rather than
            // the loop's final value.
            final int position = i;
            final TextView textView = new TextView(getContext());
            textView.setText(texts.get(i));
            textView.setSingleLine(true);
            textView.setEllipsize(TextUtils.TruncateAt.END);
            textView.setGravity(Gravity.CENTER_VERTICAL);
            textView.setTextColor(Color.parseColor("#666666"));
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            textView.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onItemClickListener != null) {
                        // The listener field is read at tap time, so a listener set after
                        // setTextList still receives clicks.
                        onItemClickListener.onItemClick(position, textView);
                    }
                }
            });
            addView(textView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        // With a single title there is nothing to flip to, so it stays still.
        if (texts.size() > 1) {
            startFlipping();
        }
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    private static Animation slide(float fromY, float toY) {
        Animation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_SELF, 0f, Animation.RELATIVE_TO_SELF, 0f,
                Animation.RELATIVE_TO_SELF, fromY, Animation.RELATIVE_TO_SELF, toY);
        animation.setDuration(ANIM_DURATION);
        return animation;
    }

    public interface OnItemClickListener {
        void onItemClick(int position, TextView textView);
    }
}
