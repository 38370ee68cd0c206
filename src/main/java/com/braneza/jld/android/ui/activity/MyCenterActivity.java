/*
 * Profile screen fed from AppDataCache, with UserPresenter handling each change. onResume shows
 * the cached user info, or asks the presenter for it when none is cached. Picking an avatar copies
 * the chosen image into the cache directory and uploads that file, and saving a nickname sends the
 * trimmed text. Both successes call getUserInfo. showUserInfoSuccess stores the answer in the
 * cache before redrawing, which keeps the cache and the screen in step.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.fui.widget.CommonTitleBar;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.module.BaseData;
import com.braneza.jld.android.module.LoginData;
import com.braneza.jld.android.module.MessageData;
import com.braneza.jld.android.module.UploadHeadData;
import com.braneza.jld.android.module.UserCapitalData;
import com.braneza.jld.android.module.UserInfoData;
import com.braneza.jld.android.mvp.contract.UserContract;
import com.braneza.jld.android.mvp.model.UserModel;
import com.braneza.jld.android.mvp.presenter.UserPresenter;
import com.braneza.jld.android.util.CircleCropTransform;
import com.braneza.jld.android.utils.CardNumberMasker;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Profile of a user with an account: avatar, nickname and bank card from the cached user info.
 * The avatar and nickname are changed here, the card through ChangeBankCardActivity. Each change
 * reloads the user info into the cache.
 */
public class MyCenterActivity extends BaseActivity<UserPresenter, UserModel> implements UserContract.View {
    /**
     * Request code that ties the image picker started from the avatar click to onActivityResult.
     */
    private static final int REQUEST_PICK_HEAD = 1;

    private CommonTitleBar commonTitleBar;
    private ImageView ivHead;
    private EditText etNickname;
    private Button btSaveNickname;
    private TextView tvBankCard;

    @Override
    protected int getLayoutResId() {
        return R.layout.activity_my_center;
    }

    @Override
    protected void bindPresenter() {
        super.bindPresenter();
        mPresenter.setVM(this, mModel);
    }

    @Override
    protected void bindViewById() {
        super.bindViewById();
        commonTitleBar = (CommonTitleBar) findViewById(R.id.common_title_bar);
        ivHead = (ImageView) findViewById(R.id.iv_my_center_head);
        etNickname = (EditText) findViewById(R.id.et_nickname);
        btSaveNickname = (Button) findViewById(R.id.bt_save_nickname);
        tvBankCard = (TextView) findViewById(R.id.tv_bank_card);
        int statusBarHeight = ScreenInfo.getStatusBarHeight(getActivity());
        ViewGroup.LayoutParams layoutParams = commonTitleBar.getLayoutParams();
        // The title bar height gains the status bar height and its top padding takes the same
        // value, for example 48 + 24 = 72 px. The layout height must be fixed for the sum to hold.
        layoutParams.height += statusBarHeight;
        commonTitleBar.setPadding(0, statusBarHeight, 0, 0);
        commonTitleBar.setLayoutParams(layoutParams);
        commonTitleBar.invalidate();
        commonTitleBar.setTitle(R.string.my_center_title);
        commonTitleBar.setLeftImageMenu(R.drawable.ic_arrow_back_black_24dp);
    }

