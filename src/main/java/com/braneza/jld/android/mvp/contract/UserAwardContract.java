/*
 * Contract for loading the user's awards by an integer type. The Presenter's getUserAward mirrors
 * the Model's method, which returns MyAwardData as an Observable, and a failure reaches the View
 * as a message through showError.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.MyAwardData;

import rx.Observable;

public interface UserAwardContract {

    interface View extends BaseView {

        void showSuccess(MyAwardData awardData);

        void showError(String msg);
    }

    interface Model extends BaseModel {

        /**
         * type is passed as given; the awards of that type arrive through showSuccess.
         */
        Observable<MyAwardData> getUserAward(int type);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getUserAward(int type);

        @Override
        public void onStart() {

        }
    }
}
