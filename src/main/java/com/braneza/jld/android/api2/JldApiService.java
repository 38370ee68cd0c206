/*
 * Declares every back-end call as a Retrofit method returning an RxJava 1 Observable. The request
 * is sent only when the Observable is subscribed, and each new subscription sends it again. GET
 * methods put their arguments in the query string, @FormUrlEncoded POSTs send them as form fields,
 * and the one @Multipart call takes its parts from a map. Arguments go out under the annotation
 * names, not the Java parameter names, and any null argument is dropped. Gson turns each body into
 * the named model class by matching JSON keys to field names.
 */
package com.braneza.jld.android.api2;

import com.braneza.jld.android.module.AccountStreamData;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.BankAddData;
import com.braneza.jld.android.module.BankApplyData;
import com.braneza.jld.android.module.BankApplySmsData;
import com.braneza.jld.android.module.BankChargeData;
import com.braneza.jld.android.module.BankConfirmData;
import com.braneza.jld.android.module.BankInfo;
import com.braneza.jld.android.module.BankLimitMoney;
import com.braneza.jld.android.module.BankTradePwdData;
import com.braneza.jld.android.module.BankTypeData;
import com.braneza.jld.android.module.BankUnbindData;
import com.braneza.jld.android.module.BankWithdrawData;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.CapitalData;
import com.braneza.jld.android.module.CommonBannerData;
import com.braneza.jld.android.module.ExchangeCoupon;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.Html5Data;
import com.braneza.jld.android.module.IdentityOauthData;
import com.braneza.jld.android.module.IncomePlanData;
import com.braneza.jld.android.module.InviteReward;
import com.braneza.jld.android.module.InviteRewardDetail;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.OauthBorrowPwd;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.ProductInvestData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.module.RechargeData;
import com.braneza.jld.android.module.RegisterData;
import com.braneza.jld.android.module.RegularProjectData;
import com.braneza.jld.android.module.ShakeData;
import com.braneza.jld.android.module.TardeOauthData;
import com.braneza.jld.android.module.UploadHeadData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.module.VersionData;
import com.braneza.jld.android.module.WithDrawData;
import com.braneza.jld.android.module.WithdrawCommissionData;

import java.util.Map;

import okhttp3.RequestBody;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.PartMap;
import retrofit2.http.Query;
import rx.Observable;

/**
 * The back end's endpoints, named as JldApiClient calls them. "token" is the stored pref "uid"
 * (the token issued at login); a null token is left out of the request.
 * stubs/backend/API.md lists the same endpoints.
 */
public interface JldApiService {

    // ---------- home and content ----------

    @GET("api/home/banners")
    Observable<BannerData> fetchHomeBanners();

    /**
     * Like fetchHomeBanners, takes no arguments and sends no token.
     */
    @GET("api/home/statistics")
    Observable<HomeStatisticData> fetchHomeStatistics();

    /**
     * Example: fetchNotices(2, 10) requests api/home/notices?page=2&size=10.
     */
    @GET("api/home/notices")
    Observable<NoticeData> fetchNotices(@Query("page") int page, @Query("size") int size);

    /**
     * investCode goes out as invest_code; a null value leaves the parameter out.
     */
    @GET("api/home/action")
    Observable<ActionData> fetchAction(@Query("invest_code") String investCode);

    /**
     * type is a String here, sent exactly as passed.
     */
    @GET("api/banners")
    Observable<CommonBannerData> fetchCommonBanners(@Query("token") String token, @Query("type") String type);

    @GET("api/app/version")
    Observable<VersionData> fetchVersion(@Query("platform") String platform);

    /**
     * The int type is written in decimal, so 3 becomes type=3.
     */
    @GET("api/html5")
    Observable<Html5Data> fetchHtml5(@Query("type") int type);

    // ---------- auth and account ----------

    @FormUrlEncoded
    @POST("api/user/login")
    Observable<LoginData> login(@Field("username") String username, @Field("password") String password,
                            @Field("push_id") String pushId);

