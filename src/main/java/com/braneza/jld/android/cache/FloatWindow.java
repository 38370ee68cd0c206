/*
 * Shows one floating view above other windows through the WindowManager, and replaces it with an
 * evaluation dialog on request. All state is static: the view, the last context and a single
 * LayoutParams built on first use, so every view added later reuses the first position and size.
 * showDialog removes the view and opens the dialog, and the dialog's dismiss listener calls
 * showWindow, so the view comes back after each dialog. showDialog does nothing until showWindow
 * or setContext has stored a context.
 */
package com.braneza.jld.android.cache;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.PixelFormat;
import android.view.Gravity;
import android.view.WindowManager;

import com.common.android.flog.KLog;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.UIUtil;
import com.braneza.jld.android.ui.widget.HomeFloatView;
import com.braneza.jld.android.util.LoginGuard;
import com.braneza.jld.android.utils.DialogUtil;

public class FloatWindow {
    private static HomeFloatView floatView;
    private static WindowManager windowManager;
    private static Dialog dialog;
    private static Context context;

    private static WindowManager.LayoutParams layoutParams;

    public static void setContext(Context context) {
        FloatWindow.context = context;
    }

    /**
     * 显示浮窗
     *
     * @param context
     */
    public static void showWindow(Context context) {
        try {
            FloatWindow.context = context;
            KLog.i("创建界面");
            WindowManager windowManager = getWindowManager(FloatWindow.context);
            // Screen size is read on every call but only used the first time the layout params are
            // built.
            int screenWidth = windowManager.getDefaultDisplay().getWidth();
            int screenHeight = windowManager.getDefaultDisplay().getHeight();
            ScreenInfo.getStatusBarHeight(context);
            // Any current view is stopped and removed first, so repeated calls keep at most one
            // view on screen.
            if (floatView != null) {
                floatView.stopAnimation();
                windowManager.removeViewImmediate(floatView);
                floatView = null;
            }
            if (floatView == null) {
                floatView = new HomeFloatView(context);
                if (layoutParams == null) {
                    layoutParams = new WindowManager.LayoutParams();
                    layoutParams.type = WindowManager.LayoutParams.TYPE_PRIORITY_PHONE;
                    layoutParams.format = PixelFormat.RGBA_8888;

                    // These flags let touches outside the view reach the windows below it and keep
                    // the view from taking key focus.
                    layoutParams.flags = WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                            | WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE;

                    layoutParams.gravity = Gravity.LEFT | Gravity.TOP;
                    layoutParams.width = HomeFloatView.viewWidth;
                    layoutParams.height = HomeFloatView.viewHeight;
                    // The view starts 20 pixels from the right edge and 48 dp below the vertical
                    // middle; for example, on a 1080x1920 screen with a view 150 pixels wide, x is
                    // 1080 - 150 - 20 = 910 and y is 960 plus 48 dp converted to pixels.
                    layoutParams.x = screenWidth - HomeFloatView.viewWidth - 20;
                    layoutParams.y = screenHeight / 2 + UIUtil.dpToPx(context.getResources(), 48);
                }
                // The view is given the same params object that addView receives.
                floatView.setParams(layoutParams);
                floatView.startAnimation();
                windowManager.addView(floatView, layoutParams);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            // A view that is not attached is dropped, so a later call can add a new one.
            if (floatView != null) {
                floatView.stopAnimation();
                floatView = null;
            }
        }
    }

    /**
     * 隐藏浮窗
     *
     * @param context
     */
    public static void hideWindow(Context context) {
        try {
            WindowManager windowManager = getWindowManager(context);
            KLog.i("关闭界面");
            if (floatView != null) {
                floatView.stopAnimation();
                windowManager.removeViewImmediate(floatView);
                floatView = null;
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
    }


    /**
     * 显示对话框
     *
     * @param context
     */
    public static void showDialog(Context context) {
        if (FloatWindow.context != null) {
            hideWindow(FloatWindow.context);
            // The view has already been hidden by this point, so when the login state equals
            // 1000000 the method returns with neither view nor dialog showing.
            if (LoginGuard.getLoginState() == 1000000)
                return;
            // A null argument falls back to the stored context.
            if (context != null) {
                dialog = DialogUtil.showEvaluationDialog(context);
            } else {
                dialog = DialogUtil.showEvaluationDialog(FloatWindow.context);
            }
            dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialog) {
                    // The view is re-added with the stored context, which may differ from the
                    // context the dialog was shown with.
                    showWindow(FloatWindow.context);
                }
            });
            dialog.show();
        }
    }


    /**
     * 获取WindowManager。
     *
     * @param context
     * @return WindowManager的实例，用于控制在屏幕上添加或移除悬浮窗。
     */
    private static WindowManager getWindowManager(Context context) {
        // The manager is also stored in the static field, though callers use the return value.
        windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        return windowManager;
    }
}
