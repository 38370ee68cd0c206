/*
 * Sets, changes or turns off the stored gesture pattern, depending on the mode passed in the
 * launching intent's DATA extra. Mode 1000 puts the gesture view in init mode: the user draws a
 * pattern, redraws it to confirm, and the pattern is saved as its Arrays.toString text before the
 * activity finishes with RESULT_OK. Modes 2000 and 3000 first verify the stored pattern, with the
 * same five-miss limit and persisted 30-second lockout as the lock screen. A match in mode 2000
 * switches to mode 1000 in place; a match in mode 3000 clears the enabled flag and finishes.
 * applyModeUi configures the views for whichever mode is current.
 */
package com.braneza.jld.android.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;

import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.ScreenInfo;
import com.common.android.futils.ToastUtil;
import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.ui.widget.GestureLockDisplayViews;
import com.braneza.jld.android.ui.widget.GestureLockViewGroup;
import com.braneza.jld.android.utils.CountDownHelper;

import java.util.Arrays;

public class GestureSettingLockActivity extends BaseActivity {

	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ic_back)
	ImageView icBack;
	@Bind(R.id.id_textView2)
	TextView mTextView;
	@Bind(R.id.id_gestureLockViewGroup_1)
	GestureLockViewGroup mGestureLockViewGroup;
	@Bind(R.id.id_gestureLockDisplayViews)
	GestureLockDisplayViews mGestureLockDisplayViews;
	@Bind(R.id.tv_reset)
	TextView tvReset;
	@Bind(R.id.tv_forget_gesture)
	TextView tvForgetGesture;
	private int mode = 0;//1000-设置手势密码 2000-验证后重新设置手势密码 3000-验证后去掉手势密码
	private CountDownHelper countDownHelper;

	/**
	 * Handles init mode: the first drawing is mirrored on the display widget and the second is
	 * compared against it.
	 */
	private GestureLockViewGroup.OnGestureLockViewInitModeListener initModeListener = new GestureLockViewGroup.OnGestureLockViewInitModeListener() {
		@Override
		public void onSecondGesture(boolean matched) {
			Log.e("init mode gesture event", "matched :" + matched);
			if (!matched) {
				// A match needs no handling here; only a mismatch is reported.
				showMatchError(true);
			}
		}

		@Override
		public void onFirstGesture(int[] answer) {
			// Shows the first pattern on the small display so the user can see what to repeat.
			mGestureLockDisplayViews.setSelected(answer);
			mTextView.setText("请再次绘制");
		}

		@Override
		public void onSelectedTooFew(int count, int limitSelect) {
			ToastUtil.show(GestureSettingLockActivity.this.getActivity(), "最少连接" + limitSelect + "个");
		}

		@Override
		public void onGestureConfirmed(int[] answer) {
			// Leaves init mode, then saves the pattern in the text form parseAnswer reads back,
			// such as "[1, 2, 5, 8]".
			mGestureLockViewGroup.setInitMode(false);
			SharedPreferencesUtil.getInstance().putString("gestrue_password",
					Arrays.toString(answer));
			setResult(Activity.RESULT_OK);
			finish();
		}
	};


	private final Runnable resetGestureRunnable = new Runnable() {

		@Override
		public void run() {
			mGestureLockViewGroup.reset();
		}
	};
	/**
	 * True after an attempt; the next touched point cancels any queued reset and clears this flag.
	 */
	private boolean pendingReset = true;
	private GestureLockViewGroup.OnGestureLockViewListener gestureListener = new GestureLockViewGroup.OnGestureLockViewListener() {

		@Override
		public void onUnmatchedExceedBoundary() {
			saveIntervalTime(System.currentTimeMillis());
			mTextView.setText("30s后再试");
			shakeView(GestureSettingLockActivity.this, mTextView);
			mGestureLockViewGroup.setTouchable(false);
			startLockCountdown(30 * 1000L);
			countDownHelper.start();
		}

		@Override
		public void onGestureEvent(boolean matched, int remaining) {
			// Only the mode 2000 branch posts a reset of the drawn pattern.
			if (matched) {
				mTextView.setText("手势密码正确");
				mTextView.setTextColor(Color.parseColor("#00FF00"));
				if (mode == 2000) {
					postReset();
					// Because mode becomes 1000 here, the 3000 check below cannot also fire, and
					// applyModeUi turns the same view into init mode for drawing the new pattern.
					mode = 1000;
					applyModeUi();
				}
				if (mode == 3000) {
					// Clears the enabled flag only; the stored pattern text stays in preferences.
					SharedPreferencesUtil.getInstance().putBoolean("gestrue_enable", false);
					setResult(Activity.RESULT_OK);
					finish();
				}
			} else {
				mTextView.setText("手势密码不正确");
				mTextView.setTextColor(Color.parseColor("#FF0000"));
				shakeView(GestureSettingLockActivity.this, mTextView);
			}
			pendingReset = true;
		}

		@Override
		public void onBlockSelected(int id) {
			if (pendingReset) {
				cancelReset();
				pendingReset = false;
			}
		}


	};

	/**
	 * Replaces any running helper with a fresh one and, unlike the lock screen, starts it itself.
	 * Each tick shows whole seconds left; for example, 20,700 ms shows 20. onFinish restores
	 * touch, the miss limit of five and the listener.
	 */
	private void startLockCountdown(long time) {
		if (countDownHelper != null) {
			countDownHelper.stop();
			countDownHelper = null;
		}
		countDownHelper = new CountDownHelper();
		countDownHelper.setTotalTime(time);
		countDownHelper.setIntervalTime(1 * 1000L);
		countDownHelper.setOnTickListener(new CountDownHelper.OnTickListener() {

			@Override
			public void onTick(long millisUntilFinished) {
				mTextView.setTextColor(Color.parseColor("#FF0000"));
				mTextView.setText((millisUntilFinished / 1000) + "秒后继续");
			}

			@Override
			public void onFinish() {
				mGestureLockViewGroup.setTouchable(true);
				mTextView.setText("绘制手势密码");
				mTextView.setTextColor(Color.parseColor("#959595"));
				mGestureLockViewGroup.setUnMatchExceedBoundary(5);
				mGestureLockViewGroup.setOnGestureLockViewListener(gestureListener);
			}
		});
		countDownHelper.start();
	}

	public static void shakeView(Context ctx, View view) {
		Animation shake = AnimationUtils.loadAnimation(ctx, R.anim.shake);
		view.startAnimation(shake);
	}

	/**
	 * Passing true shows the mismatch message and reveals the reset link. Passing false restores
	 * the setup hint and hides the link.
	 */
	private void showMatchError(boolean mismatched) {
		if (mismatched) {
			mTextView.setText("两次绘制的图形不一致");
			mTextView.setTextColor(Color.parseColor("#FF0000"));
			shakeView(this, mTextView);
			tvReset.setVisibility(View.VISIBLE);
		} else {
			mTextView.setText(R.string.settting_gesture_psw_info);
			mTextView.setTextColor(getResources().getColor(R.color.B_black_70));
			tvReset.setVisibility(View.GONE);
		}
	}

	/**
	 * Parses the saved Arrays.toString text, so "[1, 2, 5, 8]" gives {1, 2, 5, 8}. The text "[]"
	 * leaves one empty item, which Integer.parseInt rejects with NumberFormatException.
	 */
	public static int[] parseAnswer(String password) {
		String str = password.substring(1, password.length() - 1);
		String[] items = str.split(", ");
		int[] answer = new int[items.length];
		for (int i = 0; i < items.length; i++) {
			answer[i] = Integer.parseInt(items[i]);
		}
		return answer;
	}

	private void saveIntervalTime(long value) {
		SharedPreferencesUtil.getInstance().putLong("gestrue_interval_time", value);
	}

	/**
	 * Any mode other than 1000, 2000 or 3000 matches no case and leaves the views as laid out.
	 */
	private void applyModeUi() {
		switch (mode) {
			case 1000:
				//手势密码设置
				tvTitle.setText(R.string.settting_gesture);
				mGestureLockViewGroup.setVisibility(View.VISIBLE);
				mGestureLockViewGroup.setInitMode(true);
				// The 4 here is the limitSelect value that onSelectedTooFew reports in its toast.
				mGestureLockViewGroup.setLimitSelect(4);
				tvForgetGesture.setVisibility(View.INVISIBLE);
				mGestureLockDisplayViews.setVisibility(View.VISIBLE);
				showMatchError(false);
				break;
			// Mode 3000 falls through to share the verification setup of mode 2000; the two differ
			// only in onGestureEvent.
			case 3000:
			case 2000:
				//手势密码2验
				tvTitle.setText(R.string.settting_gesture_oauth);
				tvForgetGesture.setVisibility(View.VISIBLE);
				mGestureLockDisplayViews.setVisibility(View.INVISIBLE);
				tvReset.setVisibility(View.INVISIBLE);
				String password = SharedPreferencesUtil.getInstance().
						getString("gestrue_password");
				if (TextUtils.isEmpty(password)) {
					// With no stored pattern, the fixed answer {1, 2, 5, 8} is used instead.
					mGestureLockViewGroup.setAnswer(new int[]{1, 2, 5, 8});
				} else {
					mGestureLockViewGroup.setAnswer(parseAnswer(password));
				}
				long intervalTime = SharedPreferencesUtil.getInstance().
						getLong("gestrue_interval_time", -1);
				// Uses the same preference key as the lock screen, so a lockout started on either
				// screen applies to both. A lockout saved 5,000 ms ago leaves 25,000 ms.
				if (intervalTime != -1 && System.currentTimeMillis() - intervalTime <= 30 * 1000L) {
					mGestureLockViewGroup.setTouchable(false);
					startLockCountdown((30 * 1000L) - (System.currentTimeMillis() - intervalTime));
				} else {
					mGestureLockViewGroup.setTouchable(true);
					mGestureLockViewGroup.setUnMatchExceedBoundary(5);
					// Clears a stale lockout record so later checks see none.
					saveIntervalTime(-1L);
					mGestureLockViewGroup.setOnGestureLockViewListener(gestureListener);
				}
				break;
		}
	}

	/**
	 * Removing first keeps at most one reset queued.
	 */
	public void postReset() {
		mGestureLockViewGroup.removeCallbacks(resetGestureRunnable);
		mGestureLockViewGroup.postDelayed(resetGestureRunnable, 100);
	}

	public void cancelReset() {
		mGestureLockViewGroup.removeCallbacks(resetGestureRunnable);
	}

	@Override
	protected int getLayoutResId() {
		return R.layout.activity_set_gestureunlock;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Read before super.onCreate so mode is set before the base setup runs. getExtras() is
		// null when the intent carries no extras, so the launching intent must supply DATA; a
		// missing DATA key gives 0.
		mode = getIntent().getExtras().getInt("DATA");
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		tvReset.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Restarts init mode from the first drawing and clears the mirrored pattern.
				mGestureLockViewGroup.resetInitMode();
				mGestureLockDisplayViews.clearSelected();
				showMatchError(false);
			}
		});
		icBack.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Going back reports RESULT_CANCELED, so the caller can tell that nothing was
				// changed.
				setResult(Activity.RESULT_CANCELED);
				GestureSettingLockActivity.this.finish();
			}
		});
		tvForgetGesture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				App.getAppContext().logout();
				startActivity(MainActivity.class);
				GestureSettingLockActivity.this.finish();
			}
		});
		// Attached once here; applyModeUi only turns init mode on or off.
		mGestureLockViewGroup.setOnGestureLockViewInitModeListener(initModeListener);
	}

	@Override
	protected void bindViewById() {
		super.bindViewById();
		int statusBarHeightInPx = ScreenInfo.getStatusBarHeight(getActivity());
		ViewGroup.LayoutParams statusLayoutParams = tvTitle.getLayoutParams();
		// Grows the title by the status bar height and pads its top by the same amount, so its
		// text clears the bar.
		statusLayoutParams.height += statusBarHeightInPx;
		tvTitle.setPadding(0, statusBarHeightInPx, 0, 0);
		tvTitle.setLayoutParams(statusLayoutParams);
		tvTitle.invalidate();
		// Runs after the title is sized, configuring the views for the mode read in onCreate.
		applyModeUi();
	}

	@Override
	protected void onDestroy() {
		// The helper exists only after a lockout has started, hence the null check.
		if (countDownHelper != null) {
			countDownHelper.stop();
		}
		countDownHelper = null;
		super.onDestroy();
	}
}
