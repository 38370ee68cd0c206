/*
 * Seeds a signed-in user through the API client with a bank account, trade password, deposit,
 * investment and coupon, so the list fetches that follow each have a first item to hand to
 * screens. It then parses the manifest, resolves every activity class and opens each one under
 * Robolectric, once per extras bundle listed for it or once with no extras. Each screen is set up,
 * given time by settle for asynchronous replies, then paused, stopped and destroyed. A throwable
 * is recorded instead of ending the run, so one run reports every failing screen, and the closing
 * assertions demand no failures.
 */
package com.braneza.jld.android.jobs;

import static com.braneza.jld.android.TestServer.backend;
import static com.braneza.jld.android.TestServer.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.braneza.jld.android.App;
import com.braneza.jld.android.AppDriver;
import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.ui.activity.BankSetDealPsdActivity;
import com.braneza.jld.android.ui.activity.CommonNoticeActivity;
import com.braneza.jld.android.ui.activity.CommonRistWebActivity;
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.FeedBackActivity;
import com.braneza.jld.android.ui.activity.FindPasswordActivity2;
import com.braneza.jld.android.ui.activity.GestureSettingLockActivity;
import com.braneza.jld.android.ui.activity.LendDetailActivity;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.braneza.jld.android.ui.activity.MessageDesActivity;
import com.braneza.jld.android.ui.activity.MyAwardRedPacketDscActivity;
import com.braneza.jld.android.ui.activity.ProjectDetailActivity;
import com.braneza.jld.android.ui.activity.SetDealPasswordActivity;
import com.braneza.jld.android.utils.PhotoPathUtil;
import com.talvatia.mobile.activity.FyBaseActivity;
import com.talvatia.mobile.activity.FyWebActivity;
import com.talvatia.mobile.util.AppConfig;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/** Every activity in the manifest opens, with the extras its callers give, for a signed-in user. */
@RunWith(RobolectricTestRunner.class)
public class ScreensJobsTest {

