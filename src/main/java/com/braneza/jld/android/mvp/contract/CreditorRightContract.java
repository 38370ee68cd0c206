/*
 * Creditor rights are selected by an int type, and the Presenter's getCreditorRightData mirrors
 * the Model method. That method yields an rx Observable of CreaditorRightData, the type the View's
 * showSuccess takes; showError takes a String.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.CreaditorRightData;

import rx.Observable;

public interface CreditorRightContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getCreditorRightData(int type);
    }

    interface Model extends BaseModel {
        Observable<CreaditorRightData> getCreditorRightData(int type);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(CreaditorRightData vd);
    }
}
