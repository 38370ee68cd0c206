// Replacement for LMBanners' transition choice (library not served).
package com.allure.lbanners.transformer;

/**
 * How pages change: Default slides, Alpha also fades.
 */
public enum TransitionEffect {
    Default, Alpha
}
