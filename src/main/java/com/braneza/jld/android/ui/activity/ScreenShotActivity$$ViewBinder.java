/*
 * Fills ScreenShotActivity's five @Bind fields (title bar, undo and write text views, image
 * container and DrawView) from its layout, and nulls them on unbind. For each field, bind does a
 * required lookup by id through the Finder followed by a cast to the field's type. The quoted name
 * labels any failure.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.DrawView;

public class ScreenShotActivity$$ViewBinder<T extends ScreenShotActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Every id is required, so the layout must include the DrawView under R.id.drawview; otherwise
   * binding fails before the activity can use it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar_feedback, "field 'mCommonTitleBarFeedback'");
    target.mCommonTitleBarFeedback = finder.castView(view, R.id.common_title_bar_feedback, "field 'mCommonTitleBarFeedback'");
    view = finder.findRequiredView(source, R.id.tv_backout, "field 'mTvBackout'");
    target.mTvBackout = finder.castView(view, R.id.tv_backout, "field 'mTvBackout'");
    view = finder.findRequiredView(source, R.id.tv_write, "field 'mTvWrite'");
    target.mTvWrite = finder.castView(view, R.id.tv_write, "field 'mTvWrite'");
    view = finder.findRequiredView(source, R.id.ll_image, "field 'mLlImage'");
    target.mLlImage = finder.castView(view, R.id.ll_image, "field 'mLlImage'");
    view = finder.findRequiredView(source, R.id.drawview, "field 'mDrawView'");
    target.mDrawView = finder.castView(view, R.id.drawview, "field 'mDrawView'");
  }

  /**
   * Clears the same five fields set in bind, so none of them still points at the old views.
   */
  @Override public void unbind(T target) {
    target.mCommonTitleBarFeedback = null;
    target.mTvBackout = null;
    target.mTvWrite = null;
    target.mLlImage = null;
    target.mDrawView = null;
  }
}
