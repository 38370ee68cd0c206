/*
 * Backs the product detail screen with six independent requests: the product's details, the red
 * packets for a given amount, the user's capital, checks of a trade password and of a borrow
 * password, and submitting an investment. Each method subscribes an Observer to the model's
 * Observable and hands the subscription to mRxManage. Several requests may be in flight at once,
 * and their answers arrive in whatever order the model emits them. A response is judged only by
 * getStatus() == 200. Other statuses send the server's message, and transport errors send
 * Constants.networkErrorMessage, to a view callback specific to that request.
 */
package com.braneza.jld.android.mvp.presenter;

import com.common.android.flog.KLog;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.OauthBorrowPwd;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.ProductInvestData;
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.mvp.contract.ProductDetailContract;

import rx.Observer;

/**
 * <pre>
 *     desc  : 产品详情模块交互层
 * </pre>
 */

public class ProductDetailPresenter extends ProductDetailContract.Presenter {


    @Override
    public void borrowVerfypwd(String borrowId, String password) {
        // The borrow password check reports through the generic showSuccess and showError, not
        // through a named callback like the other requests here.
        mRxManage.add(mModel.borrowVerfypwd(borrowId,password).subscribe(new Observer<OauthBorrowPwd>() {
            @Override
            public void onCompleted() {
            }

            @Override
            public void onError(Throwable e) {
                KLog.e(e.getMessage());
                // The view receives only the fixed network text; the exception's own message goes
                // only to the log.
                mView.showError(Constants.networkErrorMessage);
            }

            @Override
            public void onNext(OauthBorrowPwd oauthBorrowPwd) {
                if (oauthBorrowPwd.getStatus() == 200){
                    mView.showSuccess(oauthBorrowPwd);
                }else {
                    mView.showError(oauthBorrowPwd.getMessage());
                }
            }
        }));
    }

    @Override
    public void getProductDetail(String productId) {
        mRxManage.add(mModel.getProductDetail(productId)
                .subscribe(new Observer<ProductDetailData>() {
                    // onCompleted is left empty because every view update happens in onNext or
                    // onError, and nothing remains to do once the stream ends.
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        // If getMessage() returns null, string concatenation still produces text:
                        // the word null followed by the appended suffix.
                        KLog.e(e.getMessage()+"11111111111111");
                        mView.showProductDetailError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(ProductDetailData detailData) {
                        // A non-200 status still arrives through onNext, not onError, so the
                        // server's message is shown rather than the network text.
                        if (detailData.getStatus() == 200) {
                            mView.showProductDetailSuccess(detailData);
                        } else {
                            mView.showProductDetailError(detailData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getProjectRedpacketList(String borrowId, String amount) {
        // amount is passed on as the string given, with no parsing or check here.
        mRxManage.add(mModel.getProjectRedpacketList(borrowId,amount)
                .subscribe(new Observer<ProjectRedPacketData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showProjectRedpacketError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(ProjectRedPacketData projectRedPacketData) {
                        // Only the status is checked, so a 200 response goes to
                        // showProjectRedpacketSuccess whatever its contents.
                        if (projectRedPacketData.getStatus() == 200){
                            mView.showProjectRedpacketSuccess(projectRedPacketData);
                        }else {
                            mView.showProjectRedpacketError(projectRedPacketData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void getUserCapitalInfo() {
        // getUserCapitalInfo takes no arguments, so nothing in this presenter selects whose
        // capital is fetched.
        mRxManage.add(mModel.getUserCapitalInfo()
                .subscribe(new Observer<UserCapitalData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showUserCapitalError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(UserCapitalData userCapitalData) {
                        if (userCapitalData.getStatus() == 200){
                            mView.showUserCapitalSuccess(userCapitalData);
                        }else {
                            mView.showUserCapitalError(userCapitalData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void oauthTradePwd(String tradePassword) {
        // The trade password is passed to the model exactly as given; no hashing or trimming
        // happens in this class.
        mRxManage.add(mModel.oauthTradePwd(tradePassword)
                .subscribe(new Observer<BaseData>() {
                    @Override
                    public void onCompleted() {
                    }

                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showTradePassError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(BaseData baseData) {
                        if (baseData.getStatus() == 200) {
                            mView.showTradePassSuccess(baseData);
                        }else {
                            mView.showTradePassError(baseData.getMessage());
                        }
                    }
                }));
    }

    @Override
    public void sumbitProductInvest(String borrowId, String couponId, String amount) {
        // No format or range check happens on couponId or amount here. They are sent exactly
        // as the strings given.
        mRxManage.add(mModel.sumbitProductInvest(borrowId,couponId,amount)
                .subscribe(new Observer<ProductInvestData>() {
                    @Override
                    public void onCompleted() {
                    }

                    // A failed submit shows only the generic network message, so this callback
                    // does not say whether the investment reached the server.
                    @Override
                    public void onError(Throwable e) {
                        KLog.e(e.getMessage());
                        mView.showProductInvestError(Constants.networkErrorMessage);
                    }

                    @Override
                    public void onNext(ProductInvestData investData) {
                        // Only status 200 counts as a successful investment; any other code,
                        // including other 2xx values, goes to showProductInvestError.
                        if (investData.getStatus() == 200) {
                            mView.showProductInvestSuccess(investData);
                        }else {
                            mView.showProductInvestError(investData.getMessage());
                        }
                    }
                }));
    }
}
