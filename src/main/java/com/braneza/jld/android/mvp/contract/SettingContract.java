/*
 * Contract for the settings screen's logout. The Model's logout returns an Observable of BaseData,
 * the abstract Presenter exposes a matching no-argument logout, and the View gets either the
 * result or an error message.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;

import rx.Observable;

public interface SettingContract {

    interface View extends BaseView {

        void showLogoutSuccess(BaseData data);

        void showLogotError(String msg);

    }

    interface Model extends BaseModel {

        Observable<BaseData> logout();
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void logout();

        @Override
        public void onStart() {

        }
    }
}
