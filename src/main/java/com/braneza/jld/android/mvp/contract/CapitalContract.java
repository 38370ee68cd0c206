/*
 * The capital summary contract has getCapitalData with no arguments on either side. The Model
 * yields an rx Observable of CapitalData, which the View takes through showSuccess; showError
 * takes a message.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.CapitalData;

import rx.Observable;

public interface CapitalContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getCapitalData();
    }

    interface Model extends BaseModel {
        Observable<CapitalData> getCapitalData();
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(CapitalData vd);
    }
}
