/*
 * Binds CommonRistWebActivity's title bar and WebView for ButterKnife. bind looks up each view by
 * id and casts it into the target's field, and unbind clears both fields so the activity drops the
 * view references.
 */
package com.braneza.jld.android.ui.activity;

import android.view.View;
import android.webkit.WebView;

import butterknife.ButterKnife;

import com.common.android.fui.widget.CommonTitleBar;
import com.braneza.jld.android.R;

public class CommonRistWebActivity$$ViewBinder<T extends CommonRistWebActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.common_title_bar, "field 'commonTitleBar'");
        target.commonTitleBar = finder.castView(view, R.id.common_title_bar, "field 'commonTitleBar'");
        view = finder.findRequiredView(source, R.id.webview, "field 'webview'");
        target.webview = finder.castView(view, R.id.webview, "field 'webview'");
    }

    /**
     * Only the two fields are cleared here; no listeners were attached in bind.
     */
    @Override
    public void unbind(T target) {
        target.commonTitleBar = null;
        target.webview = null;
    }
}
