/*
 * Contract for the user account area. The Model covers logging in, reading capital and profile
 * info, changing the nickname, uploading a head image from a file path, and paging through
 * messages, each as an RxJava Observable. The abstract Presenter declares the same six requests
 * with the same parameters, and the View has a success and an error callback for each result.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.UploadHeadData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;

import rx.Observable;

public interface UserContract {

    interface View extends BaseView{

        void  showSuccess(LoginData loginData);

        void showError(String msg);

        void showUserCapitalSuccess(UserCapitalData data);

        /**
         * Unlike most error callbacks here, this one and showUserInfoError receive a numeric code
         * next to the message, so the view can act on the code rather than on the text.
         */
        void showUserCapitalError(int code, String msg);

        void showUserInfoSuccess(UserInfoData data);

        void showUserInfoError(int code, String msg);

        void showNickNameSuccess(BaseData baseData);

        void showNickNameError(String msg);

        void showUserUploadHeadSuccess(UploadHeadData data);

        void showUserUploadHeadError(String msg);

        void showQueryMessageStateSuccess(MessageData data);

        void showQueryMessageStateError(String msg);

        void chagenStateSuccess(BaseData data);

        void  chagenStateError(String msg);
    }

    interface Model extends BaseModel{

        Observable<LoginData> login(String phone, String password, String pushId);

        Observable<UserCapitalData> getUserCapitalInfo();

        Observable<UserInfoData> getUserInfo();

        Observable<BaseData> modifyNickname(String nickname);

        Observable<UploadHeadData> uploadUserHead(String filePath);

        /**
         * pageSize, page and type are forwarded as given, so paging is controlled by the
         * caller.
         */
        Observable<MessageData> queryMessageDataList(int pageSize, int page, int type);

    }

    abstract class Presenter extends BasePresenter<Model, View>{

        public abstract void login(String phone, String password, String pushId);

        public abstract void getUserCapitalInfo();

        public abstract void getUserInfo();

        public abstract void modifyNickname(String nickname);

        public abstract void uploadUserHead(String filePath);

        /**
         * The argument order pageSize, page, type matches the Model, whereas some other paged
         * calls in this package put page before pageSize.
         */
        public abstract void queryMessageDataList(int pageSize,int page,int type);

        @Override
        public void onStart() {

        }
    }

}
