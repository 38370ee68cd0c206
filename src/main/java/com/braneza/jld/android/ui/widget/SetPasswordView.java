/*
 * Subclasses PasswordView with matching constructors and adds no behaviour, so it builds the same
 * cells, link and keypad.
 */
package com.braneza.jld.android.ui.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The trade-password input of the set-password screen; same input as PasswordView.
 */
public class SetPasswordView extends PasswordView {

    public SetPasswordView(Context context) {
        super(context);
    }

    public SetPasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SetPasswordView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
