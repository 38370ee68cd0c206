/*
 * Launch screen that plays two animations in a row and then sends the user onward. bindData starts
 * a logo zoom, the zoom's last frame starts a title fade, and the fade's last frame calls
 * goToNextScreen. On Android M and later, goToNextScreen first sends the user once to the system
 * overlay-permission screen if the app cannot draw over other apps, and onActivityResult with
 * request code 10 calls it again. The is_first_user preference then picks the guide screen or the
 * main screen.
 */
package com.braneza.jld.android.ui.activity;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.app.AppOpsManager;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Binder;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.ImageView;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.common.android.futils.UIUtil;
import com.braneza.jld.android.R;

import java.lang.reflect.Method;

public class SplashActivity extends BaseActivity {
    /**
     * Holds whichever animation is current, first the zoom and then the fade, so onDestroy cancels
     * the one that is still running.
     */
    private ValueAnimator valueAnimator;
    /** 已去申请过悬浮窗权限：从设置返回后不再申请，直接进入 */
    private boolean overlayRequested;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_splash;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setSwipeBackEnable(false);
    }
    /**
     * 检测悬浮窗权限是否开启
     */
    public static boolean isOpsPermissionGranted(Context context) {
        // Calls checkOp(int, int, String) on the app-ops service through reflection, passing op
        // 24, the calling uid and this package. Any exception, a null service or an answer other
        // than MODE_ALLOWED leaves result false.
        boolean result = false;
        try {
            Object appOpsService = context.getSystemService(Context.APP_OPS_SERVICE);
            if (appOpsService != null) {
                Class<?> cls = appOpsService.getClass();
                Class<?>[] tArgs = {Integer.TYPE, Integer.TYPE, String.class};
                Method checkOperationMethod = cls.getMethod("checkOp", tArgs);
                if (checkOperationMethod != null) {
                    Integer op = 24; // AppOpsManager.OP_SYSTEM_ALERT_WINDOW;
                    Integer uId = Binder.getCallingUid();
                    String pkg = context.getPackageName();
                    Object[] oArgs = {op, uId, pkg};
                    Object obj = checkOperationMethod.invoke(appOpsService, oArgs);
                    if (obj != null) {
                        if (AppOpsManager.MODE_ALLOWED == (Integer) obj)
                            result = true;
                    }
                }
            }
        } catch (Exception ex) {
        }
        return result;
    }

    private void startLogoZoom() {
        final ImageView logoView = (ImageView) findViewById(R.id.splash_iv);

        // The final scale is 60% of the screen height divided by dpToPx of 5; on a 1920 px tall
        // screen where dpToPx returns 15, that gives 1920 * 0.6 / 15 = 76.8.
        final float scaleX = ScreenInfo.getScreenHeight(this) * 0.6f / UIUtil.dpToPx(getResources(), 5);

        valueAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 1.0f, scaleX);
        valueAnimator.setDuration(500);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // The frame whose value equals the end scale starts the fade instead of applying
                // that scale; every earlier frame scales the logo on both axes.
                if (value == scaleX) {
                    startTitleFade();
                } else {
                    logoView.setScaleX(value);
                    logoView.setScaleY(value);
                }
            }
        });

        valueAnimator.start();

    }

    private void startTitleFade() {
        final ImageView ivAlphaAnim = (ImageView) findViewById(R.id.iv_alphe_anim);
        final ImageView ivTitle = (ImageView) findViewById(R.id.iv_splash_title);
        // Reassigning valueAnimator replaces the zoom animator's reference, so onDestroy will
        // cancel the fade.
        valueAnimator = ValueAnimator.ofObject(new FloatEvaluator(), 0.0f, 1.0f);
        valueAnimator.setDuration(2000);
        valueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                Float value = (Float) animation.getAnimatedValue();
                // The frame that reaches full opacity calls goToNextScreen instead of setting
                // alpha; before that, both images fade in together.
                if (value == 1.0f) {
                    goToNextScreen();
                } else {
                    ivAlphaAnim.setAlpha(value);
                    ivTitle.setAlpha(value);
                }
            }
        });
        valueAnimator.start();
    }

    /**
     * 没有悬浮窗权限时先去申请一次，否则或从设置返回后进入引导页或主页
     */
    private void goToNextScreen() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // overlayRequested allows only one request. When onActivityResult calls this method
            // again, the else branch runs whether or not permission was granted.
            if (!hasOverlayPermission() && !overlayRequested) {
                overlayRequested = true;
                requestOverlayPermission();
            } else {
                // is_first_user defaults to false, so with no stored value the guide screen opens;
                // once it is true, MainActivity opens directly.
                if (!SharedPreferencesUtil.getInstance().getBoolean("is_first_user", false)) {
                    startActivity(GuilderActivity.class);
                } else {
                    startActivity(MainActivity.class);
                }
                // The activity finishes first and then overrides the transition, which removes the
                // splash from the back stack and fades it out with no enter animation.
                defaultFinish();
                overridePendingTransition(0, android.R.anim.fade_out);
            }
        } else {
            // Below M no permission is checked, and routing is the same as in the branch above.
            if (!SharedPreferencesUtil.getInstance().getBoolean("is_first_user", false)) {
                startActivity(GuilderActivity.class);
            } else {
                startActivity(MainActivity.class);
            }
            defaultFinish();
            overridePendingTransition(0, android.R.anim.fade_out);
        }
    }

    @Override
    protected void bindData() {
        startLogoZoom();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        valueAnimator.cancel();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every permission intent in requestOverlayPermission uses request code 10, so any return
        // from those screens resumes routing.
        if (requestCode == 10) {
            goToNextScreen();
        }
    }

    public boolean hasOverlayPermission() {
        boolean isOverlayHas = false;
        // M and later ask Settings.canDrawOverlays; older versions fall back to the reflective
        // app-ops check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            isOverlayHas = Settings.canDrawOverlays(this);
        } else {
            isOverlayHas = isOpsPermissionGranted(this);
        }
        return isOverlayHas;
    }

    public void requestOverlayPermission() {
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                ToastUtil.show(this, "请打开应用：示例应用，浮动窗口权限");
                // Opens the system overlay-permission screen for this package and expects the
                // answer in onActivityResult with code 10.
                Intent intent = new Intent(Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                        Uri.parse("package:" + getPackageName()));
                startActivityForResult(intent, 10);
            } else {
                ToastUtil.show(this, "请打开应用：示例应用，浮动窗口权限");
                KLog.i("制造商：" + Build.MANUFACTURER.toUpperCase());
                // Below M, the target screen depends on the manufacturer name, which is
                // upper-cased before it is compared; other manufacturers only get the toast.
                if ("HUAWEI".equals(android.os.Build.MANUFACTURER.toUpperCase())) {  //华为
                    try {
                        Intent intent = new Intent();
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        ComponentName comp = new ComponentName("com.huawei.systemmanager",
                                "com.huawei.notificationmanager.ui.NotificationManagmentActivity");//华为权限管理
                        intent.setComponent(comp);
                        startActivityForResult(intent, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else if ("XIAOMI".equals(android.os.Build.MANUFACTURER.toUpperCase())) { //小米
                    try {
                        Intent intent = new Intent("miui.intent.action.APP_PERM_EDITOR");
                        intent.setClassName("com.miui.securitycenter",
                                "com.miui.permcenter.permissions.AppPermissionsEditorActivity");
                        intent.putExtra("extra_pkgname", getPackageName());
                        startActivityForResult(intent, 10);
                    } catch (ActivityNotFoundException e) {
                        // If the first permission editor is not installed, the app details
                        // settings page for this package opens instead, with the same request
                        // code.
                        Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                        intent.setData(Uri.fromParts("package", getPackageName(), null));
                        startActivityForResult(intent, 10);
                    }
                } else if ("MEIZU".equals(android.os.Build.MANUFACTURER.toUpperCase())) { // 魅族
                    Intent intent = new Intent("com.meizu.safe.security.SHOW_APPSEC");
                    intent.addCategory(Intent.CATEGORY_DEFAULT);
                    intent.putExtra("packageName", getActivity().getPackageName());
                    try {
                        startActivityForResult(intent, 10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        } catch (RuntimeException e) {
            // A RuntimeException from anywhere in the request path is logged, and the toast is
            // shown again instead of the exception propagating.
            e.printStackTrace();
            ToastUtil.show(this, "请打开应用：示例应用，浮动窗口权限");
        }
    }

}
