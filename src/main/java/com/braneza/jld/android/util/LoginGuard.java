/*
 * Works out a coarse account state from the stored "uid" preference and the user info cached in
 * AppDataCache, and uses it to gate screens. getLoginState only reads, checking the token, the
 * account id and the bank cards in a fixed order. checkLogin calls it, and for any state other
 * than ready it starts the matching activity from the given one and returns false so the caller
 * can stop.
 */
package com.braneza.jld.android.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.ui.activity.CreatAccountAndBindActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;

/**
 * Login state from the stored token ("uid") and the cached user info.
 * 1000: not logged in. 2000: logged in without a depository account (no platcust). 4000: account
 * opened but no bank card bound. 3000: fully usable.
 */
public class LoginGuard {

    public static final int STATE_NOT_LOGGED_IN = 1000;
    public static final int STATE_NO_ACCOUNT = 2000;
    public static final int STATE_READY = 3000;
    public static final int STATE_NO_BANK_CARD = 4000;

    /**
     * The checks run in order, so the first gap found wins: a user with neither platcust nor cards
     * gets 2000, not 4000.
     */
    public static int getLoginState() {
        UserInfoData userInfo = AppDataCache.getInstance().getUserInfo();
        // A stored token alone is not enough; if the cached user info or its data is null, the
        // user still counts as not logged in.
        if (TextUtils.isEmpty(SharedPreferencesUtil.getInstance().getString("uid"))
                || userInfo == null || userInfo.getData() == null) {
            return STATE_NOT_LOGGED_IN;
        }
        if (TextUtils.isEmpty(userInfo.getData().getPlatcust())) {
            return STATE_NO_ACCOUNT;
        }
        // A null bank list and an empty one are treated alike.
        if (userInfo.getData().getBank_data() == null || userInfo.getData().getBank_data().isEmpty()) {
            return STATE_NO_BANK_CARD;
        }
        return STATE_READY;
    }

    /**
     * True when the user may use account features. Otherwise a logged-out user is sent to log in
     * and a user without account or card to the account-opening screen, and false is returned.
     */
    public static boolean checkLogin(Activity activity) {
        int state = getLoginState();
        if (state == STATE_NOT_LOGGED_IN) {
            ToastUtil.show(activity, "请先登录!");
            activity.startActivity(new Intent(activity, LoginActivity.class));
            return false;
        }
        // Both a missing account and a missing card lead to the same account-opening screen, and
        // no toast is shown.
        if (state == STATE_NO_ACCOUNT || state == STATE_NO_BANK_CARD) {
            activity.startActivity(new Intent(activity, CreatAccountAndBindActivity.class));
            return false;
        }
        return true;
    }
}
