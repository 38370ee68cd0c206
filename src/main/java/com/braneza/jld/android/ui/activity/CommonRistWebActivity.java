/*
 * Shows a web page built from the cached user's uid and closes when page script reports completion
 * through a JavaScript bridge. bindViewById resizes the title bar and configures the WebView. It
 * also registers PaymentBridge as "android", reads the boolean DATA extra into fromResult and
 * presets RESULT_CANCELED. bindData builds the URL and loads it. When the page calls
 * android.payment, fromResult decides the outcome: false opens RistResultActivity and finishes,
 * while true sets RESULT_OK and returns to the caller.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.os.Build;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.JavascriptInterface;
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
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.Html5Data;
import com.braneza.jld.android.mvp.contract.Html5Contract;
import com.braneza.jld.android.mvp.model.Html5Model;
import com.braneza.jld.android.mvp.presenter.Html5Presenter;

public class CommonRistWebActivity extends BaseActivity<Html5Presenter, Html5Model> implements Html5Contract.View {
    @Bind(R.id.common_title_bar)
    CommonTitleBar commonTitleBar;
    @Bind(R.id.webview)
    WebView webview;
    private int resultCode = RESULT_OK;
    private int index = 0;
    /**
     * true makes a completion reported by the page return RESULT_OK to the caller; false makes it
     * open RistResultActivity instead.
     */
    private boolean fromResult = false;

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
        webSettings.setAppCacheEnabled(false);//是否使用缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//缓存模式
        // Page scripts can reach PaymentBridge's @JavascriptInterface methods as window.android,
        // and only those methods. JavaScript is enabled above, so the page can call
        // android.payment(...).
        webview.addJavascriptInterface(new PaymentBridge(this),"android");
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            //适配Android 5.0，Mixed Content
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // getBooleanExtra already returns false when DATA is absent. The catch also maps a runtime
        // failure while reading the extras to false.
        try {
            fromResult = getIntent().getBooleanExtra("DATA", false);
        } catch (RuntimeException e) {
            fromResult = false;
        }
        // RESULT_CANCELED is set up front, so closing with the back arrow or the back key before
        // the page reports completion does not report RESULT_OK.
        setResult(RESULT_CANCELED);
    }

    @Override
    protected void bindData() {
        super.bindData();
        commonTitleBar.setTitle("风险等级评测");
        // The cached user's uid is appended as the src query value. The cached user info and its
        // data must be non-null at this point, or this line throws.
        String url = "https://www.finance-app.example//mobile/page/dangerquestion?src=" + AppDataCache.getInstance().getUserInfo().getData().getUid();
        webview.loadUrl(url);

    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        // Closing with the arrow keeps the RESULT_CANCELED preset in bindViewById.
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CommonRistWebActivity.this.finish();
            }
        });

        webview.setWebChromeClient(new WebChromeClient() {

        });
        webview.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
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
                // Any certificate error stops the load instead of proceeding.
                handler.cancel();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        // Back goes through the page history first. With no history left, back finishes the
        // activity under the RESULT_CANCELED preset.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (webview.canGoBack()) {
                webview.goBack();
                return true;
            } else {
                CommonRistWebActivity.this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public void showSuccess(Html5Data html5Data) {
        dismissLoadDialog();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.show(CommonRistWebActivity.this, errorMsg);
        dismissLoadDialog();
    }

    /**
     * An inner class, so payment can call the activity's startActivity, setResult and finish
     * directly. The stored context is not used by payment.
     */
    public class PaymentBridge {
        private Context context;

        public PaymentBridge(Context context) {
            this.context = context;
        }

        @JavascriptInterface
        public void payment(String jsonStr) {
            if(fromResult == false) {
                startActivity(RistResultActivity.class);
                finish();
            } else{
                setResult(RESULT_OK);
                finish();
            }

        }
    }
}
