/*
 * Lets the user pick from one or two linked lists in a dialog of NumberPicker wheels. Builder
 * collects the settings and the listener, and setPicker supplies the data, which must be set
 * before show. Each show builds a new dialog from those values. Every later change of the first
 * wheel refills the second from the matching nested list. Confirm dismisses the dialog and reports
 * the current wheel positions.
 */
package com.braneza.jld.android.ui.widget.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.braneza.jld.android.ui.widget.pickerview.model.IPickerViewData;

import java.util.List;

/**
 * One or two option wheels in a dialog with a title bar (cancel, title, confirm). The second
 * wheel shows the list that belongs to the first wheel's item. Confirm reports the chosen
 * indexes. Items implementing IPickerViewData show getPickerViewText(), others toString().
 */
public class OptionsPickerView {

    private final Context context;
    private final Builder builder;
    private List<?> options1Items;
    /**
     * Entry i is the second-wheel list for first-wheel item i.
     */
    private List<? extends List<?>> options2Items;

    private OptionsPickerView(Builder builder) {
        this.context = builder.context;
        this.builder = builder;
    }

    public void setPicker(List<?> options1Items) {
        setPicker(options1Items, null);
    }

    public void setPicker(List<?> options1Items, List<? extends List<?>> options2Items) {
        this.options1Items = options1Items;
        this.options2Items = options2Items;
    }

    public void show() {
        final Dialog dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        int pad = dp(16);

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setBackgroundColor(Color.parseColor("#F5F5F5"));
        TextView cancel = barText("取消", Color.parseColor("#999999"), pad);
        TextView title = barText(builder.titleText, builder.titleColor, pad);
        title.setGravity(Gravity.CENTER);
        TextView submit = barText("确定",
                builder.submitColorRes != 0 ? context.getResources().getColor(builder.submitColorRes) : Color.parseColor("#3F8EF2"), pad);
        bar.addView(cancel, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        bar.addView(title, new LinearLayout.LayoutParams(0, dp(44), 1));
        bar.addView(submit, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(44)));
        root.addView(bar);

        LinearLayout wheels = new LinearLayout(context);
        final NumberPicker wheel1 = wheel();
        wheels.addView(wheel1, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        // Items must be set through setPicker before show; a null list gives one blank row.
        fill(wheel1, options1Items);
        final NumberPicker wheel2;
        if (options2Items != null) {
            wheel2 = wheel();
            wheels.addView(wheel2, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
            // The second wheel starts with the list for first item 0.
            fill(wheel2, secondList(0));
            wheel1.setOnValueChangedListener(new NumberPicker.OnValueChangeListener() {
                @Override
                public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
                    // Changing the first wheel refills the second and resets it to index 0.
                    fill(wheel2, secondList(newVal));
                }
            });
        } else {
            wheel2 = null;
        }
        root.addView(wheels);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                // Nothing is reported without a listener or with an empty first list; the third
                // index is always 0.
                if (builder.listener != null && options1Items != null && !options1Items.isEmpty()) {
                    builder.listener.onOptionsSelect(wheel1.getValue(), wheel2 != null ? wheel2.getValue() : 0, 0, v);
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        if (window != null) {
            // Clears the dialog's default framed background so only the white content shows.
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            if (builder.isDialog) {
                // Centred dialog is four fifths of the screen width, e.g. 864 px on a 1080 px
                // screen.
                window.setLayout(context.getResources().getDisplayMetrics().widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT);
            } else {
                // Otherwise the sheet spans the full width at the bottom.
                window.setGravity(Gravity.BOTTOM);
                window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
        }
        dialog.show();
    }

    private List<?> secondList(int index) {
        // An index past the end of the nested lists gives null, which fill shows as a blank row.
        return options2Items != null && index < options2Items.size() ? options2Items.get(index) : null;
    }

    private NumberPicker wheel() {
        NumberPicker picker = new NumberPicker(context);
        // Blocking descendant focus stops NumberPicker's inner text field from taking focus and
        // raising the keyboard.
        picker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        // NumberPicker.setTextSize exists only from API 29, so older devices keep the default
        // size; the sp value becomes pixels, e.g. 18sp at scale 2 gives 36 px.
        if (builder.textSize > 0 && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            picker.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, builder.textSize,
                    context.getResources().getDisplayMetrics()));
        }
        return picker;
    }

    /**
     * Shows the items on the wheel and selects the first; an empty or missing list shows one
     * blank row.
     */
    private void fill(NumberPicker picker, List<?> items) {
        String[] labels;
        if (items == null || items.isEmpty()) {
            labels = new String[]{""};
        } else {
            labels = new String[items.size()];
            for (int i = 0; i < labels.length; i++) {
                Object item = items.get(i);
                labels[i] = item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
        }
        // Clearing the old labels first keeps a shorter old array from being paired with a longer
        // new range.
        picker.setDisplayedValues(null);
        picker.setMinValue(0);
        picker.setMaxValue(labels.length - 1);
        picker.setDisplayedValues(labels);
        picker.setValue(0);
        // Wrapping around the ends follows the builder's cyclic flag.
        picker.setWrapSelectorWheel(builder.cyclic);
    }

    private TextView barText(String text, int color, int pad) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(color);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
        view.setGravity(Gravity.CENTER_VERTICAL);
        view.setPadding(pad, 0, pad, 0);
        return view;
    }

    private int dp(float value) {
        return (int) (value * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private String titleText = "";
        private int titleColor = Color.BLACK;
        private int submitColorRes;
        private int textSize;
        private boolean cyclic;
        private boolean isDialog;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        public Builder setTitleText(String titleText) {
            this.titleText = titleText;
            return this;
        }

        /**
         * @param titleColor a colour value
         */
        public Builder setTitleColor(int titleColor) {
            this.titleColor = titleColor;
            return this;
        }

        /**
         * @param submitColorRes a colour resource id
         */
        public Builder setSubmitColor(int submitColorRes) {
            this.submitColorRes = submitColorRes;
            return this;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder setContentTextSize(int textSize) {
            // Shares the textSize field with setTextSize; whichever is called last wins.
            this.textSize = textSize;
            return this;
        }

        /**
         * Wheel text size in sp.
         */
        public Builder setTextSize(int textSize) {
            this.textSize = textSize;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            this.cyclic = cyclic;
            return this;
        }

        /**
         * true shows the picker centred as a dialog, false at the bottom of the screen.
         */
        public Builder isDialog(boolean isDialog) {
            this.isDialog = isDialog;
            return this;
        }

        public OptionsPickerView build() {
            return new OptionsPickerView(this);
        }
    }

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }
}
