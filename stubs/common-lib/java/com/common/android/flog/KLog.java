// Stand-in for the in-house com.common.android library: null-safe logging.
package com.common.android.flog;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class KLog {
    private static final String TAG = "KLog";

    private KLog() {
    }

    private static String text(Object msg) {
        return String.valueOf(msg);
    }

    public static void d(Object msg) {
        Log.d(TAG, text(msg));
    }

    public static void d(String tag, Object msg) {
        Log.d(tag, text(msg));
    }

    public static void i(Object msg) {
        Log.i(TAG, text(msg));
    }

    public static void i(String tag, Object msg) {
        Log.i(tag, text(msg));
    }

    public static void e(Object msg) {
        Log.e(TAG, text(msg));
    }

    public static void e(String tag, Object msg) {
        Log.e(tag, text(msg));
    }

    /** Logs a JSON text indented; anything else as it is. */
    public static void json(String json) {
        String out = json;
        try {
            if (json != null && json.trim().startsWith("{")) {
                out = new JSONObject(json).toString(4);
            } else if (json != null && json.trim().startsWith("[")) {
                out = new JSONArray(json).toString(4);
            }
        } catch (JSONException e) {
            out = json;
        }
        Log.d(TAG, text(out));
    }
}
