/*
 * A single test method works as a runner. It reads the stored access-mode index, starts Backend on
 * that mode's URL, and always stops it in the finally block. It then walks up to ten screens. For
 * each one it lets three seconds of looper time pass, logs and captures the screen, taps through
 * the guide, and builds the next explicit intent the screen started. The walk ends when a screen
 * starts nothing.
 */
package com.braneza.jld.android;

import android.app.Activity;
import android.content.Intent;

import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.ui.activity.GuilderActivity;
import com.common.android.fsp.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;

import backend.Backend;

/**
 * Starts the app under Robolectric, the Android host here: `mvn test -Dtest=AppHost`. It starts the
 * backend stand-in on the chosen access mode, grants the overlay permission as the user would,
 * launches the launcher activity, follows each activity the app starts, prints each screen's
 * class and writes a PNG of it to target/screens/. On the guide it taps the enter button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppHost {

    @Test
    public void run() throws Exception {
        // The stored value is an index into Constants.Link.values(), and it is 0 when unset. An
        // index past the array throws before any backend starts.
        int mode = SharedPreferencesUtil.getInstance().getInt("LINK_DATA", 0);
        Backend backend = Backend.start(Constants.Link.values()[mode].getUrl());
        try {
            ShadowSettings.setCanDrawOverlays(true);
            Intent launcher = App.getAppContext().getPackageManager()
                    .getLaunchIntentForPackage(App.getAppContext().getPackageName());
            Activity screen = AppDriver.build(launcher);
            int shot = 0;
            // Ten steps caps the walk, so screens that keep starting one another cannot loop
            // forever.
            for (int step = 0; step < 10 && screen != null; step++) {
                AppDriver.idleFor(3000);
                System.out.println("screen: " + screen.getClass().getName());
                // Files are numbered in visit order, for example 2-GuilderActivity.png when the
                // guide is the second screen.
                AppDriver.screenshot(screen, new File("target/screens", (++shot) + "-" + screen.getClass().getSimpleName() + ".png"));
                if (screen instanceof GuilderActivity) {
                    AppDriver.click(screen, R.id.bt_guilder_enter);
                }
                Intent next = AppDriver.startedIntent(screen);
                // An intent without a component names no class to build. It is only logged, and
                // the next queued intent is taken instead.
                while (next != null && next.getComponent() == null) {
                    System.out.println("asked the system for: " + next.getAction());
                    next = AppDriver.startedIntent(screen);
                }
                // With no intent left, screen becomes null and the loop stops before its step
                // limit.
                screen = next == null ? null : AppDriver.build(next);
            }
        } finally {
            backend.stop();
        }
    }
}
