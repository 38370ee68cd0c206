/*
 * Sets static options on the Bugly Beta SDK for app upgrades and hot-fix patches, then installs a
 * listener that logs patch download results and shows a toast when a patch is applied or fails to
 * apply. The Application passed to init is captured by that listener and used as the toast
 * context. uninit hands off to Beta.unInit.
 */
package com.braneza.jld.android.cache;

import android.app.Application;
import android.os.Environment;
import android.widget.Toast;

import com.common.android.flog.KLog;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.tencent.bugly.Bugly;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.beta.interfaces.BetaPatchListener;

public class BetaInit {

    public static void uninit(){
        Beta.unInit();
    }

    public static void init(final Application app) {

        // 设置是否自动初始化开关
        Beta.autoInit = true;
        // 设置是否自动检查升级开关
        Beta.autoCheckUpgrade = false;
        // 设置启动延时为1s，APP启动1s后SDK将向后台请求升级策略
        Beta.initDelay = 1 * 1000;
        // 设置通知栏大图标，largeIconId为项目中的图片资源;
        Beta.largeIconId = R.mipmap.ic_launcher;
        // 设置状态栏小图标，smallIconId为项目中的图片资源id;
        Beta.smallIconId = R.mipmap.ic_launcher;
        // 设置更新弹窗默认展示的banner，defaultBannerId为项目中的图片资源Id;
        Beta.defaultBannerId = R.mipmap.ic_launcher;

        // 设置sd卡的Download为更新资源保存目录;
        Beta.storageDir = Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

        Beta.showInterruptedStrategy = false;

        // 只允许在MainActivity上显示更新弹窗
        Beta.canShowUpgradeActs.add(MainActivity.class);

        // These flags turn on hot fix, automatic download and apply of patches, and a prompt that
        // asks the user to restart.
        Beta.enableHotfix = true;
        Beta.canAutoDownloadPatch = true;

        Beta.canAutoPatch = true;

        Beta.canNotifyUserRestart = true;


        // betaPatchListener is a single static field, so this assignment replaces any listener set
        // before.
        Beta.betaPatchListener = new BetaPatchListener() {
            @Override
            public void onPatchReceived(String patchFile) {
                KLog.i("补丁下载地址" + patchFile);
            }

            // Download progress and rollback events are received but not acted on.
            @Override
            public void onDownloadReceived(long savedLength, long totalLength) {
            }

            @Override
            public void onDownloadSuccess(String s) {
                KLog.i("补丁下载成功");
            }

            @Override
            public void onDownloadFailure(String s) {
                KLog.i("补丁下载失败");
            }

            @Override
            public void onApplySuccess(String s) {
                // The Application context is used because the callback is not tied to any
                // Activity.
                Toast.makeText(app, "补丁应用成功",
                        Toast.LENGTH_SHORT).show();
                KLog.i("补丁应用成功");
            }

            @Override
            public void onApplyFailure(String s) {
                Toast.makeText(app, "补丁应用失败",
                        Toast.LENGTH_SHORT).show();
                KLog.i("补丁应用失败");
            }

            @Override
            public void onPatchRollback() {
            }
        };
        Bugly.setIsDevelopmentDevice(app, false);

    }
}
