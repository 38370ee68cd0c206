/*
 * Checks AppDataCache persistence under Robolectric, with each test starting from a new singleton
 * on the current app context. The first test writes user info through the singleton and reads it
 * through a separately built instance, so the data must have reached shared storage. It then
 * checks that clearAll wipes the stored user info and notice but keeps the in-memory capital. The
 * second test shows that saving a null version removes the cached one.
 */
package com.braneza.jld.android.cache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.braneza.jld.android.App;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.module.VersionData;
import com.google.gson.Gson;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppDataCacheTest {
    private final Gson gson = new Gson();

    @Before
    public void freshCache() {
        // Clearing the static instance before init keeps a cache from an earlier test out of this
        // one.
        AppDataCache.instance = null;
        AppDataCache.init(App.getAppContext());
    }

    @Test
    public void userInfoOutlivesTheProcessAndClearAllForgetsIt() {
        // Only uid and tel are set in the JSON; Gson leaves every other field at its default.
        UserInfoData info = gson.fromJson("{\"status\":200,\"data\":{\"uid\":\"7\",\"tel\":\"13800000000\"}}", UserInfoData.class);
        AppDataCache.getInstance().saveUserInfo(info);

        // This second instance is built directly rather than through the singleton. It must still
        // find the phone, so saveUserInfo has to reach storage shared by both instances.
        AppDataCache restarted = new AppDataCache(App.getAppContext());
        assertEquals("13800000000", restarted.getUserInfo().getData().getTel());

        UserCapitalData capital = new UserCapitalData();
        AppDataCache.getInstance().setUserCapital(capital);
        AppDataCache.getInstance().clearAll();
        assertNull(AppDataCache.getInstance().getUserInfo());
        // Checked on the other instance: after clearAll on the singleton, the notice also reads
        // back as absent there.
        assertNull(restarted.getNotice());
        // clearAll leaves the in-memory capital as it was
        assertSame(capital, AppDataCache.getInstance().getUserCapital());
    }

    @Test
    public void savingNoVersionRemovesTheCachedOne() {
        VersionData version = gson.fromJson("{\"status\":200,\"data\":{\"version\":\"1.2.0\"}}", VersionData.class);
        AppDataCache.getInstance().saveVersion(version);
        assertNotNull(AppDataCache.getInstance().getVersion());
        assertEquals("1.2.0", AppDataCache.getInstance().getVersion().getData().getVersion());

        // Null is accepted and treated as a removal; the next read finds nothing cached.
        AppDataCache.getInstance().saveVersion(null);
        assertNull(AppDataCache.getInstance().getVersion());
    }
}
