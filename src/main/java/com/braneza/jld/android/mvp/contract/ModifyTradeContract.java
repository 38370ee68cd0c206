package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;

import rx.Observable;

/**
 * Contract for changing the trade password. modifyTradePass takes the last eight digits of the
 * bound card, the new password and a code; getSms reports apart from showSuccess and showError.
 */
public interface ModifyTradeContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        public abstract void getSms(String phone, int type);

        public abstract void modifyTradePass(String cardLast8, String newPassword, String code);
    }

    interface Model extends BaseModel {
        Observable<BaseData> getSms(String phone, int type);

        Observable<BaseData> modifyTradePass(String cardLast8, String newPassword, String code);
    }

    interface View extends BaseView {
        void showError(String msg);

        void showSuccess(BaseData vd);

        void showSmsSuccess(BaseData data);

        void showSmsError(String msg);
    }
}
