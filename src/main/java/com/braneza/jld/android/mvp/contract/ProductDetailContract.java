/*
 * Defines the product-detail screen's MVP contract: a View that receives results, a Model that
 * returns an RxJava Observable for each server request, and an abstract Presenter typed over both.
 * The Presenter declares one abstract method per Model request, with the same parameters. The View
 * pairs most requests with a success callback and a String error callback. Besides the product
 * detail, the contract covers the user's capital, submitting an investment, listing red packets
 * for a borrow and amount, and checking passwords.
 */
package com.braneza.jld.android.mvp.contract;

import com.common.android.fui.activity.BaseModel;
import com.common.android.fui.activity.BasePresenter;
import com.common.android.fui.activity.BaseView;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.OauthBorrowPwd;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.ProductInvestData;
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UserCapitalData;

import rx.Observable;

public interface ProductDetailContract {

    /**
     * Callbacks carry either a decoded payload or a message string; showError and showSuccess take
     * no request-specific type, so their signatures do not tie them to any one request.
     */
    interface View extends BaseView {

        void showProductDetailSuccess(ProductDetailData productDetailData);

        void showProductDetailError(String msg);

        void showUserCapitalSuccess(UserCapitalData data);

        void showUserCapitalError(String msg);

        void showProductInvestSuccess(ProductInvestData data);

        void showProductInvestError(String msg);

        void showProjectRedpacketSuccess(ProjectRedPacketData data);

        void showProjectRedpacketError(String msg);

        void showTradePassError(String msg);

        void showTradePassSuccess(BaseData data);

        void showError(String msg);

        void showSuccess(Object obj);
    }

    interface Model extends BaseModel {

        Observable<ProductDetailData> getProductDetail(String id);

        Observable<UserCapitalData> getUserCapitalInfo();

        /**
         * The amount and the chosen red packet travel as strings, so any formatting or checking
         * has to happen before this call.
         */
        Observable<ProductInvestData> sumbitProductInvest(String borrowId, String couponId, String amount);

        /**
         * Takes the amount alongside the borrow id, both as strings, so the list returned belongs
         * to that pair rather than to the borrow alone.
         */
        Observable<ProjectRedPacketData> getProjectRedpacketList(String borrowId,String amount);

        Observable<OauthBorrowPwd> borrowVerfypwd(String borrowId,String password);

        //交易密码验证
        Observable<TardeOauthData> oauthTradePwd(String password);
    }

    abstract class Presenter extends BasePresenter<Model, View> {

        public abstract void getProductDetail(String id);

        public abstract void getUserCapitalInfo();

        public abstract void sumbitProductInvest(String borrowId, String couponId, String amount);

        public abstract void getProjectRedpacketList(String borrowId,String amount);

        public abstract void borrowVerfypwd(String borrowId,String password);

        //交易密码验证
        public abstract void oauthTradePwd(String password);

        /**
         * onStart gets an empty body here, so concrete presenters need not implement it.
         */
        @Override
        public void onStart() {

        }
    }
}
