/*
 * Drives the app end to end under Robolectric against a Backend server, by clicking views and
 * following the activities each click starts. Most tests first call accountHolder, which opens the
 * custody account and usually sets the trade password. They then walk the recharge, withdraw,
 * card-binding or password screens. Results are checked in two places: the server's side through
 * JldApiClient calls resolved blocking, and the app's side through AppDataCache. Refusals made in
 * the click itself are checked at once with assertToast, while server-backed outcomes are awaited
 * on a toast text or on a screen finishing.
 */
package com.braneza.jld.android.jobs;

import static com.braneza.jld.android.AppDriver.click;
import static com.braneza.jld.android.AppDriver.follow;
import static com.braneza.jld.android.AppDriver.idleFor;
import static com.braneza.jld.android.AppDriver.launch;
import static com.braneza.jld.android.AppDriver.startApp;
import static com.braneza.jld.android.AppDriver.startedIntent;
import static com.braneza.jld.android.TestServer.await;
import static com.braneza.jld.android.TestServer.backend;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.app.Instrumentation;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.ui.activity.BankAddActivity;
import com.braneza.jld.android.ui.activity.ChangeBankCardNextActivity;
import com.braneza.jld.android.ui.activity.CreatAccountAndBindActivity;
import com.braneza.jld.android.ui.activity.ModifyTradeActivity;
import com.braneza.jld.android.ui.activity.RechargeExplainActivity;
import com.braneza.jld.android.ui.activity.SelectChoseBankActivity;
import com.braneza.jld.android.ui.activity.WithdrawalsActivity;
import com.common.extend.pulltorefresh.PullToRefreshBase;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Objects;

import backend.Backend;

/**
 * From the app's start against the backend stand-in: the custody account and card, the
 * trade password, recharge, withdraw and changing the card.
 */
@RunWith(RobolectricTestRunner.class)
public class MoneyJobsTest {
    /**
     * Sixteen digits, so CARD.substring(8) is its last eight, the part the trade-password form
     * asks for.
     */
    private static final String CARD = "6228480000001234";
    /** Held, since each call of backend() also empties the app's cache. */
    private static Backend server;

    /**
     * Runs before every test, so each test starts with a fresh server and, per the field's note,
     * an emptied cache.
     */
    @Before
    public void holdServer() {
        // Kept in a static field because the static helper sms reads the codes the server sent
        // through it.
        server = backend();
    }

    /** Job 11 (and job 13 on BankSetDealPsdActivity): the me tab's avatar opens the form. */
    @Test
    public void openCustodyAccountBindCardAndSetTradePassword() {
        // Passing true means the user has a trade password; the assertions below read the server's
        // record rather than the cache.
        accountHolder(true);
        UserInfoData.DataBean user = userOnServer();
        assertEquals("张三", user.getReal_name());
        assertEquals("1", user.getIs_setpinpass());
        assertEquals("中国农业银行", user.getBank_data().get(0).getBank_name());
        assertEquals(CARD, user.getBank_data().get(0).getBank_num());
        // A non-empty platcust is how the server's record shows the custody account was opened.
        assertTrue(user.getPlatcust().length() > 0);
    }

    /** The account form opens before the bank types, or the user as well, are cached. */
    @Test
    public void accountFormOpensBeforeBankTypesAndUserAreCached() {
        // No trade password is set here, so the form's follow-up screen must not be the one that
        // sets it.
        accountHolder(false);
        // Only the user is kept, so that the form opens with no bank types cached and has to fetch
        // them itself.
        UserInfoData user = AppDataCache.getInstance().getUserInfo();
        AppDataCache.getInstance().clearAll();
        AppDataCache.getInstance().saveUserInfo(user);
        Activity open = launch(CreatAccountAndBindActivity.class);
        await(() -> AppDataCache.getInstance().getBankTypes() != null);
        assertFalse(open.isFinishing());
        // The card field is filled from the cached user, before any typing.
        assertEquals(CARD, text(open, R.id.account_bank_num));
        // Clearing the user as well makes the second form fetch the user before it can fill in the
        // card.
        AppDataCache.getInstance().clearAll();
        Activity fetched = launch(CreatAccountAndBindActivity.class);
        await(() -> text(fetched, R.id.account_bank_num).equals(CARD));
        // Takes every started intent until startedIntent returns null, so no screen the form
        // launched is the old password setup.
        for (Intent next = startedIntent(fetched); next != null; next = startedIntent(fetched)) {
            assertFalse(String.valueOf(next.getComponent()).contains("BankSetDealPsdActivity"));
        }
    }

