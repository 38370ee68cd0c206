/*
 * Receives JPush broadcasts and acts on each action. It logs registration IDs, notification
 * arrivals and unknown actions. It posts a NetStateEvent on RxBus when the push connection comes
 * up, and it opens a screen when the user taps a notification. formatExtras pulls the JSON out of
 * the extras bundle. onReceive calls it for logging on every broadcast, and openNotification calls
 * it again to pick the target activity from msg_type. Any exception in onReceive is caught and
 * printed instead of leaving the receiver.
 */
package com.braneza.jld.android.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.common.android.flog.KLog;
import com.common.android.fui.rxanroid.RxBusManager;
import com.google.gson.Gson;
import com.braneza.jld.android.event.NetStateEvent;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.braneza.jld.android.ui.activity.MessageDesActivity;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushMessageReceiver extends BroadcastReceiver{
    /**
     * Only the cn.jpush.android.EXTRA key adds output; all other keys are ignored. The result is
     * an empty string when that key is absent, empty or not valid JSON, and otherwise the JSON
     * object's string form.
     */
    private static String formatExtras(Bundle bundle) {
        StringBuilder sb = new StringBuilder();
        // bundle must be non-null; a null bundle throws NullPointerException here, and onReceive's
        // catch absorbs it.
        for (String key :bundle.keySet()) {
            if(key.equals("cn.jpush.android.EXTRA")){
                if (TextUtils.isEmpty(bundle.getString("cn.jpush.android.EXTRA"))) {
                    KLog.i("JIGUANG-Example","This message has no Extra data");
                    continue;
                }
                try {
                    // Because the loop matches only one key, at most one object is appended, so
                    // callers get either one JSON object or an empty string.
                    JSONObject json = new JSONObject(bundle.getString("cn.jpush.android.EXTRA"));
                    sb.append(json);
                } catch (JSONException e) {
                    KLog.e("JIGUANG-Example","Get message extra JSON error!");
                }
            }
        }
        return sb.toString();
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            Bundle bundle = intent.getExtras();
            // formatExtras runs for every action just to build this log line, so a null extras
            // bundle fails here before any branch runs.
            KLog.d("JIGUANG-Example", "[MyReceiver] onReceive2222 - " + intent.getAction() + ", extras: " + formatExtras(bundle));

            if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
                String regId = bundle.getString("cn.jpush.android.REGISTRATION_ID");
                KLog.d("JIGUANG-Example", "[MyReceiver] 接收Registration Id : " + regId);
            } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
                KLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString("cn.jpush.android.MESSAGE"));
                handleCustomMessage(context, bundle);
            } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
                KLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知");
                // getInt yields 0 if the notification ID is missing.
                int notificationId = bundle.getInt("cn.jpush.android.NOTIFICATION_ID");
                KLog.d("JIGUANG-Example", "[MyReceiver] 接收到推送下来的通知的ID: " + notificationId);

            } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
                KLog.d("JIGUANG-Example", "[MyReceiver] 用户点击打开了通知");
                openNotification(context, bundle);
            } else if ("cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK".equals(intent.getAction())) {
                KLog.d("JIGUANG-Example", "[MyReceiver] 用户收到到RICH PUSH CALLBACK: " + bundle.getString("cn.jpush.android.EXTRA"));

            } else if ("cn.jpush.android.intent.CONNECTION".equals(intent.getAction())) {
                boolean connected = intent.getBooleanExtra("cn.jpush.android.CONNECTION_CHANGE", false);
                // Only a true value is posted, so subscribers hear of reconnections but get no
                // event when the connection drops.
                if (connected) {
                    RxBusManager.getInstance().post(new NetStateEvent(connected));
                }

            } else {
                KLog.d("JIGUANG-Example", "[MyReceiver] Unhandled intent - " + intent.getAction());
            }
        } catch (Exception e){
            e.printStackTrace();
        }

    }

    private void handleCustomMessage(Context context, Bundle bundle) {

    }

    private void openNotification(Context context, Bundle bundle) {
        Intent intent = new Intent();
        Bundle messageBundle = new Bundle();
        String extras = formatExtras(bundle);
        try {
            // Empty or malformed extras make this constructor throw JSONException. The exception
            // is caught below and no activity starts.
            JSONObject jsonObject = new JSONObject(extras);
            // getString throws JSONException if msg_type is absent. Values other than "1" and "2"
            // start nothing.
            String msg_type = jsonObject.getString("msg_type");
            if (msg_type.equals("1")) {
                KLog.json(jsonObject.getString("msg_data"));
                String msg_data = jsonObject.getString("msg_data");
                // Gson maps the msg_data text onto the same ListBean type that MessageDesActivity
                // receives under the "DATA" extra.
                MessageData.DataBean.ListBean listBean = new Gson().fromJson(msg_data, MessageData.DataBean.ListBean.class);
                intent.putExtra("DATA", listBean);
                intent.setClass(context.getApplicationContext(), MessageDesActivity.class);
                // NEW_TASK is needed because the context here belongs to a receiver, not an
                // Activity, and Android requires the flag to start an activity from such a
                // context.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            } else if (msg_type.equals("2")) {
                // For type 2 the whole extras JSON string is handed over under "MESSAGE", leaving
                // MainActivity to parse it.
                messageBundle.putString("MESSAGE", extras);
                intent.putExtras(messageBundle);
                intent.setClass(context.getApplicationContext(), MainActivity.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

}
