/*
 * A one-method listener that passes a single on/off flag from a view to its owner.
 */
package com.braneza.jld.android.util;

/**
 * Reports an on/off change, e.g. DrawView telling its screen that the undo action is available.
 */
public interface BooleanCallback {
    void onToggle(boolean enabled);
}
