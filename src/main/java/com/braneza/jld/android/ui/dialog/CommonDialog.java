/*
 * Builds a prompt dialog in code, with no layout file. Builder collects the texts, the listeners
 * and an optional negative colour, and create() stacks the title, the message, a separator and a
 * row of buttons on a white panel with rounded corners. It then sizes the window to four fifths of
 * the screen width. Nothing appears until the caller calls show() on the returned dialog.
 */
package com.braneza.jld.android.ui.dialog;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Prompt dialog with a title, a message and up to two buttons (negative left, positive right).
 * A button is shown only when it was set; its listener gets (dialog, BUTTON_NEGATIVE or
 * BUTTON_POSITIVE) and dismisses the dialog itself.
 */
public class CommonDialog extends android.app.Dialog {

    /**
     * Private so that dialogs come only from Builder.create(). The title feature is removed here,
     * before create() calls setContentView, which requestWindowFeature must precede.
     */
    private CommonDialog(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    public static class Builder {
        private final Context context;
        private String title;
        private String message;
        private String positiveText;
        private String negativeText;
        private DialogInterface.OnClickListener positiveListener;
        private DialogInterface.OnClickListener negativeListener;
        /**
         * Zero means unset, and create() then falls back to the grey used for the message text.
         */
        private int negativeColorRes;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(String title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(String message) {
            this.message = message;
            return this;
        }

        public Builder setPositiveButton(String text, DialogInterface.OnClickListener listener) {
            this.positiveText = text;
            this.positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, DialogInterface.OnClickListener listener) {
            this.negativeText = text;
            this.negativeListener = listener;
            return this;
        }

        /**
         * @param colorRes colour resource id of the negative button's text
         */
        public Builder setNegativeColor(int colorRes) {
            this.negativeColorRes = colorRes;
            return this;
        }

        /**
         * Builds the dialog without showing it.
         */
        public CommonDialog create() {
            // Each call builds new views, so calling create twice gives two separate dialogs that
            // share the same listeners.
            final CommonDialog dialog = new CommonDialog(context);
            // Padding of 16dp, e.g. 48px at density 3.
            int pad = dp(16);

            LinearLayout root = new LinearLayout(context);
            root.setOrientation(LinearLayout.VERTICAL);
            GradientDrawable background = new GradientDrawable();
            background.setColor(Color.WHITE);
            background.setCornerRadius(dp(8));
            root.setBackground(background);

            TextView titleView = new TextView(context);
            titleView.setText(title);
            titleView.setTextColor(Color.BLACK);
            titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 18);
            titleView.setTypeface(Typeface.DEFAULT_BOLD);
            titleView.setGravity(Gravity.CENTER);
            titleView.setPadding(pad, pad, pad, 0);
            // A null title uses GONE, so its padding leaves no gap above the message.
            titleView.setVisibility(title == null ? View.GONE : View.VISIBLE);
            root.addView(titleView);

            TextView messageView = new TextView(context);
            // The message view is added even when message is null, leaving an empty padded area.
            messageView.setText(message);
            messageView.setTextColor(Color.parseColor("#666666"));
            messageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
            messageView.setGravity(Gravity.CENTER);
            messageView.setPadding(pad, pad, pad, pad);
            root.addView(messageView);

            View line = new View(context);
            line.setBackgroundColor(Color.parseColor("#DDDDDD"));
            // The separator is 1 pixel high, not 1dp, so it stays a hairline at any density.
            root.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

            LinearLayout buttons = new LinearLayout(context);
            // A colour resource id is resolved to an actual colour only here, at build time.
            int negativeColor = negativeColorRes != 0
                    ? ContextCompat.getColor(context, negativeColorRes) : Color.parseColor("#666666");
            // Adding in this order puts negative on the left and positive on the right. Width 0
            // with weight 1 splits the row equally, so a single button takes the whole width.
            if (negativeText != null) {
                buttons.addView(button(dialog, negativeText, negativeColor, negativeListener, DialogInterface.BUTTON_NEGATIVE),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            // The vertical divider is added only when both buttons are present.
            if (negativeText != null && positiveText != null) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.parseColor("#DDDDDD"));
                buttons.addView(divider, new LinearLayout.LayoutParams(1, ViewGroup.LayoutParams.MATCH_PARENT));
            }
            if (positiveText != null) {
                buttons.addView(button(dialog, positiveText, Color.parseColor("#3F8EF2"), positiveListener, DialogInterface.BUTTON_POSITIVE),
                        new LinearLayout.LayoutParams(0, dp(48), 1));
            }
            // With neither button set, the row is empty but the separator above it still shows.
            root.addView(buttons);

            dialog.setContentView(root);
            // getWindow can return null, so the window settings are skipped in that case. The
            // transparent window background lets the rounded corners of root show instead of the
            // default frame.
            Window window = dialog.getWindow();
            if (window != null) {
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                // Width is 80% of the screen, e.g. 1080px wide gives 864px; height follows the
                // content.
                window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5,
                        ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            return dialog;
        }

        /**
         * Builds one button as a centred TextView; which is BUTTON_NEGATIVE or BUTTON_POSITIVE and
         * is passed unchanged to the listener.
         */
        private TextView button(final CommonDialog dialog, String text, int color,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = new TextView(context);
            button.setText(text);
            button.setTextColor(color);
            button.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            button.setGravity(Gravity.CENTER);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A null listener falls back to dismissing the dialog. With a listener set,
                    // the dialog stays open unless the listener closes it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
            return button;
        }

        /**
         * Converts dp to pixels, rounding to nearest by adding 0.5 before truncation, e.g. 48dp at
         * density 1.33 gives 63.84 + 0.5 = 64.34, so 64px.
         */
        private int dp(float value) {
            return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
        }
    }
}
