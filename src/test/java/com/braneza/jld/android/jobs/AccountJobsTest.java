/*
 * Each test drives real activities from end to end. It creates or signs in a user on the local
 * Backend, starts the app through AppDriver, types into fields and clicks. It then waits for the
 * toast, cached user or finishing screen that proves each step. Backend.lastSms reads the code
 * that was sent, and wrong() turns it into a code with a different first digit, so the error path
 * is tried before the right one. Private helpers supply the gestures and lifecycle moves the
 * screens need: drawing on the gesture pad, sending the app to the background, shaking, and
 * returning to a covered screen.
 */
package com.braneza.jld.android.jobs;

import static com.braneza.jld.android.AppDriver.build;
import static com.braneza.jld.android.AppDriver.click;
import static com.braneza.jld.android.AppDriver.follow;
import static com.braneza.jld.android.AppDriver.idleFor;
import static com.braneza.jld.android.AppDriver.launch;
import static com.braneza.jld.android.AppDriver.startApp;
import static com.braneza.jld.android.AppDriver.startedIntent;
import static com.braneza.jld.android.TestServer.await;
import static com.braneza.jld.android.TestServer.backend;
import static com.braneza.jld.android.TestServer.newPhone;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Sensor;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.cache.ShakeScreenshot;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.ui.activity.AuthenticationActivity;
import com.braneza.jld.android.ui.activity.BindPhoneActivity;
import com.braneza.jld.android.ui.activity.FeedBackActivity;
import com.braneza.jld.android.ui.activity.GestureOauthLockActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.braneza.jld.android.ui.activity.ModifyPasswordActivity;
import com.braneza.jld.android.utils.PhotoPathUtil;
import com.common.android.fsp.SharedPreferencesUtil;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import cn.jpush.android.api.JPushInterface;

