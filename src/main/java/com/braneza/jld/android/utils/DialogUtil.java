/*
 * Builds the app's dialogs: most methods inflate a layout into a styled Dialog sized from the
 * screen, wire its buttons and return it unshown, so the caller must call show(). The two contact
 * dialogs are built with CommonDialog.Builder and shown at once. Input dialogs pass their result
 * to the given callback and then dismiss; navigation buttons start activities with the passed
 * context. Methods that cast the context to Activity throw ClassCastException for any other
 * context.
 */
package com.braneza.jld.android.utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.android.fui.adapter.BaseRecyclerAdapter;
import com.common.android.futils.CacheUtil;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.common.android.futils.UIUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.ActionData;
import com.braneza.jld.android.module.CapitalData;
import com.braneza.jld.android.ui.activity.CommonRistWebActivity;
import com.braneza.jld.android.ui.activity.CommonWebActivity;
import com.braneza.jld.android.ui.activity.CreatAccountAndBindActivity;
import com.braneza.jld.android.ui.activity.LendDetailActivity;
import com.braneza.jld.android.ui.activity.LoginActivity;
import com.braneza.jld.android.ui.activity.MainActivity;
import com.braneza.jld.android.ui.activity.ModifyTradeActivity;
import com.braneza.jld.android.ui.adapter.CapitalListAdapter;
import com.braneza.jld.android.ui.dialog.CommonDialog;
import com.braneza.jld.android.ui.widget.FloatCallback;
import com.braneza.jld.android.ui.widget.PasswordView;
import com.braneza.jld.android.ui.widget.RecyclerDivider;
import com.braneza.jld.android.util.PasswordCallback;
import com.braneza.jld.android.util.IntCallback;
import com.braneza.jld.android.util.LoginGuard;
import com.braneza.jld.android.util.MessageCallback;
import com.braneza.jld.android.util.TextCallback;

import java.util.ArrayList;
import java.util.List;

public class DialogUtil {
    /**
     * 红包弹框
     */
    public static Dialog showRedPacketDialog(final Activity act, String text, int type) {
        // Width is the screen width less UIUtil.dpToPx(80); the height divides before multiplying,
        // so a screen height of 1925 gives 192 * 6 = 1152.
        final Dialog dialog = new Dialog(act, R.style.dialog);
        int width = ScreenInfo.getScreenWidth(act) - UIUtil.dpToPx(act.getResources(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ScreenInfo.getScreenHeight(act) / 10 * 6);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_red_packet, null);
        // A touch outside closes it; nothing here shows it.
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);

