// Stand-in for the in-house com.common.android library: the app's colour theme (only the default one).
package com.common.android.ftheme;

import android.content.Context;
import android.graphics.Color;

public final class ThemeHelper {
    private static final int PRIMARY = Color.parseColor("#F0486C");
    private static final int PRIMARY_DARK = Color.parseColor("#B85671");
    private static final int PRIMARY_LIGHT = Color.parseColor("#FB7299");

    private ThemeHelper() {
    }

    public static boolean isDefaultTheme(Context context) {
        return true;
    }

    public static int getTheme(Context context) {
        return PRIMARY;
    }

    public static int getThemeDarkColor(Context context) {
        return PRIMARY_DARK;
    }

    public static int getThemeLightColor(Context context) {
        return PRIMARY_LIGHT;
    }
}
