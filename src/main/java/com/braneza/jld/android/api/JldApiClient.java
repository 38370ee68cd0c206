/*
 * Wraps each remote call the app makes behind a method that returns an rx Observable typed to that
 * call's response class. Every method gets its endpoint object from
 * JldApi.getInstance().getConnection() at call time, so this client keeps no connection or request
 * state of its own. Many calls are scoped to the user: they read the value stored under "uid" in
 * SharedPreferencesUtil and pass it as the first argument. No method here writes that value, so
 * those calls depend on it having been stored elsewhere beforehand. The other calls forward only
 * what the caller passes, sometimes with fixed values added.
 */
package com.braneza.jld.android.api;

import android.content.Context;
import android.text.TextUtils;

import com.common.android.fsp.SharedPreferencesUtil;
import com.braneza.jld.android.api2.JldApi;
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

import java.io.File;
import java.util.HashMap;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import rx.Observable;

public class JldApiClient {
    /**
     * Single shared client, created lazily by getInstance and null until its first call.
     */
    private static JldApiClient instance;
    private Context context;

    public JldApiClient(Context context) {
        this.context = context;
    }

    /**
     * The first call builds the client with the given context, and every later call returns that
     * same object, so the context passed on later calls has no effect.
     */
    public static JldApiClient getInstance(Context context) {
        if (instance == null) {
            instance = new JldApiClient(context);
        }
        return instance;
    }

    public Observable<BaseData> logout() {
        // Sends only the stored uid; the caller's own session data is left untouched here.
        return JldApi.getInstance().getConnection().logout(SharedPreferencesUtil.getInstance().getString("uid"));
    }

    /**
     * 提现佣金
     */
    public Observable<WithdrawCommissionData> fetchWithdrawCommission(float amount) {
        // This client method is named fetchWithdrawCommission, but it calls fetchWithdrawFee,
        // passing the stored uid and then the float amount as given.
        return JldApi.getInstance().getConnection().fetchWithdrawFee(SharedPreferencesUtil.getInstance().getString("uid"), amount);
    }

    /**
     * 我的奖励
     */
    public Observable<MyAwardData> fetchMyAward(int rewardType) {
        // The reward type is forwarded unchanged after the stored uid, so its meaning is decided
        // by the endpoint.
        return JldApi.getInstance().getConnection().fetchAwards(SharedPreferencesUtil.getInstance().getString("uid"), rewardType);
    }

    /**
     * 最新通知
     *
     * @param index 分页索引
     * @param size  每页个数
     */
    public Observable<NoticeData> fetchNotices(int index, int size) {
        // Reads no stored uid, so the result does not depend on who is signed in. The page index
        // goes before the page size.
        return JldApi.getInstance().getConnection().fetchNotices(index, size);
    }

    /**
     * 账户流水
     *
     * @param size 每页个数
     * @param page 分页索引
     * @param type 操作类型
     */
    public Observable<AccountStreamData> fetchAccountStream(int size, int page, int type) {
        // The argument order is uid, size, page, type, with size ahead of page. This is the
        // reverse of fetchNotices, so swapping the two ints compiles but asks for the wrong page.
        return JldApi.getInstance().getConnection().fetchAccountStream(SharedPreferencesUtil.getInstance().getString("uid"), size, page, type);
    }

