/*
 * Shows one web page inside a WebView. bindViewById grows the title bar to sit below the status
 * bar, reads the title extra and configures the WebView; bindEvent wires the back arrow, the
 * page-title callback and in-view link handling; bindData either loads the url extra or asks the
 * presenter for the address. The presenter answers through showSuccess or showError, both of which
 * close the loading dialog opened in bindData. bindEvent and bindData use the views found in
 * bindViewById, so that step must come first.
 */
package com.braneza.jld.android.ui.activity;

import android.os.Build;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.Html5Data;
import com.braneza.jld.android.mvp.contract.Html5Contract;
import com.braneza.jld.android.mvp.model.Html5Model;
import com.braneza.jld.android.mvp.presenter.Html5Presenter;

/**
 * Shows one web page. The extra "url" names the page directly; without it, the int extra "type"
 * (0 registration agreement, 1 safety, 2 about us, ...) asks the server for the page address. The
 * title is the extra "title", else the page's own title.
 */
public class CommonWebActivity extends BaseActivity<Html5Presenter, Html5Model> implements Html5Contract.View {
    private CommonTitleBar commonTitleBar;
    private WebView webview;
    /**
     * Null or empty when the caller gave no title; onReceivedTitle checks it to decide whether the
     * page title may be shown.
     */
    private String title;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        webview = (WebView) findViewById(R.id.webview);
        // The bar is made taller by the status bar height and padded at the top by the same
        // amount, so its content keeps its size below the status bar: a 48 px bar with a 24 px
        // status bar becomes 72 px with 24 px top padding.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
        title = getIntent().getStringExtra("title");
        if (!TextUtils.isEmpty(title)) {
            commonTitleBar.setTitle(title);
        }

        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        // Pages are always fetched from the network and never served from the cache, so each visit
        // shows the current content.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // setMixedContentMode exists only from Lollipop on; compatibility mode lets an HTTPS page
        // load some HTTP resources instead of blocking them all.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // The title bar arrow closes the screen at once, skipping the WebView history that the
        // hardware back key walks through in onKeyDown.
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onReceivedTitle(WebView view, String pageTitle) {
                super.onReceivedTitle(view, pageTitle);
                // A title handed over by the caller wins over the page's own.
                if (TextUtils.isEmpty(title)) {
                    commonTitleBar.setTitle(pageTitle);
                }
            }
        });
        webview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load the link itself, so tapped links open
                // inside this screen rather than in another app.
                return false;
            }
        });
    }

    @Override
    protected void bindData() {
        super.bindData();
        String url = getIntent().getStringExtra("url");
        // Type 0 is a real page (the registration agreement), so the mode follows the presence of
        // "url", not the type.
        if (url != null) {
            webview.loadUrl(url);
        } else {
            showLoadDialog("正在加载");
            // With neither extra set, getIntExtra falls back to 0 and the type-0 page is
            // requested.
            mPresenter.getHtml5PageUrl(getIntent().getIntExtra("type", 0));
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back first steps through the page history; only when there is none left does the key go
        // to the activity.
        if (keyCode == KeyEvent.KEYCODE_BACK && webview.canGoBack()) {
            webview.goBack();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showSuccess(Html5Data data) {
        dismissLoadDialog();
        // The address comes from the response's nested data bean and is loaded into the same
        // WebView.
        webview.loadUrl(data.getData().getUrl());
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        // On failure the dialog closes and the message is shown as a toast; the WebView stays
        // empty.
        ToastUtil.show(this, msg);
    }
}
