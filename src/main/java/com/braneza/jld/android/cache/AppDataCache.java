/*
 * Keeps app data in an ACache store under fixed string keys, with one process-wide instance that
 * init creates and getInstance returns (null until init runs). Save methods write to the store,
 * and those for user info, banners and common banners also keep the value in a field, while user
 * capital is held only in memory. Most getters read the store on every call, but getUserInfo reads
 * it once and then returns the field, and getUserCapital only returns the field.
 */
package com.braneza.jld.android.cache;

import android.content.Context;

import com.common.android.fcache.ACache;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.BankTypeData;
import com.braneza.jld.android.module.BannerData;
import com.braneza.jld.android.module.CommonBannerData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.module.VersionData;

public class AppDataCache {

    public static AppDataCache instance;

    public Context context;

    public UserInfoData userInfo;
    public BannerData banner;
    public CommonBannerData commonBanner;
    public UserCapitalData userCapital;

    public boolean initialized = false;

    public AppDataCache(Context context) {
        this.context = context;
    }

    public static AppDataCache getInstance() {
        return instance;
    }

    /**
     * Later calls keep the first instance and ignore their argument, so the context stored is the
     * one passed on the first call.
     */
    public static void init(Context context) {
        if (instance == null) {
            instance = new AppDataCache(context);
        }
    }


    /**保存活动公告**/
    public void saveAction(ActionData action){
        ACache.get(context).put("ACTION_DATA", action);
    }

    /**保存银行卡**/
    public void saveBankTypes(BankTypeData bankTypeData){
        ACache.get(context).put("BANKS_DATA", bankTypeData);
    }

    /**保存广告**/
    public void saveBanner(BannerData banner) {
        ACache.get(context).put("BANNER_DATA", banner);
        this.banner = banner;
    }

    /**保存广告**/
    public void saveCommonBanner(CommonBannerData commonBanner) {
        ACache.get(context).put("COMMON_BANNER_DATA", commonBanner);
        this.commonBanner = commonBanner;
    }

    /**保存通知**/
    public void saveNotice(NoticeData notice){
        ACache.get(context).put("NOTIFICATION_DATA", notice);
    }

    /**保存用户资产**/
    public void setUserCapital(UserCapitalData userCapital) {
        this.userCapital = userCapital;
    }

    /**保存用户信息**/
    public void saveUserInfo(UserInfoData userInfo) {
        ACache.get(context).put("user_info", userInfo);
        this.userInfo = userInfo;
    }

    /**保存版本**/
    public void saveVersion(VersionData data) {
        if (data == null) {
            ACache.get(context).remove("CACHE_VERSION");
        }
        // 24 * 60 * 60 * 7 = 604800, the number of seconds in seven days, is passed as the save
        // time for the version entry.
        ACache.get(context).put("CACHE_VERSION", data, 24 * 60 * 60 * 7);
    }

    public void putString(String key,String value){
        ACache.get(context).put(key,value);
    }

    public String getString(String key){
        return ACache.get(context).getAsString(key);
    }

    /** -----------以下是get 方法------------------ **/

    public UserInfoData getUserInfo() {
        // The store is read only while the field is null, so a value saved earlier is returned
        // from memory on every later call until clearAll resets it.
        if (userInfo == null) {
            userInfo = (UserInfoData) ACache.get(context).getAsObject("user_info");
        }
        return userInfo;
    }

    public BannerData getBanner() {
        // A missing key gives null, and the banner field is not touched, so it keeps whatever
        // saveBanner last set.
        Object object = ACache.get(context).getAsObject("BANNER_DATA");
        if (object == null) {
            return null;
        } else {
            return (BannerData) object;
        }
    }

    public CommonBannerData getCommonBanner() {
        Object object = ACache.get(context).getAsObject("COMMON_BANNER_DATA");
        if (object == null) {
            return null;
        } else {
            return (CommonBannerData) object;
        }
    }

    public UserCapitalData getUserCapital() {
        return userCapital;
    }

    public VersionData getVersion() {

        // Casting a null result is allowed, so a missing key also gives null here.
        return (VersionData) ACache.get(context).getAsObject("CACHE_VERSION");
    }

    public NoticeData getNotice(){
        Object object = ACache.get(context).getAsObject("NOTIFICATION_DATA");
        if(object!=null){
            return (NoticeData)object;
        }else {
            return null;
        }
    }

    public ActionData getAction(){
        Object object = ACache.get(context).getAsObject("ACTION_DATA");
        if(object!=null){
            return (ActionData)object;
        }else {
            return null;
        }
    }

    public BankTypeData getBankTypes(){
        return (BankTypeData) ACache.get(context).getAsObject("BANKS_DATA");
    }


    /** -----------以下是 destroy 方法------------------ **/

    public void clearAll(){
        // Only userInfo is reset here, so the banner, commonBanner and userCapital fields keep
        // their values after the store is emptied.
        this.userInfo= null;
        ACache.get(context).clear();
    }

}
