/*
 * Robolectric end-to-end tests that drive the app's records screens against a test backend reached
 * through TestServer. They cover the balance card, messages and push notifications, the account
 * stream, the fund chart, the profit calendar, awards, and invitation records. Most tests first
 * build server-side state with direct JldApiClient calls, blocking on each observable. They then
 * start the app, follow the intents it fires into the next activity, and wait with await or
 * idleFor until the asynchronous loads have reached the views. The phone and card fields are set
 * by account() and read later by recharge() and withdraw(), so those two must only run after
 * account() in the same test.
 */
package com.braneza.jld.android.jobs;

import static com.braneza.jld.android.AppDriver.click;
import static com.braneza.jld.android.AppDriver.follow;
import static com.braneza.jld.android.AppDriver.idleFor;
import static com.braneza.jld.android.AppDriver.pullUp;
import static com.braneza.jld.android.AppDriver.settle;
import static com.braneza.jld.android.AppDriver.startApp;
import static com.braneza.jld.android.AppDriver.startedIntent;
import static com.braneza.jld.android.TestServer.await;
import static com.braneza.jld.android.TestServer.backend;
import static com.braneza.jld.android.TestServer.offline;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.braneza.jld.android.App;
import com.braneza.jld.android.AppDriver;
import com.braneza.jld.android.R;
import com.braneza.jld.android.TestServer;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.event.NetStateEvent;
import com.braneza.jld.android.module.InviteRewardDetail;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.MyAwardData;
import com.braneza.jld.android.module.ProjectRedPacketData;
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.InviteRecordActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.braneza.jld.android.ui.activity.MessageDesActivity;
import com.braneza.jld.android.ui.activity.MyAwardActivity;
import com.braneza.jld.android.ui.activity.MyAwardRedPacketDscActivity;
import com.braneza.jld.android.ui.activity.ProfitCalendarActivity;
import com.braneza.jld.android.ui.activity.SetNotifyActivity;
import com.braneza.jld.android.ui.adapter.MyAwardInviteAdapter;
import com.braneza.jld.android.ui.adapter.MyAwardRedPacketAdapter;
import com.braneza.jld.android.ui.adapter.TabFragmentAdapter;
import com.braneza.jld.android.ui.extend.PullToRefreshRecyclerViewExtends;
import com.braneza.jld.android.ui.viewholder.MyAwardInviteItemHolder;
import com.braneza.jld.android.ui.viewholder.MyAwardItemHolder;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.extend.pulltorefresh.PullToRefreshRecyclerView;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieEntry;
import com.google.gson.Gson;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Collections;
import java.util.List;
import java.util.function.Predicate;

import rx.Subscription;

/** Jobs 19 to 25 and 31: the "me" tab, messages and push, account stream, fund chart, calendar, awards, invitations. */
@RunWith(RobolectricTestRunner.class)
public class RecordsJobsTest {
    /**
     * Trade password given when the custody account is set up; recharge, withdraw and the bank
     * trade password call must all use the same value.
     */
    private static final String TRADE = "123456";
    /**
     * Phone of the user signed in by account(); recharge and withdraw read it to fetch the last
     * SMS code sent to this user.
     */
    private String phone;
    /**
     * Card number derived from the phone in account() and reused by withdraw, so each test user
     * gets its own card.
     */
    private String card;