    @Test
    public void everyManifestActivityOpensWithItsCallersExtras() throws Exception {
        // A user with a custody account, a card, money and an investment: the money screens are opened
        // only for such a user (LoginGuard), and an investment is what opens ProjectDetailActivity.
        String phone = signIn();
        JldApiClient api = JldApiClient.getInstance(App.getAppContext());
        String card = "6222020000001234";
        // Worked length: "1101051990" is 10 characters, an 11-digit phone from index 4 adds 7, and
        // the final "1" makes 18.
        String idcard = "1101051990" + phone.substring(4) + "1"; // one of its own: the stand-in keeps one user per ID number
        // applyBank must come first: it returns the order number that fetchBankConfirm echoes
        // together with the SMS code the apply step sent.
        String order = api.applyBank("100002", card, idcard, "李四", phone).toBlocking().first()
                .getData().getBank_store_order_no();
        // lastSms reads the latest code sent to this phone, so each lastSms call must directly
        // follow the request that triggered its SMS.
        api.fetchBankConfirm("100002", card, idcard, "李四", phone, backend().lastSms(phone), order).toBlocking().first();
        api.fetchBankTradePwd("123456").toBlocking().first();
        api.fetchBankApplySms().toBlocking().first();
        // The charge passes the trade password set two calls earlier and the code requested by
        // fetchBankApplySms just before, so these calls keep this order.
        api.fetchBankCharge("5000", backend().lastSms(phone), "123456").toBlocking().first();
        api.fetchProductInvest("102", "", "1000").toBlocking().first();
        api.fetchExchangeCoupon("WELCOME50").toBlocking().first();
        // Each of these takes element 0 and throws if the setup above left that list empty; the
        // investment list depends on the fetchProductInvest call.
        Object investment = api.fetchRegularProjects(2, 1, 5).toBlocking().first().getData().getList().get(0);
        Object product = api.fetchProducts(0, 1, 20, "", "1").toBlocking().first().getData().getList().get(0);
        Object message = api.fetchMessages(20, 1, 0).toBlocking().first().getData().getList().get(0);
        Object award = api.fetchMyAward(1).toBlocking().first().getData().getList().get(0);
        String page = api.fetchNotices(1, 10).toBlocking().first().getData().getList().get(0).getLink();

        // The extras each caller gives; a screen not listed is opened without extras.
        Map<Class<?>, Bundle[]> extras = new LinkedHashMap<>();
        extras.put(BankSetDealPsdActivity.class, bundles(bundle("DATA", "0")));
        // CommonWebActivity is opened twice: once with a title and url, once with only an int
        // "type".
        extras.put(CommonWebActivity.class, bundles(bundle("title", "t", "url", page),
                bundle("type", 0)));
        extras.put(CommonNoticeActivity.class, bundles(bundle("title", "t", "url", page)));
        extras.put(CommonRistWebActivity.class, bundles(new Bundle(), bundle("DATA", true)));
        extras.put(FeedBackActivity.class, bundles(new Bundle(), bundle("shake", "1")));
        extras.put(FindPasswordActivity2.class, bundles(bundle("phone", "13900000000", "code", "123456")));
        // Three separate launches, differing only in the int stored under "DATA".
        extras.put(GestureSettingLockActivity.class, bundles(bundle("DATA", 1000), bundle("DATA", 2000), bundle("DATA", 3000)));
        extras.put(LendDetailActivity.class, bundles(bundle("DATA", product)));
        extras.put(MessageDesActivity.class, bundles(bundle("DATA", message)));
        extras.put(MyAwardRedPacketDscActivity.class, bundles(bundle("data1", award)));
        extras.put(ProjectDetailActivity.class, bundles(bundle("DATA", investment)));
        extras.put(SetDealPasswordActivity.class, bundles(bundle("DATA", "0")));
        extras.put(MainActivity.class, bundles(new Bundle(), bundle("index", 2)));
        // The loop below also gives this screen the ACTION_PAY action, which this bundle alone
        // does not carry.
        extras.put(FyWebActivity.class, bundles(bundle(FyWebActivity.KEY_URL, AppConfig.PAY_URL + "pay?orderId=1")));

        // The user's way in: MainActivity caches the user's info and capital, which the money screens
        // read; the shake that opens ScreenShotActivity first captures the screen in front.
        PhotoPathUtil.prepare(AppDriver.launch(MainActivity.class));
        List<String> failures = new ArrayList<>();
        int opened = 0;
        // The manifest path is relative, so the test must run with the module directory as its
        // working directory.
        NodeList activities = DocumentBuilderFactory.newInstance().newDocumentBuilder()
                .parse(new File("src/main/AndroidManifest.xml")).getElementsByTagName("activity");
        for (int i = 0; i < activities.getLength(); i++) {
            String name = ((Element) activities.item(i)).getAttribute("android:name");
            // Names beginning with "." are relative to the package, e.g.
            // ".ui.activity.MainActivity" becomes the package name followed by that text.
            // asSubclass runs outside the try, so a non-Activity entry fails the whole test at
            // once.
            Class<? extends Activity> type = Class.forName(name.startsWith(".") ? App.getAppContext().getPackageName() + name : name)
                    .asSubclass(Activity.class);
            // The default is a one-element array holding null, so an unlisted screen still gets
            // exactly one launch, and the null check below leaves its intent without extras.
            for (Bundle bundle : extras.getOrDefault(type, new Bundle[]{null})) {
                Intent intent = new Intent(App.getAppContext(), type);
                if (type == FyWebActivity.class) {
                    intent.setAction(FyBaseActivity.ACTION_PAY);
                }
                if (bundle != null) {
                    intent.putExtras(bundle);
                }
                try {
                    // setup drives the activity through create, start and resume before settle
                    // lets callbacks run.
                    ActivityController<? extends Activity> screen = Robolectric.buildActivity(type, intent).setup();
                    settle();
                    // Tearing each screen down keeps earlier screens from handling replies meant
                    // for later ones.
                    screen.pause().stop().destroy();
                    opened++;
                } catch (Throwable e) {
                    failures.add(type.getSimpleName() + " " + bundle + ": " + e);
                    e.printStackTrace();
                }
            }
        }
        // Comparing against the empty string makes a failed assertion print every collected
        // failure, one per line.
        assertEquals("", String.join("\n", failures));
        // Strictly greater: the extra bundles (two for CommonWebActivity, three for
        // GestureSettingLockActivity and others) push the count above the manifest size only if
        // nearly every launch succeeds.
        assertTrue(opened > activities.getLength());
    }

    /** Gives the stand-in's answers time to arrive and runs the main looper's clock on. */
    private static void settle() throws InterruptedException {
        // Twenty rounds of 15 ms real sleep and 100 ms of looper time give about 300 ms of wall
        // time and 2000 ms of simulated time per screen.
        for (int i = 0; i < 20; i++) {
            Thread.sleep(15);
            AppDriver.idleFor(100);
        }
    }

    private static Bundle[] bundles(Bundle... bundles) {
        return bundles;
    }

    /**
     * Arguments alternate key and value; an odd count throws ArrayIndexOutOfBoundsException and
     * each key must be a String. Values are typed by instanceof, e.g. bundle("DATA", 1000) stores
     * an int and bundle("DATA", true) a boolean; any other value must be Serializable or the cast
     * throws.
     */
    private static Bundle bundle(Object... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) {
            Object value = pairs[i + 1];
            if (value instanceof Integer) {
                bundle.putInt((String) pairs[i], (Integer) value);
            } else if (value instanceof Boolean) {
                bundle.putBoolean((String) pairs[i], (Boolean) value);
            } else if (value instanceof String) {
                bundle.putString((String) pairs[i], (String) value);
            } else {
                bundle.putSerializable((String) pairs[i], (Serializable) value);
            }
        }
        return bundle;
    }
}
