// Replacement for MPAndroidChart's Easing (library not served): the easing curves PieChart animates with.
package com.github.mikephil.charting.animation;

/**
 * Easing curves for chart animations.
 */
public final class Easing {

    private Easing() {
    }

    public enum EasingOption {
        /**
         * This stub has only two of the library's easing options.
         */
        Linear, EaseInOutQuad;

        /**
         * Progress along the curve for elapsed fraction t (0..1).
         */
        public float apply(float t) {
            if (this == Linear) {
                return t;
            }
            return t < 0.5f ? 2f * t * t : 1f - 2f * (1f - t) * (1f - t);
        }
    }
}
