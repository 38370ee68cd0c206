/*
 * Generated Butter Knife binder for MessageDesActivity. bind looks up four required views in
 * source by id and casts each one into the matching field of the target. unbind clears those
 * fields again. The quoted field name passed with each id only labels the error Butter Knife
 * raises when a view is missing or has the wrong type.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class MessageDesActivity$$ViewBinder<T extends com.braneza.jld.android.ui.activity.MessageDesActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
    target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
    view = finder.findRequiredView(source, R.id.tv_mesage_title, "field 'tvMesageTitle'");
    target.tvMesageTitle = finder.castView(view, R.id.tv_mesage_title, "field 'tvMesageTitle'");
    view = finder.findRequiredView(source, R.id.tv_mesage_time, "field 'tvMesageTime'");
    target.tvMesageTime = finder.castView(view, R.id.tv_mesage_time, "field 'tvMesageTime'");
    view = finder.findRequiredView(source, R.id.tv_message_content, "field 'tvMessageContent'");
    target.tvMessageContent = finder.castView(view, R.id.tv_message_content, "field 'tvMessageContent'");
  }

  @Override public void unbind(T target) {
    // Nulling the fields drops the references to the old view tree, so the activity does not keep
    // it after unbinding.
    target.commonTitleBar = null;
    target.tvMesageTitle = null;
    target.tvMesageTime = null;
    target.tvMessageContent = null;
  }
}
