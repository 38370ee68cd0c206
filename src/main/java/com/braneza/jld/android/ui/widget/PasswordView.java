/*
 * Builds a six-cell masked password field, a "forgot password" link and a twelve-key pad entirely
 * in code. Key presses flow through onKey, which edits the password buffer. Every change then goes
 * through refreshCells so that the cells match the buffer. A full buffer triggers fireFinish.
 * Callers read the entered digits with getStrPassword and attach their own handler to the link
 * through getForgetTextView.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Six-digit trade password input: six masked cells, a "forgot password" link and its own keypad
 * (digits, "<<" deletes, "完成" done). The finish callback fires when the sixth digit is entered
 * and again on "完成" while six digits are in.
 */
public class PasswordView extends LinearLayout {

    /**
     * Maximum digit count; the buffer is never longer, and the finish callback needs exactly this
     * many.
     */
    private static final int LENGTH = 6;
    /**
     * Read in rows of three, giving 1–3, 4–6, 7–9 and "<<", 0, "完成"; labels of one character are
     * treated as digits elsewhere.
     */
    private static final String[] KEY_LABELS = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "<<", "0", "完成"};

    /**
     * Holds the digits entered so far in order; the cells only show a mark per digit.
     */
    private final StringBuilder password = new StringBuilder();
    private final TextView[] cells = new TextView[LENGTH];
    private TextView forgetTextView;
    private FloatCallback onFinishInput;

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(VERTICAL);
        setBackgroundColor(Color.WHITE);
        build(context);
    }

    public TextView getForgetTextView() {
        return forgetTextView;
    }

    public void setOnFinishInput(FloatCallback onFinishInput) {
        this.onFinishInput = onFinishInput;
    }

    public String getStrPassword() {
        return password.toString();
    }

    private void build(Context context) {
        int pad = dp(16);

        LinearLayout cellRow = new LinearLayout(context);
        cellRow.setPadding(pad, pad, pad, 0);
        for (int i = 0; i < LENGTH; i++) {
            TextView cell = new TextView(context);
            cell.setGravity(Gravity.CENTER);
            cell.setTextColor(Color.BLACK);
            cell.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            GradientDrawable box = new GradientDrawable();
            box.setColor(Color.WHITE);
            box.setStroke(dp(1), Color.parseColor("#CCCCCC"));
            cell.setBackground(box);
            // Weight 1 with zero width makes the six cells share the row equally.
            cellRow.addView(cell, new LayoutParams(0, dp(44), 1));
            cells[i] = cell;
        }
        addView(cellRow, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        forgetTextView = new TextView(context);
        forgetTextView.setText("忘记密码?");
        forgetTextView.setTextColor(Color.parseColor("#3F8EF2"));
        forgetTextView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        forgetTextView.setGravity(Gravity.END);
        forgetTextView.setPadding(pad, dp(10), pad, dp(10));
        addView(forgetTextView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

        LinearLayout row = null;
        for (int i = 0; i < KEY_LABELS.length; i++) {
            // A new row starts at indexes 0, 3, 6 and 9, so the twelve labels fill four rows of
            // three.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, dp(52)));
            }
            final String label = KEY_LABELS[i];
            TextView key = new TextView(context);
            key.setText(label);
            key.setGravity(Gravity.CENTER);
            key.setTextColor(Color.BLACK);
            // One-character labels are digits and get larger text on white; "<<" and "完成" are
            // smaller on grey.
            key.setTextSize(TypedValue.COMPLEX_UNIT_SP, label.length() == 1 ? 22 : 16);
            GradientDrawable keyBg = new GradientDrawable();
            keyBg.setColor(label.length() == 1 ? Color.WHITE : Color.parseColor("#EEEEEE"));
            // Stroke width here is 1 raw pixel, unlike the cells, which use dp(1).
            keyBg.setStroke(1, Color.parseColor("#DDDDDD"));
            key.setBackground(keyBg);
            key.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    onKey(label);
                }
            });
            row.addView(key, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        }
    }

    private void onKey(String label) {
        // Deleting on an empty buffer does nothing.
        if ("<<".equals(label)) {
            if (password.length() > 0) {
                password.deleteCharAt(password.length() - 1);
                refreshCells();
            }
        } else if ("完成".equals(label)) {
            // Done only fires with all six digits in; with fewer it is ignored.
            if (password.length() == LENGTH) {
                fireFinish();
            }
        } else if (password.length() < LENGTH) {
            password.append(label);
            refreshCells();
            if (password.length() == LENGTH) {
                fireFinish();
            }
        }
    }

    private void fireFinish() {
        if (onFinishInput != null) {
            onFinishInput.onEvent();
        }
    }

    private void refreshCells() {
        for (int i = 0; i < LENGTH; i++) {
            // Cells below the current length show a dot; the rest are cleared, which also handles
            // deletion.
            cells[i].setText(i < password.length() ? "●" : "");
        }
    }

    private int dp(float value) {
        // Rounds to the nearest pixel, e.g. dp(1) at density 1.5 gives 1.5 + 0.5 = 2.
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
