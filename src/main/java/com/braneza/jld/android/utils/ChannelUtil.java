/*
 * Looks up per-channel code strings and reads string meta-data declared for the running app. The
 * two lookups are independent: getMetaData asks the PackageManager for this package's
 * ApplicationInfo with GET_META_DATA, while getChannelCode only consults the static table filled
 * once when the class loads.
 */
package com.braneza.jld.android.utils;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.text.TextUtils;

import java.util.HashMap;

public class ChannelUtil {
    /**
     * Shared, mutable table keyed by channel name, filled by the static block below before any
     * method of the class can run.
     */
    public static HashMap<String, String> channelCodes = new HashMap<>();

    static {
        channelCodes.put("xiaomi", "b10d6796c1e747101f21fabe3bf18dcc");
        channelCodes.put("vivo", "c5c56c4bea91e947bf27ce15f53eb127");
        channelCodes.put("oppo", "14cc98f5a376f271ea0ae14a1086915a");
        channelCodes.put("qh360", "c6f1eea0ab386853415d4953bdd14783");
        channelCodes.put("baidu", "01b11764fcf7d60a6e56ded8ddeef0ae");
        channelCodes.put("alibaba", "8734af0384e10a5f2203d67b956152b4");
        channelCodes.put("lenovo", "1ffe1d9a2061fa5975e709525d5ff55b");
        channelCodes.put("huawei", "179e29c9ed2cfed97cd51a2c9299a81b");
        channelCodes.put("tencent", "4ddf9f43f17616a707a155aab9e471e2");
        channelCodes.put("anzhi", "513aaba0b7a87f77a9ef319234c37df6");
        channelCodes.put("smartisan", "");
        channelCodes.put("meizu", "9552c977f30ee1f31aa9c18ee87d7198");
        channelCodes.put("sougou", "502d57eae4fd16902e5d0ad99d20e9d7");
        channelCodes.put("guanfang", "qinghelicai");
    }

    /**
     * Returns null unless a context and a non-empty key are given and the package's meta-data
     * holds a string under that key; Bundle.getString also yields null for a value of another
     * type, and a NameNotFoundException is printed and gives null.
     */
    public static String getMetaData(Context context, String key) {
        String value = null;
        if (context != null && !TextUtils.isEmpty(key)) {
            try {
                PackageManager packageManager = context.getPackageManager();
                if (packageManager != null) {
                    ApplicationInfo applicationInfo = packageManager.getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                    if (applicationInfo != null && applicationInfo.metaData != null) {
                        value = applicationInfo.metaData.getString(key);
                    }
                }
            } catch (PackageManager.NameNotFoundException e) {
                e.printStackTrace();
            }
        }
        return value;
    }

    /**
     * A key absent from the table, including null, yields an empty string rather than null.
     */
    public static String getChannelCode(Context context, String channel) {
        if (channelCodes.containsKey(channel)) {
            return channelCodes.get(channel);
        } else {
            return "";
        }
    }
}