    /** Job 9: MobilePayActivity from the me tab; the stand-in books the amount. */
    @Test
    public void rechargeFromTheMeTab() {
        Activity main = accountHolder(true);
        // The amount goes in as "500"; backTo compares it as a float against the balance, which
        // may come back formatted differently.
        recharge(main, "500");
        backTo(main, "500");
        click(main, R.id.mine_earnings_calendar);
        // The stream formats amounts with two decimals and a sign, so 500 appears as "+500.00".
        assertStreamShows(follow(main), "+500.00");
    }

    /** Job 10: WithdrawalsActivity from the me tab, after a recharge. */
    @Test
    public void withdrawFromTheMeTab() {
        Activity main = accountHolder(true);
        recharge(main, "1000");
        backTo(main, "1000");
        click(main, R.id.mine_withdraw);
        Activity withdraw = follow(main);
        assertEquals("1000.00", text(withdraw, R.id.tv_account_amount));
        assertEquals("中国农业银行（尾号1234）", text(withdraw, R.id.tv_bank_name));
        type(withdraw, R.id.tv_cash, "300");
        // The charge is computed from the typed amount; for 300 it reads "2.00".
        await(() -> text(withdraw, R.id.tv_service_charge).equals("2.00"));
        type(withdraw, R.id.et_tixian_sms_code, sms(withdraw, R.id.bt_account_sendsms));
        click(withdraw, R.id.bt_withdraw);
        tradePassword("123456");
        await(() -> "提现成功".equals(ShadowToast.getTextOfLatestToast()));
        // The stream entry is the amount plus the charge: 300 + 2.00 = 302.00, shown as "-302.00".
        assertStreamShows(follow(withdraw), "-302.00");
    }

