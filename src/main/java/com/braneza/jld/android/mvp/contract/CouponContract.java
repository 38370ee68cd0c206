/*
 * A coupon list is selected by an int type, and the Presenter's getCouponData mirrors the Model
 * method that yields CouponData. The View declares showSuccess for that data and showError for a
 * message.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.CouponData;

import rx.Observable;

public interface CouponContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getCouponData(int type);
    }

    interface Model extends BaseModel {
        Observable<CouponData> getCouponData(int type);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(CouponData vd);
    }
}