    @Test
    public void meTabShowsBalancesHidesThemAndOffersService() {
        account();
        recharge("1000");
        Activity main = meTab();
        TextView money = main.findViewById(R.id.mine_money);
        // The balance arrives asynchronously after the tab opens, so the test polls the text
        // instead of reading it once.
        await(() -> "1000.00".equals(money.getText().toString()));
        assertEquals(phone, ((TextView) main.findViewById(R.id.mine_userid)).getText().toString());
        assertEquals("0.00", ((TextView) main.findViewById(R.id.mine_money_add_up)).getText().toString());
        // The message icon only becomes visible after its own load, so this also waits.
        await(() -> main.findViewById(R.id.ic_message).getVisibility() == View.VISIBLE);

        // The eye toggle masks the total and the usable balance with four asterisks, and a second
        // click restores the formatted amount.
        click(main, R.id.mine_eye);
        assertEquals("****", money.getText().toString());
        assertEquals("****", ((TextView) main.findViewById(R.id.mine_money_usable)).getText().toString());
        click(main, R.id.mine_eye);
        assertEquals("1000.00", money.getText().toString());

        // The service button opens a confirmation dialog; confirming starts a dial intent, which
        // Robolectric records as the next started activity instead of launching it.
        click(main, R.id.mine_contact_service);
        clickText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定");
        assertEquals("tel:400-123-4567", shadowOf(main).getNextStartedActivity().getDataString());
        // The second contact button opens a dialog that shows the account number and working hours
        // as one two-line text.
        click(main, R.id.mine_qq);
        View qq = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertNotNull(withText(qq, "1234567890\n(工作日:9:00-17:30)"));
        // No chat client is installed under Robolectric, so pressing the contact button ends in
        // the "not installed" toast.
        clickText(qq, "联系");
        assertEquals("您的手机暂未安装QQ客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void refusedTokenLogsOutAndOpensLogin() {
        signIn();
        // The session is ended on the backend while the app still holds its stored uid and token,
        // so the app's first authenticated calls are refused.
        JldApiClient.getInstance(App.getAppContext()).logout().toBlocking().first();
        Activity main = startApp();
        // The app clears the stored uid to an empty string on refusal, and the test waits for that
        // before following the intent to the login screen.
        await(() -> "".equals(SharedPreferencesUtil.getInstance().getString("uid")));
        Activity login = follow(main);
        assertTrue(login instanceof LoginActivity);
        assertEquals("登录已失效，请重新登录", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void messagesAreListedReadAndDeleted() throws Exception {
        account();
        Activity main = meTab();
        // The notification icon on the "me" tab opens the message list.
        click(main, R.id.mine_ic_notifications);
        Activity list = follow(main);
        idleFor(300);
        SwipeMenuRecyclerView rows = ((PullToRefreshRecyclerViewExtends) list.findViewById(R.id.pull_to_refresh_recycle)).getRefreshableView();
        // The backend seeds three messages for a new user, and the list loads them after a short
        // delay.
        await(() -> rows.getAdapter().getItemCount() == 3);
        idleFor(100);
        // Each row's title carries a dot as its left compound drawable: red marks an unread
        // message and grey a read one.
        assertEquals(R.drawable.shape_circle_red, dot(rows, 0));
        assertEquals(R.drawable.shape_circle_red, dot(rows, 1));

        // Opening row 0 starts the detail screen; AppDriver.build creates it from the recorded
        // intent, because Robolectric does not launch it by itself.
        rows.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent opened = startedIntent(list);
        Activity des = AppDriver.build(opened);
        assertEquals("安全提示", ((TextView) des.findViewById(R.id.tv_mesage_title)).getText().toString());
        // statusChanged is private, so it is read by reflection; the test waits until the detail
        // screen has had its read report answered.
        Field answered = MessageDesActivity.class.getDeclaredField("statusChanged");
        answered.setAccessible(true);
        await(() -> answered.getBoolean(des));
        // Only the opened message is marked read on the server ("1"), and the second stays "0".
        assertEquals("1", serverMessages().get(0).getStatusX());
        assertEquals("0", serverMessages().get(1).getStatusX());
        des.onBackPressed();
        // The two activities were built separately, so the detail screen's result is handed to the
        // list by hand; the list then repaints row 0 grey.
        shadowOf(list).receiveResult(opened, shadowOf(des).getResultCode(), shadowOf(des).getResultIntent());
        idleFor(100);
        assertEquals(R.drawable.shape_circle_grey2, dot(rows, 0));
        assertEquals(R.drawable.shape_circle_red, dot(rows, 1));

        ((CommonTitleBar) list.findViewById(R.id.common_title_bar)).btRight.performClick();
        // The title bar's right button marks every message read; the loop idles 50 ms per check so
        // the adapter can rebind row 1.
        await(() -> {
            idleFor(50);
            return dot(rows, 1) == R.drawable.shape_circle_grey2;
        });
        assertEquals("1", serverMessages().get(1).getStatusX());

        // Opens row 1's swipe menu and waits for the animation before the delete button is
        // searched for.
        rows.smoothOpenRightMenu(1);
        idleFor(500);
        View decor = list.getWindow().getDecorView();
        // Draws the window once into an off-screen bitmap so the opened menu has been rendered
        // before its delete text is looked up.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        clickText(rows.findViewHolderForAdapterPosition(1).itemView, "删除");
        await(() -> "消息删除成功".equals(ShadowToast.getTextOfLatestToast()));
        // Deleting removes the row locally and on the server: three rows become two, and the
        // server list, now down to the one unread message left after the earlier reads, is
        // expected to hold a single entry.
        assertEquals(2, rows.getAdapter().getItemCount());
        assertEquals(1, serverMessages().size());
    }

    @Test
    public void pushOpensItsScreensAndReportsConnection() throws Exception {
        signIn();
        // Push handling reads the cached user info, and the message-type-2 URL check needs its
        // uid, so it is cached first.
        AppDataCache.getInstance().saveUserInfo(api().fetchUserInfo().toBlocking().first());
        MessageData.DataBean.ListBean message = serverMessages().get(0);
        // Message type 1 carries a whole message as JSON and opens its detail screen, which then
        // reports the message read on the server.
        jpush("NOTIFICATION_OPENED", new JSONObject().put("msg_type", "1").put("msg_data", new Gson().toJson(message)));
        Activity des = AppDriver.build(shadowOf(App.getAppContext()).getNextStartedActivity());
        assertTrue(des instanceof MessageDesActivity);
        assertEquals(message.getTitle(), ((TextView) des.findViewById(R.id.tv_mesage_title)).getText().toString());
        await(() -> "1".equals(serverMessages().get(0).getStatusX()));

        // Type 2 carries an announcement title and a URL on the test backend.
        String url = backend().baseUrl() + "/h5/notice2.html";
        jpush("NOTIFICATION_OPENED", new JSONObject().put("msg_type", "2").put("announce_title", "端午节放假安排").put("url", url));
        Activity main = AppDriver.build(shadowOf(App.getAppContext()).getNextStartedActivity());
        assertTrue(main instanceof MainActivity);
        // For type 2 the receiver starts MainActivity, and MainActivity then starts the web page,
        // so the web intent is read from main's started activities.
        Intent page = startedIntent(main);
        assertEquals(CommonWebActivity.class.getName(), page.getComponent().getClassName());
        // The page URL gets "?src=" plus the cached uid appended to the pushed URL.
        assertEquals(url + "?src=" + AppDataCache.getInstance().getUserInfo().getData().getUid(), page.getStringExtra("url"));
        assertEquals("端午节放假安排", page.getStringExtra("title"));
        shadowOf(App.getAppContext()).clearNextStartedActivities();
        // Type 3 is expected to start nothing; earlier intents are cleared first so a leftover
        // cannot satisfy assertNull.
        jpush("NOTIFICATION_OPENED", new JSONObject().put("msg_type", "3"));
        assertNull(shadowOf(App.getAppContext()).getNextStartedActivity());

        List<Boolean> events = new ArrayList<>();
        // Collects every NetStateEvent posted on the app's Rx bus while the connection broadcasts
        // are sent.
        Subscription bus = RxBusManager.getInstance().toObservable(NetStateEvent.class).subscribe(e -> events.add(e.isConnection()));
        // A connection-lost broadcast is expected to post no event at all.
        Intent lost = new Intent("cn.jpush.android.intent.CONNECTION").putExtra("cn.jpush.android.CONNECTION_CHANGE", false);
        App.getAppContext().sendBroadcast(lost);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(events.isEmpty());
        // The same broadcast with the flag set to true is expected to post exactly one event, with
        // connection true.
        App.getAppContext().sendBroadcast(new Intent(lost).putExtra("cn.jpush.android.CONNECTION_CHANGE", true));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList(true), events);
        // The bus is shared, so the subscription is ended to keep it from collecting past this
        // test.
        bus.unsubscribe();
    }

    @Test
    public void accountStreamListsEntriesByTypeWithPaging() {
        account();
        // 19 recharges plus one withdrawal, one investment and its return entry give 22 entries,
        // more than the first page of 20 on the "all" tab.
        for (int i = 0; i < 19; i++) {
            recharge("1000");
        }
        withdraw("100");
        invest("102", "1000");
        Activity main = meTab();
        click(main, R.id.mine_earnings_calendar);
        Activity stream = follow(main);
        // Tabs in pager order; index i of each array belongs to the same tab.
        int[] tabs = {R.id.account_all, R.id.account_recharge, R.id.account_withdraw, R.id.account_lend, R.id.rb_freeze, R.id.account_return};
        // The counts per tab add up to 22: 19 recharges, 1 withdrawal, 1 loan, none frozen and 1
        // return.
        int[] counts = {20, 19, 1, 1, 0, 1};
        // Label expected on the newest row of each tab; the frozen tab is empty, so null skips the
        // check.
        String[] labels = {"回款", "充值", "提现", "出借", null, "回款"};
        for (int i = 0; i < tabs.length; i++) {
            click(stream, tabs[i]);
            idleFor(300);
            RecyclerView rows = streamRows(stream, i);
            int count = counts[i];
            await(() -> rows.getAdapter().getItemCount() == count);
            idleFor(100);
            // The "all" tab's newest entry is the return, so its label matches the return tab's.
            if (labels[i] != null) {
                TextView label = rows.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.account_stream_label);
                assertEquals(labels[i], label.getText().toString());
            }
        }
        click(stream, R.id.account_all);
        RecyclerView all = streamRows(stream, 0);
        pullUp(all);
        // A pull-up on "all" loads the second page, which adds the remaining 2 entries to the
        // first 20.
        await(() -> all.getAdapter().getItemCount() == 22);
    }

    @Test
    public void accountStreamPagesOnAfterAShortFirstPageAndAFailedPullUp() {
        account();
        // With 19 recharges the first page is shorter than 20.
        for (int i = 0; i < 19; i++) {
            recharge("1000");
        }
        Activity main = meTab();
        click(main, R.id.mine_earnings_calendar);
        Activity stream = follow(main);
        idleFor(300);
        RecyclerView all = streamRows(stream, 0);
        await(() -> all.getAdapter().getItemCount() == 19);
        // This pull-up finds nothing new; two more recharges then bring the total to 21.
        pullUp(all);
        recharge("1000");
        recharge("1000");
        ((PullToRefreshRecyclerView) all.getParent()).doPullRefreshing(false, 0);
        await(() -> all.getAdapter().getItemCount() == 20);
        // A pull-up while the backend is unreachable fails, and the list is expected to keep its
        // 20 rows and still allow the next pull-up.
        offline(() -> pullUp(all));
        pullUp(all);
        // The retry loads the 21st entry on page two.
        await(() -> all.getAdapter().getItemCount() == 21);
        // With all 21 entries shown, a further pull-up is expected to return false.
        assertFalse(pullUp(all));
    }

    @Test
    public void fundChartDrawsCapitalAndListsInvestments() {
        account();
        recharge("10000");
        invest("102", "1000");
        invest("105", "1000");
        Activity main = meTab();
        // The fund screen reads capital from AppDataCache, so the test waits until the "me" tab
        // has filled it.
        await(() -> AppDataCache.getInstance().getUserCapital() != null);
        click(main, R.id.mine_fund_statisticsr);
        Activity fund = follow(main);
        // 10000 recharged and two investments of 1000 each give a total of 10037.17 on the
        // backend.
        assertEquals("10037.17", ((TextView) fund.findViewById(R.id.tv_total_amount)).getText().toString());
        List<Float> slices = new ArrayList<>();
        for (PieEntry entry : ((PieChart) fund.findViewById(R.id.spread_pie_chart)).getData().getDataSet().getEntries()) {
            slices.add(entry.getValue());
        }
        // Slice values are percentages and sum to 100.00 (0 + 0.27 + 79.80 + 19.93).
        assertEquals(Arrays.asList(0f, 0.27f, 79.80f, 19.93f), slices);

        TextView selected = fund.findViewById(R.id.tv_select_capital);
        // The investment picker defaults to the first product, with its amount shown beside it.
        await(() -> "稳盈3月".equals(selected.getText().toString()));
        assertEquals("21.25元", ((TextView) fund.findViewById(R.id.fund_count_nianhualilv)).getText().toString());
        // Tapping the selected product opens a dialog list; choosing row 1 switches to the other
        // product, updates its amount and closes the dialog.
        selected.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        RecyclerView items = dialog.findViewById(R.id.rv_change_bank_card);
        idleFor(100);
        items.findViewHolderForAdapterPosition(1).itemView.performClick();
        assertEquals("短期30天", selected.getText().toString());
        assertEquals("5.92元", ((TextView) fund.findViewById(R.id.fund_count_wanyuan)).getText().toString());
        assertFalse(dialog.isShowing());
    }

    @Test
    public void fundChartOfAnEmptyAccountSaysItCannotDivide() {
        account();
        Activity main = meTab();
        await(() -> AppDataCache.getInstance().getUserCapital() != null);
        click(main, R.id.mine_fund_statisticsr);
        Activity fund = follow(main);
        // With zero capital the share computation reports a zero denominator through a toast, and
        // every slice is left at 0.
        assertEquals("分母不能为零", ShadowToast.getTextOfLatestToast());
        for (PieEntry entry : ((PieChart) fund.findViewById(R.id.spread_pie_chart)).getData().getDataSet().getEntries()) {
            assertEquals(0f, entry.getValue(), 0f);
        }
    }

    @Test
    public void profitCalendarShowsThisMonth() {
        // The calendar needs no server data, so it is launched without signing in.
        Activity calendar = AppDriver.launch(ProfitCalendarActivity.class);
        ViewGroup pager = calendar.findViewById(R.id.calendarDateView);
        ViewGroup month = null;
        for (int i = 0; i < pager.getChildCount(); i++) {
            // The pager keeps neighbouring months as children; the month on screen is the one
            // whose left edge equals the pager's scroll offset.
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) {
                month = (ViewGroup) pager.getChildAt(i);
            }
        }
        Calendar first = Calendar.getInstance();
        first.set(Calendar.DAY_OF_MONTH, 1);
        // DAY_OF_WEEK counts from Sunday as 1, so lead is the number of blank cells before day 1
        // in a Sunday-first grid. Example: a month that starts on Wednesday gives 4 - 1 = 3, so a
        // 30-day month fills cells 3 to 32 with 1 to 30.
        int lead = first.get(Calendar.DAY_OF_WEEK) - 1, days = first.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The grid always has 6 weeks of 7 cells, whatever the month's length.
        assertEquals(42, month.getChildCount());
        for (int i = 0; i < 42; i++) {
            TextView cell = month.getChildAt(i).findViewById(R.id.text);
            // Cells inside the month use one text color and padding cells from neighbouring months
            // the other.
            boolean inMonth = i >= lead && i < lead + days;
            assertEquals(inMonth ? 0xFFFFFFFF : 0xFF9299A1, cell.getCurrentTextColor());
            if (inMonth) {
                assertEquals(String.valueOf(i - lead + 1), cell.getText().toString());
            }
        }
    }

