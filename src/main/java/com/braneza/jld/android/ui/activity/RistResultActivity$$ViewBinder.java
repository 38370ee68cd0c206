/*
 * Fills the six @Bind fields of RistResultActivity with views from its layout and empties them
 * again on unbind. For each field, bind looks up the view by id through the Finder and then casts
 * it to the field's declared type. The quoted field name only labels the error if that lookup or
 * cast fails.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class RistResultActivity$$ViewBinder<T extends RistResultActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView treats each id as mandatory, so whatever layout the activity uses must
   * contain all six ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.risk_img, "field 'riskImg'");
    target.riskImg = finder.castView(view, R.id.risk_img, "field 'riskImg'");
    view = finder.findRequiredView(source, R.id.risk_time, "field 'riskTime'");
    target.riskTime = finder.castView(view, R.id.risk_time, "field 'riskTime'");
    view = finder.findRequiredView(source, R.id.risk_name, "field 'riskName'");
    target.riskName = finder.castView(view, R.id.risk_name, "field 'riskName'");
    view = finder.findRequiredView(source, R.id.risk_des, "field 'riskDes'");
    target.riskDes = finder.castView(view, R.id.risk_des, "field 'riskDes'");
    view = finder.findRequiredView(source, R.id.btn_risk_again, "field 'btnRiskAgain'");
    target.btnRiskAgain = finder.castView(view, R.id.btn_risk_again, "field 'btnRiskAgain'");
  }

  /**
   * Nulls the same six fields bind set, so the activity's view fields are only usable between bind
   * and unbind.
   */
  @Override public void unbind(T target) {
    target.commonTitleBar = null;
    target.riskImg = null;
    target.riskTime = null;
    target.riskName = null;
    target.riskDes = null;
    target.btnRiskAgain = null;
  }
}
