/*
 * Drives the app's product, investing, risk-assessment, my-investments and property screens under
 * Robolectric against the test backend. AppDriver starts screens, clicks views and follows the
 * intents they launch, while TestServer's await polls until a condition holds. Most tests first
 * build a user with investor(). It calls the MVP presenters directly and reads each result from a
 * Recorder standing in for the view, so the account, trade password, risk score and balance exist
 * before any screen is touched. UI steps find views by id, walk nested fragments with fragments(),
 * and read prompts from CommonDialog instances, idling or awaiting after each action that posts to
 * the main looper. closeApp destroys every activity left on the app's stack after each test.
 */
package com.braneza.jld.android.jobs;

import static androidx.test.platform.app.InstrumentationRegistry.getInstrumentation;
import static com.braneza.jld.android.AppDriver.build;
import static com.braneza.jld.android.AppDriver.click;
import static com.braneza.jld.android.AppDriver.follow;
import static com.braneza.jld.android.AppDriver.idleFor;
import static com.braneza.jld.android.AppDriver.launch;
import static com.braneza.jld.android.AppDriver.pullUp;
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
import android.os.Bundle;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.TestServer.Recorder;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BankApplyData;
import com.braneza.jld.android.module.ProductDetailData;
import com.braneza.jld.android.module.ProductsData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.contract.ProductDetailContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.model.ProductDetailModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.mvp.presenter.ProductDetailPresenter;
import com.braneza.jld.android.ui.activity.AccountStreamActivity;
import com.braneza.jld.android.ui.activity.BondSubscriptionActivity;
import com.braneza.jld.android.ui.activity.CommonRistDesActivity;
import com.braneza.jld.android.ui.activity.CommonRistWebActivity;
import com.braneza.jld.android.ui.activity.CreditorRightActivity;
import com.braneza.jld.android.ui.activity.LendDetailActivity;
import com.braneza.jld.android.ui.activity.MobilePayActivity;
import com.braneza.jld.android.ui.activity.MyPropertyActivity;
import com.braneza.jld.android.ui.activity.PaymentActivity;
import com.braneza.jld.android.ui.activity.ProjectDetailActivity;
import com.braneza.jld.android.ui.activity.ProjectDetailWebActicity;
import com.braneza.jld.android.ui.activity.RefundPlanActivity;
import com.braneza.jld.android.ui.activity.RegularProjectActivity;
import com.braneza.jld.android.ui.activity.RistResultActivity;
import com.braneza.jld.android.ui.adapter.ProductAdapter2;
import com.braneza.jld.android.ui.dialog.CommonDialog;
import com.braneza.jld.android.ui.fragment.CreditorRightFragment.CreditorRightFragment;
import com.braneza.jld.android.ui.fragment.CommonWebFragment.CommonWebFragment;
import com.braneza.jld.android.ui.fragment.PaymentFragment.PaymentFragment;
import com.braneza.jld.android.ui.fragment.ProductFragment.ProductFragment;
import com.braneza.jld.android.ui.fragment.ProductTypeFragment.ProductTypeFragment;
import com.braneza.jld.android.ui.fragment.RegularProjectFragment.RegularProjectFragment;
import com.braneza.jld.android.ui.viewholder.ProductViewHolder;
import com.braneza.jld.android.ui.widget.PasswordView;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.extend.pulltorefresh.PullToRefreshBase;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.Scanner;
import java.util.function.Predicate;

/** Jobs 7, 8, 23, 27 and 34: products, investing, risk assessment, my investments, property screens. */
@RunWith(RobolectricTestRunner.class)
public class ProductJobsTest {

    /** Closes the screens a test left open, as the system does when the app ends, so none outlives its test. */
    @After
    public void closeApp() {
        // The stack is copied first, so destroying an activity cannot change the list while it is
        // being iterated.
        for (Activity activity : new ArrayList<>(App.getAppContext().getActivityStackList())) {
            getInstrumentation().callActivityOnDestroy(activity);
        }
    }