    /**
     * All four values travel as form fields, and no token parameter is sent.
     */
    @FormUrlEncoded
    @POST("api/user/register")
    Observable<RegisterData> register(@Field("phone") String phone, @Field("password") String password,
                               @Field("code") String code, @Field("channel") String channel);

    /**
     * Only tells the server. App.logout clears the local state separately and makes no request
     * itself.
     */
    @FormUrlEncoded
    @POST("api/user/logout")
    Observable<BaseData> logout(@Field("token") String token);

    /**
     * UserInfoData is the type App.hasCustodyAccount reads back from AppDataCache to test
     * platcust.
     */
    @GET("api/user/info")
    Observable<UserInfoData> fetchUserInfo(@Query("token") String token);

    @GET("api/user/capital")
    Observable<UserCapitalData> fetchUserCapital(@Query("token") String token);

    /**
     * Both the old and the new password travel in the form body together with the token.
     */
    @FormUrlEncoded
    @POST("api/user/password/modify")
    Observable<BaseData> modifyPassword(@Field("token") String token, @Field("old_password") String oldPassword,
                           @Field("new_password") String newPassword);

    /**
     * resetPassword identifies the account by username and forgetPassword below by phone; both
     * also send a code.
     */
    @FormUrlEncoded
    @POST("api/user/password/reset")
    Observable<BaseData> resetPassword(@Field("username") String username, @Field("password") String password,
                           @Field("code") String code);

    @FormUrlEncoded
    @POST("api/user/password/forget")
    Observable<BaseData> forgetPassword(@Field("phone") String phone, @Field("password") String password,
                           @Field("code") String code);

    @FormUrlEncoded
    @POST("api/user/phone/bind")
    Observable<BaseData> bindPhone(@Field("token") String token, @Field("phone") String phone, @Field("code") String code);

    /**
     * The real name and ID number go in the POST body, not in the URL.
     */
    @FormUrlEncoded
    @POST("api/user/identity")
    Observable<IdentityOauthData> submitIdentity(@Field("token") String token, @Field("real_name") String realName,
                                    @Field("idcard") String idcard);

    @FormUrlEncoded
    @POST("api/user/shake")
    Observable<ShakeData> setShake(@Field("token") String token, @Field("shake_status") String shakeStatus);

    @FormUrlEncoded
    @POST("api/user/nickname")
    Observable<BaseData> updateNickname(@Field("token") String token, @Field("nickname") String nickname);

    /**
     * Takes no token argument. Each map key becomes a part name, so anything the server needs, a
     * token included, has to be an entry of params.
     */
    @Multipart
    @POST("api/user/head")
    Observable<UploadHeadData> uploadHead(@PartMap Map<String, RequestBody> params);

    @FormUrlEncoded
    @POST("api/feedback")
    Observable<BaseData> sendFeedback(@Field("token") String token, @Field("platform") String platform,
                           @Field("content") String content);

    // ---------- sms ----------

    @FormUrlEncoded
    @POST("api/sms/send")
    Observable<BaseData> sendSms(@Field("phone") String phone, @Field("type") int type);

    /**
     * Checks a code against a phone without a token. sendSms, above, is the call that requests a
     * code with an int type.
     */
    @FormUrlEncoded
    @POST("api/sms/verify")
    Observable<BaseData> verifySms(@Field("phone") String phone, @Field("code") String code);

    /**
     * Sends only the token; unlike sendSms, no phone number is passed.
     */
    @FormUrlEncoded
    @POST("api/bank/sms")
    Observable<BankApplySmsData> sendBankSms(@Field("token") String token);

    // ---------- messages ----------

    @GET("api/messages")
    Observable<MessageData> fetchMessages(@Query("token") String token, @Query("size") int size, @Query("page") int page,
                              @Query("type") int type);

    /**
     * readMessage and deleteMessage both take the message id as a string form field.
     */
    @FormUrlEncoded
    @POST("api/messages/read")
    Observable<BaseData> readMessage(@Field("token") String token, @Field("id") String id);

