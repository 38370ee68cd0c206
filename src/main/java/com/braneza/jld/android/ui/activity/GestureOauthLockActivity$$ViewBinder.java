/*
 * Binds five views of a GestureOauthLockActivity by resource id into its fields, then clears them
 * again. bind looks up each id in the source through the finder and casts the view to the field's
 * declared type. Every lookup is required, so the finder reports a missing view rather than
 * leaving a field null. unbind nulls the same five fields.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class GestureOauthLockActivity$$ViewBinder<T extends GestureOauthLockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.id_textView2, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.id_textView2, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        target.mGestureLockViewGroup = finder.castView(view, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ic_user_head, "field 'icUserHead'");
        target.icUserHead = finder.castView(view, R.id.ic_user_head, "field 'icUserHead'");
        view = finder.findRequiredView(source, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
        target.tvForgetGesture = finder.castView(view, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
    }

    @Override
    public void unbind(T target) {
        // Must clear exactly the fields bind sets, so that no bound view stays referenced after
        // unbinding.
        target.mTextView = null;
        target.mGestureLockViewGroup = null;
        target.tvTitle = null;
        target.icUserHead = null;
        target.tvForgetGesture = null;
    }
}
