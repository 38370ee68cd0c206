/*
 * Drives the payment library's pay form under Robolectric against a local PayGate server, then
 * plays the web page's side of the JavaScript bridge to check how each outcome (success, cancel,
 * exit with a reason) reaches the pay callback and whether the page closes. A second test checks
 * that a bank name stored in OrderBean shows up in the order the page reads. A third swipes a row
 * open on the messages screen and checks that the server dropped exactly that message. State is
 * shared through static fields: AppConfig.PAY_URL_DEV points the pay flow at the gateway, and
 * record() swaps FyPay.fyPayCallBack, so record() must run before the action whose callbacks it
 * should catch.
 */
package com.braneza.jld.android.jobs;

import static com.braneza.jld.android.TestServer.await;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;

import com.braneza.jld.android.App;
import com.braneza.jld.android.AppDriver;
import com.braneza.jld.android.R;
import com.braneza.jld.android.TestServer.Recorder;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.ui.activity.MessageActivity;
import com.braneza.jld.android.ui.extend.PullToRefreshRecyclerViewExtends;
import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.FyPayCallBack;
import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.activity.MainPayActivity;
import com.talvatia.mobile.bean.OrderBean;
import com.talvatia.mobile.plugin.JsPlugin;
import com.talvatia.mobile.util.AppConfig;
import com.talvatia.mobile.view.WebViewLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuLayout;
import com.yanzhenjie.recyclerview.swipe.SwipeMenuRecyclerView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.List;

import paygate.PayGate;

/** The payment part's pay flow and page bridge, and the swipe-delete of the messages screen. */
@RunWith(RobolectricTestRunner.class)
public class PaymentJobsTest {

    @Test
    public void payOpensTheOrdersPageAndThePageReportsBack() throws Exception {
        // Port 0 lets the system pick a free port. The assertions append paths such as
        // "pay?orderId=" straight after getUrl(), so that base address ends with a slash.
        PayGate gate = new PayGate(0);
        gate.start();
        // The static field's old value is kept so the finally block can restore it; otherwise
        // later tests in the same run would see the gateway's address.
        String devPage = AppConfig.PAY_URL_DEV;
        AppConfig.PAY_URL_DEV = gate.getUrl(); // MainPayActivity picks the test page (FyPay.setDev(true))
        try {
            // pay: the order's page on the gateway, and the order handed to the page
            FyWebActivity page = pay();
            String orderId = orderOf(page);
            // The page's address is compared exactly, then fetched to confirm the gateway really
            // serves a page for that same order id.
            assertEquals(gate.getUrl() + "pay?orderId=" + orderId, shadowOf(webView(page)).getLastLoadedUrl());
            assertTrue(get(shadowOf(webView(page)).getLastLoadedUrl()).contains(orderId));
            JSONObject order = new JSONObject(bridge(page).getOrderInfo());
            // The amount typed in pay() is 10000 and arrives here as "100.00", so it is divided by
            // 100 and shown with two decimals.
            assertEquals("100.00", order.getString("money"));
            assertFalse(page.isFinishing());

            // the page opens an address in its container
            JsPlugin open = bridge(page);
            // loadUrl is called off the main thread, as the page's script would call it; fromPage
            // then drains the main looper, so the load has happened before the check.
            fromPage(() -> open.loadUrl(gate.getUrl() + "status?orderId=" + orderId));
            assertEquals(gate.getUrl() + "status?orderId=" + orderId, shadowOf(webView(page)).getLastLoadedUrl());

            // success: the paid order's page hands the gateway's answer to onPayBackMessage, reports
            // "0000" to onPayComplete, and the page closes
            Recorder<FyPayCallBack> callback = record();
            // The order must be marked paid before its status page is fetched, so the text handed
            // to paySuccess is the paid answer that onPayBackMessage should echo.
            gate.markPaid(orderId);
            String paid = get(gate.getUrl() + "status?orderId=" + orderId);
            JsPlugin success = bridge(page);
            fromPage(() -> {
                success.paySuccess(paid);
                // The overload that takes text feeds onPayBackMessage, and the one without it
                // reports completion. callback.next then reads each recorded call by its method
                // name.
                success.paySuccess();
            });
            assertEquals(paid, callback.next("onPayBackMessage"));
            assertEquals("0000", callback.next("onPayComplete"));
            assertTrue(page.isFinishing());

            // cancel: Back asks the page's PageManager.back(), whose giveUpPay is confirmed, then "0001"
            page = pay();
            callback = record();
            page.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
            // Back is not handled natively. The activity asks the page to run its own back handler
            // through a javascript: URL, and the test then plays that handler's part by calling
            // giveUpPay itself.
            assertEquals("javascript:PageManager.back()", shadowOf(webView(page)).getLastLoadedUrl());
            JsPlugin cancel = bridge(page);
            fromPage(cancel::giveUpPay);
            AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("放弃支付？", shadowOf(confirm).getMessage().toString());
            confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The button click posts its work to the main looper; idling it lets the callback and
            // finish() run before they are checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals("0001", callback.next("onPayComplete"));
            assertTrue(page.isFinishing());

            // exit with a reason: a "支付失败" notice, then the page closes without a callback
            page = pay();
            callback = record();
            JsPlugin exit = bridge(page);
            fromPage(() -> exit.exit("余额不足"));
            AlertDialog failed = ShadowAlertDialog.getLatestAlertDialog();
            assertEquals("支付失败", shadowOf(failed).getTitle().toString());
            assertEquals("余额不足", shadowOf(failed).getMessage().toString());
            // The page stays open while the failure notice is showing and only finishes once its
            // button is pressed.
            assertFalse(page.isFinishing());
            failed.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(page.isFinishing());
            // An exit never reaches the callback, not even onPayComplete, so the recorder holds no
            // calls at all.
            assertTrue(callback.calls().isEmpty());
        } finally {
            AppConfig.PAY_URL_DEV = devPage;
            gate.stop();
        }
    }