    @FormUrlEncoded
    @POST("api/messages/delete")
    Observable<BaseData> deleteMessage(@Field("token") String token, @Field("id") String id);

    // ---------- products and investing ----------

    @GET("api/products")
    Observable<ProductsData> fetchProducts(@Query("token") String token, @Query("type") int type, @Query("page") int page,
                               @Query("size") int size, @Query("key") String key, @Query("order") String order);

    /**
     * Needs no token. borrowId is the product key that the calls below share.
     */
    @GET("api/product/detail")
    Observable<ProductDetailData> fetchProductDetail(@Query("borrow_id") String borrowId);

    /**
     * amount is a String, so the entered text goes out unchanged: "1000.00" stays "1000.00".
     */
    @GET("api/product/coupons")
    Observable<ProjectRedPacketData> fetchProductCoupons(@Query("token") String token, @Query("borrow_id") String borrowId,
                                       @Query("amount") String amount);

    @FormUrlEncoded
    @POST("api/product/password/verify")
    Observable<OauthBorrowPwd> verifyProductPassword(@Field("token") String token, @Field("borrow_id") String borrowId,
                                 @Field("password") String password);

    /**
     * A null couponId drops the coupon_id field, so an investment without a coupon sends only
     * three fields.
     */
    @FormUrlEncoded
    @POST("api/product/invest")
    Observable<ProductInvestData> invest(@Field("token") String token, @Field("borrow_id") String borrowId,
                                    @Field("coupon_id") String couponId, @Field("amount") String amount);

    @GET("api/product/income_plan")
    Observable<IncomePlanData> fetchIncomePlan(@Query("token") String token, @Query("borrow_id") String borrowId);

    @GET("api/user/investments")
    Observable<RegularProjectData> fetchInvestments(@Query("token") String token, @Query("status") int status,
                                     @Query("page") int page, @Query("size") int size);

    @GET("api/user/capital/projects")
    Observable<CapitalData> fetchCapitalProjects(@Query("token") String token);

    // ---------- awards and invites ----------

    @GET("api/user/awards")
    Observable<MyAwardData> fetchAwards(@Query("token") String token, @Query("type") int type);

    @FormUrlEncoded
    @POST("api/user/awards/exchange")
    Observable<ExchangeCoupon> exchangeAward(@Field("token") String token, @Field("code") String code);

    /**
     * Takes page before size, while fetchInviteRewards below takes size before page. The Java
     * argument order matters; the query names do not.
     */
    @GET("api/invite/friends")
    Observable<InviteReward> fetchInviteFriends(@Query("token") String token, @Query("page") int page, @Query("size") int size);

    @GET("api/invite/rewards")
    Observable<InviteRewardDetail> fetchInviteRewards(@Query("token") String token, @Query("size") int size, @Query("page") int page);

    // ---------- bank card, custody account and trade password ----------

    @GET("api/bank/types")
    Observable<BankTypeData> fetchBankTypes(@Query("type") String type);

    /**
     * The card number is a query parameter, so it appears in the request URL.
     */
    @GET("api/bank/card/info")
    Observable<BankInfo> fetchBankCardInfo(@Query("token") String token, @Query("card_no") String cardNo);

    @GET("api/bank/limit")
    Observable<BankLimitMoney> fetchBankLimit(@Query("token") String token);

    /**
     * confirmBankAccount sends these same six fields again and adds code and order_no.
     */
    @FormUrlEncoded
    @POST("api/bank/account/apply")
    Observable<BankApplyData> applyBankAccount(@Field("token") String token, @Field("bank_code") String bankCode,
                                @Field("card_no") String cardNo, @Field("idcard") String idcard,
                                @Field("real_name") String realName, @Field("phone") String phone);

