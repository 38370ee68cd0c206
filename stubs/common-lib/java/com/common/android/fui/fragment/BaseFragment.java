// Stand-in for the in-house com.common.android library: the base of every fragment.
package com.common.android.fui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

import butterknife.ButterKnife;

/**
 * Inflates {@link #getLayoutResId()} and binds it; once the view exists runs initPresenter,
 * bindViewById, bindEvent, then bindData. bindData runs again each time the page becomes
 * visible in a pager (lazy loading through isPrepare and isVisiable).
 */
public abstract class BaseFragment<T extends BasePresenter, E extends BaseModel> extends Fragment {
    protected T mPresenter;
    protected E mModel;
    protected View mMainView;
    protected boolean isPrepare;
    protected boolean isVisiable = true;

    protected abstract int getLayoutResId();

    protected int bindColorPrimary() {
        return 0;
    }

    protected void initPresenter() {
    }

    protected void bindViewById() {
    }

    protected void bindEvent() {
    }

    protected void bindData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        isVisiable = getUserVisibleHint();
        createPresenterAndModel();
    }

    @SuppressWarnings("unchecked")
    private void createPresenterAndModel() {
        Type type = getClass().getGenericSuperclass();
        if (!(type instanceof ParameterizedType)) {
            return;
        }
        Type[] args = ((ParameterizedType) type).getActualTypeArguments();
        try {
            if (args[0] instanceof Class) {
                mPresenter = (T) ((Class<?>) args[0]).newInstance();
            }
            if (args[1] instanceof Class) {
                mModel = (E) ((Class<?>) args[1]).newInstance();
            }
        } catch (Exception e) {
            throw new IllegalStateException("cannot create the presenter or model of " + getClass(), e);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        mMainView = inflater.inflate(getLayoutResId(), container, false);
        ButterKnife.bind(this, mMainView);
        return mMainView;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initPresenter();
        bindViewById();
        bindEvent();
        isPrepare = true;
        bindData();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        isVisiable = isVisibleToUser;
        if (isVisibleToUser && isPrepare) {
            bindData();
        }
    }

    public void startActivity(Class<?> cls) {
        startActivity(new Intent(getActivity(), cls));
    }

    public void startActivity(Class<?> cls, Bundle extras) {
        Intent intent = new Intent(getActivity(), cls);
        if (extras != null) {
            intent.putExtras(extras);
        }
        startActivity(intent);
    }

    @Override
    public void onDestroyView() {
        isPrepare = false;
        ButterKnife.unbind(this);
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        if (mPresenter != null) {
            mPresenter.onDestroy();
        }
        super.onDestroy();
    }
}
