package com.braneza.jld.android;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.braneza.jld.android.cache.AppDataCache;
import com.common.android.fsp.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * The application: makes the settings, the data cache and the app-wide services ready, and keeps
 * the started activities, last one on top, so that an empty list means the app is in the
 * background.
 */
public class App extends Application {
    private static App instance;
    private final List<Activity> activityStack = new ArrayList<>();

    public static App getAppContext() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        SharedPreferencesUtil.init(this);
        AppDataCache.init(this);
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(Activity activity) {
                activityStack.remove(activity);
                activityStack.add(activity);
            }

            @Override
            public void onActivityResumed(Activity activity) {
                activityStack.remove(activity);
                activityStack.add(activity);
            }

            @Override
            public void onActivityPaused(Activity activity) {
            }

            @Override
            public void onActivityStopped(Activity activity) {
                activityStack.remove(activity);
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
}