    @Test
    public void awardsListStatesAndRedeemCodes() {
        account();
        recharge("1000");
        invest("102", "1000");
        // Registering a user with this account's code is what grants the invite reward.
        invitee(api().fetchUserInfo().toBlocking().first().getData().getCode());
        Activity main = meTab();
        click(main, R.id.mine_discount_coupon);
        Activity awards = follow(main);
        idleFor(400);
        // Pager page 0 lists invite rewards, page 1 red packets and page 2 rate coupons; the
        // fragment views exist only after the idle above.
        RecyclerView invites = awardRows(awards, 0);
        await(() -> invites.getAdapter().getItemCount() == 1);
        idleFor(100);
        assertEquals("未使用", text(invites, 0, R.id.tv_invite_red_packet_state));
        assertEquals("邀请红包", text(invites, 0, R.id.tv_invite_name));
        RecyclerView packets = awardRows(awards, 1);
        await(() -> packets.getAdapter().getItemCount() == 2);
        idleFor(100);
        assertEquals("邀请红包", text(packets, 0, R.id.tv_red_packet_name));
        // The packet spent by invest() is listed second and shows as used, with its state badge
        // visible.
        assertEquals("已使用", text(packets, 1, R.id.tv_red_pactet_title));
        assertEquals(View.VISIBLE, packets.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.iv_state).getVisibility());

