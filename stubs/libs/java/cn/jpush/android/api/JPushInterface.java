// Plain stand-in for the JPush push service (not rebuilt): no pushes are delivered. It keeps the
// alias, the tags and whether pushing is stopped, and reports every alias/tag request as successful.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.util.Set;

/**
 * Alias, tags and the stopped state of this device's push registration.
 */
public final class JPushInterface {

    private static String alias;
    private static Set<String> tags;
    private static boolean stopped;

    private JPushInterface() {
    }

    /**
     * Sets the alias and tags (null leaves either unchanged), then tells {@code callback} on the main
     * thread with code 0.
     */
    public static void setAliasAndTags(Context context, final String alias, final Set<String> tags,
                                       final TagAliasCallback callback) {
        synchronized (JPushInterface.class) {
            if (alias != null) {
                JPushInterface.alias = alias;
            }
            if (tags != null) {
                JPushInterface.tags = tags;
            }
        }
        if (callback != null) {
            new Handler(Looper.getMainLooper()).post(new Runnable() {
                @Override
                public void run() {
                    callback.gotResult(0, alias, tags);
                }
            });
        }
    }

    public static synchronized void deleteAlias(Context context, int sequence) {
        alias = null;
    }

    public static synchronized void stopPush(Context context) {
        stopped = true;
    }

    public static synchronized String getAlias() {
        return alias;
    }
}
