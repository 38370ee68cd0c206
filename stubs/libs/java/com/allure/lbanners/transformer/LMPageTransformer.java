// Replacement for LMBanners' LMPageTransformer (library not served): its transformer factory.
package com.allure.lbanners.transformer;

import android.support.v4.view.ViewPager;
import android.view.View;

/**
 * Page transformers for the transition effects.
 */
public final class LMPageTransformer {

    private LMPageTransformer() {
    }

    /** The transformer for {@code effect}: Default leaves the plain slide, Alpha fades pages in and out. */
    public static ViewPager.PageTransformer getPageTransformer(final TransitionEffect effect) {
        return new ViewPager.PageTransformer() {
            @Override
            public void transformPage(View page, float position) {
                page.setAlpha(effect == TransitionEffect.Alpha ? Math.max(0f, 1f - Math.abs(position)) : 1f);
            }
        };
    }
}
