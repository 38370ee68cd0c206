/*
 * Demo screen that collects merchant, user, card and identity fields, signs them and starts a
 * payment through FyPay. onCreate enables dev mode, binds the views and fills a random order id,
 * initialises FyPay, then shows any PAYCODE extra in a dialog. Pressing pay builds an
 * MchantMsgBean whose sign key is an MD5 digest over the pipe-joined fields; the other button
 * opens WXPayEntryActivity.
 */
package com.talvatia.mobile.activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.common.android.R;
import com.talvatia.mobile.FyPay;
import com.talvatia.mobile.FyPayCallBack;
import com.talvatia.mobile.bean.MchantMsgBean;
import com.talvatia.mobile.util.MD5UtilString;
import com.talvatia.mobile.wxapi.WXPayEntryActivity;

public  class MainPayActivity extends Activity implements View.OnClickListener {

	private EditText MchNtCd;
	private EditText UserId;
	private EditText BankCard;
	private EditText Amt;
	private EditText MchntOrdId;
	private EditText IdType;
	private EditText IdNo;
	private EditText Name;
	private Button pay;
	private Button weixin_pay;  //微信支付

	private String orderNo;
	private String mMchnt_Key = "YOUR_MCHNT_KEY";
	private String mURL = "";

	private void getIntentValue(){
		String payCode = null;
		boolean isPayCode = true;

		isPayCode &= null != getIntent();
		isPayCode &= null != getIntent().getExtras();

		if(isPayCode) {
			payCode = getIntent().getExtras().getString("PAYCODE");
			AlertDialog.Builder dialog = new AlertDialog.Builder(this);
			dialog.setTitle("提示");		//对话框的标题
			dialog.setMessage(getString(R.string.hello_world,payCode));	//对话框的提示内容
			// This replaces the formatted message set just above, so the dialog shows the raw
			// PAYCODE value.
			dialog.setMessage(payCode);

			//对话框要显示必须调用show()
			dialog.show();
		}
	}

	private void initView() {

		mURL = "http://203.0.113.10:14652/mobile_pay/applePay/backNotify.pay";

		MchNtCd = (EditText) findViewById(R.id.MchNtCd);

		UserId = (EditText) findViewById(R.id.UserId);

		BankCard = (EditText) findViewById(R.id.BankCard);

		Amt = (EditText) findViewById(R.id.Amt);

		MchntOrdId = (EditText) findViewById(R.id.MchntOrdId);
		// Redraws until the value has six digits: Math.random() * 1000000 gives 0 to 999999, and
		// anything under 100000 loops again, so 0.4 yields 400000 and the id 1234567890400000.
		int orderno = 0;
		while (orderno < 100000) {
			orderno = (int) (Math.random() * 1000000);
		}
		String orderId = "1234567890" + orderno;
		MchntOrdId.setText(orderId);

		IdType = (EditText) findViewById(R.id.IdType);

		IdNo = (EditText) findViewById(R.id.IdNo);

		Name = (EditText) findViewById(R.id.Name);

		pay = (Button) findViewById(R.id.pay);

		weixin_pay = (Button) findViewById(R.id.pay_weixin);

		pay.setOnClickListener(this);

		weixin_pay.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {

		switch (v.getId()) {
			case R.id.pay:
				// Field order here is the signing order: type 02, version 2.0, merchant code,
				// order id, user id, amount, card, back URL, name, ID number, ID type, then the
				// merchant key, joined with |. The 02 and 2.0 match the sdkType and sdkVersion set
				// on the bean below.
				String signSource= "02|2.0|"+ MchNtCd.getText().toString() + "|" + MchntOrdId.getText().toString() + "|" + UserId.getText().toString() + "|" +
						Amt.getText().toString() + "|" + BankCard.getText().toString() + "|"
						+ mURL + "|" + Name.getText().toString() + "|" + IdNo.getText().toString() + "|" + IdType.getText().toString() + "|" + mMchnt_Key;

				String signKey = MD5UtilString.MD5Encode(signSource);
				MchantMsgBean mchantMsgBean = new MchantMsgBean();
				mchantMsgBean.setMchntCd(MchNtCd.getText().toString());
				mchantMsgBean.setAmt(Amt.getText().toString());
				mchantMsgBean.setBackUrl(mURL);
				mchantMsgBean.setCardNo(BankCard.getText().toString());
				mchantMsgBean.setOrderId(MchntOrdId.getText().toString());
				mchantMsgBean.setIDcardType(IdType.getText().toString());
				mchantMsgBean.setUserId(UserId.getText().toString());
				mchantMsgBean.setIDNo(IdNo.getText().toString());
				mchantMsgBean.setUserName(Name.getText().toString());
				// signKey carries the MD5 digest while key carries the raw merchant key;
				// OrderBean.init later copies only signKey into its own key.
				mchantMsgBean.setSignKey(signKey);
				mchantMsgBean.setSdkSignTp("MD5");
				mchantMsgBean.setSdkType("02");
				mchantMsgBean.setSdkVersion("2.0");
				mchantMsgBean.setKey(mMchnt_Key);
				FyPay.pay(this, mchantMsgBean, new FyPayCallBack() {
					@Override
					public void onPayComplete(String resultCode, String message, Bundle bundle) {
					}

					@Override
					public void onPayBackMessage(String result) {
						Log.d("支付返回内容：", ""+result.toString());
					}
				});
				break;
			case R.id.pay_weixin:
				Intent it = new Intent();
				it.setClass(this, WXPayEntryActivity.class);
				startActivity(it);
				break;
		}
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(com.braneza.jld.android.R.layout.activity_main_pay);
		// Dev mode is set before initView and FyPay.init run, and the PAYCODE dialog is shown
		// last.
		FyPay.setDev(true);
		initView();
		FyPay.init(MainPayActivity.this);
		getIntentValue();
	}
}