    @Test
    public void browseProductsByTab() {
        backend();
        FragmentActivity main = (FragmentActivity) startApp();
        click(main, R.id.menu_bookcity);
        View strip = fragments(main, ProductFragment.class).get(0).getView().findViewById(R.id.banners);
        // A one-slot array lets the lambda hand the started intent out, since a lambda can only
        // capture effectively final locals.
        Intent[] banner = new Intent[1];
        // The banner image may not exist yet, so the lookup and click are retried inside await
        // until the click has started an activity.
        await(() -> {
            View page = strip.findViewById(R.id.id_image);
            if (page != null) {
                page.performClick();
            }
            banner[0] = startedIntent(main);
            return banner[0] != null;
        });
        assertTrue(banner[0].getStringExtra("url").endsWith("/h5/guide.html"));
        List<ProductTypeFragment> tabs = fragments(main, ProductTypeFragment.class);
        RecyclerView composite = list(tabs.get(0)), byYield = list(tabs.get(1));
        // Tab 0 lists the products in composite order and tab 1 by yield. Both hold the same five
        // products, and only the yield tab's order is checked exactly.
        await(() -> ids(composite).size() == 5 && ids(byYield).size() == 5);
        assertEquals("[104, 101, 103, 102, 105]", ids(byYield).toString());
        assertTrue(ids(composite).containsAll(ids(byYield)));
        assertEquals("尊享12月(104#)", text(byYield.getChildAt(0), R.id.product_title));

        // Keeps the first item object itself. After the pull-to-refresh, a different object at
        // index 0 shows the list was reloaded even though the ids stay the same.
        Object first = ((ProductAdapter2) byYield.getAdapter()).getDataItem(0);
        pullDown((View) byYield.getParent());
        await(() -> ((ProductAdapter2) byYield.getAdapter()).getDataItem(0) != first);

        byYield.getChildAt(0).performClick();
        assertEquals("104", product(startedIntent(main)));
        byYield.getChildAt(0).findViewById(R.id.bt_buy).performClick();
        // Both the card and its buy button open LendDetailActivity carrying product 104 in the
        // DATA extra; product() checks the target class too.
        assertEquals("104", product(startedIntent(main)));
    }

    @Test
    public void aRecycledCardKeepsNoBadgeOfAnotherProduct() {
        backend();
        FragmentActivity main = (FragmentActivity) startApp();
        click(main, R.id.menu_bookcity);
        RecyclerView byYield = list(fragments(main, ProductTypeFragment.class).get(1));
        await(() -> ids(byYield).size() == 5);
        ProductAdapter2 adapter = (ProductAdapter2) byYield.getAdapter();
        ProductViewHolder card = (ProductViewHolder) byYield.getChildViewHolder(byYield.getChildAt(0));
        // Card 0 (product 104) shows a duration badge. Binding item 1 into the same holder after
        // clearing its password must remove the badge rather than leave 104's behind.
        assertNotNull(card.mIvBorrowDuration.getDrawable());
        adapter.getDataItem(1).setPassword(null);
        adapter.bindProduct(card, 1);
        assertNull(card.mIvBorrowDuration.getDrawable());
    }

