/*
 * Contract for setting a trade password: the Model returns the server's BaseData as an Observable,
 * the abstract presenter declares the matching call, and the View shows either the result or an
 * error message.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;

import rx.Observable;

public interface SetTradeContract {

    interface View extends BaseView {

        void showSuccess(BaseData baseData);

        void showError(String msg);

    }

    interface Model extends BaseModel {

        Observable<BaseData> setTradePassword(String password);
    }

    abstract class Parsenter extends BasePresenter<Model, View> {

        public abstract void setTradePassword(String password);

        @Override
        public void onStart() {

        }
    }
}
