/*
 * Ties a CountDownTimer to a button. The caller constructs it with total and step seconds and
 * calls the inherited start(). Each tick disables the button and shows the seconds left; finishing
 * re-enables it and runs the optional listener.
 */
package com.braneza.jld.android.ui.widget;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * SMS re-send countdown on a button: while it runs the button is disabled and shows the
 * remaining seconds followed by the suffix ("60秒后重试" … "1秒后重试"); at the end the button is
 * enabled again and the finish listener runs (callers restore their own label there).
 */
public class CountDownButton extends CountDownTimer {

    private final Button button;
    private final String suffix;
    private OnFinishListener onFinishListener;

    public CountDownButton(Button button, String suffix, int totalSeconds, int stepSeconds) {
        // Seconds are converted to milliseconds, e.g. (60, 1) gives 60000 and 1000.
        super(totalSeconds * 1000L, stepSeconds * 1000L);
        this.button = button;
        this.suffix = suffix;
    }

    public void setOnFinishListener(OnFinishListener onFinishListener) {
        this.onFinishListener = onFinishListener;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        button.setEnabled(false);
        // Rounds the remaining time up, so 59980ms shows (59980 + 999) / 1000 = 60 and 500ms shows
        // 1.
        button.setText((millisUntilFinished + 999) / 1000 + suffix);
    }

    @Override
    public void onFinish() {
        button.setEnabled(true);
        if (onFinishListener != null) {
            onFinishListener.onFinish();
        }
    }

    /**
     * Stops the ticking without calling the finish listener, as cancel() does.
     */
    public void stop() {
        // After stop the button stays disabled with its last label, so the caller must restore it.
        cancel();
    }

    public interface OnFinishListener {
        void onFinish();
    }
}