/**
 * From the app's start against the backend stand-in: log in, register, forgot and change
 * password, bind phone, real-name check, gesture lock, settings, shake and feedback, profile.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest {

    private static SharedPreferencesUtil prefs() {
        return SharedPreferencesUtil.getInstance();
    }

    /**
     * Sets the text directly. Text watchers fire, but no key events are sent.
     */
    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void toastAfterClick(Activity activity, int id, String toast) {
        // Reset first, so the toast being awaited comes from this click and not from an earlier
        // one with the same text.
        ShadowToast.reset();
        click(activity, id);
        await(() -> toast.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static String wrong(String code) {
        // Changes only the first digit: '1' becomes '2' and any other digit becomes '1'. For
        // example, 482913 gives 182913 and 123456 gives 223456.
        return (code.charAt(0) == '1' ? "2" : "1") + code.substring(1);
    }

    private static int loginStatus(String user, String password) {
        // Calls the login API directly, without the UI, and returns the response status. The tests
        // compare it with 200 for success and 400 for rejection.
        return JldApiClient.getInstance(App.getAppContext()).login(user, password, "").toBlocking().first().getStatus();
    }

    private static UserInfoData.DataBean cachedUser() {
        // Needs user info to be cached already; callers first wait for a login or a finished
        // screen.
        return AppDataCache.getInstance().getUserInfo().getData();
    }

    /** The user comes back to a screen that another one covered. */
    private static void comeBack(Activity activity) {
        // Pausing and then resuming replays what the main screen goes through when a screen
        // covering it closes. Draining the looper lets whatever it does on resume finish.
        ShadowInstrumentation.getInstrumentation().callActivityOnPause(activity);
        ShadowInstrumentation.getInstrumentation().callActivityOnResume(activity);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** "Me" tab → login screen → logged in, back on the main screen. */
    private static void logIn(Activity main, String phone, String password) {
        click(main, R.id.menu_me);
        LoginActivity login = follow(main);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, password);
        click(login, R.id.login);
        // The login screen finishing marks success. The main screen only shows the change after
        // comeBack.
        await(login::isFinishing);
        comeBack(main);
    }

    /** A signed-in user opens the app: "me" tab → settings. */
    private static Activity openSettings(Activity main) {
        // Waits for the cached user info so the me tab is in its signed-in state before the
        // settings entry is clicked.
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        click(main, R.id.menu_me);
        click(main, R.id.mine_setting);
        return follow(main);
    }

    /** A finger through the given points (1..9, row by row) of the gesture pad. */
    private static void draw(Activity activity, int... points) {
        View pad = activity.findViewById(R.id.id_gestureLockViewGroup_1);
        // Points map onto a centred square of side min(width, height) split into 3x3 cells. Point
        // p sits at the centre of column (p-1)%3 and row (p-1)/3. On a 900x1200 pad the side is
        // 900 and the cell 300, so point 6 lands at x=750, y=150+300+150=600.
        float side = Math.min(pad.getWidth(), pad.getHeight()), cell = side / 3f;
        long t = SystemClock.uptimeMillis();
        float x = 0, y = 0;
        for (int i = 0; i < points.length; i++) {
            x = (pad.getWidth() - side) / 2f + cell * ((points[i] - 1) % 3) + cell / 2f;
            y = (pad.getHeight() - side) / 2f + cell * ((points[i] - 1) / 3) + cell / 2f;
            // The first point is the finger going down and later points are moves. The final up
            // reuses the last position, and all events share one timestamp.
            pad.dispatchTouchEvent(MotionEvent.obtain(t, t, i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
        }
        pad.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Every screen of the app stops (home key), then the top one starts again; returns it. */
    private static Activity toBackgroundAndBack() {
        Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
        // Copied so the lifecycle calls below cannot change the list while it is being walked. The
        // last entry is taken as the top screen.
        List<Activity> open = new ArrayList<>(App.getAppContext().getActivityStackList());
        for (Activity activity : open) {
            instrumentation.callActivityOnStop(activity);
        }
        Activity top = open.get(open.size() - 1);
        // Only the top screen starts again, as when the user returns to the app. The tests then
        // follow() it to see which screen it started on coming back.
        instrumentation.callActivityOnStart(top);
        return top;
    }

    private static Dialog redPacket() {
        Dialog packet = null;
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            // Keeps the last shown dialog that contains the red-packet text view, or null when no
            // such dialog was shown.
            packet = dialog.findViewById(R.id.red_packet_text) != null ? dialog : packet;
        }
        return packet;
    }

    /** An accelerometer reading reaches the app's shake listener. */
    private static void shake(float x, float y, float z) {
        // Calls the app's listener directly, bypassing the sensor manager, with an event built for
        // an accelerometer sensor.
        ShakeScreenshot.getInstance().onSensorChanged(SensorEventBuilder.newBuilder()
                .setSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER)).setValues(new float[]{x, y, z}).build());
    }

    private static void clickText(View view, String text) {
        // A depth-first search that clicks every TextView with exactly this text, not only the
        // first one it finds.
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            view.performClick();
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                clickText(((ViewGroup) view).getChildAt(i), text);
            }
        }
    }

    @Test
    public void logInFromTheMeTab() {
        String phone = newPhone();
        String id = backend().createUser(phone, "password1");
        Activity main = startApp();
        click(main, R.id.menu_me);
        LoginActivity login = follow(main);

        // Empty fields and then a wrong password are each rejected with their own toast before the
        // right password is tried.
        toastAfterClick(login, R.id.login, "请输入手机号码或者用户名字");
        type(login, R.id.et_phone, phone);
        toastAfterClick(login, R.id.login, "请输入密码");
        type(login, R.id.et_password, "password2");
        toastAfterClick(login, R.id.login, "用户名或密码错误");

        type(login, R.id.et_password, "password1");
        click(login, R.id.login);
        await(login::isFinishing);
        assertTrue(prefs().getString("uid").length() > 0);
        assertEquals(phone, cachedUser().getTel());
        // After login, the backend's user id is stored under "id" and is also set as the push
        // alias.
        assertEquals(id, prefs().getString("id"));
        assertEquals(id, JPushInterface.getAlias());

        // Back on the main screen, the me tab shows the phone as the user id.
        comeBack(main);
        click(main, R.id.menu_me);
        assertEquals(phone, text(main, R.id.mine_userid));
    }

    @Test
    public void registerWithAnSmsCode() {
        String phone = newPhone();
        Activity main = startApp();
        click(main, R.id.menu_me);
        Activity login = follow(main);
        click(login, R.id.tv_registe);
        Activity register = follow(login);

        // With the agreement box unchecked, the form is rejected before any field is looked at.
        toastAfterClick(register, R.id.button_register_now, "请先阅读《用户服务协议》《隐私协议》！");
        ((CheckBox) register.findViewById(R.id.cb_reader)).setChecked(true);
        // Dropping the first digit leaves a ten-digit number, which fails the phone check.
        type(register, R.id.et_phone, phone.substring(1));
        toastAfterClick(register, R.id.button_register_now, "请输入手机号码");
        type(register, R.id.et_phone, phone);
        toastAfterClick(register, R.id.button_register_now, "请输入短信验证码");
        toastAfterClick(register, R.id.bt_sendsms, "获取短信验证码成功");
        // Sending starts a countdown shown on the disabled button. The end of this test checks
        // that it turns back on after 60 s of looper time.
        assertEquals("60秒后重试", text(register, R.id.bt_sendsms));
        assertFalse(register.findViewById(R.id.bt_sendsms).isEnabled());
        String code = backend().lastSms(phone);
        // Each bad value is fixed in turn, so each toast shows the next check in order: passwords
        // that differ, a length under eight, and then the wrong code.
        type(register, R.id.et_smscode, wrong(code));
        type(register, R.id.et_password, "password1");
        type(register, R.id.et_password2, "password2");
        toastAfterClick(register, R.id.button_register_now, "两次密码不正确请检查");
        type(register, R.id.et_password, "pass1");
        type(register, R.id.et_password2, "pass1");
        // "pass1" has five characters, below the eight required.
        toastAfterClick(register, R.id.button_register_now, "登录密码最少8位,请重新设置");
        type(register, R.id.et_password, "password1");
        type(register, R.id.et_password2, "password1");
        toastAfterClick(register, R.id.button_register_now, "验证码错误");

        type(register, R.id.et_smscode, code);
        click(register, R.id.button_register_now);
        await(register::isFinishing);
        assertEquals("注册成功", ShadowToast.getTextOfLatestToast());
        assertEquals(phone, cachedUser().getTel());
        // Registering opens the main screen and shows the red-packet dialog with the reward
        // amount.
        assertTrue(follow(register) instanceof MainActivity);
        Dialog packet = redPacket();
        assertEquals("恭喜您注册获得", ((TextView) packet.findViewById(R.id.red_packet_text)).getText().toString());
        assertEquals("20.00", ((TextView) packet.findViewById(R.id.title)).getText().toString());

        // The register screen has finished but has not been destroyed, so its countdown still runs
        // out and the button resets.
        idleFor(60000);
        assertEquals("发送验证码", text(register, R.id.bt_sendsms));
        assertTrue(register.findViewById(R.id.bt_sendsms).isEnabled());
    }

    @Test
    public void forgotPasswordSetsANewOne() {
        String phone = newPhone();
        backend().createUser(phone, "password1");
        Activity main = startApp();
        click(main, R.id.menu_me);
        Activity login = follow(main);
        click(login, R.id.tv_forget);
        Activity find = follow(login);

        // Tapping next with no phone fails before any code is requested.
        toastAfterClick(find, R.id.bt_next, "请输入手机号");
        type(find, R.id.et_phone, phone);
        toastAfterClick(find, R.id.bt_getsms, "验证码请求成功");
        String code = backend().lastSms(phone);
        type(find, R.id.et_sms, wrong(code));
        toastAfterClick(find, R.id.bt_next, "验证码错误");
        type(find, R.id.et_sms, code);
        click(find, R.id.bt_next);
        // A correct code finishes the first screen, and that screen starts the one for the new
        // password.
        await(find::isFinishing);

        Activity second = follow(find);
        type(second, R.id.et_password, "newpass12");
        type(second, R.id.et_password2, "newpass13");
        toastAfterClick(second, R.id.bt_sure, "两次输入密码不同");
        type(second, R.id.et_password2, "newpass12");
        toastAfterClick(second, R.id.bt_sure, "密码修改成功");
        // A confirmation screen follows; its button only closes it.
        Activity done = follow(second);
        click(done, R.id.bt_sure);
        assertTrue(done.isFinishing());

        // The login screen from earlier is still alive. The old password now fails and the new one
        // succeeds.
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "password1");
        toastAfterClick(login, R.id.login, "用户名或密码错误");
        type(login, R.id.et_password, "newpass12");
        click(login, R.id.login);
        await(login::isFinishing);
    }

    @Test
    public void changeTheLoginPasswordFromSettings() {
        String phone = signIn();
        Activity settings = openSettings(startApp());
        click(settings, R.id.setting_login_password);
        Activity modify = follow(settings);

        // Each toast marks one check in order: empty old password, a new one under eight
        // characters, new passwords that differ, and then an old password that the server rejects.
        toastAfterClick(modify, R.id.bt_sumbit, "原密码不能为空");
        type(modify, R.id.et_password_old, "password9");
        type(modify, R.id.et_password_new, "newpass");
        toastAfterClick(modify, R.id.bt_sumbit, "请输入8位及以上新密码");
        type(modify, R.id.et_password_new, "newpass12");
        type(modify, R.id.et_password_new2, "newpass13");
        toastAfterClick(modify, R.id.bt_sumbit, "新密码两次输入不相同，请重新输入");
        type(modify, R.id.et_password_new2, "newpass12");
        toastAfterClick(modify, R.id.bt_sumbit, "原密码错误");
        type(modify, R.id.et_password_old, "password1");
        toastAfterClick(modify, R.id.bt_sumbit, "密码修改成功");
        assertTrue(modify.isFinishing());

        // After the change the user is sent to the login screen to sign in again.
        Activity login = follow(modify);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "newpass12");
        click(login, R.id.login);
        await(login::isFinishing);
        // The API now rejects the old password with status 400.
        assertEquals(400, loginStatus(phone, "password1"));
    }

    @Test
    public void changeTheLoginPasswordWithAnSmsCode() {
        String phone = signIn();
        startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        Activity modify = launch(ModifyPasswordActivity.class);

        toastAfterClick(modify, R.id.bt_modify_sendsms1, "获取短信验证码成功");
        String code = backend().lastSms(phone);
        // On this screen the fields serve the SMS path. The old-password field takes the phone,
        // the first new field takes the code, and the next two take the new password.
        type(modify, R.id.et_password_old, phone);
        type(modify, R.id.et_password_new, wrong(code));
        type(modify, R.id.et_password_new2, "newpass12");
        type(modify, R.id.et_password_new3, "newpass12");
        toastAfterClick(modify, R.id.bt_sumbit, "验证码错误");
        type(modify, R.id.et_password_new, code);
        toastAfterClick(modify, R.id.bt_sumbit, "修改成功，请重新登录");
        // A status of 200 confirms that the server now accepts the new password.
        assertEquals(200, loginStatus(phone, "newpass12"));
    }

    @Test
    public void bindAnotherPhone() {
        signIn();
        startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        Activity bind = launch(BindPhoneActivity.class);
        String phone = newPhone();

        // An 11-digit number starting with 12 fails the phone check before any code is sent.
        type(bind, R.id.et_phone, "12345678901");
        toastAfterClick(bind, R.id.bt_getsms, "请输入正确的手机号码");
        type(bind, R.id.et_phone, phone);
        toastAfterClick(bind, R.id.bt_getsms, "验证码已发送");
        String code = backend().lastSms(phone);
        type(bind, R.id.et_sms, wrong(code));
        toastAfterClick(bind, R.id.bt_sumbit, "验证码错误");
        type(bind, R.id.et_sms, code);
        toastAfterClick(bind, R.id.bt_sumbit, "用户手机信息设置成功");
        assertTrue(bind.isFinishing());
        assertEquals(phone, cachedUser().getTel());
        // The new phone works as a login with the unchanged password.
        assertEquals(200, loginStatus(phone, "password1"));
    }

    /** A second code is only a code; a bind on a new screen with the code sent before still binds. */
    @Test
    public void bindPhoneAfterASecondCodeOnANewScreen() {
        signIn();
        startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        String phone = newPhone();
        Activity first = launch(BindPhoneActivity.class);
        type(first, R.id.et_phone, phone);
        toastAfterClick(first, R.id.bt_getsms, "验证码已发送");
        // Passing 60 s ends the resend countdown, so a second code can be requested on the same
        // screen.
        idleFor(60000);
        toastAfterClick(first, R.id.bt_getsms, "验证码已发送");
        assertFalse(first.isFinishing());
        // Leaves the first screen with its toolbar back button.
        click(first, R.id.common_tb_left);

        Activity bind = launch(BindPhoneActivity.class);
        type(bind, R.id.et_phone, phone);
        // The new screen sent no code. lastSms returns the second code from the earlier screen.
        type(bind, R.id.et_sms, backend().lastSms(phone));
        toastAfterClick(bind, R.id.bt_sumbit, "用户手机信息设置成功");
        assertTrue(bind.isFinishing());
        assertEquals(phone, cachedUser().getTel());
    }

    @Test
    public void realNameCheck() {
        String phone = signIn();
        startApp();
        Activity auth = launch(AuthenticationActivity.class);
        // Builds an 18-character ID from 8 fixed digits, the phone without its first two digits,
        // and X. Phone 13900123456 gives 11010519900123456X.
        String idcard = "11010519" + phone.substring(2) + "X";

        toastAfterClick(auth, R.id.bt_sumbit, "请输入真实姓名");
        type(auth, R.id.et_ouath_name, "王五");
        toastAfterClick(auth, R.id.bt_sumbit, "请输入身份证号");
        // Ten digits fail the format check.
        type(auth, R.id.et_ouath_identity, "1101051949");
        toastAfterClick(auth, R.id.bt_sumbit, "身份证号码格式错误");
        type(auth, R.id.et_ouath_identity, idcard);
        toastAfterClick(auth, R.id.bt_sumbit, "实名认证成功");
        assertEquals("王五", cachedUser().getReal_name());
        assertEquals(idcard, cachedUser().getIdcard());
        // Passing the check also shows the red-packet dialog.
        assertTrue(redPacket().isShowing());
    }

    @Test
    public void setChangeAndTurnOffTheGestureLock() {
        signIn();
        Activity settings = openSettings(startApp());
        // The switch starts the set-up screen. Its intent is kept so the result can be handed back
        // to settings later.
        click(settings, R.id.gestureSwitch);
        Intent setUp = startedIntent(settings);
        Activity set = build(setUp);

        ShadowToast.reset();
        draw(set, 1, 2, 3);
        // Three points are below the minimum of four.
        assertEquals("最少连接4个", ShadowToast.getTextOfLatestToast());
        draw(set, 1, 2, 3, 6);
        assertEquals("请再次绘制", text(set, R.id.id_textView2));
        draw(set, 1, 2, 3, 9);
        // A different second pattern is rejected, and reset drops the first one, so the next two
        // matching draws set the pattern.
        assertEquals("两次绘制的图形不一致", text(set, R.id.id_textView2));
        click(set, R.id.tv_reset);
        draw(set, 1, 2, 3, 6);
        draw(set, 1, 2, 3, 6);
        assertTrue(set.isFinishing());
        // The pattern is stored as the string form of the list of drawn points.
        assertEquals("[1, 2, 3, 6]", prefs().getString("gestrue_password"));
        // Settings shows the change entry only once it gets the OK result, which is delivered here
        // by hand.
        shadowOf(settings).receiveResult(setUp, Activity.RESULT_OK, null);
        assertEquals(View.VISIBLE, settings.findViewById(R.id.setting_modify_gesture).getVisibility());

        // the app comes back to the front: the lock screen opens with the stored pattern
        Activity top = toBackgroundAndBack();
        // Starting the top screen again makes it open the lock screen, which follow builds.
        Activity lock = follow(top);
        assertTrue(lock instanceof GestureOauthLockActivity);
        draw(lock, 1, 2, 3);
        assertEquals("手势密码不正确", text(lock, R.id.id_textView2));
        draw(lock, 1, 2, 3, 6);
        assertTrue(lock.isFinishing());

        click(settings, R.id.setting_modify_gesture);
        Activity change = follow(settings);
        // Changing asks for the current pattern first. A wrong one is rejected, the right one
        // unlocks, and then the new pattern is drawn twice.
        draw(change, 7, 8, 9);
        assertEquals("手势密码不正确", text(change, R.id.id_textView2));
        draw(change, 1, 2, 3, 6);
        draw(change, 7, 8, 9, 6);
        draw(change, 7, 8, 9, 6);
        assertTrue(change.isFinishing());
        assertEquals("[7, 8, 9, 6]", prefs().getString("gestrue_password"));

        click(settings, R.id.gestureSwitch);
        Intent turnOff = startedIntent(settings);
        // Turning the lock off requires drawing the current pattern; the enabled flag is then
        // cleared.
        Activity off = build(turnOff);
        draw(off, 7, 8, 9, 6);
        assertTrue(off.isFinishing());
        assertFalse(prefs().getBoolean("gestrue_enable"));
        shadowOf(settings).receiveResult(turnOff, Activity.RESULT_OK, null);
        assertEquals(View.GONE, settings.findViewById(R.id.setting_modify_gesture).getVisibility());
    }

    @Test
    public void fiveWrongGesturesLockForThirtySecondsAndForgettingLogsOut() {
        signIn();
        startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        // Turns the lock on by writing its preferences directly, skipping the set-up screen.
        prefs().putBoolean("gestrue_enable", true);
        prefs().putString("gestrue_password", "[1, 2, 3, 6]");
        Activity top = toBackgroundAndBack();
        Activity lock = follow(top);

        // Five wrong patterns start a countdown. While it runs, even the right pattern does not
        // unlock.
        for (int i = 0; i < 5; i++) {
            draw(lock, 1, 2, 3);
        }
        assertTrue(text(lock, R.id.id_textView2).endsWith("秒后继续"));
        draw(lock, 1, 2, 3, 6);
        assertFalse(lock.isFinishing());
        // 31 s of looper time passes the 30 s lockout, and the prompt comes back.
        idleFor(31000);
        assertEquals("绘制手势密码", text(lock, R.id.id_textView2));

        // Forgetting the gesture logs out: the token and the pattern are cleared and the main
        // screen is started.
        click(lock, R.id.tv_forget_gesture);
        assertEquals("", prefs().getString("uid"));
        assertEquals("", prefs().getString("gestrue_password"));
        assertTrue(startedIntent(lock).getComponent().getClassName().endsWith("MainActivity"));
    }

    @Test
    public void withNoStoredGestureNoDrawingUnlocks() {
        // With an empty stored pattern, any drawing counts as wrong and the screen stays open.
        prefs().putString("gestrue_password", "");
        Activity lock = launch(GestureOauthLockActivity.class);
        draw(lock, 1, 2, 5, 8);
        assertEquals("手势密码不正确", text(lock, R.id.id_textView2));
        assertFalse(lock.isFinishing());
    }

    @Test
    public void settingsClearCacheSwitchAccessModeAndLogOut() throws Exception {
        String phone = newPhone();
        backend().createUser(phone, "password1");
        Activity main = startApp();
        logIn(main, phone, "password1");
        // A 4096-byte file in the cache directory makes sure the shown size is not 0B before
        // clearing.
        try (FileOutputStream out = new FileOutputStream(new File(main.getCacheDir(), "old.bin"))) {
            out.write(new byte[4096]);
        }
        Activity settings = openSettings(main);

        String before = text(settings, R.id.tv_total_cache);
        assertFalse("0B".equals(before));
        click(settings, R.id.rll_cache_view);
        // Clearing asks for confirmation in a CommonDialog. The confirm text is clicked in every
        // such dialog that is showing.
        for (android.app.Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof com.braneza.jld.android.ui.dialog.CommonDialog) {
                clickText(dialog.getWindow().getDecorView(), "确认");
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
        // responses still arriving may write to the cache again, so only the old content is checked
        assertFalse(new File(main.getCacheDir(), "old.bin").exists());
        assertFalse(before.equals(text(settings, R.id.tv_total_cache)));

        // Logging out clears the token, the cached user and the push alias, and opens login. The
        // main screen shows the logged-out label.
        click(settings, R.id.button_logout);
        assertEquals("退出成功", ShadowToast.getTextOfLatestToast());
        assertEquals("", prefs().getString("uid"));
        assertNull(AppDataCache.getInstance().getUserInfo());
        assertNull(JPushInterface.getAlias());
        assertTrue(follow(settings) instanceof LoginActivity);
        assertEquals("登录/注册", text(main, R.id.mine_userid));
        click(main, R.id.mine_userid);
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        type(login, R.id.et_phone, phone);
        type(login, R.id.et_password, "password1");
        click(login, R.id.login);
        await(login::isFinishing);
        settings = openSettings(main);
        // Each tap moves to the next of three modes and wraps around: stored index 1, 2, then 0.
        // The label names each mode, and every switch clears the login token.
        String[] names = {"测试环境", "开发环境", "正式环境"};
        for (int i = 0; i < 3; i++) {
            click(settings, R.id.setting_link_change);
            assertEquals("访问模式：" + names[i], text(settings, R.id.setting_link_change));
            assertEquals((i + 1) % 3, prefs().getInt("LINK_DATA", 0));
            assertEquals("", prefs().getString("uid"));
        }
    }

    @Test
    public void shakeForAScreenshotAndSendFeedback() throws Exception {
        String phone = newPhone();
        backend().createUser(phone, "password1");
        Activity main = startApp();
        logIn(main, phone, "password1");
        Activity settings = openSettings(main);
        click(settings, R.id.shakeSwitch);
        // Turning the switch on is saved locally and on the server, where the user info reports
        // shake_status "1".
        await(() -> prefs().getBoolean("shake_enable", false));
        assertEquals("1", JldApiClient.getInstance(App.getAppContext()).fetchUserInfo().toBlocking().first().getData().getShake_status());

        ShakeScreenshot.getInstance().setEnabled(true); // the listener outlives the app of an earlier test
        ShadowToast.reset();
        // A strong reading without storage permission only asks for it by toast.
        shake(0, 0, 20);
        assertEquals("请手动打开读写权限", ShadowToast.getTextOfLatestToast());
        shadowOf(App.getAppContext()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Clears the queued intents so the check below sees only what the next shake starts.
        shadowOf(App.getAppContext()).clearNextStartedActivities();
        // A reading close to resting gravity is not a shake and starts nothing.
        shake(0, 9.8f, 3);
        assertNull(startedIntent(settings));
        shake(0, 0, 20);
        // A strong reading with permission captures the screen and opens the editor, whose saved
        // image file must not be empty.
        Activity shot = follow(settings);
        assertTrue(new File(PhotoPathUtil.getPhotoPath(shot)).length() > 0);

        View canvas = shot.findViewById(R.id.drawview);
        long t = SystemClock.uptimeMillis();
        // One stroke makes undo available, and undoing it disables undo again.
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 10, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 60, 80, 0));
        canvas.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 90, 120, 0));
        assertTrue(shot.findViewById(R.id.tv_backout).isEnabled());
        click(shot, R.id.tv_backout);
        assertFalse(shot.findViewById(R.id.tv_backout).isEnabled());
        click(shot, R.id.tv_write);
        // Write opens the feedback screen with the screenshot shown.
        FeedBackActivity feedback = follow(shot);
        assertEquals(View.VISIBLE, feedback.findViewById(R.id.iv_screenshot).getVisibility());
        toastAfterClick(feedback, R.id.bt_sumbit, "请输入反馈内容");
        type(feedback, R.id.et_feed_back, "截图里的金额不对");
        toastAfterClick(feedback, R.id.bt_sumbit, "数据提交成功");
        assertTrue(feedback.isFinishing());

        // Feedback opened from settings is sent the same way, without any drawing.
        click(settings, R.id.setting_idea_feedback);
        Activity fromSettings = follow(settings);
        type(fromSettings, R.id.et_feed_back, "希望增加夜间模式");
        toastAfterClick(fromSettings, R.id.bt_sumbit, "数据提交成功");
    }

    @Test
    public void changeNicknameAndAvatarInTheProfile() throws Exception {
        String phone = signIn();
        // A bank card is bound through the API first, by applying and then confirming with the SMS
        // code. The card number is 62220200 plus the phone from its fourth digit, so 13900123456
        // gives 6222020000123456.
        String card = "62220200" + phone.substring(3);
        String idcard = "11010519" + phone.substring(2) + "X";
        JldApiClient api = JldApiClient.getInstance(App.getAppContext());
        String order = api.applyBank("100002", card, idcard, "李四", phone).toBlocking().first().getData().getBank_store_order_no();
        assertEquals(200, api.fetchBankConfirm("100002", card, idcard, "李四", phone, backend().lastSms(phone), order)
                .toBlocking().first().getStatus());
        Activity main = startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        click(main, R.id.menu_me);
        click(main, R.id.mine_photo);
        Activity center = follow(main);

        // A single space counts as empty.
        type(center, R.id.et_nickname, " ");
        toastAfterClick(center, R.id.bt_save_nickname, "请输入昵称");
        String nickname = "小李" + phone.substring(7);
        type(center, R.id.et_nickname, nickname);
        click(center, R.id.bt_save_nickname);
        // Waits until the cached user carries the new name; by then the success toast has been
        // shown.
        await(() -> nickname.equals(cachedUser().getUsername()));
        assertEquals("昵称修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals(nickname, text(center, R.id.et_nickname));

        click(center, R.id.iv_my_center_head);
        // Tapping the avatar asks the system to pick content. The test answers with an 8x8 PNG
        // that it wrote itself.
        Intent pick = startedIntent(center);
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File picked = new File(center.getFilesDir(), "picked.png");
        try (FileOutputStream out = new FileOutputStream(picked)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        String before = cachedUser().getHead();
        shadowOf(center).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        // The head URL changes once the upload is done, and the bytes served there must match the
        // picked file exactly.
        await(() -> !before.equals(cachedUser().getHead()));
        byte[] served;
        try (InputStream in = new URL(cachedUser().getHead()).openStream()) {
            served = in.readAllBytes();
        }
        assertTrue(Arrays.equals(java.nio.file.Files.readAllBytes(picked.toPath()), served));

        // Back on the main screen, the me tab shows the nickname in place of the phone.
        comeBack(main);
        assertEquals(nickname, text(main, R.id.mine_userid));
    }
}
