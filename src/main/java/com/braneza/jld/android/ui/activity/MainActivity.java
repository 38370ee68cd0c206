/*
 * Runs the app's main screen. It puts a HomeFragment, or a ProductFragment when launched with
 * index 2, into fragment_container and asks for camera, phone-state and audio permissions. Through
 * the MVP presenter it requests version, promotion and bank-type data, which showSuccess handles
 * and caches in AppDataCache. A promotion that is inside its time window leads to an ActionEvent
 * on the RxBus, which this same activity answers with a promotion dialog. Version results drive an
 * update dialog that is forced below the lowest allowed version and skipped for a version the user
 * already cancelled. Launch and new intents are scanned for extras that open a red-packet dialog
 * or a web page, or post a product event.
 */
package com.braneza.jld.android.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.KeyEvent;

import cn.jpush.android.api.JPushInterface;

import com.common.android.flog.KLog;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.rxanroid.RxBusManager;
import com.common.android.fui.rxanroid.schedulers.AndroidSchedulers;
import com.common.android.futils.ToastUtil;
import com.common.android.futils.UIUtil;
import com.common.android.futils.fpermission.MPermission;
import com.braneza.jld.android.R;
import com.braneza.jld.android.util.LoginGuard;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.cache.FloatWindow;
import com.braneza.jld.android.event.ActionEvent;
import com.braneza.jld.android.event.ActionProductEvent;
import com.braneza.jld.android.event.NetStateEvent;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.BankTypeData;
import com.braneza.jld.android.module.VersionData;
import com.braneza.jld.android.mvp.contract.MVPContract;
import com.braneza.jld.android.mvp.model.MVPModel;
import com.braneza.jld.android.mvp.presenter.MVPPresenter;
import com.braneza.jld.android.ui.fragment.HomeFragment.HomeFragment;
import com.braneza.jld.android.ui.fragment.ProductFragment.ProductFragment;
import com.braneza.jld.android.utils.UpdateAppHttpUtil;
import com.braneza.jld.android.utils.DialogUtil;
import com.braneza.jld.android.utils.UpdateUtil;
import com.vector.update_app.UpdateAppBean;
import com.vector.update_app.UpdateDialogFragment;
import com.vector.update_app.listener.IUpdateDialogFragmentListener;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;
import rx.Subscription;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends BaseActivity<MVPPresenter, MVPModel> implements MVPContract.View {

    /**
     * Set by the first back press and cleared by a timer 2 seconds later. A second press while it
     * is set exits the app.
     */
    private boolean                      exitPending;
    /**
     * Becomes true once promotion data has come back through showSuccess, so checkActionData stops
     * refetching when the fetched data is still missing or expired.
     */
    private boolean                      actionLoaded;
    /**
     * Latest version result. The update dialog's cancel listener saves whatever value is here at
     * that moment.
     */
    private VersionData                  versionData;
    /**
     * Kept so that a new version result does not open a second dialog while one is already
     * showing.
     */
    private UpdateDialogFragment         updateDialog;

    /**
     * Request code handed to MPermission. Results come back through onRequestPermissionsResult.
     */
    private final int permissionRequestCode = 128;
    public final String[] permissions = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.RECORD_AUDIO,};

    /**
     * Logs the current grant state of each listed permission, then requests them all through
     * MPermission under request code 128.
     */
    private void requestPermissions() {
        MPermission.printMPermissionResult(true, this, permissions);
        MPermission.with(this).setRequestCode(permissionRequestCode).permissions(permissions).request();
    }

    /**
     * The first back press only shows a toast and arms exitPending. A java.util.Timer clears the
     * flag after 2000 ms on the timer's own thread. A press inside that window finishes the
     * activity and then ends the whole process with System.exit(0).
     */
    private void handleBackPress() {
        if (!exitPending) {
            exitPending = true;
            ToastUtil.show(getActivity(), "再按一次退出程序，确定退出吗");
            new Timer().schedule(new TimerTask() {
                @Override
                public void run() {
                    exitPending = false;
                }
            }, 2000);
        } else {
            defaultFinish();
            System.exit(0);
        }
    }

    /**
     * Decides what to do with the cached promotion by comparing the current time in whole seconds
     * with its start_time and end_time. Before the start it only logs. Inside the window it posts
     * an ActionEvent after a 1 s timer, and subscribeActionEvents answers that with the promotion
     * dialog. A missing promotion, or one past its end, is thrown to the catch, which fetches
     * fresh data. Example: start 1000, end 2000, now 2500 leads to a fetch.
     */
    private void checkActionData() {

        try {
            if (AppDataCache.getInstance().getAction() == null) {
                throw new RuntimeException("NO ACTION_DATA");
            }
            long timeNow = System.currentTimeMillis() / 1000;

            if (timeNow < AppDataCache.getInstance().getAction().getData().getStart_time()) {
                KLog.i("ACTION NO START");
            } else if (timeNow > AppDataCache.getInstance().getAction().getData().getEnd_time()) {

                throw new RuntimeException("ACTION HAS FINISH  MUST TO REFRESH");
            } else {

                Observable.timer(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Action1<Long>() {
                            @Override
                            public void call(Long aLong) {

                                RxBusManager.getInstance().post(new ActionEvent());

                            }
                        });
            }
        } catch (RuntimeException e) {

            // Any RuntimeException from the block lands here, including one from a null getData().
            // showSuccess calls back into this method after saving, so actionLoaded is what stops
            // a loop of fetches.
            if (!actionLoaded) {
                mPresenter.getActivonData();
            }
        }
    }

    /**
     * Listens on the RxBus for ActionEvent, delivered on the main thread, and shows the promotion
     * dialog when cached promotion data is present. The empty error handler ignores stream errors.
     * The subscription is registered under this activity so that onDestroy can drop it.
     */
    private void subscribeActionEvents() {
        Subscription subscription = RxBusManager.getInstance().toObservable(ActionEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<ActionEvent>() {
                    @Override
                    public void call(ActionEvent actionEvent) {

                        if (AppDataCache.getInstance().getAction().getData() != null) {

                            ActionData data = AppDataCache.getInstance().getAction();

                            DialogUtil.showPromotionDialog(getActivity(), data).show();

                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        RxBusManager.getInstance().addSubscription(this, subscription);
    }

    /**
     * Requests version data again each time a NetStateEvent reports a connection, so an update
     * check missed while offline runs later. It is registered under this activity like the action
     * subscription.
     */
    private void subscribeNetStateEvents() {
        Subscription subscription = RxBusManager.getInstance().toObservable(NetStateEvent.class).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<NetStateEvent>() {
                    @Override
                    public void call(NetStateEvent netStateEvent) {

                        if (netStateEvent.isConnection()) {

                            mPresenter.getVersionData();
                        }
                    }
                }, new Action1<Throwable>() {
                    @Override
                    public void call(Throwable throwable) {
                    }
                });
        RxBusManager.getInstance().addSubscription(this, subscription);
    }

    /**
     * Reads extras from the current intent. DATA, MESSAGE and RISK_DATA are each handled on their
     * own, so one intent can trigger several actions. It runs from onCreate and, after setIntent,
     * from onNewIntent. Bad MESSAGE JSON, or a missing announce_title or url key, raises
     * JSONException. That is caught and printed, and the RISK_DATA check after it is then skipped.
     */
    public void handleIntentExtras() {

        try {

            if (getIntent().getExtras() != null) {

                if (getIntent().getExtras().containsKey("DATA")) {

                    // The DATA string goes straight to the red-packet dialog, together with the
                    // fixed value 10001.
                    DialogUtil.showRedPacketDialog(this, getIntent().getExtras().getString("DATA"), 10001).show();
                }
                if (getIntent().getExtras().containsKey("MESSAGE")) {

                    String msg = getIntent().getExtras().getString("MESSAGE");
                    JSONObject json = new JSONObject(msg);

                    String title = json.getString("announce_title");
                    String url = json.getString("url");

                    String srcQuery;

                    if (AppDataCache.getInstance().getUserInfo() != null) {

                        // The uid is appended as src, using '&' when the url already contains '?'.
                        // For example, "page?id=5" becomes "page?id=5&src=42", and "page" becomes
                        // "page?src=42".
                        if (url.contains("?")) {

                            srcQuery = "&src=" + AppDataCache.getInstance().getUserInfo().getData().getUid();
                        } else {

                            srcQuery = "?src=" + AppDataCache.getInstance().getUserInfo().getData().getUid();
                        }

                        url = url + srcQuery;
                    }

                    Bundle bundle = new Bundle();

                    bundle.putString("url", url);
                    bundle.putString("title", title);

                    // CommonWebActivity reads url and title from the bundle. It is started only
                    // when the url, after any src append, is non-empty.
                    if (!TextUtils.isEmpty(url)) {

                        startActivity(CommonWebActivity.class, bundle);
                    }
                }
                // Only the presence of RISK_DATA matters; its value is never read. An
                // ActionProductEvent is posted on the RxBus for other subscribers.
                if (getIntent().getExtras().containsKey("RISK_DATA")) {

                    RxBusManager.getInstance().post(new ActionProductEvent());
                }
            }
        } catch (RuntimeException e) {

            e.printStackTrace();
        } catch (JSONException e) {

            e.printStackTrace();
        }
    }

    /**
     * Extras captured in bindViewById and used only to choose the starting fragment.
     */
    private Bundle intentExtras;

    @Override protected int bindColorPrimary() {

        return R.color.red;
    }

    /**
     * Hides the floating window once the cached user has a non-empty platcust. onResume repeats
     * the same check, so it also applies after coming back to this screen.
     */
    @Override protected void bindData() {

        super.bindData();

        if (AppDataCache.getInstance().getUserInfo() != null) {

            if (AppDataCache.getInstance().getUserInfo().getData() != null) {

                if (!TextUtils.isEmpty(AppDataCache.getInstance().getUserInfo().getData().getPlatcust())) {

                    FloatWindow.hideWindow(getActivity());
                }
            }
        }
    }

    /**
     * Adds both RxBus subscriptions after the base class has bound its own events.
     */
    @Override protected void bindEvent() {

        super.bindEvent();
        subscribeActionEvents();
        subscribeNetStateEvents();
    }

    @Override protected void bindPresenter() {

        mPresenter.setVM(this, mModel);
    }

    /**
     * Startup runs in this order: permissions, then the home fragment and a version check. An
     * index of 2 in the extras then replaces the home fragment in the same container with a
     * ProductFragment. Bundle.getInt returns 0 when index is absent, so the home screen stays.
     * Promotion state is checked next, and bank types are fetched only when none are cached.
     */
    @Override protected void bindViewById() {

        super.bindViewById();

        requestPermissions();

        homeFragmentTask.run();
        mPresenter.getVersionData();

        intentExtras = getIntent().getExtras();

        if (intentExtras != null && intentExtras.getInt("index") == 2) {

            ProductFragment productFragment = ProductFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, productFragment).commitAllowingStateLoss();
        }

        checkActionData();

        if (AppDataCache.getInstance().getBankTypes() == null) {

            mPresenter.getBankTypeList();
        }

        if (LoginGuard.getLoginState() == LoginGuard.STATE_NOT_LOGGED_IN) {
            // When logged out, the push alias is removed. The cast binds before the division, so
            // the millisecond clock is narrowed to int first, and that value divided by 100 is
            // passed as the sequence number.
            JPushInterface.deleteAlias(getApplicationContext(),(int)System.currentTimeMillis()/100);
        }
    }

    @Override protected int getLayoutResId() {

        return R.layout.activity_main;
    }

    @Override protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Extras from the launching intent are handled once the base onCreate has run. Later
        // intents arrive through onNewIntent.
        handleIntentExtras();

        setSwipeBackEnable(false);
    }

    @Override protected void onDestroy() {

        super.onDestroy();

        // Drops every RxBus subscription registered under this activity, both the ActionEvent and
        // the NetStateEvent listeners.
        RxBusManager.getInstance().unSubscribe(this);
        // Drops the sub-account prompt still waiting from onResume.
        handler.removeCallbacksAndMessages(null);
    }

    @Override public boolean onKeyDown(int keyCode, KeyEvent event) {

        // The back key goes to handleBackPress and super is not called for it, so the default back
        // handling does not run. Every other key falls through to the default.
        switch (keyCode) {

            case KeyEvent.KEYCODE_BACK:

                handleBackPress();
                break;
            default:
                return super.onKeyDown(keyCode, event);
        }
        return false;
    }

    @Override protected void onNewIntent(Intent intent) {

        super.onNewIntent(intent);
        // setIntent makes getIntent() return the new intent, which handleIntentExtras reads.
        // Without it, the launching intent's extras would be handled again.
        setIntent(intent);

        handleIntentExtras();
    }

    @Override protected void onPause() {

        super.onPause();
    }

    @Override public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {

        // MPermission receives the result before the base implementation does.
        MPermission.onRequestPermissionsResult(this, requestCode, permissions, grantResults);
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    @Override protected void onResume() {

        super.onResume();

        if (AppDataCache.getInstance().getUserInfo() != null) {

            if (AppDataCache.getInstance().getUserInfo().getData() != null) {

                if (!TextUtils.isEmpty(AppDataCache.getInstance().getUserInfo().getData().getPlatcust())) {

                    FloatWindow.hideWindow(getActivity());
                }
            }
        }


        // Two seconds after each resume, a user with no account or no bank card sees the
        // sub-account dialog. The shared initialized flag in AppDataCache is set after the dialog
        // is shown, so later resumes skip it while the flag stays true.
        handler.postDelayed(new Runnable() {
            @Override public void run() {

                if (!AppDataCache.getInstance().initialized && (LoginGuard.getLoginState() == LoginGuard.STATE_NO_ACCOUNT || LoginGuard.getLoginState() == LoginGuard.STATE_NO_BANK_CARD)) {

                    DialogUtil.showSubAccountDialog(getActivity()).show();

                    AppDataCache.getInstance().initialized = true;
                }
            }
        }, 2000);
    }

    @Override public void showError(String msg) {

        ToastUtil.show(this, msg);
    }

    /**
     * Handles a presenter result by its runtime type. Each branch is a separate instanceof check.
     */
    @Override public void showSuccess(Object data) {

        if (data instanceof ActionData) {

            // actionLoaded is set before checkActionData, so a fetched promotion that is still
            // missing or expired does not trigger another fetch.
            actionLoaded = true;
            ActionData actionData = (ActionData) data;
            AppDataCache.getInstance().saveAction(actionData);
            checkActionData();
        }

        if (data instanceof VersionData) {

            this.versionData = (VersionData) data;

            String localVerNO = UIUtil.getVersion(this);

            String serviceVerNO = versionData.getData().getVersion();
            String lowestVerNO = versionData.getData().getLowest_version();

            // Versions are compared part by part, so "1.2.10" is below "1.3.0".
            KLog.i("localVersion:" + localVerNO);

            KLog.i("serviceVersion1:" + serviceVerNO);

            // An update is offered only when the local version is below the server's and a
            // download url exists. Example: local 1.2.0, server 1.3.0 and lowest 1.1.0 give an
            // optional update; with lowest 1.2.5 the update is forced.
            if (UpdateUtil.compareVersions(localVerNO, serviceVerNO) < 0 && !TextUtils.isEmpty(versionData.getData().getDownload_url())) {

                Bundle args = new Bundle();

                UpdateAppBean updateAppBean = new UpdateAppBean();

                updateAppBean.setApkFileUrl(versionData.getData().getDownload_url());
                // The apk is downloaded into the DCIM folder of external storage.
                updateAppBean.setTargetPath(Environment.getExternalStorageDirectory().getAbsolutePath() + "/DCIM");
                updateAppBean.setHttpManager(new UpdateAppHttpUtil());
                updateAppBean.setHideDialog(false);
                updateAppBean.setUpdateLog(versionData.getData().getUpdate_desc());
                updateAppBean.setNewVersion(versionData.getData().getVersion());
                updateAppBean.showIgnoreVersion(false);
                updateAppBean.dismissNotificationProgress(false);
                updateAppBean.setOnlyWifi(false);

                // Below the lowest allowed version the update is forced and never skipped.
                // Otherwise, if the cached version equals the server version, the user already
                // cancelled this one and nothing is shown.
                if (UpdateUtil.compareVersions(localVerNO, lowestVerNO) < 0) {
                    updateAppBean.setConstraint(true);

                } else {
                    updateAppBean.setConstraint(false);

                    if (AppDataCache.getInstance().getVersion() != null && AppDataCache.getInstance().getVersion().getData().getVersion().equals(versionData.getData().getVersion())) {

                        return;
                    }
                }

                args.putSerializable("update_dialog_values", updateAppBean);

                // A dialog that is already on screen is left alone, and this result is dropped.
                if (updateDialog != null && updateDialog.getDialog() != null && updateDialog.getDialog().isShowing()) {

                    return;
                }

                // The cached version is cleared before the dialog shows. It is set back to the
                // current result only when the user cancels, and that is what the equality check
                // above reads on later results.
                AppDataCache.getInstance().saveVersion(null);

                updateDialog = UpdateDialogFragment.newInstance(args);
                updateDialog.show(getSupportFragmentManager(), "dialog");
                updateDialog.setUpdateDialogFragmentListener(new IUpdateDialogFragmentListener() {
                    @Override public void onUpdateNotifyDialogCancel(UpdateAppBean updateApp) {

                        AppDataCache.getInstance().saveVersion(versionData);
                    }
                });
            }
        }

        if (data instanceof BankTypeData) {

            // Caching these lets later bindViewById runs skip the bank-type request.
            AppDataCache.getInstance().saveBankTypes((BankTypeData) data);
        }
    }

    private static  final int                   HANDLER_UPDATE_VERSION_NO         = 100;
    /**
     * A no-argument Handler binds to the looper of the thread creating it, which is the main
     * thread for an activity field. It serves the postDelayed in onResume and
     * HANDLER_UPDATE_VERSION_NO messages, which carry a VersionData in obj.
     */
    private              Handler                handler                           = new Handler() {

        @Override public void handleMessage(Message msg) {

            switch (msg.what) {

                case HANDLER_UPDATE_VERSION_NO:

                    UpdateUtil.showUpdate(getActivity(), (VersionData) msg.obj);
                    break;
            }
        }
    };

    /**
     * Replaces whatever is in fragment_container with a new HomeFragment. commitAllowingStateLoss
     * lets the commit go through after the activity state has been saved, instead of throwing.
     */
    private Runnable homeFragmentTask = new Runnable() {
        @Override
        public void run() {

            HomeFragment homeFragment = HomeFragment.newInstance();
            getSupportFragmentManager().beginTransaction().replace(R.id.fragment_container, homeFragment).commitAllowingStateLoss();
        }
    };
}