    @FormUrlEncoded
    @POST("api/bank/account/confirm")
    Observable<BankConfirmData> confirmBankAccount(@Field("token") String token, @Field("bank_code") String bankCode,
                                  @Field("card_no") String cardNo, @Field("idcard") String idcard,
                                  @Field("real_name") String realName, @Field("phone") String phone,
                                  @Field("code") String code, @Field("order_no") String orderNo);

    /**
     * Eight form fields; has_card is a String, sent as given.
     */
    @FormUrlEncoded
    @POST("api/bank/card/add")
    Observable<BankAddData> addBankCard(@Field("token") String token, @Field("card_no") String cardNo,
                              @Field("phone") String phone, @Field("province") String province,
                              @Field("city") String city, @Field("branch") String branch,
                              @Field("has_card") String hasCard, @Field("code") String code);

    /**
     * Only the token is sent; unlike addBankCard, no card number is named.
     */
    @FormUrlEncoded
    @POST("api/bank/card/unbind")
    Observable<BankUnbindData> unbindBankCard(@Field("token") String token);

    /**
     * Two trade-password setters sit on different paths. This one returns BankTradePwdData, and
     * setTradePassword below returns BaseData.
     */
    @FormUrlEncoded
    @POST("api/bank/trade_password/set")
    Observable<BankTradePwdData> setBankTradePassword(@Field("token") String token, @Field("trade_password") String tradePassword);

    @FormUrlEncoded
    @POST("api/user/trade_password/set")
    Observable<BaseData> setTradePassword(@Field("token") String token, @Field("trade_password") String tradePassword);

    @FormUrlEncoded
    @POST("api/user/trade_password/verify")
    Observable<TardeOauthData> verifyTradePassword(@Field("token") String token, @Field("trade_password") String tradePassword);

    /**
     * cardLast8 goes out as card_last8, together with the new trade password and a code.
     */
    @FormUrlEncoded
    @POST("api/user/trade_password/modify")
    Observable<BaseData> modifyTradePassword(@Field("token") String token, @Field("card_last8") String cardLast8,
                           @Field("trade_password") String tradePassword, @Field("code") String code);

    // ---------- money movement ----------

    @GET("api/withdraw/fee")
    Observable<WithdrawCommissionData> fetchWithdrawFee(@Query("token") String token, @Query("amount") float amount);

    /**
     * amount is a String here, while recharge below takes a long. fetchWithdrawFee takes a float,
     * which is written in its string form, so 100f becomes amount=100.0.
     */
    @FormUrlEncoded
    @POST("api/bank/recharge")
    Observable<BankChargeData> bankRecharge(@Field("token") String token, @Field("amount") String amount,
                                 @Field("code") String code, @Field("trade_password") String tradePassword);

    /**
     * The amount, card number, trade password and code all go as form fields of one POST.
     */
    @FormUrlEncoded
    @POST("api/bank/withdraw")
    Observable<BankWithdrawData> bankWithdraw(@Field("token") String token, @Field("amount") String amount,
                                   @Field("card_no") String cardNo, @Field("trade_password") String tradePassword,
                                   @Field("code") String code);

    /**
     * size comes before page here, as in fetchMessages and fetchInviteRewards. The reply's
     * totalpage gives the number of pages.
     */
    @GET("api/account/stream")
    Observable<AccountStreamData> fetchAccountStream(@Query("token") String token, @Query("size") int size, @Query("page") int page,
                                    @Query("type") int type);

    /**
     * A long amount is written as plain digits, so 10000 becomes amount=10000 with no decimal
     * point.
     */
    @FormUrlEncoded
    @POST("api/recharge")
    Observable<RechargeData> recharge(@Field("token") String token, @Field("amount") long amount,
                               @Field("source") int source, @Field("open") String open);

    /**
     * serialNumber, yedxje and rzxyed are Strings passed through unchanged.
     */
    @FormUrlEncoded
    @POST("api/withdraw")
    Observable<WithDrawData> withdraw(@Field("token") String token, @Field("serial_number") String serialNumber,
                               @Field("yedxje") String yedxje, @Field("rzxyed") String rzxyed);
}
