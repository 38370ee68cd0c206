package com.braneza.jld.android.util;

/**
 * One-string callback of the trade-password dialog, which hands the entered password to onError.
 */
public interface ErrorCallback {
    void onError(String s);
}
