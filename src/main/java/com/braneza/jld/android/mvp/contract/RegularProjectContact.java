/*
 * Contract for a paged list of regular projects. The Presenter's single request takes a status
 * plus a page and a page size and mirrors the Model's Observable method. The View receives either
 * the RegularProjectData or an error message.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.RegularProjectData;

import rx.Observable;

public interface RegularProjectContact {

    interface View extends BaseView {

        void showSuccess(RegularProjectData regularProjectData);

        void showError(String msg);
    }

    interface Model extends BaseModel {

        Observable<RegularProjectData> getRegularProjectData(int status, int page, int pageSize);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getRegularProjectData(int status, int page, int pageSize);

        @Override
        public void onStart() {

        }
    }
}
