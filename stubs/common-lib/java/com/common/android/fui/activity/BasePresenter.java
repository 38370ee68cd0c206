// Stand-in for the in-house com.common.android library: the presenter base of the app's MVP contracts.
package com.common.android.fui.activity;

import rx.subscriptions.CompositeSubscription;

/**
 * Holds the model and the view, and the subscriptions of the requests it starts, which
 * {@link #onDestroy()} cancels.
 */
public abstract class BasePresenter<E extends BaseModel, T extends BaseView> {
    protected E mModel;
    protected T mView;
    protected CompositeSubscription mRxManage = new CompositeSubscription();

    /** Hands the view and the model to the presenter, then calls {@link #onStart()}. */
    public void setVM(T view, E model) {
        this.mView = view;
        this.mModel = model;
        onStart();
    }

    public abstract void onStart();

    public void onDestroy() {
        mRxManage.clear();
    }
}
