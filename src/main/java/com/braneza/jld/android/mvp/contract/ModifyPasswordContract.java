/*
 * The login password can be changed in two ways: with the old password, or with an SMS code sent
 * to a phone. getSms has its own showSms callbacks. The View has one showSuccess and showError
 * pair for both password changes, which yield BaseData.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;

import rx.Observable;

public interface ModifyPasswordContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void getSms(String phone, int type);

        public abstract void modifyPassByLogin(String oldPassword, String newPassword);

        /**
         * The order is newPassword, code, phone, all Strings. ForgetPasswordContract's
         * modifyPassword puts phone first and password before code.
         */
        public abstract void modifyPassword(String newPassword, String code, String phone);
    }

    interface Model extends BaseModel {
        Observable<BaseData> getSms(String phone, int type);

        Observable<BaseData> modifyPassByLogin(String oldPassword, String newPassword);

        Observable<BaseData> modifyPassword(String newPassword, String code, String phone);
    }

    interface View extends BaseView {
        void showError(String msg);

        void showSuccess(BaseData vd);

        void showSmsSuccess(BaseData data);

        void showSmsError(String msg);
    }
}
