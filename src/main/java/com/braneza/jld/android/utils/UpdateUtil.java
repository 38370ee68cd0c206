/*
 * Shows the update library's dialog for the server's VersionData, using UpdateAppHttpUtil for the
 * download. update always shows it. showUpdate skips a version the user already declined, unless
 * it is mandatory, and records a new decline. compareVersions decides both whether the update is
 * forced and how versions compare.
 */
package com.braneza.jld.android.utils;

import android.app.Activity;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.app.FragmentActivity;
import android.text.TextUtils;

import com.common.android.futils.UIUtil;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.VersionData;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

/**
 * Offers the server's app version in the update dialog, which downloads the APK (to DCIM) and
 * installs it. The update is forced when the installed version is below the lowest supported one.
 */
public class UpdateUtil {

    /**
     * Shows the update dialog; used when the user asked for an update check.
     */
    public static void update(Activity activity, VersionData versionData) {
        show(activity, versionData, false);
    }

    /**
     * Shows the update dialog unless the user already declined this optional version; declining
     * it is remembered.
     */
    public static void showUpdate(Activity activity, VersionData versionData) {
        show(activity, versionData, true);
    }

    private static void show(Activity activity, final VersionData versionData, boolean remember) {
        VersionData.DataBean data = versionData.getData();
        // Without a download URL there is nothing to offer, so no dialog appears.
        if (data == null || TextUtils.isEmpty(data.getDownload_url())) {
            return;
        }
        // Forced when the installed version is below the lowest one; installed "1.2.9" against
        // lowest "1.2.10" compares 9 with 10, gives -1, and so forces the update.
        boolean forced = compareVersions(UIUtil.getVersion(activity), data.getLowest_version()) < 0;
        // Forced updates skip the declined check, so a version the user declined still appears
        // once it becomes mandatory.
        if (remember && !forced) {
            // AppDataCache holds the last declined VersionData, and a match on the version string
            // suppresses the dialog.
            VersionData declined = AppDataCache.getInstance().getVersion();
            if (declined != null && declined.getData() != null
                    && TextUtils.equals(declined.getData().getVersion(), data.getVersion())) {
                return;
            }
        }

        UpdateAppBean updateAppBean = new UpdateAppBean();
        updateAppBean.setApkFileUrl(data.getDownload_url());
        updateAppBean.setTargetPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM");
        updateAppBean.setHttpManager(new UpdateAppHttpUtil());
        updateAppBean.setHideDialog(false);
        updateAppBean.setUpdateLog(data.getUpdate_desc());
        updateAppBean.setNewVersion(data.getVersion());
        updateAppBean.showIgnoreVersion(false);
        updateAppBean.dismissNotificationProgress(false);
        updateAppBean.setOnlyWifi(false);
        updateAppBean.setConstraint(forced);

        Bundle args = new Bundle();
        args.putSerializable("update_dialog_values", updateAppBean);
        UpdateDialogFragment dialog = UpdateDialogFragment.newInstance(args);
        // The activity must be a FragmentActivity, or this cast throws ClassCastException.
        dialog.show(((FragmentActivity) activity).getSupportFragmentManager(), "dialog");
        if (remember) {
            dialog.setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                @Override
                public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {
                    // The whole VersionData is saved, so the next showUpdate call can compare its
                    // version.
                    AppDataCache.getInstance().saveVersion(versionData);
                }
            });
        }
    }

    /**
     * Compares dotted versions part by part ("1.2.10" > "1.2.9"); a missing or non-numeric part
     * counts as 0.
     */
    public static int compareVersions(String a, String b) {
        // The result is the difference of the first unequal parts, not just -1, 0 or 1: "1.5"
        // against "1.2" gives 3. "1.2" equals "1.2.0", and null counts as having no parts.
        String[] pa = a == null ? new String[0] : a.split("\\.");
        String[] pb = b == null ? new String[0] : b.split("\\.");
        for (int i = 0; i < Math.max(pa.length, pb.length); i++) {
            int diff = part(pa, i) - part(pb, i);
            if (diff != 0) {
                return diff;
            }
        }
        return 0;
    }

    private static int part(String[] parts, int i) {
        try {
            // Parts are trimmed; a part such as "2-beta" fails to parse and counts as 0.
            return i < parts.length ? Integer.parseInt(parts[i].trim()) : 0;
        } catch (NumberFormatException e) {
            return 0;
        }
    }
}