    /**
     * 产品列表
     *
     * @param type     产品类型
     * @param page     分页索引
     * @param size     每页个数
     * @param key      排序字段名
     * @param order    排序方式
     */
    public Observable<ProductsData> fetchProducts(int type, int page, int size, String key, String order) {
        // An empty string is the default, so the call can be made when no user is stored.
        String uid = "";
        // TextUtils.isEmpty is true for both null and "", so either case keeps uid as "". For
        // example, a stored "1024" is read a second time and sent, while a missing value sends "".
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))) {
            uid = SharedPreferencesUtil.getInstance().getString("uid");
        }
        return JldApi.getInstance().getConnection().fetchProducts(uid, type, page, size, key, order);
    }

    /**
     * 充值
     *
     * @param amount 金额
     * @param source 充值渠道
     */
    public Observable<RechargeData> fetchRecharge(long amount, int source, String open) {
        // The amount is a long and source an int, both passed as given. The open string goes last,
        // after source.
        return JldApi.getInstance().getConnection().recharge(SharedPreferencesUtil.getInstance().getString("uid"), amount, source, open);
    }

    public Observable<BaseData> setTradePassword(String tradePassword) {
        // The trade password is sent exactly as the caller supplies it, with no transformation in
        // this method.
        return JldApi.getInstance().getConnection().setTradePassword(SharedPreferencesUtil.getInstance().getString("uid"), tradePassword);
    }

    /**
     * 发送短信
     */
    public Observable<BaseData> sendSms(String phone, int type) {
        // Does not read the stored uid; phone and type go straight to sendSms.
        return JldApi.getInstance().getConnection().sendSms(phone, type);
    }

    /**
     * 修改卡号密码
     *
     * @param oldPassword 旧密码
     * @param newPassword 新密码
     */
    public Observable<BaseData> modifyPassword(String oldPassword, String newPassword) {
        // Sends the stored uid first, then the old password and the new one, in that order.
        return JldApi.getInstance().getConnection().modifyPassword(SharedPreferencesUtil.getInstance().getString("uid"), oldPassword, newPassword);
    }

    /**
     * 登录
     *
     * @param username 手机号
     * @param password 密码
     */
    public Observable<LoginData> login(String username, String password, String pushId) {
        // Forwards the three credentials only. Storing anything from the LoginData response is
        // left to the subscriber.
        return JldApi.getInstance().getConnection().login(username, password, pushId);
    }

    /**
     * 注册
     *
     * @param phone 手机号
     * @param code  短信验证码
     */
    public Observable<RegisterData> register(String phone, String password, String code, String channel) {
        // Argument order here is phone, password, code, channel, which is not the order the
        // Javadoc lists them in.
        return JldApi.getInstance().getConnection().register(phone, password, code, channel);
    }

    /**
     * 申请绑卡
     *
     * @param cardNo 银行卡号
     * @param phone  银行预留手机号
     */
    public Observable<BankApplyData> applyBank(String bankCode, String cardNo, String idcard, String realName, String phone) {
        // fetchBankConfirm later takes these same five values, in the same order after the uid,
        // plus code and orderNo.
        return JldApi.getInstance().getConnection().applyBankAccount(SharedPreferencesUtil.getInstance().getString("uid"), bankCode, cardNo, idcard, realName, phone);
    }

    /**
     * 绑定银行卡
     */
    public Observable<BankAddData> addBank(String cardNo, String phone, String province, String city, String branch, String hasCard, String code) {
        // Seven caller values follow the stored uid in this order: cardNo, phone, province, city,
        // branch, hasCard, code. Swapping two strings compiles but sends wrong fields.
        return JldApi.getInstance().getConnection().addBankCard(SharedPreferencesUtil.getInstance().getString("uid"), cardNo, phone, province, city, branch, hasCard, code);
    }

    /**
     * 获取新版本
     */
    public Observable<VersionData> fetchVersion() {
        // The platform value is fixed to "android"; callers cannot choose it.
        return JldApi.getInstance().getConnection().fetchVersion("android");
    }

    /**
     * 公告网页
     */
    public Observable<Html5Data> fetchHtml5(int type) {
        // Only the int type is sent, with no stored uid.
        return JldApi.getInstance().getConnection().fetchHtml5(type);
    }

    /**
     * 我的好友
     *
     * @param pageIndex 当前第几页
     * @param pageSize  当前页面大小
     */
    public Observable<InviteReward> fetchInviteReward(int pageIndex, int pageSize) {
        // The client method fetchInviteReward calls fetchInviteFriends, passing the page index
        // before the page size.
        return JldApi.getInstance().getConnection().fetchInviteFriends(SharedPreferencesUtil.getInstance().getString("uid"), pageIndex, pageSize);
    }

    /**
     * 定期理财
     *
     * @param page 当前第几页
     * @param size 当前页面大小
     */
    public Observable<RegularProjectData> fetchRegularProjects(int status, int page, int size) {
        // status goes before page and size, all after the stored uid.
        return JldApi.getInstance().getConnection().fetchInvestments(SharedPreferencesUtil.getInstance().getString("uid"), status, page, size);
    }

    /**
     * 上传头像
     *
     * @param path 要上传的头像路径
     */
    public Observable<UploadHeadData> uploadHead(String path) {
        // One multipart part per map entry: a text part holding the uid and a file part.
        Map<String, RequestBody> params = new HashMap<>();
        // The path is wrapped without any check that it exists. Its content is read only when the
        // request body is written.
        File file = new File(path);
        RequestBody requestFile =
                RequestBody.create(MediaType.parse("multipart/form-data"), file);
        // The stored uid goes out as a plain-text part under the key "token", not "uid".
        RequestBody description =
                RequestBody.create(MediaType.parse("text/plain"),
                        SharedPreferencesUtil.getInstance().getString("uid"));
        params.put("token", description);
        // The key closes the quoted part name and adds a filename attribute. If the uploaded file
        // is named head.png, a header that quotes this key reads name="file"; filename="head.png".
        params.put("file\";filename=\"" + file.getName(), requestFile);
        return JldApi.getInstance().getConnection().uploadHead(params);
    }

    /**
     * 修改昵称
     *
     * @param nickname 新昵称
     */
    public Observable<BaseData> updateNickname(String nickname) {
        // Sends the stored uid, then the new nickname as given.
        return JldApi.getInstance().getConnection().updateNickname(SharedPreferencesUtil.getInstance().getString("uid"), nickname);
    }

    /**
     * 验证验证码
     *
     * @param phone 手机号码
     * @param code  短信验证码
     */
    public Observable<BaseData> verifyCode(String phone, String code) {
        // The client method verifyCode calls verifySms with phone and code only, and no stored
        // uid.
        return JldApi.getInstance().getConnection().verifySms(phone, code);
    }

    public Observable<BaseData> resetPassword(String password, String code, String phone) {
        // This reads the stored "username", not "uid". The values go in the order username,
        // password, code; phone is not sent.
        return JldApi.getInstance().getConnection().resetPassword(SharedPreferencesUtil.getInstance().getString("username"), password, code);
    }

    public Observable<BankWithdrawData> fetchBankWithdraw(String amount, String cardNo, String tradePassword, String code) {
        // The amount is a String here, unlike fetchRecharge's long. Order after the uid is amount,
        // cardNo, tradePassword, code.
        return JldApi.getInstance().getConnection().bankWithdraw(SharedPreferencesUtil.getInstance().getString("uid"), amount, cardNo, tradePassword, code);
    }

    public Observable<BankConfirmData> fetchBankConfirm(String bankCode, String cardNo, String idcard, String realName, String phone, String code, String orderNo) {
        // Seven caller strings follow the uid in this order: bankCode, cardNo, idcard, realName,
        // phone, code, orderNo. The first five match applyBank.
        return JldApi.getInstance().getConnection().confirmBankAccount(SharedPreferencesUtil.getInstance().getString("uid"), bankCode, cardNo, idcard, realName, phone, code, orderNo);
    }

    public Observable<UserInfoData> fetchUserInfo() {
        // The stored uid is the only argument sent.
        return JldApi.getInstance().getConnection().fetchUserInfo(SharedPreferencesUtil.getInstance().getString("uid"));
    }

    public Observable<InviteRewardDetail> fetchInviteRewardDetail(int pageSize, int pageIndex) {
        // pageSize comes before pageIndex, the reverse of fetchInviteReward, which takes index
        // first.
        return JldApi.getInstance().getConnection().fetchInviteRewards(SharedPreferencesUtil.getInstance().getString("uid"), pageSize, pageIndex);
    }

    public Observable<MessageData> fetchMessages(int size, int page, int type) {
        // Same size, page, type order as fetchAccountStream.
        return JldApi.getInstance().getConnection().fetchMessages(SharedPreferencesUtil.getInstance().getString("uid"), size, page, type);
    }

    public Observable<BaseData> fetchNothing(String request) {
        return null;
    }

    public Observable<IdentityOauthData> fetchIdentityOauth(String realname, String idcard) {
        // Name and ID number are sent as given after the stored uid, with the name first.
        return JldApi.getInstance().getConnection().submitIdentity(SharedPreferencesUtil.getInstance().getString("uid"), realname, idcard);
    }

    public Observable<BaseData> modifyTradePassword(String cardLast8, String tradePassword, String code) {
        // cardLast8 is forwarded unchanged, so no length or format check is done here.
        return JldApi.getInstance().getConnection().modifyTradePassword(SharedPreferencesUtil.getInstance().getString("uid"), cardLast8, tradePassword, code);
    }

    public Observable<UserCapitalData> fetchUserCapital() {
        // The stored uid is the only argument sent.
        return JldApi.getInstance().getConnection().fetchUserCapital(SharedPreferencesUtil.getInstance().getString("uid"));
    }

    public Observable<ProductDetailData> fetchProductDetail(String id) {
        // Product detail is looked up by id alone; no stored uid is sent.
        return JldApi.getInstance().getConnection().fetchProductDetail(id);
    }

    public Observable<ProjectRedPacketData> fetchRedPacket(String borrowId, String amount) {
        // The amount is sent as a string, after the stored uid and borrow id.
        return JldApi.getInstance().getConnection().fetchProductCoupons(SharedPreferencesUtil.getInstance().getString("uid"), borrowId, amount);
    }

    public Observable<BaseData> forgetPassword(String phone, String password, String code) {
        // The three values are passed as given, in the order phone, password, code, with no stored
        // uid.
        return JldApi.getInstance().getConnection().forgetPassword(phone, password, code);
    }

    public Observable<ProductsData> fetchRecommendedProducts() {
        String uid = "";
        if (!TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))) {
            uid = SharedPreferencesUtil.getInstance().getString("uid");
        }
        // Same call as fetchProducts with fixed arguments: type 501, page 1, size 2, and empty
        // sort key and order. The empty uid fallback also applies here.
        return JldApi.getInstance().getConnection().fetchProducts(uid, 501, 1, 2, "", "");
    }

    public Observable<BaseData> sendFeedback(String content) {
        // Sends the stored uid, the fixed platform "android", then the feedback text.
        return JldApi.getInstance().getConnection().sendFeedback(SharedPreferencesUtil.getInstance().getString("uid"), "android", content);
    }

    public Observable<BaseData> bindPhone(String phone, String code) {
        // Sends the stored uid, then the new phone and its SMS code.
        return JldApi.getInstance().getConnection().bindPhone(SharedPreferencesUtil.getInstance().getString("uid"), phone, code);
    }

    public Observable<WithDrawData> fetchWithdraw(String serial_number, String yedxje, String rzxyed) {
        // The three strings are forwarded unchanged in the order serial_number, yedxje, rzxyed,
        // after the stored uid.
        return JldApi.getInstance().getConnection().withdraw(SharedPreferencesUtil.getInstance().getString("uid"), serial_number, yedxje, rzxyed);
    }

    public Observable<BannerData> fetchBanners() {
        // Takes no arguments and reads no stored uid.
        return JldApi.getInstance().getConnection().fetchHomeBanners();
    }

    public Observable<TardeOauthData> fetchTardeOauth(String tradePassword) {
        // The client method fetchTardeOauth calls verifyTradePassword with the stored uid and the
        // password.
        return JldApi.getInstance().getConnection().verifyTradePassword(SharedPreferencesUtil.getInstance().getString("uid"), tradePassword);
    }

    public Observable<OauthBorrowPwd> fetchOauthBorrowPwd(String borrowId, String password) {
        // Sends the stored uid, then the borrow id, then that product's password.
        return JldApi.getInstance().getConnection().verifyProductPassword(SharedPreferencesUtil.getInstance().getString("uid"), borrowId, password);
    }

    public Observable<ProductInvestData> fetchProductInvest(String borrowId, String couponId, String amount) {
        // Sends the stored uid, borrow id, coupon id and amount in that order.
        return JldApi.getInstance().getConnection().invest(SharedPreferencesUtil.getInstance().getString("uid"), borrowId, couponId, amount);
    }

    public Observable<CapitalData> fetchCapital() {
        // The stored uid is the only argument sent.
        return JldApi.getInstance().getConnection().fetchCapitalProjects(SharedPreferencesUtil.getInstance().getString("uid"));
    }

    public Observable<BaseData> readMessage(String id) {
        // Marks a message by its id after the stored uid. deleteMessage uses the same argument
        // pair.
        return JldApi.getInstance().getConnection().readMessage(SharedPreferencesUtil.getInstance().getString("uid"), id);
    }

    public Observable<BankInfo> fetchBankInfo(String appId, String cardNo) {
        return JldApi.getInstance().getConnection().fetchBankCardInfo(SharedPreferencesUtil.getInstance().getString("uid"),cardNo);
    }

    public Observable<BankChargeData> fetchBankCharge(String amount, String code, String tradePassword) {
        // Sends the stored uid, then amount, code and tradePassword in that order.
        return JldApi.getInstance().getConnection().bankRecharge(SharedPreferencesUtil.getInstance().getString("uid"),amount,code,tradePassword);
    }

    /**
     * 首页统计
     */
    public Observable<HomeStatisticData> fetchHomeStatistics(){
        // Reads no stored uid, so the statistics do not depend on who is signed in.
        return JldApi.getInstance().getConnection().fetchHomeStatistics();
    }

    public Observable<IncomePlanData> fetchIncomePlan(String borrowId){
        // Sends the stored uid, then the borrow id.
        return JldApi.getInstance().getConnection().fetchIncomePlan(SharedPreferencesUtil.getInstance().getString("uid"),borrowId);
    }

    public Observable<BankTypeData> fetchBankTypes(){
        // Always passes an empty string as the single argument.
        return JldApi.getInstance().getConnection().fetchBankTypes("");
    }

    public Observable<BaseData> deleteMessage(String id){
        return JldApi.getInstance().getConnection().deleteMessage(SharedPreferencesUtil.getInstance().getString("uid"),id);
    }

    public Observable<BankUnbindData> fetchBankUnbind(){
        // Takes no card number; only the stored uid identifies the card to unbind.
        return JldApi.getInstance().getConnection().unbindBankCard(SharedPreferencesUtil.getInstance().getString("uid"));
    }

    public Observable<ActionData> fetchAction(String invest_code){
        // invest_code is sent alone, with no stored uid.
        return JldApi.getInstance().getConnection().fetchAction(invest_code);
    }

    public Observable<BankApplySmsData> fetchBankApplySms(){
        // Only the stored uid is sent; no phone or card details go with this call.
        return JldApi.getInstance().getConnection().sendBankSms(SharedPreferencesUtil.getInstance().getString("uid"));
    }

    public Observable<ExchangeCoupon> fetchExchangeCoupon(String coupon){
        // The client method fetchExchangeCoupon calls exchangeAward, passing the coupon string
        // after the stored uid.
        return JldApi.getInstance().getConnection().exchangeAward(SharedPreferencesUtil.getInstance().getString("uid"),coupon);
    }

    public Observable<BankTradePwdData> fetchBankTradePwd(String tradePassword){
        // The trade password is forwarded as given after the stored uid.
        return JldApi.getInstance().getConnection().setBankTradePassword(SharedPreferencesUtil.getInstance().getString("uid"),tradePassword);
    }

    public Observable<ShakeData> fetchShake(String shakeStatus){
        // shakeStatus is a String forwarded unchanged after the stored uid.
        return JldApi.getInstance().getConnection().setShake(SharedPreferencesUtil.getInstance().getString("uid"),shakeStatus);
    }

    /**
     * The stored uid always goes first, then the banner type.
     */
    public Observable<CommonBannerData> fetchCommonBanners(String type){
        return JldApi.getInstance().getConnection().fetchCommonBanners(SharedPreferencesUtil.getInstance().getString("uid"),type);
    }

    public Observable<BankLimitMoney> fetchBankLimit(String token){
        // Sends the token the caller passes instead of reading the stored uid.
        return JldApi.getInstance().getConnection().fetchBankLimit(token);
    }
}
