/*
 * Feedback text is sent as one content String through the Presenter's sumbitFeedContent. The Model
 * method of the same name yields an rx Observable of BaseData, and the View has showSuccess and
 * showError for the reply.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;

import rx.Observable;

public interface FeedBackContract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void sumbitFeedContent(String content);
    }

    interface Model extends BaseModel {
        Observable<BaseData> sumbitFeedContent(String content);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(BaseData vd);
    }
}
