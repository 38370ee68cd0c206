package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.RegularProjectData;
import com.braneza.jld.android.mvp.contract.RegularProjectContact;

import rx.Observer;

/**
 * <pre>
 *     desc  : 列表模块交互层
 * </pre>
 */

public class RegularProjectPresenter extends RegularProjectContact.Presenter {


    /**
     * status, page and pageSize reach the model in that order with no range check. A page of 0 or
     * a negative pageSize is passed on as given.
     */
    @Override
    public void getRegularProjectData(int status, int page,int pageSize) {
        mRxManage.add(mModel.getRegularProjectData(status,page,pageSize).subscribe(new Observer<RegularProjectData>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                // This is logged only, and the view shows the fixed network message.
                KLog.e(e.getMessage());
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(RegularProjectData regularProjectData) {
                if (regularProjectData.getStatus() == 200){
                    mView.showSuccess(regularProjectData);
                }else {
                    mView.showError(regularProjectData.getMessage());
                }
            }
        }));
    }
}
