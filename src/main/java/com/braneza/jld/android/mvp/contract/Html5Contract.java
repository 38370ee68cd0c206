/*
 * An HTML5 page address is fetched by an int type, and the Model's getHtml5PageUrl yields an rx
 * Observable of Html5Data. The View has showSuccess for that data and showError for a message.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.Html5Data;

import rx.Observable;

public interface Html5Contract {

    abstract class Presenter extends BasePresenter<Model,View>{

        @Override public void onStart() {

        }

        public abstract void getHtml5PageUrl(int type);
    }

    interface Model extends BaseModel {
        Observable<Html5Data> getHtml5PageUrl(int type);
    }

    interface View extends BaseView {
        void showError(String msg);
        void showSuccess(Html5Data vd);
    }
}
