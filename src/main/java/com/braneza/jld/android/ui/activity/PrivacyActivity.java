/*
 * Shows the privacy agreement as a web page under a title bar padded below the status bar.
 * bindViewById configures the WebView and loads one fixed https address. bindEvent attaches
 * clients that keep link navigation inside the view and cancel loads with certificate errors. The
 * back key walks back through the page history before closing the activity, and the presenter
 * callbacks only show a toast on error and dismiss the loading dialog.
 */
package com.braneza.jld.android.ui.activity;

import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.SslErrorHandler;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;

import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.module.Html5Data;
import com.braneza.jld.android.mvp.contract.Html5Contract;
import com.braneza.jld.android.mvp.model.Html5Model;
import com.braneza.jld.android.mvp.presenter.Html5Presenter;

public class PrivacyActivity extends BaseActivity<Html5Presenter, Html5Model> implements Html5Contract.View {

    private Bundle intentExtras;
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.webview)
    WebView webview;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();

        // Set padding view
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        // Growing the bar's height by the status bar height while padding its top by the same
        // amount keeps its content at the original height below the status bar.
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();

        commonTitleBar.setTitle("隐私协议");
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);

        WebSettings webSettings = webview.getSettings();
        webSettings.setAllowFileAccess(true);
        webSettings.setNeedInitialFocus(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setLoadsImagesAutomatically(true);
        webSettings.setJavaScriptEnabled(true);
        // 缓存相关的设置
        webSettings.setAppCacheEnabled(false);
        // With the app cache off and LOAD_NO_CACHE, every load fetches the page from the network
        // instead of from cached copies.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS);
        webSettings.setLoadWithOverviewMode(false);// 该属性表示页面是否扩大到WebView的宽度
        // https和http混合的问题  5.0以上的系统可设置
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Below API 21 this mode is not set, so the platform default applies.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }

        // The address is fixed in code and is loaded as soon as the views are bound.
        webview.loadUrl("https://www.app.example/mobile/page/privacyagreement");
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindData() {
        super.bindData();
        intentExtras = getIntent().getExtras();
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        // An empty WebChromeClient subclass gives the view the default chrome behaviour with
        // nothing overridden.
        webview.setWebChromeClient(new WebChromeClient() {});

        webview.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // Do not load pages whose certificate fails validation
                handler.cancel();

                // https和http的混合 在5.0以上的系统设置不允许混合
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
                }
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets the WebView load every link itself, so navigation stays
                // inside this screen and builds the history used by the back key.
                return false;
            }
        });
    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Worked case: after following two links, two back presses step back to the first page.
        // The third press finds no history and finishes the activity before the key also reaches
        // the base handler.
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }


    @Override
    public void showError(String msg) {
        // Errors show the message as a toast and close the loading dialog; success only closes the
        // dialog.
        ToastUtil.show(this, msg);
        dismissLoadDialog();
    }

    @Override
    public void showSuccess(Html5Data data) {
        dismissLoadDialog();
    }
}