    @Test
    public void theOrderCarriesTheBankNameStoredForIt() throws Exception {
        // OrderBean is a shared singleton. The bank name placed in its bundle before pay() is what
        // getOrderInfo later reports to the page.
        OrderBean.getInstance().getmBundle().putString("bankname", "中国工商银行");
        JSONObject order = new JSONObject(bridge(pay()).getOrderInfo());
        assertEquals("中国工商银行", order.getString("bankname"));
    }

    @Test
    public void swipeDeleteDeletesTheSwipedRowsMessage() {
        signIn();
        JldApiClient api = JldApiClient.getInstance(App.getAppContext());
        List<MessageData.DataBean.ListBean> before = api.fetchMessages(20, 1, 0).toBlocking().first().getData().getList();
        // At least two messages are needed: row 1 is deleted, and row 0 is checked to survive.
        assertTrue(before.size() >= 2);

        MessageActivity screen = AppDriver.launch(MessageActivity.class);
        SwipeMenuRecyclerView list = ((PullToRefreshRecyclerViewExtends) screen.findViewById(R.id.pull_to_refresh_recycle))
                .getRefreshableView();
        AppDriver.idleFor(500);
        // Waits until the list has loaded and laid out row 1, since the swipe below needs its
        // view.
        await(() -> list.getLayoutManager().findViewByPosition(1) != null);

        // the user swipes row 1 open and taps its delete item
        list.smoothOpenRightMenu(1);
        AppDriver.idleFor(1000);
        View decor = screen.getWindow().getDecorView();
        // Draws the whole window once into a throwaway bitmap, so a draw pass has run after the
        // menu animation and before the row's open state is read.
        decor.draw(new Canvas(Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888)));
        // The first child of the row's right menu is the delete item that gets tapped.
        SwipeMenuLayout row = (SwipeMenuLayout) list.getLayoutManager().findViewByPosition(1);
        assertTrue(row.isRightMenuOpen());
        ((ViewGroup) row.findViewById(com.yanzhenjie.recyclerview.swipe.R.id.swipe_right)).getChildAt(0).performClick();

        // Deletion is asynchronous, so the test waits for the count to fall by one. It then
        // compares ids to show that the swiped row's message went, not row 0's.
        await(() -> api.fetchMessages(20, 1, 0).toBlocking().first().getData().getList().size() == before.size() - 1);
        List<MessageData.DataBean.ListBean> after = api.fetchMessages(20, 1, 0).toBlocking().first().getData().getList();
        assertEquals(before.get(0).getId(), after.get(0).getId());
        for (MessageData.DataBean.ListBean message : after) {
            assertFalse(message.getId().equals(before.get(1).getId()));
        }
    }

    /** MainPayActivity with an order filled in; its pay button; the FyWebActivity that FyPay.pay started. */
    private static FyWebActivity pay() {
        // Fixed form values; the amount here (10000) is the one that reads back as "100.00" in the
        // order.
        MainPayActivity form = AppDriver.launch(MainPayActivity.class);
        ((EditText) form.findViewById(R.id.MchNtCd)).setText("0002900F0096235");
        ((EditText) form.findViewById(R.id.UserId)).setText("u1001");
        ((EditText) form.findViewById(R.id.BankCard)).setText("6222020000001234");
        ((EditText) form.findViewById(R.id.Amt)).setText("10000");
        ((EditText) form.findViewById(R.id.IdType)).setText("0");
        ((EditText) form.findViewById(R.id.IdNo)).setText("110105194912310021");
        ((EditText) form.findViewById(R.id.Name)).setText("李四");
        AppDriver.click(form, R.id.pay);
        // follow returns the activity that the click started, which the pay flow makes a
        // FyWebActivity.
        return AppDriver.follow(form);
    }

    private static String orderOf(Activity page) throws Exception {
        // The order id is read back through the bridge rather than taken from the form, because
        // the pay flow assigns it.
        return new JSONObject(bridge(page).getOrderInfo()).getString("mchntOrderId");
    }

    private static WebView webView(Activity page) {
        // Expects the content view's first child to be a WebViewLayout; the cast fails the test
        // otherwise.
        return ((WebViewLayout) ((ViewGroup) page.findViewById(android.R.id.content)).getChildAt(0)).getWebView();
    }

    /** The object the page sees as window.fypay. */
    private static JsPlugin bridge(Activity page) {
        // Robolectric's WebView shadow keeps the objects added with addJavascriptInterface, so the
        // bridge is looked up under the name the page uses.
        return (JsPlugin) shadowOf(webView(page)).getJavascriptInterface("fypay");
    }

    /** Records what reaches the pay callback in place of the demo's own (which only logs). */
    private static Recorder<FyPayCallBack> record() {
        Recorder<FyPayCallBack> recorder = new Recorder<>(FyPayCallBack.class);
        // The callback field is static, so every later pay in the same run reports to this
        // recorder until record() is called again.
        FyPay.fyPayCallBack = recorder.view;
        return recorder;
    }

    /** Calls the bridge from another thread, as the page's script does, then runs the main looper. */
    private static void fromPage(Runnable call) throws InterruptedException {
        Thread thread = new Thread(call);
        thread.start();
        // join makes the bridge call finish before the looper is idled, so anything it posted to
        // the main thread runs before this method returns.
        thread.join();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String get(String url) throws Exception {
        // Does a plain GET and returns the whole body decoded as UTF-8.
        return new String(new URL(url).openStream().readAllBytes(), StandardCharsets.UTF_8);
    }
}
