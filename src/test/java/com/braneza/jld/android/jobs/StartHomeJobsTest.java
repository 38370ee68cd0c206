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
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.fail;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.provider.Settings;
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

import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.GuilderActivity;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.braneza.jld.android.ui.activity.LendDetailActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.activity.NewWelfareActivity1;
import com.braneza.jld.android.ui.activity.NoticeActivity;
import com.braneza.jld.android.ui.activity.CommonNoticeActivity;
import com.braneza.jld.android.module.NoticeData;
import com.braneza.jld.android.ui.fragment.IndexFragment.IndexFragment;
import com.braneza.jld.android.ui.fragment.DiscoverFragment.DiscoverFragment;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.HomeStatisticData;
import com.braneza.jld.android.module.ProductsData;
import com.common.extend.pulltorefresh.PullToRefreshBase;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.extend.pulltorefresh.PullToRefreshListView;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** Issue 7: start, home, notices, discover and web pages, new-user welfare, update check, float window. */
@RunWith(RobolectricTestRunner.class)
public class StartHomeJobsTest {

    @Test
    public void startFromTheLauncher() {
        backend();
        ShadowSettings.setCanDrawOverlays(false);
        Intent launcher = App.getAppContext().getPackageManager().getLaunchIntentForPackage(App.getAppContext().getPackageName());
        Activity splash = build(launcher);
        idleFor(3000);
        assertEquals("请打开应用：示例应用，浮动窗口权限", ShadowToast.getTextOfLatestToast());
        Intent ask = startedIntent(splash);
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, ask.getAction());
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf(splash).receiveResult(ask, Activity.RESULT_OK, null);
        GuilderActivity guide = follow(splash);
        ((ViewPager) guide.findViewById(R.id.guilder_viewpager)).setCurrentItem(2);
        click(guide, R.id.bt_guilder_enter);
        MainActivity main = follow(guide);
        assertEquals(4, ((RadioGroup) main.findViewById(R.id.menu_group)).getChildCount());
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", startedIntent(main).getAction());

