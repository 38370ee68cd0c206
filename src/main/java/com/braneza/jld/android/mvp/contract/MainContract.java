/*
 * The main screen makes two no-argument Presenter calls for version and activity data. They mirror
 * Model methods that yield rx Observables of VersionData and ActionData.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.VersionData;

import rx.Observable;

public interface MainContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {
        }

        public abstract void getVersionData();

        public abstract void getActivonData();
    }

    interface Model extends BaseModel {
        Observable<VersionData> getVersionData();

        Observable<ActionData> getActionData();
    }

    interface View extends BaseView {
        void showError(String msg);

        void showSuccess(VersionData vd);

        /**
         * Declared with Object, unlike showSuccess, which takes VersionData. No callback here is
         * typed with ActionData.
         */
        void showData(Object o);
    }
}
