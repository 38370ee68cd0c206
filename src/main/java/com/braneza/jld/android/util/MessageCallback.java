/*
 * A one-method listener that hands back a password string from a dialog.
 */
package com.braneza.jld.android.util;

/**
 * Hands back the trimmed text entered in the directed-bid password dialog.
 */
public interface MessageCallback {
    void onMessage(String password);
}
