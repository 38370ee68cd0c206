/*
 * Changes the status of one message by id, deletes one message by id, and queries a page of
 * messages. Each works by subscribing to a model Observable and adding the Subscription to
 * mRxManage. The two per-message calls turn a signalled error into Constants.networkErrorMessage,
 * while the list query passes the throwable's own message to showError. In all three, status 200
 * means success and any other status shows the reply's message.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.mvp.contract.MessageContract;

import rx.Observer;

/**
 * Changing state, deleting and the list query each report through their own pair of view
 * callbacks.
 */
public class MessagePresenter extends MessageContract.Presenter {
    /**
     * userMessageId goes to the model as given. The new status is not chosen here, so what the
     * change consists of is decided beyond this presenter.
     */
    @Override
    public void changeMessageStatus(String userMessageId) {
        mRxManage.add(mModel.changeMessageStatus(userMessageId).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.chagenStateError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200){
                    mView.chagenStateSuccess(baseData);
                }else {
                    mView.chagenStateError(baseData.getMessage());
                }
            }
        }));
    }

    @Override
    public void deleteMessage(String userMessageId) {
        mRxManage.add(mModel.deleteMessage(userMessageId).subscribe(new Observer<BaseData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                mView.deleteError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(BaseData baseData) {
                if (baseData.getStatus() == 200){
                    mView.deleteSuccess(baseData);
                }else {
                    mView.deleteError(baseData.getMessage());
                }
            }
        }));
    }

    /**
     * pageSize, page and type go to the model unchanged, with no range check here.
     */
    @Override
    public void queryMessageDataList(int pageSize, int page, int type) {
        mRxManage.add(mModel.queryMessageDataList(pageSize, page, type).subscribe(new Observer<MessageData>() {
            @Override
            public void onCompleted() {

            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                // Unlike the two per-message methods, the view receives e.getMessage() itself
                // here. That value is null when the throwable carries no message.
                mView.showError(e.getMessage());
            }

            @Override
            public void onNext(MessageData messageData) {
                if (messageData.getStatus() == 200) {
                    mView.showSuccess(messageData);
                }else {
                    mView.showError(messageData.getMessage());
                }
            }
        }));
    }
}