    @Test
    public void productDetailAndInvest() {
        backend();
        // Balance 30000 and risk score 50, so this user may invest in 104.
        investor("30000", 50);
        Activity main = startApp();
        Activity lend = openProduct(main, "104");
        // The amount field fills in with 20000.00 once the data arrives, which matches the maximum
        // named by the toast below.
        await(() -> "20000.00".equals(edit(lend).getText().toString()));
        assertEquals("尊享12月(104#)", text(lend, R.id.tv_product_title));
        assertEquals("11.0%", text(lend, R.id.tv_index_rate));
        assertEquals("12", text(lend, R.id.mine_money_yesterday));
        assertEquals("20000.00", text(lend, R.id.mine_money_usable));
        assertTrue(text(lend, R.id.lend_text1).contains("1000"));
        // Matches 20000 at the 11.0% rate over the 12 shown: 20000 × 0.11 = 2200.00.
        assertEquals("2200.00", text(lend, R.id.lend_expect_money));
        RecyclerView packets = lend.findViewById(R.id.pull_to_refresh_recycle);
        // Each change of the amount reloads the packet list, so every step waits for its single
        // item before moving on.
        await(() -> packets.getAdapter().getItemCount() == 1);

        // each change of the amount asks for the packets again: wait for each answer in turn
        click(lend, R.id.iv_down);
        // One press of iv_down takes 100 off: 20000.00 becomes 19900.0, now shown with one
        // decimal.
        assertEquals("19900.0", edit(lend).getText().toString());
        await(() -> packets.getAdapter().getItemCount() == 1);
        click(lend, R.id.im_up);
        await(() -> packets.getAdapter().getItemCount() == 1);
        click(lend, R.id.im_up);
        // The first im_up goes back to 20000. The second would pass the cap, so it shows the
        // maximum as a toast instead.
        assertEquals("本次投标金额最大值为：20000.0元", ShadowToast.getTextOfLatestToast());
        edit(lend).setText("400");
        // Typing 400 shows the red-packet tip; checkbox_all then asks for the packets again.
        await(() -> lend.findViewById(R.id.red_packet_tip).getVisibility() == View.VISIBLE);
        click(lend, R.id.checkbox_all);
        await(() -> packets.getAdapter().getItemCount() == 1);
        assertEquals(4, ((ViewPager) lend.findViewById(R.id.viewpager)).getAdapter().getCount());
        // The detail pager has four pages, and the first web fragment loads this product's info
        // page.
        assertTrue(loadedUrl(fragments((FragmentActivity) lend, CommonWebFragment.class).get(0)).endsWith("/product/104/info"));

        click(lend, R.id.lend_detail_bottom_button);
        // The bottom button first opens a dialog with a code field. Confirming the code leads on
        // to the password pad.
        Dialog directed = dialog(v -> v.getId() == R.id.et_cd_key);
        ((EditText) directed.findViewById(R.id.et_cd_key)).setText("888888");
        directed.findViewById(R.id.bt_sure_redeem).performClick();
        // 123456 is the trade password that investor() set.
        type("123456");
        await(() -> "出借成功".equals(ShadowToast.getTextOfLatestToast()));
        await(() -> "0.00".equals(text(lend, R.id.mine_money_usable)));
        // After the 20000 bid, usable drops to 0.00, while the balance line shows what is left in
        // the account.
        assertEquals("账户余额：10010.00元", text(lend, R.id.acount_remain));
        // nothing is left to lend: the amount left caps a bid below the per-user maximum
        assertEquals("金额不足,请充值！", invest(lend, "1000"));
    }

