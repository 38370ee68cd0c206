/*
 * Every activity the tests create goes through launch. It can be called directly, or reached
 * through build from an intent, through follow from the last intent a screen started, or through
 * startApp from the launcher intent. launch records each controller in BUILT, and builtFor
 * remembers which app context those controllers belong to. When App.getAppContext() returns a
 * different object, the earlier screens are destroyed and the RxJava schedulers are restarted
 * before the new activity is set up. The remaining helpers drive touches, clicks and time on the
 * paused main looper, and render a window to a PNG file.
 */
package com.braneza.jld.android;

import static com.braneza.jld.android.TestServer.await;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.common.android.fsp.SharedPreferencesUtil;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowSettings;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Plays the Android host's part for tests and the start runner: launches an activity, follows
 * the activities the app starts by building them as the system would, runs the main looper and
 * its clock, and draws screens to PNG files. The screens of an earlier test are destroyed before
 * a new test builds its first one, so that their late replies and bus subscriptions end with them.
 */
public final class AppDriver {
    /**
     * Controllers of every activity built since the app context last changed. They are kept so a
     * later test, with a new context, can destroy them.
     */
    private static final List<ActivityController<? extends Activity>> BUILT = new ArrayList<>();
    /**
     * The app context that BUILT belongs to. It starts as null, so the first launch of a run also
     * takes the cleanup branch and finds nothing to destroy.
     */
    private static Object builtFor;

    private AppDriver() {
    }

    /**
     * Builds the activity through Robolectric and runs setup(), which carries it through create,
     * start and resume. It then returns the live instance.
     */
    public static <T extends Activity> T launch(Class<T> type, Intent intent) {
        // This compares identity. Robolectric gives each test a new application, so a different
        // context object means a new test has begun.
        if (builtFor != App.getAppContext()) {
            for (ActivityController<? extends Activity> earlier : BUILT) {
                try {
                    // A controller whose activity is already gone throws here. The exception is
                    // swallowed so the rest of the list is still destroyed.
                    earlier.destroy();
                } catch (RuntimeException alreadyGone) {
                    // destroyed by the test itself
                }
            }
            BUILT.clear();
            // timers and requests that the earlier test's screens left running end with them
            rx.schedulers.Schedulers.shutdown();
            // Starting the schedulers again right after shutdown leaves them usable for the new
            // test's own work.
            rx.schedulers.Schedulers.start();
            builtFor = App.getAppContext();
        }
        ActivityController<T> controller = Robolectric.buildActivity(type, intent);
        BUILT.add(controller);
        return controller.setup().get();
    }

    public static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(App.getAppContext(), type));
    }

    /** Lets time pass on the main looper (animations, delayed posts). */
    public static void idleFor(long millis) {
        // Moves the main looper's clock forward by the given time and runs every task that falls
        // due. For example, the 3000 ms wait in startApp passes at once.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The intent of the next activity that this one started, or null. */
    public static Intent startedIntent(Activity from) {
        // The shadow removes the intent it returns, so a second call gives the following started
        // intent, or null once the queue is empty.
        return shadowOf(from).getNextStartedActivity();
    }

    /** Builds the next activity that {@code from} started, as the system would. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> T follow(Activity from) {
        Intent intent = startedIntent(from);
        // When nothing was started, this fails with the screen's class name instead of a
        // NullPointerException inside build.
        assertNotNull("no activity was started by " + from.getClass().getSimpleName(), intent);
        return (T) build(intent);
    }

    public static Activity build(Intent intent) {
        try {
            // Needs an explicit intent: the class is loaded by the name in the intent's component.
            // If that class is not an Activity, asSubclass throws ClassCastException.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            return launch(type, intent);
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** Starts the app from its launcher as a returning user (guide seen, overlay granted): MainActivity. */
    public static Activity startApp() {
        // Both values are set before the launcher activity is built, so its setup already sees a
        // returning user with overlay permission.
        SharedPreferencesUtil.getInstance().putBoolean("is_first_user", true);
        ShadowSettings.setCanDrawOverlays(true);
        Intent launcher = App.getAppContext().getPackageManager()
                .getLaunchIntentForPackage(App.getAppContext().getPackageName());
        Activity splash = build(launcher);
        // Three seconds of looper time lets the launcher screen's pending work run, so it has
        // started the next activity by the time follow looks for it.
        idleFor(3000);
        return follow(splash);
    }

    public static void click(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view " + activity.getResources().getResourceEntryName(id), view);
        view.performClick();
        // Drains the main looper after the click, so work it posted, such as a toast or a started
        // activity, is finished before the caller checks.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A finger's pull from the list's last row up past the footer; true if that started a refresh, ended on return. */
    public static boolean pullUp(RecyclerView rows) {
        // Scrolls to the last row first, so the upward drag starts from the end of the list. The
        // 100 ms idle lets the scroll be laid out.
        rows.scrollToPosition(rows.getAdapter().getItemCount() - 1);
        idleFor(100);
        // The RecyclerView's parent is taken as the pull-to-refresh view; it receives the touches
        // and scrolls to show its footer.
        View pull = (View) rows.getParent();
        // The drag starts 10 px above the bottom edge at mid-width and moves up 50 px, then 400
        // px. In a 1000 px tall view it goes from y=990 to y=590, with events at 0, 10, 20 and 30
        // ms.
        float x = pull.getWidth() / 2f, y = pull.getHeight() - 10f;
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - 50, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, y - 400, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, y - 400, 0));
        // A non-zero scrollY right after the finger lifts means the footer is showing. It is read
        // before settle waits for the view to scroll back to zero.
        boolean started = pull.getScrollY() != 0;
        settle(pull);
        return started;
    }

    /** Waits until the pull-to-refresh view shows neither header nor footer. */
    public static void settle(View pull) {
        // Each round advances the looper by 50 ms before checking. await also drains the looper
        // between rounds and fails after 10 s.
        await(() -> {
            idleFor(50);
            return pull.getScrollY() == 0;
        });
    }

    /** Draws the activity's window to a PNG file. */
    public static void screenshot(Activity activity, File file) {
        View decor = activity.getWindow().getDecorView();
        // A window that has not been laid out has zero size. Clamping to 1 keeps createBitmap from
        // rejecting it, and the result is a 1x1 image.
        int width = Math.max(1, decor.getWidth());
        int height = Math.max(1, decor.getHeight());
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        decor.draw(new Canvas(bitmap));
        // Creates target/screens or any other parent on first use; when the directories already
        // exist, mkdirs returns false and that is ignored.
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality value of 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }
}
