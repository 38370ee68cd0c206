/*
 * A product's income plan is fetched with getProductIncomePlanList, which takes the id as a
 * String, and the Model yields an rx Observable of IncomePlanData. The View's callbacks are named
 * showIncomePlan rather than showSuccess and showError.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.IncomePlanData;

import rx.Observable;

public interface IncomePlanContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getProductIncomePlanList(String id);
    }

    interface Model extends BaseModel {
        Observable<IncomePlanData> getProductIncomePlanList(String id);
    }

    interface View extends BaseView {
        void showIncomePlanSuccess(IncomePlanData data);
        void showIncomePlanError(String msg);
    }
}
