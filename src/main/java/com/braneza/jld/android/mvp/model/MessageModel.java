/*
 * Wraps the message requests for MessageContract: marking a message as read, deleting one, and
 * loading a page of messages. Each call subscribes on Schedulers.io() and delivers its result on
 * the main thread.
 */
package com.braneza.jld.android.mvp.model;

import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.braneza.jld.android.App;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.mvp.contract.MessageContract;

import rx.Observable;
import rx.schedulers.Schedulers;

public class MessageModel implements MessageContract.Model {
    @Override
    public Observable<BaseData> changeMessageStatus(String message_id) {
        // changeMessageStatus is backed by the readMessage request, passing message_id unchanged.
        return JldApiClient
            .getInstance(App.getAppContext())
            .readMessage(message_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<BaseData> deleteMessage(String message_id) {
        return JldApiClient
            .getInstance(App.getAppContext())
            .deleteMessage(message_id)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }

    @Override
    public Observable<MessageData> queryMessageDataList(int pageSize, int page, int type) {
        // The int order is pageSize, page, type, the same order UserModel.queryMessageDataList
        // uses. Because all three are ints, a swap compiles without error.
        return JldApiClient
            .getInstance(App.getAppContext())
            .fetchMessages(pageSize,page,type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread());
    }
}
