/*
 * A one-method listener that passes the entered password to the caller.
 */
package com.braneza.jld.android.util;

/**
 * One-string callback of the trade-password dialog; onPassword gets the entered password.
 */
public interface PasswordCallback {
    void onPassword(String password);
}
