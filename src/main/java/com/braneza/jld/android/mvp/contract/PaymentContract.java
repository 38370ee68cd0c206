/*
 * A payment list is fetched with no arguments, and the Model's getPaymentList yields an rx
 * Observable of PaymentData. The View's callbacks are named showPaymentSuccess and
 * showPamentError, spelled as written.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.PaymentData;

import rx.Observable;

public interface PaymentContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getPaymentList();
    }

    interface Model extends BaseModel {
        Observable<PaymentData> getPaymentList();
    }

    interface View extends BaseView {
        void showPaymentSuccess(PaymentData data);
        void showPamentError(String msg);
    }
}
