/*
 * Covers a paged message list plus deleting and changing the status of single messages. Each
 * Presenter request mirrors a Model method that returns an rx Observable. The list arrives as
 * MessageData, while deleting or changing status yields plain BaseData, and each of the three
 * requests has its own success and error pair on the View.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.MessageData;

import rx.Observable;

public interface MessageContract {

    abstract class Presenter extends BasePresenter<Model, View> {

        @Override
        public void onStart() {

        }

        /**
         * type is an int here, while deleteMessage and changeMessageStatus take a message id as a
         * String.
         */
        public abstract void queryMessageDataList(int pageSize, int page, int type);

        public abstract void deleteMessage(String messageId);

        public abstract void changeMessageStatus(String messageId);
    }

    interface Model extends BaseModel {
        Observable<MessageData> queryMessageDataList(int pageSize, int page, int type);

        Observable<BaseData> deleteMessage(String messageId);

        Observable<BaseData> changeMessageStatus(String messageId);
    }

    interface View extends BaseView {
        void showError(String msg);

        void showSuccess(MessageData vd);

        void deleteError(String msg);

        void deleteSuccess(BaseData data);

        /**
         * The chagen spelling is part of these method names, so implementations must use it as
         * written.
         */
        void chagenStateError(String msg);

        void chagenStateSuccess(BaseData data);
    }
}
