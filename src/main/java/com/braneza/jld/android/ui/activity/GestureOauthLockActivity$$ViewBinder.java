package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.extend.roundedimageview.RoundedImageView;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.GestureLockViewGroup;

public class GestureOauthLockActivity$$ViewBinder<T extends GestureOauthLockActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = (View) finder.findRequiredView(source, R.id.id_textView2, "field 'mTextView'");
        target.mTextView = (TextView) finder.castView(view, R.id.id_textView2, "field 'mTextView'");
        view = (View) finder.findRequiredView(source, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        target.mGestureLockViewGroup = (GestureLockViewGroup) finder.castView(view, R.id.id_gestureLockViewGroup_1, "field 'mGestureLockViewGroup'");
        view = (View) finder.findRequiredView(source, R.id.tv_title, "field 'tvTitle'");
        target.tvTitle = (TextView) finder.castView(view, R.id.tv_title, "field 'tvTitle'");
        view = (View) finder.findRequiredView(source, R.id.ic_user_head, "field 'icUserHead'");
        target.icUserHead = (RoundedImageView) finder.castView(view, R.id.ic_user_head, "field 'icUserHead'");
        view = (View) finder.findRequiredView(source, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
        target.tvForgetGesture = (TextView) finder.castView(view, R.id.tv_forget_gesture, "field 'tvForgetGesture'");
    }

    /**
     * Nulls every bound field so the activity no longer holds the views after unbinding.
     */
    @Override
    public void unbind(T target) {
        target.mTextView = null;
        target.mGestureLockViewGroup = null;
        target.tvTitle = null;
        target.icUserHead = null;
        target.tvForgetGesture = null;
    }
}