    /** Before the capital is cached, an amount and the withdraw button meet the zero-balance refusal. */
    @Test
    public void withdrawBeforeTheCapitalIsCached() {
        accountHolder(true);
        // With no capital cached, the screen treats the balance as zero.
        AppDataCache.getInstance().setUserCapital(null);
        Activity withdraw = launch(WithdrawalsActivity.class);
        type(withdraw, R.id.tv_cash, "100");
        // The error shows as soon as the amount is typed, before any click, because 100 exceeds a
        // zero balance.
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_amount_error).getVisibility());
        click(withdraw, R.id.bt_withdraw);
        assertToast("金额不足，无法提现");
    }

    /** Job 12 and job 13 on SetDealPasswordActivity; nothing live starts BankAddActivity. */
    @Test
    public void bindCardOlderFlowThenSetTradePasswordOnTheKeypad() {
        accountHolder(false);
        BankAddActivity add = launch(BankAddActivity.class);
        assertEquals("张三", text(add, R.id.tv_username));
        assertEquals(CARD, text(add, R.id.et_bank_num));
        click(add, R.id.tv_chose_bank);
        Activity banks = follow(add);
        // Gives the bank list time to load before its rows are searched.
        idleFor(100);
        assertNotNull(find(decor(banks), "中国邮政储蓄银行"));
        assertNotNull(find(decor(banks), "中国民生银行"));
        click(add, R.id.et_bank_attribution);
        // Wheel index 2 selects the region that the next assertion expects.
        pick(2);
        assertEquals("广东-广州", text(add, R.id.et_bank_attribution));
        type(add, R.id.et_bank_address, "天河支行");
        type(add, R.id.et_phone, phone());
        type(add, R.id.et_sms, sms(add, R.id.bt_getsms));
        click(add, R.id.bt_sumbit);
        // Binding without a trade password makes the app ask for one, and the following screen
        // sets it on a keypad inside the activity.
        await(() -> "请设置交易密码！".equals(ShadowToast.getTextOfLatestToast()));
        Activity set = follow(add);
        keypad(decor(set), "246802");
        click(set, R.id.deal_password_submit);
        await(() -> "银行卡绑定成功".equals(ShadowToast.getTextOfLatestToast()));
        // Read back from the server, so this proves the keypad password and the branch were both
        // saved.
        assertEquals("1", userOnServer().getIs_setpinpass());
        assertEquals("天河支行", userOnServer().getBank_data().get(0).getBank_address());
    }

    /** A pull down on the bank list ends its refresh. */
    @Test
    public void bankListPullDownEnds() {
        Activity banks = launch(SelectChoseBankActivity.class);
        PullToRefreshBase<?> pull = banks.findViewById(R.id.pull_to_refresh_recycle);
        // Starts a refresh by code, so no touch gesture is needed.
        pull.doPullRefreshing(false, 0);
        idleFor(1000);
        // A scroll of 0 means the header has collapsed, so the refresh has ended within the idle
        // time.
        assertEquals(0, pull.getScrollY());
    }

    /** Job 14: settings, "交易密码设置". */
    @Test
    public void changeTradePasswordFromSettings() {
        Activity main = accountHolder(true);
        click(main, R.id.mine_setting);
        Activity settings = follow(main);
        click(settings, R.id.setting_deal_password);
        Activity modify = follow(settings);
        // The last eight digits of CARD.
        type(modify, R.id.modify_trade_bank_set, CARD.substring(8));
        type(modify, R.id.et_password_trade_sure, "654321");
        type(modify, R.id.et_password_trade_confirm, "654321");
        type(modify, R.id.et_sms_code, sms(modify, R.id.bt_modify_sendsms));
        click(modify, R.id.bt_trade_sumbit);
        await(() -> "交易密码修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The server accepts the new password, so the change reached the server and not only the
        // screen.
        assertEquals(200, JldApiClient.getInstance(App.getAppContext()).fetchTardeOauth("654321").toBlocking().first().getStatus());
    }

    /** Job 33: MyCenterActivity, ChangeBankCardActivity, then the account form for the new card. */
    @Test
    public void changeBankCardFromMyCenter() {
        Activity main = accountHolder(true);
        click(main, R.id.mine_photo);
        Activity center = follow(main);
        click(center, R.id.tv_bank_card);
        Activity change = follow(center);
        idleFor(100);
        assertNotNull(find(decor(change), "中国农业银行"));
        click(change, R.id.btn_change_bank_card);
        tradePassword("123456");
        // Unbinding needs the trade password; the screen closes and starts the account form for a
        // new card.
        await(change::isFinishing);
        assertEquals("银行卡解绑成功", ShadowToast.getTextOfLatestToast());
        Activity open = follow(change);
        // Typing the new card makes the form show the bank the server names for it.
        fillAccountForm(open, "6222020000005678", "中国工商银行");
        click(open, R.id.account_bank_name);
        // Picking a bank afterwards overrides the one shown for the card, and the server stores
        // the picked one.
        pick(2); // the picker wins over the card's bank
        assertEquals("中国建设银行", text(open, R.id.account_bank_name));
        type(open, R.id.account_sms_code, sms(open, R.id.bt_account_sendsms));
        click(open, R.id.bt_account_sumbit);
        await(open::isFinishing);
        assertEquals("6222020000005678", userOnServer().getBank_data().get(0).getBank_num());
        assertEquals("中国建设银行", userOnServer().getBank_data().get(0).getBank_name());

        // Screens nothing live starts: the SMS goes to the cached phone, submit only shows a spinner.
        Activity next = launch(ChangeBankCardNextActivity.class);
        // The returned code is not used; only the success toast matters.
        sms(next, R.id.bt_modify_sendsms);
        await(() -> "获取短信验证码成功".equals(ShadowToast.getTextOfLatestToast()));
        click(next, R.id.bt_sumbit);
        // Submit leaves only a spinner showing.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Activity explain = launch(RechargeExplainActivity.class);
        // The toolbar's left button closes the screen.
        explain.findViewById(R.id.common_tb_left).performClick();
        assertTrue(explain.isFinishing());
    }

    /** The open-account prompt, the account form's and the trade-password forms' refusals. */
    @Test
    public void accountAndTradePasswordFormsRefuseBadInput() {
        Activity main = signedInApp();
        // Signing in without opening the account: the open-account prompt appears some time after
        // the promotion is closed, so the test idles before looking for it.
        idleFor(2000);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_sub_account).performClick();
        Activity open = follow(main);
        fillAccountForm(open, CARD, "中国农业银行");
        click(open, R.id.bt_account_sumbit);
        // The form checks for an empty code before it calls the server, so the toast is already
        // there when the click returns.
        assertToast("请输入验证码");
        // A code typed before any was requested is refused with a request-again prompt, not as a
        // wrong code.
        type(open, R.id.account_sms_code, "123456");
        click(open, R.id.bt_account_sumbit);
        assertToast("请重新申请验证码");
        String code = sms(open, R.id.bt_account_sendsms);
        // wrong(code) always differs from the real code, so the server rejects it.
        type(open, R.id.account_sms_code, wrong(code));
        click(open, R.id.bt_account_sumbit);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(open, R.id.account_sms_code, code);
        click(open, R.id.bt_account_sumbit);
        await(open::isFinishing);
        // Opening the account leads on to the trade-password form, which refuses two entries that
        // differ.
        Activity psd = follow(open);
        type(psd, R.id.account_deal_pass, "123456");
        type(psd, R.id.account_deal_pass_again, "123457");
        click(psd, R.id.bt_deal_pass_sumbit);
        assertToast("密码不一致，请重新输入");
        type(psd, R.id.account_deal_pass_again, "123456");
        click(psd, R.id.bt_deal_pass_sumbit);
        await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));

        Activity modify = launch(ModifyTradeActivity.class);
        // Refusals come in a fixed order: card digits missing, passwords differing, length not 6,
        // then server checks for the card digits and the SMS code.
        click(modify, R.id.bt_trade_sumbit);
        assertToast("请输入已经绑定的银行卡后8位");
        // "11112222" passes the local checks but is not the bound card's last eight digits, so
        // only the server refuses it.
        type(modify, R.id.modify_trade_bank_set, "11112222");
        type(modify, R.id.et_password_trade_sure, "654321");
        type(modify, R.id.et_password_trade_confirm, "654320");
        type(modify, R.id.et_sms_code, sms(modify, R.id.bt_modify_sendsms));
        click(modify, R.id.bt_trade_sumbit);
        assertToast("两次输入密码不匹配，请重新输入");
        type(modify, R.id.et_password_trade_sure, "65432");
        type(modify, R.id.et_password_trade_confirm, "65432");
        click(modify, R.id.bt_trade_sumbit);
        assertToast("交易密码长度不匹配，必须为6位数字");
        type(modify, R.id.et_password_trade_sure, "654321");
        type(modify, R.id.et_password_trade_confirm, "654321");
        click(modify, R.id.bt_trade_sumbit);
        await(() -> "银行卡号后8位不正确".equals(ShadowToast.getTextOfLatestToast()));
        type(modify, R.id.modify_trade_bank_set, CARD.substring(8));
        // The field still holds the real code at this point, so wrong(...) turns it into one the
        // server rejects.
        type(modify, R.id.et_sms_code, wrong(text(modify, R.id.et_sms_code)));
        click(modify, R.id.bt_trade_sumbit);
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The amount rules of both screens, a wrong trade password and a wrong SMS code. */
    @Test
    public void rechargeAndWithdrawRefuseBadInput() {
        Activity main = accountHolder(true);
        click(main, R.id.mine_withdraw);
        Activity empty = follow(main);
        // Pressed before any recharge, so the balance is zero.
        click(empty, R.id.bt_withdraw);
        assertToast("金额不足，无法提现");

        click(main, R.id.mine_recharge);
        Activity pay = follow(main);
        assertEquals("0.00", text(pay, R.id.tv_account_amount));
        click(pay, R.id.bt_sumbit);
        assertToast("请输入充值金额");
        // 99 is below the minimum of 100.
        type(pay, R.id.et_input_money, "99");
        click(pay, R.id.bt_sumbit);
        assertToast("最低充值100元");
        type(pay, R.id.et_input_money, "300");
        click(pay, R.id.bt_sumbit);
        assertToast("请输入验证码");
        String code = sms(pay, R.id.bt_account_sendsms);
        type(pay, R.id.account_sms_code, code);
        click(pay, R.id.bt_sumbit);
        // With the right code but a wrong trade password, the server refuses.
        tradePassword("111111");
        await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        type(pay, R.id.account_sms_code, wrong(code));
        click(pay, R.id.bt_sumbit);
        tradePassword("123456");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // Submitting again opens the keypad dialog, whose forgot-password link starts
        // ModifyTradeActivity.
        click(pay, R.id.bt_sumbit);
        find(decor(ShadowDialog.getLatestDialog()), "忘记密码?").performClick();
        assertEquals(ModifyTradeActivity.class.getName(), startedIntent(pay).getComponent().getClassName());
        type(pay, R.id.account_sms_code, code);
        // With the real code back in place, the latest dialog's keypad completes the recharge.
        tradePassword("123456");
        await(() -> "操作成功,等待银行处理".equals(ShadowToast.getTextOfLatestToast()));

        backTo(main, "300");
        click(main, R.id.mine_withdraw);
        Activity withdraw = follow(main);
        click(withdraw, R.id.bt_withdraw);
        assertToast("请输入提现金额");
        // 500 exceeds the recharged 300, so the error shows while typing.
        type(withdraw, R.id.tv_cash, "500");
        assertEquals(View.VISIBLE, withdraw.findViewById(R.id.tv_amount_error).getVisibility());
        click(withdraw, R.id.bt_withdraw);
        assertToast("提现金额大于可用金额，无法提现！");
        // 0.5 is below the 1 yuan minimum.
        type(withdraw, R.id.tv_cash, "0.5");
        click(withdraw, R.id.bt_withdraw);
        assertToast("提现最低金额为1元整！");
        type(withdraw, R.id.tv_cash, "100");
        click(withdraw, R.id.bt_withdraw);
        assertToast("请输入验证码！");
        type(withdraw, R.id.et_tixian_sms_code, wrong(sms(withdraw, R.id.bt_account_sendsms)));
        click(withdraw, R.id.bt_withdraw);
        tradePassword("123456");
        await(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
    }

    // ------------------------------------------------------------------ helpers

    /**
     * Signs in, starts the app and opens the custody account from the me tab's avatar (job 11);
     * sets the trade password on the screen that follows when asked. Returns the main screen.
     */
    private static Activity accountHolder(boolean setTradePassword) {
        Activity main = signedInApp();
        // Switches to the me tab, where the avatar that opens the account form lives.
        click(main, R.id.menu_me);
        click(main, R.id.mine_photo);
        Activity open = follow(main);
        fillAccountForm(open, CARD, "中国农业银行");
        type(open, R.id.account_sms_code, sms(open, R.id.bt_account_sendsms));
        click(open, R.id.bt_account_sumbit);
        // Submitting closes the form and starts the trade-password screen that follows.
        await(open::isFinishing);
        Activity psd = follow(open);
        // Without a password set, the password screen is left open on top and main is still
        // returned.
        if (setTradePassword) {
            type(psd, R.id.account_deal_pass, "123456");
            type(psd, R.id.account_deal_pass_again, "123456");
            click(psd, R.id.bt_deal_pass_sumbit);
            await(() -> "设置成功".equals(ShadowToast.getTextOfLatestToast()));
            // Setting the password brings up a dialog whose title shows "10.00"; the password
            // screen closes only once that dialog is cancelled.
            Dialog packet = ShadowDialog.getLatestDialog();
            assertEquals("10.00", ((TextView) packet.findViewById(R.id.title)).getText().toString());
            assertFalse(psd.isFinishing());
            packet.findViewById(R.id.cancel_btn).performClick();
            assertTrue(psd.isFinishing());
        }
        return main;
    }

    /** A signed-in user starts the app, which loads the user and capital; the promotion is closed. */
    private static Activity signedInApp() {
        signIn();
        Activity main = startApp();
        // Startup loads the user and the capital and shows a promotion with a cancel button; all
        // four must be present before the promotion can be closed.
        await(() -> AppDataCache.getInstance().getUserInfo() != null && AppDataCache.getInstance().getUserCapital() != null
                && ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn) != null);
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel_btn).performClick();
        return main;
    }

    /** Name, id number, card (the stand-in names its bank, which the form selects), the reserved phone. */
    private static void fillAccountForm(Activity open, String card, String bankName) {
        type(open, R.id.account_real_name, "张三");
        // The id number is a fixed prefix followed by the phone without its first three
        // characters, so an eleven-digit phone gives eighteen characters and each user's id
        // follows from their phone.
        type(open, R.id.account_ID, "1101051949" + phone().substring(3));
        type(open, R.id.account_bank_num, card);
        // Waits for the bank field to match, which shows the form has looked up the card's bank.
        await(() -> text(open, R.id.account_bank_name).equals(bankName));
        // The phone is typed after the card, so it is the last field filled.
        type(open, R.id.account_phone_num, phone());
    }

    /** MobilePayActivity from the me tab: the card, the limit, amount, bank SMS code, trade password. */
    private static void recharge(Activity main, String amount) {
        click(main, R.id.mine_recharge);
        Activity pay = follow(main);
        assertEquals("中国农业银行", text(pay, R.id.tv_bank));
        // Waits for the card's limit to arrive, since the screen fills this prompt after loading.
        await(() -> text(pay, R.id.tv_recharge_prompt).contains("单笔限额2万元"));
        type(pay, R.id.et_input_money, amount);
        type(pay, R.id.account_sms_code, sms(pay, R.id.bt_account_sendsms));
        click(pay, R.id.bt_sumbit);
        tradePassword("123456");
        await(() -> "操作成功,等待银行处理".equals(ShadowToast.getTextOfLatestToast()));
        // The recharge screen closes itself after success.
        assertTrue(pay.isFinishing());
    }

    /** The user comes back to the main screen, whose me tab reloads the capital. */
    private static void backTo(Activity main, String balance) {
        Instrumentation instrumentation = InstrumentationRegistry.getInstrumentation();
        // Pausing then resuming the main screen triggers the me tab's reload of the capital.
        instrumentation.callActivityOnPause(main);
        instrumentation.callActivityOnResume(main);
        // Compared as floats, so a balance "300.00" matches the amount "300".
        await(() -> Float.parseFloat(AppDataCache.getInstance().getUserCapital().getData().getActive_balance())
                == Float.parseFloat(balance));
    }

    /** The account stream's list, loaded after its 200 ms pull, shows the amount. */
    private static void assertStreamShows(Activity stream, String money) {
        // Idles past the 200 ms pull before polling, so the list has started loading.
        idleFor(300);
        await(() -> find(decor(stream), money) != null);
    }

    /** Taps the send button; returns the code the stand-in sent once the screen has its answer. */
    private static String sms(Activity activity, int button) {
        // The last code is noted before the click, so the wait below can tell when a new one has
        // been sent.
        String before = server.lastSms(phone());
        click(activity, button);
        // A new code alone is not enough: the wait also needs any progress dialog to be gone, so
        // the screen has handled the reply.
        await(() -> !Objects.equals(before, server.lastSms(phone()))
                && (ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing()));
        return server.lastSms(phone());
    }

    private static String wrong(String code) {
        // For example, "123456" gives "000000", and "000000" gives "111111"; the result never
        // equals the input.
        return code.equals("000000") ? "111111" : "000000";
    }

    /** Types on the keypad of the trade-password dialog. */
    private static void tradePassword(String digits) {
        // Uses the latest dialog, so the keypad dialog must be the most recent one shown.
        keypad(decor(ShadowDialog.getLatestDialog()), digits);
    }

    /**
     * Clicks one view per character, found by its text; every digit must appear on a view under
     * root, or find returns null.
     */
    private static void keypad(View root, String digits) {
        for (char c : digits.toCharArray()) {
            find(root, String.valueOf(c)).performClick();
        }
    }

    /** Turns the open picker's first wheel to the index and confirms. */
    private static void pick(int index) {
        // The picker is expected to be the latest dialog.
        View root = decor(ShadowDialog.getLatestDialog());
        ((NumberPicker) find(root, null)).setValue(index);
        find(root, "确定").performClick();
    }

    /**
     * The phone of the cached user; the server keys its sent codes by this number.
     */
    private static String phone() {
        return AppDataCache.getInstance().getUserInfo().getData().getTel();
    }

    /**
     * Blocks on the first reply, so it reads the server's current record rather than the cache.
     */
    private static UserInfoData.DataBean userOnServer() {
        return JldApiClient.getInstance(App.getAppContext()).fetchUserInfo().toBlocking().first().getData();
    }

    /**
     * Setting the text also fires the field's text watchers, which is how amount errors and bank
     * lookups react to typing.
     */
    private static void type(Activity activity, int id, String text) {
        ((TextView) activity.findViewById(id)).setText(text);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Reads only the latest toast, so it fits refusals raised in the click itself; server replies
     * need await instead.
     */
    private static void assertToast(String text) {
        assertEquals(text, ShadowToast.getTextOfLatestToast());
    }

    private static View decor(Activity activity) {
        return activity.getWindow().getDecorView();
    }

    /**
     * Dialogs are searched through their own window, which is separate from the activity's.
     */
    private static View decor(Dialog dialog) {
        return dialog.getWindow().getDecorView();
    }

    /** The first text view with the text under root, or with a null text the first wheel. */
    @SuppressWarnings("unchecked")
    private static <V extends View> V find(View root, String label) {
        // A null label matches only a NumberPicker; otherwise a TextView or subclass such as a
        // Button matches on its exact text.
        if (label == null ? root instanceof NumberPicker
                : root instanceof TextView && label.equals(((TextView) root).getText().toString())) {
            return (V) root;
        }
        // Searches depth first but does not descend into a NumberPicker, so its inner number field
        // never matches a keypad digit.
        if (root instanceof ViewGroup && !(root instanceof NumberPicker)) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                V found = find(((ViewGroup) root).getChildAt(i), label);
                if (found != null) {
                    return found;
                }
            }
        }
        // Null when nothing in the tree matches, including when the wheel is sought but absent.
        return null;
    }
}
