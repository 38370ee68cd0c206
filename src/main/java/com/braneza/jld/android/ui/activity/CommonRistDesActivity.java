/*
 * Shows a fixed explanatory web page in a WebView below a title bar, acting as the View side of
 * Html5Contract. bindViewById resizes the title bar for the status bar, configures the WebView
 * with JavaScript on and caching off, and sets RESULT_OK. bindData sets the title and loads the
 * page. bindEvent wires the back arrow and a WebViewClient that keeps links inside the WebView and
 * cancels any load that hits an SSL error. The back key walks back through the WebView history
 * before it finishes the activity.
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

public class CommonRistDesActivity extends BaseActivity<Html5Presenter, Html5Model> implements Html5Contract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.webview)
    WebView webview;
    private int resultCode = RESULT_OK;
    private int flag = 0;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        // This is the same title-bar adjustment the other screens use: height and top padding both
        // grow by the status bar height.
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);




        WebSettings webSettings = webview.getSettings();
        webSettings.setSupportZoom(true); //支持缩放
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.supportMultipleWindows();
        webSettings.setAllowFileAccess(true);  //设置可以访问文件
        webSettings.setNeedInitialFocus(true); //当webview调用requestFocus时为webview设置节点
        webSettings.setBuiltInZoomControls(false);
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true); //支持通过JS打开新窗口
        webSettings.setLoadsImagesAutomatically(true); //支持自动加载图片
        webSettings.setJavaScriptEnabled(true);
        // Caching is off in both the app cache and the cache mode, so each load fetches the page
        // from the network.
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        // Mixed content mode exists only from API 21 on. Compatibility mode lets an HTTPS page
        // load some plain-HTTP subresources.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配Android 5.0，Mixed Content
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // The result is set once, up front, so the back arrow and the back key both return
        // RESULT_OK to the caller.
        setResult(RESULT_OK);
    }

    @Override
    protected void bindData() {
        super.bindData();
        commonTitleBar.setTitle("评测说明");
        // The page address is fixed and carries no per-user parameters.
        webview.loadUrl("https://www.finance-app.example//mobile/page/dangerexplain");
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRistDesActivity.this.finish();
            }
        });
        webview.setWebChromeClient(new WebChromeClient() {

        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false makes the WebView load each clicked link itself instead of
                // passing it to another app.
                return false;
            }

            /**
             * 页面开始加载
             */
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
                // cancel() stops the load on any certificate error instead of proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // When the WebView has history, back goes one page back and consumes the key. On the first
        // page, back finishes the activity and still passes the key to the superclass.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                CommonRistDesActivity.this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * No request is started anywhere in this class. These callbacks only close the loading dialog,
     * and showError also shows a toast.
     */
    @Override
    public void showSuccess(Html5Data html5Data) {
        dismissLoadDialog();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.show(CommonRistDesActivity.this, errorMsg);
        dismissLoadDialog();
    }

}
