/*
 * A single-method callback that carries no data; the listener learns only that the event happened.
 */
package com.braneza.jld.android.ui.widget;

/**
 * Fired by PasswordView when the password input is complete.
 */
public interface FloatCallback {
    void onEvent();
}
