// Stand-in for the in-house com.common.android library: the global colour-switch hook of the theme.
package com.common.android.ftheme.utils;

import android.content.Context;

public final class ThemeUtils {
    private static switchColor switchColor;

    public interface switchColor {
        int replaceColorById(Context context, int colorId);

        int replaceColor(Context context, int originColor);
    }

    private ThemeUtils() {
    }

    public static void setSwitchColor(switchColor s) {
        switchColor = s;
    }
}