    @Override
    protected void bindEvent() {
        super.bindEvent();
        commonTitleBar.ivLeft.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ivHead.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Any app offering image content can answer, and the choice comes back as a URI in
                // onActivityResult.
                Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
                intent.setType("image/*");
                startActivityForResult(intent, REQUEST_PICK_HEAD);
            }
        });
        btSaveNickname.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is trimmed before both the check and the request, so surrounding spaces
                // are never saved.
                String nickname = etNickname.getText().toString().trim();
                if (TextUtils.isEmpty(nickname)) {
                    ToastUtil.show(getActivity(), "请输入昵称");
                    return;
                }
                showLoadDialog("正在保存昵称");
                mPresenter.modifyNickname(nickname);
            }
        });
        tvBankCard.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(ChangeBankCardActivity.class);
            }
        });
    }

    /**
     * Shown on every return, so a card changed in ChangeBankCardActivity appears here too.
     */
    @Override
    protected void onResume() {
        super.onResume();
        UserInfoData userInfo = AppDataCache.getInstance().getUserInfo();
        if (userInfo == null || userInfo.getData() == null) {
            // No load dialog is opened for this fetch.
            mPresenter.getUserInfo();
        } else {
            showUserInfo(userInfo.getData());
        }
    }

    private void showUserInfo(UserInfoData.DataBean data) {
        // An empty head address falls back to the default image without any load.
        if (TextUtils.isEmpty(data.getHead())) {
            ivHead.setImageResource(R.drawable.ic_default_head);
        } else {
            // The default image also stands in while the picture loads and when the load fails, so
            // the view never stays blank.
            Glide.with(getActivity()).load(data.getHead()).transform(new CircleCropTransform(getActivity()))
                    .error(R.drawable.ic_default_head).placeholder(R.drawable.ic_default_head).into(ivHead);
        }
        etNickname.setText(data.getUsername());
        // The bank list must not be null. Only the first card is shown, as the bank name, a space
        // and the masked number.
        if (data.getBank_data().isEmpty()) {
            tvBankCard.setText(R.string.my_center_no_bank_card);
        } else {
            UserInfoData.DataBean.BankDataBean card = data.getBank_data().get(0);
            tvBankCard.setText(card.getBank_name() + " " + CardNumberMasker.mask(card.getBank_num()));
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Anything but a successful pick that carries a URI is ignored, and that includes a
        // cancelled pick.
        if (requestCode != REQUEST_PICK_HEAD || resultCode != RESULT_OK || data == null || data.getData() == null) {
            return;
        }
        try {
            // The copy runs before the dialog opens, so a failed read shows the toast and leaves
            // no dialog open.
            File head = copyToCache(data.getData());
            showLoadDialog("正在上传头像");
            mPresenter.uploadUserHead(head.getPath());
        } catch (IOException e) {
            ToastUtil.show(this, "图片读取失败");
        }
    }

    /**
     * The upload sends a file path, and the file name goes unescaped into the multipart header, so
     * the chosen content is copied to a file with a plain ASCII name.
     */
    private File copyToCache(Uri uri) throws IOException {
        // The name is always the same, so each pick overwrites the previous copy instead of adding
        // files to the cache.
        File file = new File(getCacheDir(), "head.jpg");
        InputStream in = getContentResolver().openInputStream(uri);
        // A null stream becomes a FileNotFoundException, which is an IOException, so the caller's
        // catch covers it.
        if (in == null) {
            throw new FileNotFoundException(uri.toString());
        }
        // The output is opened only after the input stream exists, so no empty file is created for
        // an unreadable URI.
        OutputStream out = new FileOutputStream(file);
        try {
            byte[] buffer = new byte[8192];
            int count;
            // read returns -1 at the end and may fill less than the buffer, so each pass writes
            // only count bytes.
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
            }
        } finally {
            in.close();
            out.close();
        }
        return file;
    }

    @Override
    public void showUserUploadHeadSuccess(UploadHeadData data) {
        // The dialog stays up until the reloaded user info arrives.
        mPresenter.getUserInfo();
    }

    @Override
    public void showUserUploadHeadError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showNickNameSuccess(BaseData baseData) {
        // The dialog from the save stays open until showUserInfoSuccess closes it after the
        // reload.
        ToastUtil.show(this, "昵称修改成功");
        mPresenter.getUserInfo();
    }

    @Override
    public void showNickNameError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showUserInfoSuccess(UserInfoData data) {
        dismissLoadDialog();
        // The data is cached first, so onResume and other screens that read the cache see the new
        // avatar, nickname or card.
        AppDataCache.getInstance().saveUserInfo(data);
        showUserInfo(data.getData());
    }

    @Override
    public void showUserInfoError(int code, String msg) {
        // The code is not used. Only the message is shown.
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showError(String msg) {
        dismissLoadDialog();
        ToastUtil.show(this, msg);
    }

    @Override
    public void showSuccess(LoginData loginData) {
    }

    @Override
    public void showUserCapitalSuccess(UserCapitalData data) {
    }

    @Override
    public void showUserCapitalError(int code, String msg) {
    }

    @Override
    public void showQueryMessageStateSuccess(MessageData data) {
    }

    @Override
    public void showQueryMessageStateError(String msg) {
    }

    @Override
    public void chagenStateSuccess(BaseData data) {
    }

    @Override
    public void chagenStateError(String msg) {
    }
}
