/*
 * Listens to the accelerometer and, on a strong enough shake while both the instance flag and the
 * "shake_enable" preference are on, plays a sound and opens the screenshot screen from the topmost
 * tracked Activity. The constructor registers the listener, so the instance init creates keeps
 * listening until unregister is called. After a shot the enabled flag stays false until
 * setEnabled(true) is called, so later shakes do nothing until then. getInstance returns null
 * before init.
 */
package com.braneza.jld.android.cache;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.support.v4.content.ContextCompat;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.App;
import com.braneza.jld.android.ui.activity.ScreenShotActivity;
import com.braneza.jld.android.utils.PhotoPathUtil;
import com.braneza.jld.android.utils.ShakePlayer;

public class ShakeScreenshot implements SensorEventListener {

    private Context context;
    private static SensorManager sensorManager;

    private boolean enabled = true;

    private static ShakeScreenshot instance;

    private ShakePlayer shakePlayer;

    public ShakeScreenshot(Context context) {
        this.context = context;
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
        sensorManager.registerListener(this, sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER), SensorManager.SENSOR_DELAY_NORMAL);
        shakePlayer = new ShakePlayer();
    }

    public static ShakeScreenshot getInstance() {
        return instance;
    }

    public static ShakeScreenshot init(Context context) {
        if (instance == null) {
            instance = new ShakeScreenshot(context);
        }
        return instance;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public void takeScreenshot() {


        // An empty activity stack is treated as the app being in the background, and no shot is
        // taken.
        if (App.getAppContext().getActivityStackList().size() == 0) {
            KLog.i("当前APP 不在前台 不截图");
            return;
        }

        // The last entry in the stack is taken as the foreground Activity.
        final Activity activity = App.getAppContext().getActivityStackList().get(App.getAppContext().getActivityStackList().size() - 1);
        if (activity != null) {
            shakePlayer.playShakeSound(activity);
            PhotoPathUtil.prepare(activity);
            KLog.i("截图成功");
            PhotoPathUtil.prepare((Context) activity);
            activity.startActivity(new Intent(activity,
                    ScreenShotActivity.class));
        }

    }

    public void unregister() {
        sensorManager.unregisterListener(this);
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        int sensorType = event.sensor.getType();
        float[] values = event.values;
        if (sensorType == Sensor.TYPE_ACCELEROMETER) {
            // A shake is any single axis above 13 m/s² in absolute value; gravity alone is about
            // 9.8, so a phone at rest does not trigger it, while a jolt reading -14.2 on the y
            // axis does.
            if ((Math.abs(values[0]) > 13 || Math.abs(values[1]) > 13 || Math
                    .abs(values[2]) > 13)) {
                KLog.i("监听到系统摇一摇");
               KLog.i("开关默认值 = "+SharedPreferencesUtil.getInstance().getBoolean("shake_enable", false));
                // The preference defaults to false, so shaking does nothing until that setting has
                // been saved as true.
                if (enabled && SharedPreferencesUtil.getInstance().getBoolean("shake_enable", false)) {
                    try {
                        String[] permissions = {Manifest.permission.WRITE_EXTERNAL_STORAGE};
                        int storagePermission = ContextCompat.checkSelfPermission(context, permissions[0]);
                        // Without the write-storage permission a toast asks the user to grant it
                        // and enabled stays true, so the next shake checks again.
                        if (storagePermission == PackageManager.PERMISSION_GRANTED) {
                            // The flag is cleared before the screen starts so that sensor events
                            // arriving during the switch do not start it again.
                            enabled = false;
                            takeScreenshot();
                        } else {
                            ToastUtil.show(context, "请手动打开读写权限");
                        }
                    } catch (RuntimeException e) {
                        e.printStackTrace();
                    }

                }
            }
        }


    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {

    }

}