        await(() -> dialogWith(R.id.tv_click) != null);
        dialogWith(R.id.tv_click).findViewById(R.id.tv_click).performClick();
        CommonWebActivity page = follow(main);
        String url = backend().baseUrl() + "/h5/action.html";
        assertEquals(url, page.getIntent().getStringExtra("url"));
        assertEquals(url, shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        idleFor(5000);
        assertEquals(null, dialogWith(R.id.tv_click));

        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals("再按一次退出程序，确定退出吗", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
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
        assertTrue(main.isFinishing());
    }

    @Test
    public void homeDashboard() {
        backend();
        MainActivity main = (MainActivity) startApp();
        IndexFragment index = fragment(main, IndexFragment.class);
        View head = index.getView();
        HomeStatisticData totals = api().fetchHomeStatistics().toBlocking().first();
        await(() -> text(head, R.id.tv_capital_sum).equals(totals.getData().getCapital_sum().split("\\.")[0] + "元"));
        assertEquals(totals.getData().getInterest_sum().split("\\.")[0] + "元", text(head, R.id.tv_interest_sum));

        await(() -> bannerImage(head, 2) != null);
        bannerImage(head, 0).performClick();
        assertEquals(NewWelfareActivity1.class.getName(), opened().getComponent().getClassName());
        bannerImage(head, 1).performClick();
        assertEquals("登录之后邀请获得更多大礼哦!", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), opened().getComponent().getClassName());
        bannerImage(head, 2).performClick();
        assertEquals(backend().baseUrl() + "/h5/safety.html", opened().getStringExtra("url"));

        await(() -> index.fragments.size() > 0 && index.fragments.get(0).getView() != null);
        ProductsData recommended = api().fetchRecommendedProducts().toBlocking().first();
        assertEquals(recommended.getData().getList().size(), index.fragments.size());
        index.fragments.get(0).getView().performClick();
        Intent detail = opened();
        assertEquals(LendDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(recommended.getData().getList().get(0).getId(),
                ((ProductsData.DataBean.ListBean) detail.getSerializableExtra("DATA")).getId());

        ViewGroup marquee = head.findViewById(R.id.marqueeview);
        await(() -> marquee.getChildCount() == 5);
        marquee.getChildAt(0).performClick();
        assertEquals(NoticeActivity.class.getName(), opened().getComponent().getClassName());

        int[] shortcuts = {R.id.tv_index_invite, R.id.tv_index_new_welfare, R.id.tv_index_soe, R.id.tv_index_safe_control};
        int[] types = {11, 12, 9, 3};
        for (int i = 0; i < 4; i++) {
            head.findViewById(shortcuts[i]).performClick();
            CommonWebActivity page = (CommonWebActivity) build(opened());
            String url = api().fetchHtml5(types[i]).toBlocking().first().getData().getUrl();
            WebView web = page.findViewById(R.id.webview);
            await(() -> url.equals(shadowOf(web).getLastLoadedUrl()));
        }

        index.viewPager.setCurrentItem(1);
        ((PullToRefreshBase<?>) index.getView().findViewById(R.id.pull_to_refresh_recycle)).doPullRefreshing(false, 0);
        marquee.removeAllViews();
        await(() -> index.viewPager.getCurrentItem() == 0 && marquee.getChildCount() == 5);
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
        await(() -> list.getCount() == 20);
        pullUp(pull, list);
        List<NoticeData.DataBean.ListBean> page2 = api().fetchNotices(2, 20).toBlocking().first().getData().getList();
        await(() -> list.getCount() == 20 + page2.size());

        NoticeData.DataBean.ListBean last = page2.get(page2.size() - 1);
        list.performItemClick(null, list.getCount() - 1, 0);
        Intent tapped = opened();
        assertEquals(CommonNoticeActivity.class.getName(), tapped.getComponent().getClassName());
        assertEquals(last.getTitle(), tapped.getStringExtra("title"));
        CommonNoticeActivity page = (CommonNoticeActivity) build(tapped);
        assertEquals(last.getLink(), shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
        List<NoticeData.DataBean.ListBean> page1 = api().fetchNotices(1, 20).toBlocking().first().getData().getList();
        list.performItemClick(null, 0, 0);
        assertEquals(page1.get(0).getLink(), opened().getStringExtra("url"));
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
        assertEquals(banner + "?src=" + uid, opened().getStringExtra("url"));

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
        list.setSelection(list.getCount() - 1);
        idleFor(100);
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
        SharedPreferencesUtil.getInstance().putString("uid", "");
        MainActivity main = (MainActivity) startApp();
        View head = fragment(main, IndexFragment.class).getView();
        await(() -> bannerImage(head, 0) != null);
        bannerImage(head, 0).performClick();
        NewWelfareActivity1 welfare = (NewWelfareActivity1) build(opened());
        click(welfare, R.id.bt_new_welfare);
        assertEquals("请先登录!", ShadowToast.getTextOfLatestToast());
        LoginActivity login = (LoginActivity) build(opened());
        ((EditText) login.findViewById(R.id.et_phone)).setText(phone);
        ((EditText) login.findViewById(R.id.et_password)).setText("password1");
        click(login, R.id.login);
        await(() -> login.isFinishing() && AppDataCache.getInstance().getUserInfo() != null);

        click(welfare, R.id.bt_new_welfare);
        ViewPager tabs = fragment(main, IndexFragment.class).getParentFragment().getView().findViewById(R.id.viewpager);
        await(() -> tabs.getCurrentItem() == 1);
        assertTrue(((RadioButton) main.findViewById(R.id.menu_bookcity)).isChecked());
        assertTrue(welfare.isFinishing());
    }

    /** Opens a custody account with a bank card for the signed-in user, as the bank's page would. */
    private static void openCustodyAccount(String phone) {
        String card = "6222020000" + phone.substring(3);
        String id = "1101011990" + phone.substring(3);
        String order = api().applyBank("100002", card, id, "张三", phone).toBlocking().first().getData().getBank_store_order_no();
        assertEquals(200, api().fetchBankConfirm("100002", card, id, "张三", phone, backend().lastSms(phone), order)
                .toBlocking().first().getStatus());
    }

    private static JldApiClient api() {
        return JldApiClient.getInstance(App.getAppContext());
    }

    /** The next screen the app opened. */
    private static Intent opened() {
        Intent intent = nextScreen();
        assertNotNull("no screen opened", intent);
        return intent;
    }

    /** The next screen the app opened, or null (system requests such as permissions are skipped). */
    private static Intent nextScreen() {
        Intent intent;
        do {
            intent = shadowOf(App.getAppContext()).getNextStartedActivity();
        } while (intent != null && intent.getComponent() == null);
        return intent;
    }

    private static <T extends Fragment> T fragment(MainActivity main, Class<T> type) {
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

    private static Dialog dialogWith(int id) {
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (d.isShowing() && d.findViewById(id) != null) {
                return d;
            }
        }
        return null;
    }
}