        TextView title = (TextView) view.findViewById(R.id.title);
        TextPaint paint = title.getPaint();
        paint.setFakeBoldText(true);//加粗
        TextView tv_red = (TextView) view.findViewById(R.id.red_packet_text);
        TextView tv_prompt = (TextView) view.findViewById(R.id.tv_packet_prompt);
        TextView bt_visit = (TextView) view.findViewById(R.id.bt_visit);
        TextView bt_identiy = (TextView) view.findViewById(R.id.bt_identiy);
        TextView bt_user = (TextView) view.findViewById(R.id.bt_user);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.cancel_btn);
        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Closing here also finishes the host activity unless it is a MainActivity or
                // LendDetailActivity, so on other screens the close button leaves that screen too.
                if (!(act instanceof MainActivity || act instanceof LendDetailActivity)) {
                    //非主界面，投资详情界面点击红包弹框关闭按钮，就销毁
                    act.finish();
                }
                dialog.dismiss();
            }
        });
        title.setText(text);

        // Only type 10001 is handled: it sets fixed texts and shows the use button, which just
        // dismisses. Any other type leaves these views as the layout defines them.
        switch (type) {
            case 10001: // 注册红包
                tv_red.setText("恭喜您注册获得");
                tv_prompt.setText("感谢您对青禾理财的支持！");
                bt_user.setText("立即使用");
                bt_user.setVisibility(View.VISIBLE);
                bt_user.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();
                    }
                });
                break;
        }

        return dialog;
    }


    /**
     * 兑换码弹框
     */
    public static Dialog showCdKeyDialog(final Context act, final TextCallback callback) {
        // Height is four tenths of the screen height, with integer division done first.
        final Dialog dialog = new Dialog(act, R.style.mystyle);
        int width = ScreenInfo.getScreenWidth((Activity) act) - UIUtil.dpToPx(act.getResources(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ScreenInfo.getScreenHeight((Activity) act) / 10 * 4);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_cdkey, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);
        Button bt_sure_redeem = (Button) view.findViewById(R.id.bt_sure_redeem);
        final EditText et_cd_key = (EditText) view.findViewById(R.id.et_cd_key);
        bt_sure_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The empty check runs on the untrimmed text while the callback gets the trimmed
                // text, so input of only spaces passes and onText receives an empty string.
                if (TextUtils.isEmpty(et_cd_key.getText().toString())) {
                    ToastUtil.show(act, "请输入兑换码");
                } else {
                    callback.onText(et_cd_key.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }


    /**
     * 定向标密码弹框
     */
    public static Dialog showDirectedPasswordDialog(final Context act, final MessageCallback callback) {
        // Same structure as showCdKeyDialog with its own layout and a MessageCallback; input of
        // only spaces likewise reaches onMessage as an empty string.
        final Dialog dialog = new Dialog(act, R.style.mystyle);
        int width = ScreenInfo.getScreenWidth((Activity) act) - UIUtil.dpToPx(act.getResources(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ScreenInfo.getScreenHeight((Activity) act) / 10 * 4);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_dxb, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);
        Button bt_sure_redeem = (Button) view.findViewById(R.id.bt_sure_redeem);
        final EditText et_cd_key = (EditText) view.findViewById(R.id.et_cd_key);
        bt_sure_redeem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (TextUtils.isEmpty(et_cd_key.getText().toString())) {
                    ToastUtil.show(act, "请输入定向标密码");
                } else {
                    callback.onMessage(et_cd_key.getText().toString().trim());
                    dialog.dismiss();
                }
            }
        });
        return dialog;
    }


    /**
     * 交易密码弹框
     */
    public static Dialog showTradePasswordDialog(final Context act, final PasswordCallback callback) {
        // Spans the full screen width at wrap-content height, and touches outside it do not close
        // it.
        final Dialog dialog = new Dialog(act, R.style.dialog);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ScreenInfo.getScreenWidth((Activity) act), ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_trade, null);
        dialog.setCanceledOnTouchOutside(false);
        dialog.addContentView(view, layoutParams);
        final PasswordView passwordView = (PasswordView) view.findViewById(R.id.passwordview);
        passwordView.getForgetTextView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the trade-password screen over the dialog without dismissing it.
                act.startActivity(new Intent(act, ModifyTradeActivity.class));
            }
        });
        // Fires once the password view reports that input is complete. The entered password is
        // handed to callback.onPassword, and then the dialog closes.
        passwordView.setOnFinishInput(new FloatCallback() {
            @Override
            public void onEvent() {
                callback.onPassword(passwordView.getStrPassword());
                dialog.dismiss();
            }
        });
        return dialog;
    }

    public static Dialog showPromotionDialog(final Context context, final ActionData action) {
        // The content area is square: width and height both equal the screen width less
        // UIUtil.dpToPx(80).
        final Dialog dialog = new Dialog(context, R.style.dialog);
        int width = ScreenInfo.getScreenWidth((Activity) context) - UIUtil.dpToPx(context.getResources(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, width);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_promotions, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);
        ImageView iv_picture = (ImageView) view.findViewById(R.id.layout);
        TextView tvClick = (TextView) view.findViewById(R.id.tv_click);
        ImageView iv_cancel = (ImageView) view.findViewById(R.id.cancel_btn);
        // With no picture URL nothing is loaded and the image view keeps what the layout gives it.
        if (!TextUtils.isEmpty(action.getData().getPic())) {
            //显示图片
            Glide.with(context).load(action.getData().getPic()).into(iv_picture);
        }

        tvClick.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens CommonWebActivity with the action's name under "title" and the possibly
                // extended jump URL under "url", then dismisses the dialog.
                Intent intent = new Intent(context, CommonWebActivity.class);
                Bundle bundle = new Bundle();
                bundle.putString("title", action.getData().getName());
                String jump_url = action.getData().getJump_url();
                // Only for a logged-in user is the uid appended. If the URL already contains "?",
                // it has a query string and "&src=" is added; otherwise "?src=" starts one. For
                // example, "...?id=3" becomes "...?id=3&src=42".
                if (AppDataCache.getInstance().getUserInfo() != null) {
                    //传uid给web端
                    if(jump_url.contains("?")){
                        jump_url = jump_url +"&src="+AppDataCache.getInstance().getUserInfo().getData().getUid();
                    }else{
                        jump_url = jump_url +"?src="+AppDataCache.getInstance().getUserInfo().getData().getUid();
                    }
                }
                bundle.putString("url",jump_url );
                intent.putExtras(bundle);
                context.startActivity(intent);
                dialog.dismiss();

            }
        });

        iv_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        return dialog;
    }

    /**
     * 资金列表弹窗
     */
    public static Dialog showCapitalListDialog(final Context act, ArrayList<CapitalData.DataBean.ListBean> list, final IntCallback callback) {
        // Half the screen height; the list scrolls inside that area.
        final Dialog dialog = new Dialog(act, R.style.dialog);
        int width = ScreenInfo.getScreenWidth((Activity) act) - UIUtil.dpToPx(act.getResources(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ScreenInfo.getScreenHeight((Activity) act) / 2);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_capitallist, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);
        RecyclerView rcvChangeBankCard = (RecyclerView) view.findViewById(R.id.rv_change_bank_card);
        LinearLayoutManager layoutManager = new LinearLayoutManager(act);
        //设置为垂直布局，这也是默认的
        layoutManager.setOrientation(OrientationHelper.VERTICAL);
        //设置布局管理器
        rcvChangeBankCard.setLayoutManager(layoutManager);
        //设置为固定大小
        rcvChangeBankCard.setHasFixedSize(true);
        rcvChangeBankCard.addItemDecoration(new RecyclerDivider(act, LinearLayoutManager.VERTICAL, false, R.drawable.item_divider_black_1));

        CapitalListAdapter capitalListAdapter = new CapitalListAdapter(act, list);
        // Reports the tapped row's position to the callback; the dialog stays open, so the caller
        // decides when to dismiss it.
        capitalListAdapter.setOnItemClickListener(new BaseRecyclerAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View itemView, int position) {
                callback.onResult(position);
            }
        });
        rcvChangeBankCard.setAdapter(capitalListAdapter);

        return dialog;
    }

    /**
     * 客服电话弹窗
     */
    public static void showServicePhoneDialog(final Context context) {
        // Shown immediately, so nothing is returned.
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle("客服电话");
        builder.setMessage("400-123-4567\n(工作日:9:00-17:30)");
        builder.setPositiveButton("确定",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // ACTION_DIAL opens the dialer with the number filled in and places no
                        // call, so no call permission is needed.
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:400-123-4567"));
                        context.startActivity(intent);
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 客服QQ弹窗
     */
    public static void showQqServiceDialog(final Context context) {
        // Shown immediately, so nothing is returned.
        CommonDialog.Builder builder = new CommonDialog.Builder(context);
        builder.setTitle("官方客服QQ");
        builder.setMessage("1234567890\n(工作日:9:00-17:30)");
        builder.setPositiveButton("联系",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        ClipboardManager clip = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE); // 获取剪贴板管理器
                        // trim only strips outer whitespace, so the copied text still includes the
                        // newline and the working-hours line. The copy comes before the install
                        // check, so it happens even when the chat app is missing.
                        clip.setText("1234567890\n(工作日:9:00-17:30)".trim()); // 复制
                        // Opens the chat client's conversation URI only when isQqInstalled finds
                        // its package; otherwise a toast is shown.
                        if (isQqInstalled(context)) {
                            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("mqqwpa://im/chat?chat_type=wpa&uin=1234567890"));
                            context.startActivity(intent);
                        } else {
                            ToastUtil.show(context, "您的手机暂未安装QQ客户端");
                        }
                    }
                });
        builder.setNegativeButton("取消",
                new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                });
        builder.create().show();
    }

    /**
     * 邀请好友规则弹框
     */
    public static Dialog showInviteRuleDialog(final Context act) {
        // Shows only the inflated rule layout with no buttons wired; a touch outside closes it.
        final Dialog dialog = new Dialog(act, R.style.mystyle);
        int width = ScreenInfo.getScreenWidth((Activity) act) - UIUtil.dpToPx(act.getResources(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_invite_rule, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);
        return dialog;
    }

    /**
     * 清除缓存对话框
     */
    public static Dialog showClearCacheDialog(final Context act) {
        CommonDialog.Builder builder = new CommonDialog.Builder(act);
        builder.setTitle("提示");
        builder.setMessage("您确认要清理缓存数据?");
        // Confirming dismisses first, then clears through CacheUtil.clearAllCache with the passed
        // context; cancelling only dismisses.
        builder.setPositiveButton("确认", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
                //清除缓存
                CacheUtil.clearAllCache(act);
            }
        });
        builder.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dialogInterface.dismiss();
            }
        });
        // Returned unshown, unlike the two contact dialogs built the same way.
        return builder.create();
    }

    /**
     * 钱管家弹框
     */
    public static Dialog showSubAccountDialog(final Context act) {
        final Dialog dialog = new Dialog(act, R.style.mystyle);
        int width = ScreenInfo.getScreenWidth((Activity) act) - UIUtil.dpToPx(act.getResources(), 80);
        // Uses the layout's own size, unlike the sibling dialogs.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_sub_account, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);
        Button btnRegist = (Button) view.findViewById(R.id.btn_sub_account);
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Dismisses before navigating: a user who is not logged in gets a toast and the
                // login screen, others the account-opening screen.
                dialog.dismiss();
                //去开通钱管家，未登录时先去登录
                if(LoginGuard.getLoginState()==LoginGuard.STATE_NOT_LOGGED_IN){
                    ToastUtil.show(act, "请先登录!");
                    act.startActivity(new Intent(act, LoginActivity.class));
                }else{
                    act.startActivity(new Intent(act, CreatAccountAndBindActivity.class));
                }

            }
        });
        // An application window type, shown on the activity it is built for, so it needs no
        // system-alert-window permission.
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);//应用内的弹框
        return dialog;
    }


    /**
     * 风险测评弹框
     */
    public static Dialog showEvaluationDialog(final Context act) {
        final Dialog dialog = new Dialog(act, R.style.mystyle);
        int width = ScreenInfo.getScreenWidth((Activity) act) - UIUtil.dpToPx(act.getResources(), 80);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(act).inflate(R.layout.dialog_evaluation, null);
        dialog.setCanceledOnTouchOutside(true);
        dialog.addContentView(view, layoutParams);
        Button btnRegist = (Button) view.findViewById(R.id.btn_sub_account);
        btnRegist.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same login gate as showSubAccountDialog; a logged-in user goes to
                // CommonRistWebActivity with a true "DATA" extra.
                dialog.dismiss();
                //未登录时先去登录，否则去风险测评
                if(LoginGuard.getLoginState()==LoginGuard.STATE_NOT_LOGGED_IN){
                    ToastUtil.show(act, "请先登录!");
                    act.startActivity(new Intent(act, LoginActivity.class));
                }else{
                    Intent intent = new Intent(act, CommonRistWebActivity.class);
                    intent.putExtra("DATA",true);
                    act.startActivity(intent);
                }

            }
        });
        dialog.getWindow().setType(WindowManager.LayoutParams.TYPE_APPLICATION);//应用内的弹框
        return dialog;
    }


    /*
    * 判断QQ客户端是否安装
     */
    public static boolean isQqInstalled(Context context) {
        // Linear scan of every installed package for the chat client's package name; a null list
        // counts as not installed.
        List<PackageInfo> packages;
        PackageManager packageManager = context.getPackageManager();
        packages = packageManager.getInstalledPackages(0);
        if (packages != null) {
            for (int i = 0; i < packages.size(); i++) {
                String packageName = packages.get(i).packageName;
                if (packageName.equals("com.tencent.mobileqq"))
                    return true;
            }
        }
        return false;

    }


}
