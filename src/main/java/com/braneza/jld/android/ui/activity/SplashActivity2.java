/*
 * Alternative launch screen with one animation: the splash image grows from scale 1.0 to 1.1 over
 * three seconds. The frame whose value equals 1.1 sends the user onward instead of scaling the
 * image. There is no overlay-permission step; the is_first_user preference alone chooses the guide
 * screen or the main screen, and then the activity finishes with a fade-out.
 */
package com.braneza.jld.android.ui.activity;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.os.Bundle;
import android.widget.ImageView;

import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.braneza.jld.android.R;

public class SplashActivity2 extends BaseActivity {
    private ValueAnimator valueAnimator;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }

    private void startScaleAnimation() {
        final ImageView splashView = (ImageView) findViewById(R.id.splash_iv);
        valueAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 1.0f, 1.1f);

        valueAnimator.setDuration(3000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                if (value == 1.1f) {
                    /**
                     * 根据键判断是否已经设置了新手引导
                     */
                    if (!SharedPreferencesUtil.getInstance().getBoolean("is_first_user", false)) {
                        // A missing is_first_user value reads as false and opens the guide screen.
                        startActivity(GuilderActivity.class);
                    } else {
                        startActivity(MainActivity.class);
                    }
                    defaultFinish();
                    overridePendingTransition(0, android.R.anim.fade_out);
                } else {
                    splashView.setScaleX(value);
                    splashView.setScaleY(value);
                }
            }
        });
        valueAnimator.start();
    }

    @Override
    protected void bindData() {
        startScaleAnimation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling on destroy stops further update callbacks, so no later frame can start
        // another activity from a finished screen.
        valueAnimator.cancel();
    }

}
