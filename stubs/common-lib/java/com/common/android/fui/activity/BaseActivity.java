// Stand-in for the in-house com.common.android library: the base of every screen.
package com.common.android.fui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Content view from {@link #getLayoutResId()}, views bound by ButterKnife, presenter and model made
 * from the type arguments (raw subclasses get none), then the hooks bindPresenter, bindViewById,
 * bindEvent and bindData, in that order.
 */
public abstract class BaseActivity<T extends BasePresenter, E extends BaseModel> extends FragmentActivity {
    protected T mPresenter;
    protected E mModel;
    private ProgressDialog loadDialog;

    protected abstract int getLayoutResId();

    /** The status bar's colour resource, 0 for transparent. */
    protected int bindColorPrimary() {
        return 0;
    }

    protected void bindPresenter() {
    }

    protected void bindViewById() {
    }

    protected void bindEvent() {
    }

    protected void bindData() {
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setupWindow();
        setContentView(getLayoutResId());
        ButterKnife.bind(this);
        createPresenterAndModel();
        bindPresenter();
        bindViewById();
        bindEvent();
        bindData();
    }

    private void setupWindow() {
        if (Build.VERSION.SDK_INT < 21) {
            return;
        }
        Window window = getWindow();
        window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        int color = bindColorPrimary();
        window.setStatusBarColor(color != 0 ? ContextCompat.getColor(this, color) : Color.TRANSPARENT);
    }

    @SuppressWarnings("unchecked")
    private void createPresenterAndModel() {
        Type type = getClass().getGenericSuperclass();
        while (type instanceof Class && type != BaseActivity.class) {
            type = ((Class<?>) type).getGenericSuperclass();
        }
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        mPresenter = (T) newInstance(args[0]);
        mModel = (E) newInstance(args[1]);
    }

    static Object newInstance(Type type) {
        if (!(type instanceof Class)) {
            return null;
        }
        try {
            return ((Class<?>) type).newInstance();
        } catch (Exception e) {
            throw new IllegalStateException("cannot create " + type, e);
        }
    }

    public Activity getActivity() {
        return this;
    }

    public Context getContext() {
        return this;
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(this, cls));
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(this, cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    public void startActivityForResult(Class<?> cls, int requestCode) {
        startActivityForResult(new Intent(this, cls), requestCode);
    }

    public void startActivityForResults(Intent intent, int requestCode) {
        startActivityForResult(intent, requestCode);
    }

    public void defaultFinish() {
        super.finish();
    }

    /** Swipe-to-go-back is not part of this stand-in, so there is nothing to switch. */
    public void setSwipeBackEnable(boolean enable) {
    }

    /** A modal progress dialog; one dialog is reused and its text updated. Back cancels it. */
    public void showLoadDialog(String message) {
        if (isFinishing()) {
            return;
        }
        if (loadDialog == null) {
            loadDialog = new ProgressDialog(this);
            loadDialog.setCancelable(true);
            loadDialog.setCanceledOnTouchOutside(false);
        }
        loadDialog.setMessage(message);
        if (!loadDialog.isShowing()) {
            loadDialog.show();
        }
    }

    public void dismissLoadDialog() {
        if (loadDialog != null && loadDialog.isShowing()) {
            loadDialog.dismiss();
        }
    }

    @Override
    protected void onDestroy() {
        dismissLoadDialog();
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }
}
