/*
 * Asks the model to log out and tells the view whether it worked. It calls showLogoutSuccess on
 * status 200, and otherwise showLogotError with the server's message, or with
 * Constants.networkErrorMessage when the request itself fails.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.mvp.contract.SettingContract;

import rx.Observer;

/**
 * <pre>
 *     desc  : 设置模块业务实现层
 * </pre>
 */

public class SettingPresenter extends SettingContract.Presenter {


    @Override
    public void logout() {
        mRxManage.add(mModel.logout().subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.showLogotError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                // Nothing is cleared in this class on success; the response is only passed to
                // showLogoutSuccess.
                if (baseData.getStatus() == 200) {
                    mView.showLogoutSuccess(baseData);
                }else {
                    mView.showLogotError(baseData.getMessage());
                }
            }
        }));
    }
}
