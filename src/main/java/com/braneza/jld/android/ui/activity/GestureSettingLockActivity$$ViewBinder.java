package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.GestureLockDisplayViews;
import com.braneza.jld.android.ui.widget.GestureLockViewGroup;

public class GestureSettingLockActivity$$ViewBinder<T extends GestureSettingLockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ic_back, "field 'icBack'");
        target.icBack = (ImageView) finder.castView(view, R.id.ic_back, "field 'icBack'");
        view = (View) finder.findRequiredView(source, R.id.id_textView2, "field 'mTextView'");
        target.mTextView = (TextView) finder.castView(view, R.id.id_textView2, "field 'mTextView'");
        view = (View) finder.findRequiredView(source, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        target.mGestureLockViewGroup = (GestureLockViewGroup) finder.castView(view, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        view = (View) finder.findRequiredView(source, R.id.id_gestureLockDisplayViews, "field 'mGestureLockDisplayViews'");
        target.mGestureLockDisplayViews = (GestureLockDisplayViews) finder.castView(view, R.id.id_gestureLockDisplayViews, "field 'mGestureLockDisplayViews'");
        view = (View) finder.findRequiredView(source, R.id.tv_reset, "field 'tvReset'");
        target.tvReset = (TextView) finder.castView(view, R.id.tv_reset, "field 'tvReset'");
        view = (View) finder.findRequiredView(source, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
        target.tvForgetGesture = (TextView) finder.castView(view, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
    }

    /**
     * Nulls all seven bound fields so the activity no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.tvTitle = null;
        target.icBack = null;
        target.mTextView = null;
        target.mGestureLockViewGroup = null;
        target.mGestureLockDisplayViews = null;
        target.tvReset = null;
        target.tvForgetGesture = null;
    }
}
