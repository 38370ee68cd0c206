/*
 * Binds seven views of a GestureSettingLockActivity by resource id into its fields, then clears
 * them again. bind requires each view to be present in the source and casts it to the declared
 * type of its field, including the gesture view group and the small display widget. unbind nulls
 * exactly the seven fields bind set, so the activity holds no views afterward.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;

public class GestureSettingLockActivity$$ViewBinder<T extends GestureSettingLockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
        target.icBack = finder.castView(view, R.id.ic_back, "field 'icBack'");
        view = finder.findRequiredView(source, R.id.id_textView2, "field 'mTextView'");
        target.mTextView = finder.castView(view, R.id.id_textView2, "field 'mTextView'");
        view = finder.findRequiredView(source, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        target.mGestureLockViewGroup = finder.castView(view, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        // The display widget is a separate view from the gesture view group, with its own id, and
        // is cast to GestureLockDisplayViews.
        view = finder.findRequiredView(source, R.id.id_gestureLockDisplayViews, "field 'mGestureLockDisplayViews'");
        target.mGestureLockDisplayViews = finder.castView(view, R.id.id_gestureLockDisplayViews, "field 'mGestureLockDisplayViews'");
        view = finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'");
        target.tvReset = finder.castView(view, R.id.tv_reset, "field 'tvReset'");
        view = finder.findRequiredView(source, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
        target.tvForgetGesture = finder.castView(view, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
    }

    @Override
    public void unbind(T target) {
        // Must list the same fields as bind; any field added there needs a matching null here.
        target.tvTitle = null;
        target.icBack = null;
        target.mTextView = null;
        target.mGestureLockViewGroup = null;
        target.mGestureLockDisplayViews = null;
        target.tvReset = null;
        target.tvForgetGesture = null;
    }
}
