/*
 * A bond subscription list is fetched by an int type, and the Model yields an rx Observable of
 * BondSubscriptionData. The View's showSuccess is declared with BaseData rather than
 * BondSubscriptionData.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.BondSubscriptionData;

import rx.Observable;

public interface BondSubscriptionContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getBondSubData(int type);
    }

    interface Model extends BaseModel {
        Observable<BondSubscriptionData> getBondSubData(int type);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(BaseData data);
    }
}
