/*
 * Registers itself with ThemeUtils as the color switcher, so colors that the theme library
 * resolves pass through it. Under the default theme, or for values present in skipColors, colors
 * come back unchanged; otherwise three fixed color values and three theme resource ids are swapped
 * for the current theme's main, dark and light colors. The first getInstance call creates the
 * instance, and the constructor registers it.
 */
package com.braneza.jld.android.cache.theme;

import android.content.Context;
import android.support.annotation.ColorInt;
import android.support.annotation.ColorRes;

import com.common.android.ftheme.ThemeHelper;
import com.common.android.ftheme.utils.ThemeUtils;
import com.braneza.jld.android.R;

import java.util.HashMap;

public class ThemeColorReplacer implements ThemeUtils.switchColor {

    /**
     * Only containsKey is checked, so the Boolean value has no effect, and the same map is checked
     * against both color values and resource ids.
     */
    public static HashMap<Integer, Boolean> skipColors=new HashMap<Integer, Boolean>();

    public static ThemeColorReplacer instance;
    public ThemeColorReplacer(){
        ThemeUtils.setSwitchColor(this);
    }
    public static ThemeColorReplacer getInstance(){
        if(instance==null)instance=new ThemeColorReplacer();
        return instance;
    }
    @Override
    @ColorInt
    public int replaceColor(Context context, @ColorInt int originColor){

        if(!ThemeHelper.isDefaultTheme(context) && !skipColors.containsKey(originColor)) {
            int theme = getThemeColor(context);
            // -1 means no match: it stays -1 when the theme color is 0 or when mapColorValue finds
            // no case, and then originColor is returned.
            int color = -1;
            if(theme!=0) {
                color = mapColorValue(context,originColor,theme);
            }
            if (color!= -1){
                return color;
            }
        }
        return originColor;
    }
    @Override
    public int replaceColorById(Context context, @ColorRes int colorId) {
        if(!ThemeHelper.isDefaultTheme(context) && !skipColors.containsKey(colorId)) {
            int theme = getThemeColor(context);
            if(theme!=0) {
                // With a theme color of 0 the resource's own color is returned, the same result as
                // under the default theme.
                return mapColorRes(context,colorId,theme);
            }
            return context.getResources().getColor(colorId);
        }
        return context.getResources().getColor(colorId);
    }
    @ColorInt
    private int mapColorRes(Context context,int colorResId,int theme){
        // The three theme resource ids map to the current theme's primary, dark and light colors,
        // and any other id resolves to its own color.
        switch (colorResId){
            case R.color.theme_color_primary:
                return ThemeHelper.getTheme(context);
            case R.color.theme_color_primary_dark:
                return ThemeHelper.getThemeDarkColor(context);
            case R.color.theme_color_primary_trans:
                System.out.println("fddd");
                return ThemeHelper.getThemeLightColor(context);
            default:
                return context.getResources().getColor(colorResId);
        }
    }
    @ColorInt
    private int mapColorValue(Context context, int color,int theme){
        // Only an exact match of the whole int, alpha included, is replaced; any other value falls
        // through to -1.
        switch (color){
            case -4696463:
                return ThemeHelper.getThemeDarkColor(context);
            case -1712306068:
                return ThemeHelper.getThemeLightColor(context);
            case -298343:
                return ThemeHelper.getTheme(context);
        }
        return -1;
    }


    private int getThemeColor(Context context){
        return ThemeHelper.getTheme(context);
    }

}
