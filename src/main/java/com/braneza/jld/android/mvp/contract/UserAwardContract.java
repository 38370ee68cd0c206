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
         * page is passed as given; each requested page arrives through showSuccess.
         */
        Observable<MyAwardData> getUserAward(int page);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getUserAward(int page);

        /**
         * Empty, so awards load only when getUserAward is called.
         */
        @Override
        public void onStart() {

        }
    }
}