        // An empty code is rejected before any request, so the toast is read right away; a wrong
        // code fails and RATE2 succeeds, both after a server reply.
        redeem(awards, "");
        assertEquals("请输入兑换码", ShadowToast.getTextOfLatestToast());
        redeem(awards, "NOPE");
        await(() -> "兑换失败".equals(ShadowToast.getTextOfLatestToast()));
        redeem(awards, "RATE2");
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // The coupon tab is opened through its indicator so that its fragment loads and shows the
        // coupon just redeemed.
        clickText(awards.findViewById(R.id.tabPageIndicator), "加息券");
        idleFor(400);
        RecyclerView coupons = awardRows(awards, 2);
        await(() -> coupons.getAdapter().getItemCount() == 1);
        idleFor(100);
        assertEquals("2%", text(coupons, 0, R.id.rate_coupon_percent));
        assertEquals("加息天数:30天", text(coupons, 0, R.id.rate_coupon_explain));

        // The first award from the server is the spent opening packet, passed as the "data2" extra
        // the detail screen reads.
        MyAwardData.DataBean.ListBean used = api().fetchMyAward(1).toBlocking().first().getData().getList().get(0);
        Activity detail = AppDriver.launch(MyAwardRedPacketDscActivity.class,
                new Intent(App.getAppContext(), MyAwardRedPacketDscActivity.class).putExtra("data2", used));
        assertEquals("10.00元开户红包", ((TextView) detail.findViewById(R.id.red_packet_money)).getText().toString());
        assertEquals("出借满500元可用", ((TextView) detail.findViewById(R.id.red_packet_regular)).getText().toString());
        assertEquals(View.VISIBLE, detail.findViewById(R.id.iv_used).getVisibility());
    }

    @Test
    public void inviteRewardsKeepTheirRowsAfterAFailedPullUpAndAnExchange() {
        // A bare signed-in user is enough here; the invite list needs no custody account.
        signIn();
        String code = api().fetchUserInfo().toBlocking().first().getData().getCode();
        // 11 invitees exceed one page of 10 invite rewards.
        for (int i = 0; i < 11; i++) {
            invitee(code);
        }
        Activity awards = AppDriver.launch(MyAwardActivity.class);
        idleFor(400);
        RecyclerView invites = awardRows(awards, 0);
        await(() -> invites.getAdapter().getItemCount() == 10);
        // The failed pull-up must leave the 10 rows in place so that the next pull-up can load the
        // 11th.
        offline(() -> pullUp(invites));
        pullUp(invites);
        await(() -> invites.getAdapter().getItemCount() == 11);
        redeem(awards, "RATE2");
        await(() -> "兑换成功".equals(ShadowToast.getTextOfLatestToast()));
        // A successful exchange reloads the list from its first page, back to 10 rows.
        await(() -> invites.getAdapter().getItemCount() == 10);
    }

    @Test
    public void aFailedCouponRefreshEndsItsIndicator() {
        signIn();
        Activity awards = AppDriver.launch(MyAwardActivity.class);
        idleFor(400);
        // The whole sequence runs inside offline, so the coupon tab's first load fails; settle is
        // then called on the pull-to-refresh container around that list.
        offline(() -> {
            clickText(awards.findViewById(R.id.tabPageIndicator), "加息券");
            idleFor(400);
            settle((View) awardRows(awards, 2).getParent());
        });
    }

    @Test
    public void awardRowsAfterAnExpiredOneShowTheirAmountInRed() {
        // Adapters are bound directly in a plain activity, with no server involved.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        Gson gson = new Gson();
        MyAwardRedPacketAdapter packets = new MyAwardRedPacketAdapter(activity, Arrays.asList(
                gson.fromJson("{status:'2',money:'10.00'}", MyAwardData.DataBean.ListBean.class),
                gson.fromJson("{status:'1',money:'10.00'}", MyAwardData.DataBean.ListBean.class)));
        MyAwardItemHolder packet = packets.onCreateViewHolder(new FrameLayout(activity), 0);
        // Rows with status "2" and status "1" are bound one after the other into the same holder,
        // and the money text is expected to be red after the second bind.
        packets.bindViewHolder(packet, 0);
        packets.bindViewHolder(packet, 1);
        MyAwardInviteAdapter invites = new MyAwardInviteAdapter(activity, Arrays.asList(
                gson.fromJson("{status:'已过期'}", InviteRewardDetail.DataBean.RewardinfoBean.class),
                gson.fromJson("{status:'未使用'}", InviteRewardDetail.DataBean.RewardinfoBean.class)));
        MyAwardInviteItemHolder invite = invites.onCreateViewHolder(new FrameLayout(activity), 0);
        invites.bindViewHolder(invite, 0);
        invites.bindViewHolder(invite, 1);
        // The invite adapter gets the same sequence, an expired row then an unused one, and the
        // same expectation.
        int red = activity.getResources().getColor(R.color.red);
        assertEquals(red, packet.mTvRedPacketMoney.getCurrentTextColor());
        assertEquals(red, invite.mTvInviteRedPacketMoney.getCurrentTextColor());
    }

    @Test
    public void invitationsListTheUsersInvitees() {
        signIn();
        String code = api().fetchUserInfo().toBlocking().first().getData().getCode();
        // The returned phone is the invitee's, used below to check its masked form.
        String friend = invitee(code);
        Activity main = startApp();
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        // The banner item tagged 1 opens the invitation screen; it is found by tag because banner
        // views carry no fixed id.
        find(main.getWindow().getDecorView(), v -> Integer.valueOf(1).equals(v.getTag(R.id.banner_item))).performClick();
        Activity invite = follow(main);
        assertTrue(((TextView) invite.findViewById(R.id.tv_invite_code)).getText().toString().contains(code));
        click(invite, R.id.bt_invite_record);
        Activity record = follow(invite);
        idleFor(300);
        RecyclerView rows = ((PullToRefreshRecyclerViewExtends) record.findViewById(R.id.pull_to_refresh_recycle)).getRefreshableView();
        await(() -> rows.getAdapter().getItemCount() == 1);
        idleFor(100);
        // The account is masked to its first three and last four digits; an 11-digit phone shows 3
        // digits, four asterisks, then 4 digits.
        assertEquals(friend.substring(0, 3) + "****" + friend.substring(7), text(rows, 0, R.id.tv_invite_account));
        assertEquals("10.00元红包", text(rows, 0, R.id.invite_invest_money));

        // The notification settings screen is only checked for its title text.
        Activity notify = AppDriver.launch(SetNotifyActivity.class);
        assertNotNull(withText(notify.getWindow().getDecorView(), notify.getString(R.string.set_nofity_title)));
    }

    @Test
    public void invitationsPageOnAfterARefreshAndAFailedPull() {
        signIn();
        String code = api().fetchUserInfo().toBlocking().first().getData().getCode();
        for (int i = 0; i < 3; i++) {
            invitee(code);
        }
        Activity record = AppDriver.launch(InviteRecordActivity.class);
        idleFor(300);
        PullToRefreshRecyclerViewExtends pull = record.findViewById(R.id.pull_to_refresh_recycle);
        RecyclerView rows = pull.getRefreshableView();
        await(() -> rows.getAdapter().getItemCount() == 3);
        // One-element array so the anonymous observer can increment a count the awaits can read.
        int[] answers = {0};
        rows.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                answers[0]++;
            }
        });
        pullUp(rows);
        await(() -> answers[0] == 1); // page 2 is empty: the list has ended
        // Six more invitees bring the total to 9.
        for (int i = 0; i < 6; i++) {
            invitee(code);
        }
        // A pull-down refresh reloads the first page, which then shows 8 rows.
        pull.doPullRefreshing(false, 0);
        await(() -> rows.getAdapter().getItemCount() == 8);
        // With the LINK_DATA preference set to 1 the next pull-up ends in a toast; the toast store
        // is reset first so that only a new toast satisfies the wait.
        SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 1);
        ShadowToast.reset();
        pullUp(rows);
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        // After the preference is set back to 0, the pull-up loads the 9th row.
        SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 0);
        pullUp(rows);
        await(() -> rows.getAdapter().getItemCount() == 9);
    }

    // ------------------------------------------------------------------ helpers

    /** Signs a new user in with a custody account, a bound card and trade password TRADE. */
    private void account() {
        // signIn returns the new user's phone, which the id number and card below are built from
        // so every test user gets its own.
        phone = signIn();
        JldApiClient api = api();
        // For an 11-digit phone this gives an 18-character id number and a 16-digit card number.
        String idcard = "110101" + phone.substring(3) + "0000";
        card = "622202" + phone.substring(1);
        String order = api.applyBank("100002", card, idcard, "张三", phone).toBlocking().first().getData().getBank_store_order_no();
        assertEquals(200, api.fetchBankConfirm("100002", card, idcard, "张三", phone, backend().lastSms(phone), order)
                .toBlocking().first().getStatus());
        assertEquals(200, api.fetchBankTradePwd(TRADE).toBlocking().first().getStatus());
    }

    private void recharge(String amount) {
        JldApiClient api = api();
        // An SMS code is requested first, and the charge then uses the last code the backend sent
        // to this phone.
        api.fetchBankApplySms().toBlocking().first();
        assertEquals(200, api.fetchBankCharge(amount, backend().lastSms(phone), TRADE).toBlocking().first().getStatus());
    }

    private void withdraw(String amount) {
        JldApiClient api = api();
        api.fetchBankApplySms().toBlocking().first();
        // Withdrawals go to the card bound in account() and need the same SMS step as recharge.
        assertEquals(200, api.fetchBankWithdraw(amount, card, TRADE, backend().lastSms(phone)).toBlocking().first().getStatus());
    }

    /** Invests with the first red packet that fits, as LendDetailActivity would. */
    private static void invest(String product, String amount) {
        JldApiClient api = api();
        List<ProjectRedPacketData.DataBean> coupons = api.fetchRedPacket(product, amount).toBlocking().first().getData();
        // An empty id invests without a red packet when none fits the amount.
        String coupon = coupons.isEmpty() ? "" : coupons.get(0).getId();
        assertEquals(200, api.fetchProductInvest(product, coupon, amount).toBlocking().first().getStatus());
    }

    /** Registers a new user with an inviter's code in the register call's invite-code place (the app puts its channel code there). */
    private static String invitee(String code) {
        // Each invitee is a new phone, so the backend accepts the registration; SMS type 1 is the
        // one register checks.
        String phone = TestServer.newPhone();
        api().sendSms(phone, 1).toBlocking().first();
        assertEquals(200, api().register(phone, "password1", backend().lastSms(phone), code).toBlocking().first().getStatus());
        return phone;
    }

    private static void redeem(Activity awards, String code) {
        ((CommonTitleBar) awards.findViewById(R.id.common_title_bar)).btRight.performClick();
        // The redeem button opens this dialog; the code is typed and confirmed at once, and any
        // reply is awaited by the caller.
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.et_cd_key)).setText(code);
        dialog.findViewById(R.id.bt_sure_redeem).performClick();
    }

    private static RecyclerView awardRows(Activity awards, int page) {
        ViewPager pager = awards.findViewById(R.id.viewpager);
        // getItem must return the fragment already shown in the pager, whose view exists; callers
        // idle after opening the screen so that it has been created.
        View tab = ((TabFragmentAdapter) pager.getAdapter()).getItem(page).getView();
        return ((PullToRefreshRecyclerView) tab.findViewById(R.id.pull_to_refresh_recycle)).getRefreshableView();
    }

    /**
     * Reads a text field from the bound row at the given position; the row must be laid out, hence
     * the idles before each call.
     */
    private static String text(RecyclerView rows, int position, int id) {
        return ((TextView) rows.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    private static RecyclerView streamRows(Activity stream, int page) {
        // Works like awardRows, for the account stream's pager and its differently named refresh
        // list.
        ViewPager pager = stream.findViewById(R.id.account_viewpager);
        View tab = ((TabFragmentAdapter) pager.getAdapter()).getItem(page).getView();
        return ((PullToRefreshRecyclerView) tab.findViewById(R.id.pull_to_refresh_recycle_account_stream)).getRefreshableView();
    }

    private static JldApiClient api() {
        // Always the client bound to the application context, the same one the app's screens use.
        return JldApiClient.getInstance(App.getAppContext());
    }

    /** Starts the app and opens the "me" tab once the user info is in. */
    private static Activity meTab() {
        Activity main = startApp();
        // The tab's contents depend on cached user info, so the click waits for it.
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        click(main, R.id.menu_me);
        return main;
    }

    /** Sends a JPush broadcast as the push service does, with its extra JSON. */
    private static void jpush(String action, JSONObject extra) {
        App.getAppContext().sendBroadcast(new Intent("cn.jpush.android.intent." + action).putExtra("cn.jpush.android.EXTRA", extra.toString()));
        // Idling the main looper lets the receiver and whatever it posts run before the caller
        // checks started activities.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<MessageData.DataBean.ListBean> serverMessages() {
        // Fetches page 1 with up to 20 messages, enough for the three a new user has.
        return api().fetchMessages(20, 1, 0).toBlocking().first().getData().getList();
    }

    private static int dot(RecyclerView rows, int position) {
        TextView title = rows.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.item_message_title);
        // The dot is the title's left compound drawable; the shadow tells which drawable resource
        // it was created from.
        return shadowOf(title.getCompoundDrawables()[0]).getCreatedFromResId();
    }

    private static View withText(View root, String text) {
        // Matches on exact full text, so a view whose text only contains the string is not found.
        return find(root, v -> v instanceof TextView && text.equals(((TextView) v).getText().toString()));
    }

    /**
     * Depth-first search in pre-order; returns the first match, the root included, or null when
     * nothing matches.
     */
    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        // The instanceof test in the loop condition stops leaf views from being cast.
        for (int i = 0; root instanceof ViewGroup && i < ((ViewGroup) root).getChildCount(); i++) {
            View found = find(((ViewGroup) root).getChildAt(i), match);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    private static void clickText(View root, String text) {
        View view = withText(root, text);
        assertNotNull("no view with text " + text, view);
        // The matched text is often a child of the clickable view, so this climbs to the nearest
        // ancestor with a click listener.
        while (!view.hasOnClickListeners()) {
            view = (View) view.getParent();
        }
        view.performClick();
        // Idles the main looper so that the work posted by the click has run when the caller
        // continues.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
