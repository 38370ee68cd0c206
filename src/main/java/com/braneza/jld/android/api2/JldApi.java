/*
 * Builds one Retrofit service proxy over a single OkHttp client with 15-second connect, read and
 * write timeouts, and caches it. Each getConnection() call rereads the stored access mode and
 * rebuilds the proxy only when that mode differs from the one the proxy was built for.
 */
package com.braneza.jld.android.api2;

import com.braneza.jld.android.constant.Constants;
import com.common.android.fsp.SharedPreferencesUtil;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava.RxJavaCallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * Holds the Retrofit connection to the back end. The base URL is the access mode stored in the
 * pref "LINK_DATA" (Constants.Link); after the mode changes, the next getConnection() builds a
 * connection to the new address.
 */
public class JldApi {

    private static final int TIMEOUT_SECONDS = 15;

    private static JldApi instance;

    private final OkHttpClient client;
    private JldApiService connection;
    /**
     * -1 matches no ordinal, so the first getConnection() always builds a proxy.
     */
    private int link = -1;

    private JldApi() {
        client = new OkHttpClient.Builder()
                .connectTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .build();
    }

    public static synchronized JldApi getInstance() {
        if (instance == null) {
            instance = new JldApi();
        }
        return instance;
    }

    /**
     * Synchronized, so two threads that both see a changed mode don't both build. If the mode
     * stays at 1, the same proxy is returned; if it moves from 1 to 2, a new proxy is built on
     * DEV's URL.
     */
    public synchronized JldApiService getConnection() {
        // The stored int must be a valid Link ordinal (0, 1 or 2); when the pref is unset, 0
        // (ONLINE) is used.
        int mode = SharedPreferencesUtil.getInstance().getInt("LINK_DATA", 0);
        if (connection == null || mode != link) {
            connection = new Retrofit.Builder()
                    .baseUrl(Constants.Link.values()[mode].getUrl())
                    .client(client)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJavaCallAdapterFactory.create())
                    .build()
                    .create(JldApiService.class);
            link = mode;
        }
        return connection;
    }
}
