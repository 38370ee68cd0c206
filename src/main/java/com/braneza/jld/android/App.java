/*
 * Runs the app-wide start-up once per process, then follows every activity through lifecycle
 * callbacks to tell when the last screen stops and when one comes back. The shared state is the
 * activity list and the background flag. Starting or resuming moves an activity to the end of the
 * list, and stopping or destroying removes it. logout() clears the same prefs that the lock check
 * reads, so after a logout the lock no longer opens.
 */
package com.braneza.jld.android;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.cache.BetaInit;
import com.braneza.jld.android.cache.FloatWindow;
import com.braneza.jld.android.cache.ShakeScreenshot;
import com.braneza.jld.android.cache.theme.ThemeColorReplacer;
import com.braneza.jld.android.event.AccountExceptionEvent;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.ui.activity.GestureOauthLockActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.utils.ChannelUtil;
import com.common.android.flog.KLog;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.rxanroid.RxBusManager;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

/**
 * The application: makes the settings, the data cache and the app-wide services ready, and keeps
 * the started activities, last one on top, so that an empty list means the app is in the
 * background. Coming back to the front asks for the gesture lock when one is set, and shows the
 * floating risk-assessment button to users without a custody account.
 */
public class App extends Application {
    private static App instance;
    /**
     * Live activities ordered by their last start or resume, newest at the end. The callbacks run
     * on the main thread and the list is not synchronized. getActivityStackList hands out this
     * same list, not a copy, so changes made by callers alter the tracking.
     */
    private final List<Activity> activityStack = new ArrayList<>();
    /**
     * False at launch, so the first activity never triggers the gesture check. Only an emptied
     * list sets it.
     */
    private boolean wasInBackground;

    public static App getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        // Initialised before any getInstance() call below, including the channel write and the
        // checks the callbacks run later.
        SharedPreferencesUtil.init(this);
        AppDataCache.init(this);
        ShakeScreenshot.init(this);
        BetaInit.init(this);
        ThemeColorReplacer.getInstance();
        // Stored only when the manifest meta-data exists. If it is missing, the earlier stored
        // "channel" value is kept.
        String channel = ChannelUtil.getMetaData(this, "CHANNEL");
        if (channel != null) {
            SharedPreferencesUtil.getInstance().putString("channel", channel);
        }
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                // Remove-then-add moves the activity to the end without duplicating it: with [A,
                // B], starting A gives [B, A].
                activityStack.remove(activity);
                activityStack.add(activity);
                if (wasInBackground) {
                    // Cleared before the check, so only the first activity that comes back runs
                    // it, even when askForGesture then starts the lock screen.
                    wasInBackground = false;
                    askForGesture(activity);
                }
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityStack.remove(activity);
                activityStack.add(activity);
                if (!hasCustodyAccount()) {
                    FloatWindow.showWindow(activity);
                }
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStack.remove(activity);
                // Android starts the next activity before stopping the previous one. Going from A
                // to B gives [A], then [A, B], then [B], so the list never empties; only leaving
                // the whole app empties it.
                if (activityStack.isEmpty()) {
                    wasInBackground = true;
                    FloatWindow.hideWindow(activity);
                }
            }

            @Override
            public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(Activity activity) {
                activityStack.remove(activity);
            }
        });
    }

    public List<Activity> getActivityStackList() {
        return activityStack;
    }

    private static boolean hasCustodyAccount() {
        UserInfoData info = AppDataCache.getInstance().getUserInfo();
        // True only when the cached user info, its data and a non-empty platcust all exist. Any
        // missing level counts as having no custody account.
        return info != null && info.getData() != null && !TextUtils.isEmpty(info.getData().getPlatcust());
    }

    private void askForGesture(Activity activity) {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        // Skips the lock when the current screen is already the lock, when "uid" holds no token,
        // when "gestrue_enable" is off, or when no gesture password is stored. All four must pass
        // for the lock to open.
        if (activity instanceof GestureOauthLockActivity || TextUtils.isEmpty(prefs.getString("uid"))
                || !prefs.getBoolean("gestrue_enable") || TextUtils.isEmpty(prefs.getString("gestrue_password"))) {
            return;
        }
        activity.startActivity(new Intent(activity, GestureOauthLockActivity.class));
    }

    /** Binds the push alias to the logged-in user's id. */
    public void bindPush() {
        JPushInterface.setAliasAndTags(this, SharedPreferencesUtil.getInstance().getString("id"), null,
                new TagAliasCallback() {
                    @Override
                    public void gotResult(int code, String alias, Set<String> tags) {
                        KLog.i("bind push alias " + alias + ": " + code);
                    }
                });
    }

    /** Ends the login: token, user id, cached user and capital, push alias and gesture lock. */
    public void logout() {
        SharedPreferencesUtil prefs = SharedPreferencesUtil.getInstance();
        prefs.putString("uid", "");
        prefs.putString("id", "");
        prefs.putBoolean("gestrue_enable", false);
        prefs.putString("gestrue_password", "");
        AppDataCache.getInstance().clearAll();
        AppDataCache.getInstance().setUserCapital(null);
        // The alias is removed with sequence 0. The event goes out last, so subscribers that
        // rebind see the prefs and cache already cleared.
        JPushInterface.deleteAlias(this, 0);
        RxBusManager.getInstance().post(new AccountExceptionEvent());
    }

    /** Ends the login after the server refused the token and opens login; the caller shows why. */
    public void logout(Activity activity, String message) {
        // The message is only logged here. LoginActivity is started on top of the given activity.
        logout();
        KLog.i("logged out: " + message);
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
