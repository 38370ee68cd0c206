/*
 * Declares the contract for a paged account stream. The Presenter's getAccountStreamData mirrors
 * the Model method, which yields an rx Observable of AccountStreamData, and the View reports the
 * outcome.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.AccountStreamData;

import rx.Observable;

public interface AccountStreamContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        /**
         * Page size comes before page number here, the same order the Model method takes.
         */
        public abstract void getAccountStreamData(int pageSize,int page,int type);
    }

    interface Model extends BaseModel {
        Observable<AccountStreamData> getAccountStreamData(int pageSize, int page, int type);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(AccountStreamData vd);
    }
}
