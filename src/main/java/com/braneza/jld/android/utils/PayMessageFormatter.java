/*
 * Extracts the RESPONSEMSG value from a payment result string. It tries JSON first, then
 * ampersand-separated key=value pairs, and otherwise returns the input unchanged.
 */
package com.braneza.jld.android.utils;

import android.text.TextUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Turns the raw result the pay page hands back into the text shown to the user: its RESPONSEMSG
 * field, read from JSON or from "key=value&..." text, else the raw result itself.
 */
public class PayMessageFormatter {

    private static final String KEY = "RESPONSEMSG";

    public static String format(String msg) {
        if (TextUtils.isEmpty(msg)) {
            return "";
        }
        String text = msg.trim();
        // Only text that starts with a brace is parsed as JSON; a JSON object with no non-empty
        // RESPONSEMSG also falls through to the pair scan.
        if (text.startsWith("{")) {
            try {
                String value = new JSONObject(text).optString(KEY);
                if (!TextUtils.isEmpty(value)) {
                    return value;
                }
            } catch (JSONException e) {
                // not JSON: fall through to key=value
            }
        }
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            // eq > 0 skips pairs with an empty key such as "=x"; keys and values are trimmed, so
            // "A=1& RESPONSEMSG = ok" returns "ok".
            if (eq > 0 && KEY.equals(pair.substring(0, eq).trim())) {
                return pair.substring(eq + 1).trim();
            }
        }
        // The original string is returned here, not the trimmed copy.
        return msg;
    }
}
