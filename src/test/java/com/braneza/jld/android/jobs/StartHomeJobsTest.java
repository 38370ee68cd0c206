/*
 * Drives the app under Robolectric from the launcher through the home, notice, discover and web
 * screens, the new-user welfare flow, the update check and the floating window, against the
 * TestServer backend. Tests check started intents, toasts, dialogs and views. opened and
 * nextScreen drain the application's queue of started activities in order, skipping intents
 * without a component, so each action is expected to start the screen checked next. await polls a
 * condition while the looper runs, and dialogWith keeps only dialogs shown for the given screen.
 * Shared state such as the LINK_DATA preference, the backend version and the SecurityManager is
 * changed inside try blocks and restored in finally, so later tests see the defaults.
 */
package com.braneza.jld.android.jobs;

import static com.braneza.jld.android.AppDriver.build;
import static com.braneza.jld.android.AppDriver.click;
import static com.braneza.jld.android.AppDriver.follow;
import static com.braneza.jld.android.AppDriver.idleFor;
import static com.braneza.jld.android.AppDriver.startApp;
import static com.braneza.jld.android.AppDriver.startedIntent;
import static com.braneza.jld.android.TestServer.await;
import static com.braneza.jld.android.TestServer.backend;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.braneza.jld.android.App;
import com.braneza.jld.android.AppDriver;
import com.braneza.jld.android.R;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.cache.FloatWindow;
import com.braneza.jld.android.constant.Constants;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.ui.activity.AboutUsActivity;
import com.braneza.jld.android.ui.activity.CommonNoticeActivity;
import com.braneza.jld.android.ui.activity.CommonRistWebActivity;
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.CreatAccountAndBindActivity;
import com.braneza.jld.android.ui.activity.GuilderActivity;
import com.braneza.jld.android.ui.activity.InviteFriendsActivity;
import com.braneza.jld.android.ui.activity.LendDetailActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.braneza.jld.android.ui.activity.NewWelfareActivity;
import com.braneza.jld.android.ui.activity.NewWelfareActivity1;
import com.braneza.jld.android.ui.activity.NoticeActivity;
import com.braneza.jld.android.ui.activity.SplashActivity;
import com.braneza.jld.android.ui.activity.SplashActivity2;
import com.braneza.jld.android.ui.fragment.DiscoverFragment.DiscoverFragment;
import com.braneza.jld.android.ui.fragment.IndexFragment.IndexFragment;
import com.braneza.jld.android.ui.widget.HomeFloatView;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.extend.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** Start, home, notices, discover and web pages, new-user welfare, update check, float window. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeJobsTest {

    @Test
    public void startFromTheLauncher() {
        backend();
        // With overlay drawing refused, the splash must toast and ask for the permission through a
        // Settings intent.
        ShadowSettings.setCanDrawOverlays(false);
        Intent launcher = App.getAppContext().getPackageManager().getLaunchIntentForPackage(App.getAppContext().getPackageName());
        Activity splash = build(launcher);
        // 3000 ms of looper time lets the splash's delayed step run.
        idleFor(3000);
        assertEquals("请打开应用：示例应用，浮动窗口权限", ShadowToast.getTextOfLatestToast());
        Intent ask = startedIntent(splash);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        // Delivering RESULT_OK after the permission is granted is what lets the splash move on to
        // the guide.
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, null);
        GuilderActivity guide = follow(splash);
        ((ViewPager) guide.findViewById(R.id.guilder_viewpager)).setCurrentItem(2);
        // The enter button is clicked with the pager on page index 2.
        click(guide, R.id.bt_guilder_enter);
        MainActivity main = follow(guide);
        assertEquals(4, ((RadioGroup) main.findViewById(R.id.menu_group)).getChildCount());
        // A runtime permission request shows up as a started intent with this action; its names
        // must include CAMERA and must not include WRITE_SETTINGS.
        Intent permissions = startedIntent(main);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", permissions.getAction());
        assertTrue(Arrays.asList(permissions.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(Manifest.permission.CAMERA));
        assertFalse(Arrays.asList(permissions.getStringArrayExtra("android.content.pm.extra.REQUEST_PERMISSIONS_NAMES"))
                .contains(Manifest.permission.WRITE_SETTINGS));

        // The promotion dialog is shown asynchronously, so it is polled for rather than read at
        // once.
        await(() -> dialogWith(main, R.id.tv_click) != null);
        dialogWith(main, R.id.tv_click).findViewById(R.id.tv_click).performClick();
        CommonWebActivity page = follow(main);
        String url = backend().baseUrl() + "/h5/action.html";
        assertEquals(url, page.getIntent().getStringExtra("url"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        // After 1.5 s of real time, exactly one such dialog must belong to main, so opening the
        // page did not stack another.
        waitReal(1500);
        assertEquals(1, ShadowDialog.getShownDialogs().stream()
                .filter(d -> ownedBy(d, main) && d.findViewById(R.id.tv_click) != null).count());

        // The first back press only warns with a toast and leaves the activity running.
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序，确定退出吗", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        // The second back press calls System.exit(0). This manager turns that exit into a
        // SecurityException the test can catch, and permits every other check so nothing else is
        // blocked. The finally block removes it.
        System.setSecurityManager(new SecurityManager() {
            @Override
            public void checkPermission(java.security.Permission perm) {
            }

            @Override
            public void checkExit(int status) {
                throw new SecurityException("exit " + status);
            }
        });
        try {
            main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            fail("no exit");
        } catch (SecurityException e) {
            assertEquals("exit 0", e.getMessage());
        } finally {
            System.setSecurityManager(null);
        }
        // Passing this assertion shows the activity was finished before exit was called.
        assertTrue(main.isFinishing());
    }

    @Test
    public void promotionWithAQueryWithoutValuesGetsTheUidAsOneMoreParameter() {
        backend();
        signIn();
        // The URL ends in a query key with no value, so the uid is expected to be appended with
        // "&src=" rather than "?src=".
        String url = backend().baseUrl() + "/h5/action.html?app";
        ActionData.DataBean running = new ActionData.DataBean();
        running.setName("出借送好礼");
        running.setJump_url(url);
        // Times are in seconds: a start one day (86400 s) ago and an end one day ahead make the
        // action current.
        running.setStart_time(System.currentTimeMillis() / 1000 - 86400);
        running.setEnd_time(System.currentTimeMillis() / 1000 + 86400);
        ActionData cached = new ActionData();
        cached.setData(running);
        // Cached before the app starts, so MainActivity reads this action instead of waiting for
        // one.
        AppDataCache.getInstance().saveAction(cached);
        MainActivity main = (MainActivity) startApp();
        // Both are needed: the expected URL carries the user's uid.
        await(() -> AppDataCache.getInstance().getUserInfo() != null && dialogWith(main, R.id.tv_click) != null);
        dialogWith(main, R.id.tv_click).findViewById(R.id.tv_click).performClick();
        assertEquals(url + "&src=" + AppDataCache.getInstance().getUserInfo().getData().getUid(),
                opened(CommonWebActivity.class).getStringExtra("url"));
    }

    @Test
    public void theTitleFadesOnTheAlphaScaleAndRefusingTheOverlayStillLeadsIntoTheApp() {
        ShadowSettings.setCanDrawOverlays(false);
        Activity splash = build(App.getAppContext().getPackageManager().getLaunchIntentForPackage(App.getAppContext().getPackageName()));
        idleFor(3000);
        float alpha = splash.findViewById(R.id.iv_splash_title).getAlpha(); // the fade's last step before its end
        // Strictly between 0 and 1 shows the fade is under way and not finished.
        assertTrue(alpha > 0 && alpha < 1);
        // Cancelling the overlay request must still lead to the guide.
        shadowOf(splash).receiveResult(startedIntent(splash), Activity.RESULT_CANCELED, null);
        assertTrue(follow(splash) instanceof GuilderActivity);
    }

    @Test
    public void leavingASplashEarlyOpensNothing() {
        ShadowSettings.setCanDrawOverlays(true);
        // Both splash classes are checked: back right after create, then destroy; 3000 ms of idle
        // covers any pending delay, and no started intent means nothing was scheduled past
        // leaving.
        for (Class<? extends Activity> type : Arrays.asList(SplashActivity2.class, SplashActivity.class)) {
            ActivityController<? extends Activity> splash = Robolectric.buildActivity(type).create();
            splash.get().onBackPressed();
            splash.destroy();
            idleFor(3000);
            assertNull(type.getSimpleName(), startedIntent(splash.get()));
        }
    }

    @Test
    public void signedInStartWithoutCustodyAccount() {
        backend();
        signIn();
        ActionData.DataBean notYet = new ActionData.DataBean();
        // Start one day ahead and end two days ahead make the action not yet running, so no
        // promotion dialog may appear.
        notYet.setStart_time(System.currentTimeMillis() / 1000 + 86400);
        notYet.setEnd_time(System.currentTimeMillis() / 1000 + 2 * 86400);
        ActionData cached = new ActionData();
        cached.setData(notYet);
        AppDataCache.getInstance().saveAction(cached);
        MainActivity main = (MainActivity) startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        // Right after user info arrives the sub-account prompt is absent; it appears only after
        // 2000 ms of looper time.
        assertNull(dialogWith(main, R.id.btn_sub_account));
        idleFor(2000);
        dialogWith(main, R.id.btn_sub_account).findViewById(R.id.btn_sub_account).performClick();
        opened(CreatAccountAndBindActivity.class);
        waitReal(1500);
        // Even after 1.5 s of real time, the future action shows no promotion dialog.
        assertNull(dialogWith(main, R.id.tv_click));
    }

    @Test
    public void leavingTheMainScreenSoonShowsNoSubAccountPrompt() {
        backend();
        signIn();
        MainActivity main = (MainActivity) startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        // Destroying main inside that 2000 ms delay must cancel the pending prompt.
        InstrumentationRegistry.getInstrumentation().callActivityOnDestroy(main);
        idleFor(2000);
        assertNull(dialogWith(main, R.id.btn_sub_account));
    }

    @Test
    public void floatWindowLeadsToRiskAssessment() throws Exception {
        backend();
        signIn();
        // The field is static, so it outlives the test that set it within the same JVM.
        Field stale = FloatWindow.class.getDeclaredField("floatView");
        stale.setAccessible(true);
        stale.set(null, null); // a window of an earlier test, which Robolectric has already closed
        MainActivity main = (MainActivity) startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        // Clicking removes the floating view and opens the evaluation dialog.
        floatView(main).performClick();
        assertNull(floatView(main));
        Dialog evaluation = ShadowDialog.getLatestDialog();
        assertTrue(evaluation.isShowing());
        evaluation.findViewById(R.id.btn_sub_account).performClick();
        // The risk page is opened with boolean "DATA" set to true.
        assertTrue(opened(CommonRistWebActivity.class).getBooleanExtra("DATA", false));
        // Running the pending main-looper tasks brings the floating view back.
        idleFor(0);
        assertNotNull(floatView(main));

        // Copied before iterating because pausing and stopping may change the activity stack list;
        // once every screen is stopped, the floating view must be gone.
        for (Activity shown : new ArrayList<>(App.getAppContext().getActivityStackList())) {
            InstrumentationRegistry.getInstrumentation().callActivityOnPause(shown);
            InstrumentationRegistry.getInstrumentation().callActivityOnStop(shown);
        }
        assertNull(floatView(main));
    }

    private static HomeFloatView floatView(Activity activity) {
        // The views attached through this activity's window manager are searched for the first
        // HomeFloatView; null if none.
        ShadowWindowManagerImpl windows = Shadow.extract(activity.getSystemService(Context.WINDOW_SERVICE));
        for (View view : windows.getViews()) {
            if (view instanceof HomeFloatView) {
                return (HomeFloatView) view;
            }
        }
        return null;
    }

    @Test
    public void homeDashboard() {
        backend();
        signIn();
        MainActivity main = (MainActivity) startApp();
        IndexFragment index = fragment(main, IndexFragment.class);
        View head = index.getView();
        // Expected text is computed from the same endpoint: the part before the first "." plus
        // "元", e.g. "12345.67" gives "12345元".
        HomeStatisticData totals = api().fetchHomeStatistics().toBlocking().first();
        await(() -> text(head, R.id.tv_capital_sum).equals(totals.getData().getCapital_sum().split("\\.")[0] + "元"));
        assertEquals(totals.getData().getInterest_sum().split("\\.")[0] + "元", text(head, R.id.tv_interest_sum));

        // Waiting for image 2 ensures all three banner pages are built before clicking.
        await(() -> bannerImage(head, 2) != null);
        bannerImage(head, 0).performClick();
        opened(NewWelfareActivity1.class);
        bannerImage(head, 1).performClick();
        opened(InviteFriendsActivity.class);
        // The third banner's URL carries the uid as "src", so user info must be loaded first.
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        bannerImage(head, 2).performClick();
        assertEquals(backend().baseUrl() + "/h5/safety.html?src=" + AppDataCache.getInstance().getUserInfo().getData().getUid(),
                opened().getStringExtra("url"));

        await(() -> index.fragments.size() > 0 && index.fragments.get(0).getView() != null);
        ProductsData recommended = api().fetchRecommendedProducts().toBlocking().first();
        // IndexFragment keeps one fragment per recommended product, so the counts must match.
        assertEquals(recommended.getData().getList().size(), index.fragments.size());
        index.fragments.get(0).getView().performClick();
        Intent detail = opened(LendDetailActivity.class);
        assertEquals(recommended.getData().getList().get(0).getId(),
                ((ProductsData.DataBean.ListBean) detail.getSerializableExtra("DATA")).getId());

        ViewGroup marquee = head.findViewById(R.id.marqueeview);
        await(() -> marquee.getChildCount() == 5);
        marquee.getChildAt(0).performClick();
        opened(NoticeActivity.class);

        // Shortcut i pairs with type i; each page must load the URL fetchHtml5 returns for that
        // type.
        int[] shortcuts = {R.id.tv_index_invite, R.id.tv_index_new_welfare, R.id.tv_index_soe, R.id.tv_index_safe_control};
        int[] types = {11, 12, 9, 3};
        for (int i = 0; i < 4; i++) {
            head.findViewById(shortcuts[i]).performClick();
            CommonWebActivity page = (CommonWebActivity) build(opened());
            String url = api().fetchHtml5(types[i]).toBlocking().first().getData().getUrl();
            WebView web = page.findViewById(R.id.webview);
            await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        }

        // The pager is moved off page 0 and the marquee cleared, so the await can only pass once
        // the refresh has reset the pager and refilled the marquee.
        index.viewPager.setCurrentItem(1);
        ((PullToRefreshBase<?>) index.getView().findViewById(R.id.pull_to_refresh_recycle)).doPullRefreshing(false, 0);
        marquee.removeAllViews();
        await(() -> index.viewPager.getCurrentItem() == 0 && marquee.getChildCount() == 5);
    }

    @Test
    public void fewerRecommendedProductsShowAsFewerPages() {
        backend();
        MainActivity main = (MainActivity) startApp();
        IndexFragment index = fragment(main, IndexFragment.class);
        // This test does not sign in, and the backend recommends two products.
        await(() -> index.fragments.size() == 2 && index.fragments.get(0).getView() != null);
        // Lets the initial load finish before showProductsSuccess is called by hand.
        idleFor(500);
        ProductsData fewer = api().fetchRecommendedProducts().toBlocking().first();
        // With one of two products removed, the adapter must drop to one page while the first page
        // keeps its view.
        fewer.getData().getList().remove(1);
        index.showProductsSuccess(fewer);
        assertEquals(1, index.viewPager.getAdapter().getCount());
        assertNotNull(index.fragments.get(0).getView());
    }

    @Test
    public void noticesPageByPage() {
        backend();
        MainActivity main = (MainActivity) startApp();
        ViewGroup marquee = fragment(main, IndexFragment.class).getView().findViewById(R.id.marqueeview);
        await(() -> marquee.getChildCount() > 0);
        marquee.getChildAt(0).performClick();
        NoticeActivity notices = (NoticeActivity) build(opened());
        idleFor(200);
        PullToRefreshListView pull = notices.findViewById(R.id.pull_to_refresh_recycle);
        ListView list = pull.getRefreshableView();
        // The first page holds 20 notices.
        await(() -> list.getCount() == 20);
        assertNotNull(list.getLayoutAnimation());
        // With LINK_DATA set to 1 the pull-up must end in the network-error toast; the finally
        // block resets it so later requests behave normally.
        SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 1);
        try {
            assertToastAfter(Constants.networkErrorMessage, () -> pullUp(pull, list));
        } finally {
            SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 0);
        }
        // A successful pull-up appends page 2 (page size 20) after the first 20 rows.
        pullUp(pull, list);
        List<NoticeData.DataBean.ListBean> page2 = api().fetchNotices(2, 20).toBlocking().first().getData().getList();
        await(() -> list.getCount() == 20 + page2.size());

        NoticeData.DataBean.ListBean last = page2.get(page2.size() - 1);
        // The last row, index count - 1, belongs to page 2.
        list.performItemClick(null, list.getCount() - 1, 0);
        Intent tapped = opened(CommonNoticeActivity.class);
        assertEquals(last.getTitle(), tapped.getStringExtra("title"));
        CommonNoticeActivity page = (CommonNoticeActivity) build(tapped);
        assertEquals(last.getLink(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        List<NoticeData.DataBean.ListBean> page1 = api().fetchNotices(1, 20).toBlocking().first().getData().getList();
        list.performItemClick(null, 0, 0);
        assertEquals(page1.get(0).getLink(), opened().getStringExtra("url"));
        // The fifth notice of page 1 has an empty link, and tapping it must open nothing.
        assertEquals("", page1.get(4).getLink());
        list.performItemClick(null, 4, 0);
        assertNull(nextScreen());
    }

    @Test
    public void discoverPages() {
        backend();
        signIn();
        MainActivity main = (MainActivity) startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        String uid = AppDataCache.getInstance().getUserInfo().getData().getUid();
        click(main, R.id.menu_categray);
        View discover = fragment(main, DiscoverFragment.class).getView();
        await(() -> AppDataCache.getInstance().getCommonBanner() != null);
        discover.findViewById(R.id.id_image).performClick();
        String banner = api().fetchCommonBanners("4").toBlocking().first().getData().getList().get(0).getJump_url();
        // The banner URL has no query, so "?src=" and the uid are appended.
        assertEquals(banner + "?src=" + uid, opened().getStringExtra("url"));

        // Row i pairs with type i; the opened intent's int "type" and the loaded page both must
        // follow that type.
        int[] rows = {R.id.rll_new_guide, R.id.rll_company_info, R.id.rll_safe_info, R.id.rll_media_info,
                R.id.rll_about_us, R.id.rll_recruit_info, R.id.discover_more};
        int[] types = {8, 5, 1, 7, 2, 10, 4};
        for (int i = 0; i < rows.length; i++) {
            discover.findViewById(rows[i]).performClick();
            Intent intent = opened();
            assertEquals(types[i], intent.getIntExtra("type", -1));
            WebView web = build(intent).findViewById(R.id.webview);
            String url = api().fetchHtml5(types[i]).toBlocking().first().getData().getUrl();
            await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        }
    }

    /** Drags the list's end upwards past the footer, as a finger does. */
    private static void pullUp(View pull, ListView list) {
        // Selecting the last row puts the list at its end, so the drag is taken as a pull-up.
        list.setSelection(list.getCount() - 1);
        idleFor(100);
        // The gesture goes down at 80% of the height, moves up 40 px, then to the top edge, then
        // lifts, with event times 0, 10, 20 and 30 ms.
        float x = pull.getWidth() / 2f;
        float y = pull.getHeight() * 0.8f;
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, x, y - 40, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_MOVE, x, 0, 0));
        pull.dispatchTouchEvent(MotionEvent.obtain(0, 30, MotionEvent.ACTION_UP, x, 0, 0));
    }

    @Test
    public void newUserWelfareLeadsToTheProductTab() {
        backend();
        String phone = signIn();
        openCustodyAccount(phone);
        // With the stored uid emptied, the app acts signed out: banner 1 toasts and opens login,
        // and the welfare button asks for login.
        SharedPreferencesUtil.getInstance().putString("uid", "");
        MainActivity main = (MainActivity) startApp();
        View head = fragment(main, IndexFragment.class).getView();
        await(() -> bannerImage(head, 1) != null);
        bannerImage(head, 1).performClick();
        assertEquals("登录之后邀请获得更多大礼哦!", ShadowToast.getTextOfLatestToast());
        opened(LoginActivity.class);
        bannerImage(head, 0).performClick();
        NewWelfareActivity1 welfare = (NewWelfareActivity1) build(opened());
        click(welfare, R.id.bt_new_welfare);
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        LoginActivity login = (LoginActivity) build(opened());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("password1");
        click(login, R.id.login);
        // Login is complete once the screen finishes and user info is cached.
        await(() -> login.isFinishing() && AppDataCache.getInstance().getUserInfo() != null);

        // Signed in now, the same button switches the parent pager to tab 1, checks menu_bookcity
        // and finishes the welfare screen.
        click(welfare, R.id.bt_new_welfare);
        ViewPager tabs = fragment(main, IndexFragment.class).getParentFragment().getView().findViewById(R.id.viewpager);
        await(() -> tabs.getCurrentItem() == 1);
        assertTrue(((RadioButton) main.findViewById(R.id.menu_bookcity)).isChecked());
        assertTrue(welfare.isFinishing());
    }

    @Test
    public void welfareStepsStartWithTheRealName() {
        backend();
        signIn();
        NewWelfareActivity welfare = AppDriver.launch(NewWelfareActivity.class);
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        assertEquals(welfare.getString(R.string.new_welfare_autonym), ((TextView) welfare.findViewById(R.id.btn_new_welfare)).getText().toString());
    }

    @Test
    public void updateCheck() throws Exception {
        // With both backend versions at 1.0.1 the dialog must be forced: not cancelable and
        // without a close line.
        backend().setVersion("1.0.1", "1.0.1", "{base}/download/app-1.0.1.apk");
        try {
            signIn();
            MainActivity main = (MainActivity) startApp();
            await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            DialogFragment forced = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
            assertFalse(forced.isCancelable());
            assertNull(line(forced, "关闭"));

            AboutUsActivity about = about(main);
            // With the first version at 1.1.0 and the second at 1.0.0, the offer must be
            // cancelable.
            backend().setVersion("1.1.0", "1.0.0", "{base}/download/app-1.1.0.apk");
            click(about, R.id.btn_update_version);
            await(() -> about.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            DialogFragment offer = (DialogFragment) about.getSupportFragmentManager().findFragmentByTag("dialog");
            assertTrue(offer.isCancelable());
            line(offer, "升级").performClick();
            // One-element array so the lambda can keep the intent; each poll takes one started
            // intent and ignores any that is not ACTION_VIEW.
            Intent[] install = new Intent[1];
            await(() -> {
                Intent started = shadowOf(App.getAppContext()).getNextStartedActivity();
                if (started != null && Intent.ACTION_VIEW.equals(started.getAction())) {
                    install[0] = started;
                }
                return install[0] != null;
            });
            // The download must be stored as DCIM/app-1.1.0.apk on external storage and match,
            // byte for byte, a fresh fetch of the same file.
            File apk = new File(install[0].getData().getPath());
            assertEquals(new File(Environment.getExternalStorageDirectory(), "DCIM/app-1.1.0.apk"), apk);
            try (Response served = new OkHttpClient().newCall(new Request.Builder()
                    .url(backend().baseUrl() + "/download/app-1.1.0.apk").build()).execute()) {
                assertArrayEquals(served.body().bytes(), Files.readAllBytes(apk.toPath()));
            }

            // Once the backend reports 1.0.0, the check must end in the up-to-date toast.
            backend().setVersion("1.0.0", "1.0.0", "{base}/download/app-1.0.0.apk");
            click(about, R.id.btn_update_version);
            await(() -> "当前已是最新版本哦！".equals(ShadowToast.getTextOfLatestToast()));
        } finally {
            // Restored in finally so later tests see no update.
            backend().setVersion("1.0.0", "1.0.0", "{base}/download/app-1.0.0.apk");
        }
    }

    @Test
    public void updateComparesVersionsPartByPart() {
        // A two-part version still yields the non-cancelable dialog, so versions with differing
        // part counts are compared.
        backend().setVersion("1.1", "1.1", "{base}/download/app-1.1.apk");
        try {
            MainActivity main = (MainActivity) startApp();
            await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            assertFalse(((DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog")).isCancelable());
        } finally {
            backend().setVersion("1.0.0", "1.0.0", "{base}/download/app-1.0.0.apk");
        }
    }

    @Test
    public void standInRefuses() {
        // The file URL points under /files/, which answers 404.
        backend().setVersion("1.1.0", "1.0.0", "{base}/files/app-1.1.0.apk");
        try {
            MainActivity main = (MainActivity) startApp();
            await(() -> main.getSupportFragmentManager().findFragmentByTag("dialog") != null);
            DialogFragment offer = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("dialog");
            assertTrue(offer.isCancelable());
            line(offer, "升级").performClick();
            // The failure appears as a visible line in the dialog, and the upgrade button stays
            // enabled for another try.
            await(() -> line(offer, "下载失败: HTTP 404") != null);
            assertTrue(line(offer, "升级").isEnabled());
        } finally {
            backend().setVersion("1.0.0", "1.0.0", "{base}/download/app-1.0.0.apk");
        }
        // A web page opened with type 6 must end in the page-missing toast.
        AppDriver.launch(CommonWebActivity.class, new Intent(App.getAppContext(), CommonWebActivity.class).putExtra("type", 6));
        await(() -> "页面不存在".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void noConnection() {
        backend();
        signIn();
        MainActivity main = (MainActivity) startApp();
        ViewGroup marquee = fragment(main, IndexFragment.class).getView().findViewById(R.id.marqueeview);
        await(() -> marquee.getChildCount() > 0);
        marquee.getChildAt(0).performClick();
        NoticeActivity notices = (NoticeActivity) build(opened());
        PullToRefreshListView pull = notices.findViewById(R.id.pull_to_refresh_recycle);
        idleFor(200);
        // 20 notices are loaded before the connection is cut, so the failed refresh below must
        // keep all 20.
        await(() -> pull.getRefreshableView().getCount() == 20);
        AboutUsActivity about = about(main);

        // While LINK_DATA is 1, the update check, pull refresh, about page and app start each must
        // toast the network error.
        SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 1);
        try {
            assertToastAfter(Constants.networkErrorMessage, () -> click(about, R.id.btn_update_version));
            assertToastAfter(Constants.networkErrorMessage, () -> pull.doPullRefreshing(false, 0));
            assertEquals(20, pull.getRefreshableView().getCount());
            click(main, R.id.menu_categray);
            click(main, R.id.rll_about_us);
            assertToastAfter(Constants.networkErrorMessage, () -> build(opened()));
            assertToastAfter(Constants.networkErrorMessage, AppDriver::startApp);
        } finally {
            SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 0);
        }
    }

    private static void assertToastAfter(String text, Runnable action) {
        // Reset first, so a matching toast left by an earlier action cannot satisfy the wait.
        ShadowToast.reset();
        action.run();
        await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The update dialog's shown line or button with this text. */
    private static View line(DialogFragment dialog, String text) {
        // Only direct children of the dialog's root are searched; buttons match too because they
        // are TextViews, and only visible views with exactly this text count.
        ViewGroup root = (ViewGroup) dialog.getView();
        for (int i = 0; i < root.getChildCount(); i++) {
            View child = root.getChildAt(i);
            if (child instanceof TextView && child.getVisibility() == View.VISIBLE && text.equals(((TextView) child).getText().toString())) {
                return child;
            }
        }
        return null;
    }

    /** Opens a custody account with a bank card for the signed-in user, as the bank's page would. */
    private static void openCustodyAccount(String phone) {
        // Card and ID take the phone from index 3, e.g. 8 digits of an 11-digit phone, so each
        // user gets distinct 18-digit numbers.
        String card = "6222020000" + phone.substring(3);
        String id = "1101011990" + phone.substring(3);
        String order = api().applyBank("100002", card, id, "张三", phone).toBlocking().first().getData().getBank_store_order_no();
        // Confirmation must come after applyBank, using its order number and the SMS code it sent.
        assertEquals(200, api().fetchBankConfirm("100002", card, id, "张三", phone, backend().lastSms(phone), order)
                .toBlocking().first().getStatus());
    }

    private static JldApiClient api() {
        return JldApiClient.getInstance(App.getAppContext());
    }

    /** The next screen the app opened. */
    private static Intent opened() {
        Intent intent = nextScreen();
        // Fails with a message instead of a later NullPointerException.
        assertNotNull("no screen opened", intent);
        return intent;
    }

    private static Intent opened(Class<? extends Activity> screen) {
        Intent intent = opened();
        // Compares fully qualified class names of the started component.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Lets real time pass while the main looper runs (RxJava timers run on real threads). */
    private static void waitReal(long millis) {
        // The deadline is on the real clock; await keeps the main looper running while it passes.
        long until = System.currentTimeMillis() + millis;
        await(() -> System.currentTimeMillis() > until);
    }

    /** Through the user tab and the settings to the about page (signed in). */
    private static AboutUsActivity about(MainActivity main) {
        // The settings path needs a signed-in user, so user info must be loaded first.
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        click(main, R.id.menu_me);
        click(main, R.id.mine_setting);
        Activity settings = build(opened());
        click(settings, R.id.setting_realize_us);
        return (AboutUsActivity) build(opened(AboutUsActivity.class));
    }

    /** The next screen the app opened, or null (system requests such as permissions are skipped). */
    private static Intent nextScreen() {
        Intent intent;
        do {
            // Intents without a component, such as permission requests, are dropped; the loop ends
            // at the first screen intent or when the queue is empty.
            intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
        // The fragment in fragment_container holds the tab fragments as children; the first of the
        // wanted type is returned.
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_container);
        for (Fragment f : home.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return type.cast(f);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The banner page image for the banner at index, if the pager holds it. */
    private static View bannerImage(View root, int index) {
        // Depth-first search for an id_image view whose banner_item tag equals index;
        // Integer.valueOf(index).equals also handles an untagged view.
        if (root.getId() == R.id.id_image && Integer.valueOf(index).equals(root.getTag(R.id.banner_item))) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = bannerImage(((ViewGroup) root).getChildAt(i), index);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private static boolean ownedBy(Dialog dialog, Activity owner) {
        // The dialog's context is expected to be a ContextWrapper around the activity; any other
        // context type throws ClassCastException.
        return ((ContextWrapper) dialog.getContext()).getBaseContext() == owner;
    }

    /** The shown dialog of this screen that holds the view (screens of earlier tests live on). */
    private static Dialog dialogWith(Activity owner, int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            // isShowing is checked as well, because the shown-dialogs list can still hold dialogs
            // that have since been dismissed.
            if (d.isShowing() && ownedBy(d, owner) && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }
}