    @Test
    public void investChecks() {
        backend();
        // A zero balance makes the third check below fail on funds.
        String phone = investor("0", 50);
        Activity lend = openProduct(startApp(), "103");
        await(() -> "100.00".equals(edit(lend).getText().toString()));
        // The checks fire in order: a multiple of 100 first, then the 1000 minimum, then the
        // balance. invest() closes each prompt except the recharge one, which stays open for the
        // next step.
        assertEquals("只能出借一百的整数倍哦！！！", invest(lend, "150"));
        assertEquals("本次投标金额最小值为：1000.0元", invest(lend, "500"));
        assertEquals("金额不足,请充值！", invest(lend, "1000"));
        tap(dialog(withText("金额不足,请充值！")), "确定");
        // Confirming the recharge prompt starts MobilePayActivity.
        assertEquals(MobilePayActivity.class.getName(), startedIntent(lend).getComponent().getClassName());

        MVPPresenter mvp = new MVPPresenter();
        Recorder<MVPContract.View> view = new Recorder<>(MVPContract.View.class);
        mvp.setVM(view.view, new MVPModel());
        // Recharges 5000 through the presenter instead of the pay screen; recharge() also caches
        // the new capital, which the lend screen reads for its limits.
        recharge(mvp, view, phone, "5000");
        // With 5000 available, a 6000 bid is capped by the balance. Its wording differs from the
        // product's own cap prompt in productDetailAndInvest.
        assertEquals("本次投标最大金额为：5000.0元", invest(lend, "6000"));
        // null means no CommonDialog came up; the password pad is showing instead.
        assertNull(invest(lend, "1000"));
        type("654321");
        // Any password other than the 123456 set by investor() gets this toast.
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void riskAssessment() {
        backend();
        // A negative score skips the assessment, so lending asks for the questionnaire first.
        investor("0", -1);
        Activity main = startApp();
        Activity lend = openProduct(main, "102");
        click(lend, R.id.lend_detail_bottom_button);
        tap(dialog(withText("去做测评")), "去做测评");
        Activity web = follow(lend);
        String uid = AppDataCache.getInstance().getUserInfo().getData().getUid();
        // The questionnaire address carries the user's uid as its src parameter.
        assertTrue(loadedUrl(web.findViewById(R.id.webview)).endsWith("dangerquestion?src=" + uid));
        answerRisk(web, 20);
        RistResultActivity result = follow(web);
        // The server maps the posted score to the type shown: 20 gives 保守型 here, and 80 gives 积极型
        // below.
        await(() -> "保守型".equals(text(result, R.id.risk_name)));

        ((CommonTitleBar) result.findViewById(R.id.common_title_bar)).btRight.performClick();
        // The title bar's right button opens the description screen.
        Activity description = follow(result);
        assertTrue(loadedUrl(description.findViewById(R.id.webview)).endsWith("/mobile/page/dangerexplain"));
        assertEquals(CommonRistDesActivity.class, description.getClass());

        click(result, R.id.btn_risk_again);
        Intent again = startedIntent(result);
        // The started questionnaire is built by hand, and its result code is handed back to the
        // result screen with receiveResult, because Robolectric does not pass results between
        // activities.
        Activity retest = build(again);
        answerRisk(retest, 80);
        assertTrue(retest.isFinishing());
        shadowOf(result).receiveResult(again, shadowOf(retest).getResultCode(), null);
        await(() -> "积极型".equals(text(result, R.id.risk_name)));

        click(main, R.id.menu_local); // the product tab must come from the result screen
        // A second press of btn_risk_again, after a result has come back, starts the main screen
        // instead of another questionnaire.
        click(result, R.id.btn_risk_again);
        Intent back = startedIntent(result);
        assertEquals(main.getClass().getName(), back.getComponent().getClassName());
        getInstrumentation().callActivityOnNewIntent(main, back);
        await(() -> ((RadioButton) main.findViewById(R.id.menu_bookcity)).isChecked());
        // Delivering that intent through onNewIntent makes the main screen check the product tab
        // and show pager page 1.
        assertEquals(1, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void leavingTheQuestionnaireUnfinishedIsNoResult() {
        signIn();
        startApp();
        // Waits until startApp has cached the user info before the questionnaire screen is opened.
        await(() -> AppDataCache.getInstance().getUserInfo() != null);
        Activity web = launch(CommonRistWebActivity.class, new Intent(App.getAppContext(), CommonRistWebActivity.class).putExtra("DATA", true));
        ((CommonTitleBar) web.findViewById(R.id.common_title_bar)).ivLeft.performClick();
        assertTrue(web.isFinishing());
        // Closing from the title bar's left icon finishes with RESULT_CANCELED, so the caller
        // receives no result.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(web).getResultCode());
    }

    @Test
    public void myInvestments() {
        backend();
        investor("60000", 50);
        ProductDetailPresenter detail = new ProductDetailPresenter();
        Recorder<ProductDetailContract.View> view = new Recorder<>(ProductDetailContract.View.class);
        detail.setVM(view.view, new ProductDetailModel());
        detail.getProductDetail("105");
        ProductDetailData product = view.next("showProductDetailSuccess");
        // Investing exactly rest_borrow_money fills product 105. The 100 put into 102 next leaves
        // that one still raising.
        detail.sumbitProductInvest("105", "", product.getData().getRest_borrow_money()); // fills it: repaying
        view.next("showProductInvestSuccess");
        detail.sumbitProductInvest("102", "", "100");
        view.next("showProductInvestSuccess");

        FragmentActivity main = (FragmentActivity) startApp();
        click(main, R.id.menu_me);
        click(main, R.id.mine_my_property);
        FragmentActivity projects = follow(main);
        idleFor(300);
        ((ViewPager) projects.findViewById(R.id.viewpager)).setCurrentItem(2);
        // Switching the pager to page 2 and idling lets that page's fragments exist before
        // fragments() collects them.
        idleFor(300);
        List<RegularProjectFragment> tabs = fragments(projects, RegularProjectFragment.class);
        // The three RegularProjectFragments come in pager order: raising, repaying, repaid.
        RecyclerView raising = list(tabs.get(0)), repaying = list(tabs.get(1)), repaid = list(tabs.get(2));
        await(() -> raising.getChildCount() > 0 && repaying.getChildCount() > 0);
        assertEquals("稳盈3月(102#)", text(raising.getChildAt(0), R.id.account_stream_time));
        assertEquals("短期30天(105#)", text(repaying.getChildAt(0), R.id.account_stream_time));
        assertEquals("还款中", text(repaying.getChildAt(0), R.id.account_stream_time1));
        assertEquals(0, repaid.getAdapter().getItemCount());

        repaying.getChildAt(0).performClick();
        Activity project = follow(projects);
        assertEquals(ProjectDetailActivity.class, project.getClass());
        assertEquals("短期30天", text(project, R.id.project_title));
        click(project, R.id.rl_project_msg);
        FragmentActivity info = follow(project);
        assertEquals(ProjectDetailWebActicity.class, info.getClass());
        await(() -> loadedUrl(fragments(info, CommonWebFragment.class).get(0)).endsWith("/product/105/info"));
        // The info fragment logs its list of addresses under the KLog tag. The check finds a
        // dataurls entry that holds 105's info address followed by further entries.
        assertTrue(ShadowLog.getLogsForTag("KLog").stream().anyMatch(log -> log.msg.startsWith("dataurls[") && log.msg.contains("/product/105/info, ")));
        click(project, R.id.rl_project_contract);
        Intent contract = startedIntent(project);
        assertEquals(Intent.ACTION_VIEW, contract.getAction());
        // The contract row fires an ACTION_VIEW intent for an outside viewer, with the borrow id
        // 105 at the end of its address.
        assertTrue(contract.getDataString().endsWith("&borrow_id=105"));
    }

    @Test
    public void myInvestmentsPageOnAfterAFailedPullUpAndStopAtTheLastPage() {
        backend();
        investor("60000", 50);
        ProductDetailPresenter detail = new ProductDetailPresenter();
        Recorder<ProductDetailContract.View> view = new Recorder<>(ProductDetailContract.View.class);
        detail.setVM(view.view, new ProductDetailModel());
        // Six investments in 102 are one more than the five on the first page, so a second page
        // exists.
        for (int i = 0; i < 6; i++) {
            detail.sumbitProductInvest("102", "", "100");
            view.next("showProductInvestSuccess");
        }
        FragmentActivity projects = launch(RegularProjectActivity.class);
        idleFor(300);
        RecyclerView raising = list(fragments(projects, RegularProjectFragment.class).get(0));
        await(() -> raising.getAdapter().getItemCount() == 5);
        // A pull-up made while the backend is offline fails. The next pull-up must still fetch
        // page 2, bringing the list to six items.
        offline(() -> pullUp(raising));
        pullUp(raising);
        await(() -> raising.getAdapter().getItemCount() == 6);
        // At the last page pullUp reports nothing more to load.
        assertFalse(pullUp(raising));
        ((PullToRefreshBase<?>) raising.getParent()).doPullRefreshing(false, 0);
        await(() -> raising.getAdapter().getItemCount() == 5);
        // A pull-down refresh resets the list to the first page, after which pullUp can load
        // again.
        assertTrue(pullUp(raising));
    }

    @Test
    public void projectWithoutItsDataOpensNothing() {
        backend();
        // An empty Bundle gives the screen no project data, so neither row below may start
        // anything.
        Activity project = launch(ProjectDetailActivity.class, new Intent(App.getAppContext(), ProjectDetailActivity.class).putExtras(new Bundle()));
        click(project, R.id.rl_project_msg);
        click(project, R.id.rl_project_contract);
        assertNull(startedIntent(project));
    }

    @Test
    public void propertyScreens() {
        backend();
        signIn();
        Activity property = launch(MyPropertyActivity.class);
        int[] rows = {R.id.my_property_project, R.id.my_property_buy, R.id.my_property_manager, R.id.my_property_stream};
        Class<?>[] opened = {RegularProjectActivity.class, BondSubscriptionActivity.class, CreditorRightActivity.class,
                AccountStreamActivity.class};
        // pages pairs with the first three rows only; the stream screen's pager is not checked.
        int[] pages = {3, 2, 3};
        for (int i = 0; i < rows.length; i++) {
            click(property, rows[i]);
            Activity screen = follow(property);
            assertEquals(opened[i], screen.getClass());
            if (i < pages.length) {
                assertEquals(pages[i], ((ViewPager) screen.findViewById(R.id.viewpager)).getAdapter().getCount());
            }
        }
        Activity payment = launch(PaymentActivity.class);
        assertEquals(2, ((ViewPager) payment.findViewById(R.id.viewpager)).getAdapter().getCount());
        Activity refund = launch(RefundPlanActivity.class);
        // title() takes the first TextView in the title bar that has text and is not a button.
        assertEquals(refund.getString(R.string.refund_plan_title), title(refund));
    }

    @Test
    public void paymentAndCreditorRightScreensShowTheirOwnPages() {
        backend();
        signIn();
        // fragments() also walks child fragment managers, so fragments nested in pagers are
        // counted: two per screen.
        assertEquals(2, fragments(launch(PaymentActivity.class), PaymentFragment.class).size());
        assertEquals(2, fragments(launch(CreditorRightActivity.class), CreditorRightFragment.class).size());
    }

    /**
     * A signed-in user with a custody account, trade password 123456 and the balance given, assessed with the
     * risk questionnaire's score (none when negative); user info cached as after login.
     */
    private static String investor(String balance, int riskScore) {
        // Each presenter call is answered through the recorder; view.next waits for that step's
        // success, so the steps run strictly in order.
        String phone = signIn();
        MVPPresenter mvp = new MVPPresenter();
        Recorder<MVPContract.View> view = new Recorder<>(MVPContract.View.class);
        mvp.setVM(view.view, new MVPModel());
        // The card and ID numbers are built from the phone number minus its first three
        // characters, so each signed-in user gets different ones.
        String card = "62220200" + phone.substring(3), idcard = "110105" + phone.substring(3) + "0021";
        mvp.applyAccountForBank("100002", card, idcard, "李四", phone);
        BankApplyData order = view.next("showSuccess");
        // Confirmation needs the SMS code the backend last sent to this phone and the order number
        // returned by the apply step.
        mvp.confirmAccountForBank("100002", card, idcard, "李四", phone, backend().lastSms(phone),
                order.getData().getBank_store_order_no());
        view.next("showSuccess");
        mvp.setPwdForBank("123456");
        view.next("showSuccess");
        mvp.getUserInfo();
        UserInfoData info = view.next("showSuccess");
        // A negative score skips the assessment, leaving the user unassessed.
        if (riskScore >= 0) {
            post("src=" + info.getData().getUid() + "&score=" + riskScore);
            mvp.getUserInfo();
            info = view.next("showSuccess");
        }
        // Cached as login would cache it, since the screens read user info from AppDataCache.
        AppDataCache.getInstance().saveUserInfo(info);
        // "0" skips the recharge; any other amount goes through the same SMS flow that recharge()
        // uses.
        if (!"0".equals(balance)) {
            recharge(mvp, view, phone, balance);
        }
        return phone;
    }

    /** Recharges and caches the new capital, as MobilePayActivity does. */
    private static void recharge(MVPPresenter mvp, Recorder<MVPContract.View> view, String phone, String amount) {
        // Asks for an SMS code, then submits the charge with that code and the trade password.
        // Fetching the capital last means the cached value already includes the new amount.
        mvp.bankAppplySms();
        view.next("showSuccess");
        mvp.sumbitChargeQuick(amount, backend().lastSms(phone), "123456");
        view.next("showSuccess");
        mvp.getUserCapitalInfo();
        AppDataCache.getInstance().setUserCapital(view.<UserCapitalData>next("showSuccess"));
    }

    /** Plays the questionnaire page: sends its answer to the server, then reports through the "android" bridge. */
    private static void answerRisk(Activity web, int score) {
        // The server's reply to the posted score is passed to the page's "android" bridge, just as
        // the questionnaire page would pass it.
        String reply = post("src=" + AppDataCache.getInstance().getUserInfo().getData().getUid() + "&score=" + score);
        WebView page = web.findViewById(R.id.webview);
        ((CommonRistWebActivity.PaymentBridge) shadowOf(page).getJavascriptInterface("android")).payment(reply);
    }

    private static String post(String form) {
        try {
            // Posts a form-encoded body to the questionnaire endpoint, the same one the page
            // itself submits to.
            HttpURLConnection c = (HttpURLConnection) new URL(backend().baseUrl() + "/mobile/page/dangerquestion").openConnection();
            c.setDoOutput(true);
            c.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");
            try (OutputStream out = c.getOutputStream()) {
                out.write(form.getBytes(StandardCharsets.UTF_8));
            }
            try (InputStream in = c.getInputStream(); Scanner s = new Scanner(in, "UTF-8")) {
                // The \A delimiter makes the Scanner return the whole body as one token.
                String reply = s.useDelimiter("\\A").next();
                // A reply without status 200 fails the test, with the reply as its message.
                assertTrue(reply, reply.contains("\"status\":200"));
                return reply;
            }
        } catch (Exception e) {
            // Wraps checked exceptions so callers need no throws clause; the test fails either
            // way.
            throw new AssertionError(e);
        }
    }

    /** From the main screen: the product tab, the by-yield list, a tap on the product; returns LendDetailActivity. */
    private static Activity openProduct(Activity main, String id) {
        click(main, R.id.menu_bookcity);
        RecyclerView list = list(fragments((FragmentActivity) main, ProductTypeFragment.class).get(1));
        // Waits until the by-yield list holds the product, then scrolls to it.
        await(() -> ids(list).contains(id));
        int at = ids(list).indexOf(id);
        list.scrollToPosition(at);
        // Idling lays out the scrolled row, since findViewHolderForAdapterPosition gives null for
        // rows that are not laid out.
        shadowOf(Looper.getMainLooper()).idle();
        list.findViewHolderForAdapterPosition(at).itemView.performClick();
        Activity lend = follow(main);
        assertEquals(LendDetailActivity.class, lend.getClass());
        // The title ends in "(id#)" once the screen has loaded that product's detail.
        await(() -> text(lend, R.id.tv_product_title).endsWith("(" + id + "#)"));
        return lend;
    }

    /** Types the amount, taps "出借" and returns the prompt shown, closed with "确定" unless it asks to recharge (null when none). */
    private static String invest(Activity lend, String amount) {
        edit(lend).setText(amount);
        click(lend, R.id.lend_detail_bottom_button);
        // Looks for the first CommonDialog still showing; returns null when the click raised none.
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof CommonDialog && shown.isShowing()) {
                ViewGroup content = (ViewGroup) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
                // Relies on the dialog's layout: child 1 of its content root holds the message.
                String text = ((TextView) content.getChildAt(1)).getText().toString();
                // The recharge prompt is left open so the caller can tap it and check the started
                // screen.
                if (!text.equals("金额不足,请充值！")) {
                    tap(shown, "确定");
                }
                return text;
            }
        }
        return null;
    }

    /** The showing dialog that holds a matching view, once there is one. */
    private static Dialog dialog(Predicate<View> match) {
        // found keeps the last matching dialog, so when several showing dialogs match, the one
        // shown latest wins.
        Dialog[] found = new Dialog[1];
        await(() -> {
            for (Dialog shown : ShadowDialog.getShownDialogs()) {
                if (shown.isShowing() && find(shown.getWindow().getDecorView(), match) != null) {
                    found[0] = shown;
                }
            }
            return found[0] != null;
        });
        return found[0];
    }

    private static Predicate<View> withText(String text) {
        // contentEquals compares against any CharSequence, so styled text matches as well.
        return v -> v instanceof TextView && text.contentEquals(((TextView) v).getText());
    }

    /** Types digits on the trade password dialog's keypad. */
    private static void type(String digits) {
        // The pad's keys are labelled with the digits, so each character is tapped by its label.
        Dialog pad = dialog(v -> v instanceof PasswordView);
        for (char c : digits.toCharArray()) {
            tap(pad, String.valueOf(c));
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void tap(Dialog dialog, String label) {
        tap(dialog.getWindow().getDecorView(), label);
    }

    private static void tap(View root, String label) {
        // When no view has the label, find gives null and the click fails the test with a
        // NullPointerException.
        find(root, withText(label)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * A depth-first search that checks a node before its children and returns the first match.
     */
    private static View find(View root, Predicate<View> match) {
        if (match.test(root)) {
            return root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = find(((ViewGroup) root).getChildAt(i), match);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** A finger's pull from the top of the view down past the header. */
    private static void pullDown(View view) {
        long t = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        // Down at y=10, moves every 20 px from 30 to 610, and up at 610 at t+700. That drags 600
        // px, all with the same down time.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 30; y <= 610; y += 20) {
            view.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 700, MotionEvent.ACTION_UP, x, 610, 0));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static List<String> ids(RecyclerView list) {
        List<String> ids = new ArrayList<>();
        // Each adapter item is taken to be a product ListBean; its id is collected in list order.
        for (Object item : ((ProductAdapter2) list.getAdapter()).getDataList()) {
            ids.add(((ProductsData.DataBean.ListBean) item).getId());
        }
        return ids;
    }

    private static String product(Intent intent) {
        assertEquals(LendDetailActivity.class.getName(), intent.getComponent().getClassName());
        // The started intent must target LendDetailActivity and carry the product as the
        // serializable DATA extra.
        return ((ProductsData.DataBean.ListBean) intent.getSerializableExtra("DATA")).getId();
    }

    private static RecyclerView list(Fragment tab) {
        // The cast to PullToRefreshBase<RecyclerView> is unchecked; the refreshable view is the
        // list inside.
        return ((PullToRefreshBase<RecyclerView>) tab.getView().findViewById(R.id.pull_to_refresh_recycle)).getRefreshableView();
    }

    private static EditText edit(Activity lend) {
        return lend.findViewById(R.id.edit_money);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static String title(Activity activity) {
        View bar = activity.findViewById(R.id.common_title_bar);
        // Skips buttons and empty TextViews, so the first titled TextView in tree order is
        // returned.
        return String.valueOf(((TextView) find(bar, v -> v instanceof TextView && !(v instanceof android.widget.Button)
                && ((TextView) v).getText().length() > 0)).getText());
    }

    private static String loadedUrl(Fragment web) {
        return loadedUrl(web.getView().findViewById(R.id.fragment_webview));
    }

    private static String loadedUrl(View web) {
        // String.valueOf turns a null address into "null", so endsWith checks fail instead of
        // throwing.
        return String.valueOf(shadowOf((WebView) web).getLastLoadedUrl());
    }

    private static <T extends Fragment> List<T> fragments(FragmentActivity activity, Class<T> type) {
        List<T> found = new ArrayList<>();
        collect(activity.getSupportFragmentManager(), type, found);
        return found;
    }

    @SuppressWarnings("unchecked")
    private static <T extends Fragment> void collect(FragmentManager manager, Class<T> type, List<T> found) {
        // Visits every fragment, then recurses into its child manager, so nested fragments follow
        // their parent in the result.
        for (Fragment f : manager.getFragments()) {
            if (type.isInstance(f)) {
                found.add((T) f);
            }
            collect(f.getChildFragmentManager(), type, found);
        }
    }
}
