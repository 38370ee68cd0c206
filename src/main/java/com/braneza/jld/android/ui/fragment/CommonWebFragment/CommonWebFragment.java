/*
 * Fragment that hosts one MineWebView and loads a URL into it. onCreateView binds the view field
 * through ButterKnife, bindViewById sets up the WebView settings, bindEvent installs the clients,
 * and bindData loads the current url once the base class flags it as prepared and visible. The url
 * field is shared by newInstance, loadUrl and bindData, so a URL set before the view exists can
 * still be loaded later by bindData.
 */
package com.braneza.jld.android.ui.fragment.CommonWebFragment;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.fragment.BaseFragment;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.MineWebView;

public class CommonWebFragment extends BaseFragment {

    @Bind(R.id.fragment_webview)
    MineWebView mFragmentWebview;
    private String url;

    /**
     * Read once from SharedPreferencesUtil when the fragment instance is constructed, so later
     * preference changes are not seen here.
     */
    String prefValue1 = SharedPreferencesUtil.getInstance().getString("1");
    String prefValue2 = SharedPreferencesUtil.getInstance().getString("2");
    String prefValue3 = SharedPreferencesUtil.getInstance().getString("3");
    String prefValue4 = SharedPreferencesUtil.getInstance().getString("4");

    /**
     * Java initializes fields in declaration order, so the four values above are already set when
     * this array is built. Slot 0 is an empty string and slots 1 to 4 match the keys, e.g. index 3
     * gives the value stored under "3".
     */
    private String[] prefValues = {
            "",
            prefValue1,
            prefValue2,
            prefValue3,
            prefValue4,
    };

    public static CommonWebFragment newInstance(String url) {
        CommonWebFragment fragment = new CommonWebFragment();
        Bundle args = new Bundle();
        fragment.setArguments(args);
        // The url is kept only in this field; the arguments bundle stays empty.
        fragment.url = url;
        return fragment;
    }

    public void loadUrl(String url) {
        this.url = url;
        KLog.i("data_url2222 "+this.url);
        // The view is null before ButterKnife binds it and after onDestroyView unbinds it; then
        // only the field changes, and the next bindData with both flags set loads it.
        if (mFragmentWebview != null) {
            mFragmentWebview.loadUrl(this.url);
        }
    }

    @Override
    protected int bindColorPrimary() {
        return 0;
    }

    @Override
    protected void bindData() {
        super.bindData();
        if (isPrepare && isVisiable) {
            KLog.i("data_url" + url);
            if (mFragmentWebview != null) {
                mFragmentWebview.loadUrl(url);
            }
        }
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();

        mFragmentWebview.setWebChromeClient(new WebChromeClient() {
        });


        mFragmentWebview.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                // Returning false lets this WebView load the link itself instead of handing it to
                // another app.
                return false;
            }
        });

    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        //设置WebView基本信息
        WebSettings settings = mFragmentWebview.getSettings();

        //设置H5缓存方式，不使用缓存
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        //设置false不支持缩放
        settings.setSupportZoom(false);
        //设置自适应屏幕
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        settings.supportMultipleWindows();

        //设置开启文件权限
        settings.setAllowFileAccess(true);
        
        //设置获得焦点
        settings.setNeedInitialFocus(true);

        //设置true支持缩放
        settings.setBuiltInZoomControls(false);

        //设置true才能让Javascript能执行window.open方法
        settings.setJavaScriptCanOpenWindowsAutomatically(true);

        //设置true支持加载图片
        settings.setLoadsImagesAutomatically(true);

        //设置true支持Javascript脚本执行
        settings.setJavaScriptEnabled(true);

        // setMixedContentMode exists only from API 21, hence the version check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.fragment_common_webview;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // 解除绑定
        ButterKnife.unbind(this);
    }
}
