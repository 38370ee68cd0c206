/*
 * Blocks the app behind the stored gesture pattern until the user draws it correctly. While
 * binding views, it reads the stored pattern and checks for a saved lockout. If that lockout began
 * within the last 30 seconds, it disables touch and counts down the rest; otherwise it arms the
 * gesture view with a limit of five misses. The gesture listener finishes the activity on a match
 * and shakes the prompt on a miss. When misses run out it starts a 30-second lockout and saves its
 * start time in shared preferences, so a relaunch resumes it. After each attempt a reset of the
 * drawing is posted 100 ms later and cancelled if a new point is touched first.
 */
package com.braneza.jld.android.ui.activity;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.TextView;

import butterknife.Bind;

import com.bumptech.glide.Glide;
import com.common.android.fsp.SharedPreferencesUtil;
import com.common.android.fui.activity.BaseActivity;
import com.common.android.futils.ScreenInfo;
import com.common.extend.roundedimageview.RoundedImageView;
import com.braneza.jld.android.App;
import com.braneza.jld.android.R;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.ui.widget.GestureLockViewGroup;
import com.braneza.jld.android.util.CircleCropTransform;
import com.braneza.jld.android.utils.CountDownHelper;

public class GestureOauthLockActivity extends BaseActivity {

	@Bind(R.id.id_textView2)
	TextView mTextView;
	@Bind(R.id.id_gestureLockViewGroup_1)
	GestureLockViewGroup mGestureLockViewGroup;
	@Bind(R.id.tv_title)
	TextView tvTitle;
	@Bind(R.id.ic_user_head)
	RoundedImageView icUserHead;
	@Bind(R.id.tv_forget_gesture)
	TextView tvForgetGesture;
	private CountDownHelper countDownHelper;

	/**
	 * Attached only while touch is allowed; during a lockout it is attached again by the
	 * countdown's onFinish.
	 */
	private GestureLockViewGroup.OnGestureLockViewListener gestureListener = new GestureLockViewGroup.OnGestureLockViewListener() {

		@Override
		public void onUnmatchedExceedBoundary() {
			// Persisting the start time lets bindViewById resume the remaining lockout if the
			// activity is recreated within 30 seconds.
			saveIntervalTime(System.currentTimeMillis());
			mTextView.setText("30s后再试");
			shakeView(GestureOauthLockActivity.this, mTextView);
			mGestureLockViewGroup.setTouchable(false);
			// startLockCountdown only configures the helper, so start() must follow it here.
			startLockCountdown(30 * 1000L);
			countDownHelper.start();
		}

		@Override
		public void onGestureEvent(boolean matched, int remaining) {
			// Posted before the match check, so the drawn pattern is cleared 100 ms later
			// whichever way the attempt went.
			postReset();
			if (matched) {
				mTextView.setText("手势密码正确");
				mTextView.setTextColor(Color.parseColor("#00FF00"));
				finish();
			} else {
				mTextView.setText("手势密码不正确");
				mTextView.setTextColor(Color.parseColor("#FF0000"));
				shakeView(GestureOauthLockActivity.this, mTextView);
			}
			// Marks the queued reset as cancellable, so the next touched point removes it before
			// it can wipe a gesture in progress.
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

	private final Runnable resetGestureRunnable = new Runnable() {

		@Override
		public void run() {
			try {
				mGestureLockViewGroup.reset();
			} catch (RuntimeException ex) {

			}
		}
	};

	/**
	 * Sets up the shared countDownHelper with one-second ticks but does not start it. Each tick
	 * shows whole seconds left; for example, 12,400 ms shows 12. On finish it restores touch and
	 * the prompt, sets the miss limit back to five and reattaches the listener.
	 */
	private void startLockCountdown(long time) {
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
	}

	public static void shakeView(Context ctx, View view) {
		Animation shake = AnimationUtils.loadAnimation(ctx, R.anim.shake);
		view.startAnimation(shake);
	}

	/**
	 * Reverses Arrays.toString by dropping the first and last characters and splitting on
	 * comma-space, so "[1, 2, 5, 8]" gives {1, 2, 5, 8}. The text "[]" leaves one empty item,
	 * which Integer.parseInt rejects with NumberFormatException.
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

	/**
	 * Starts true; cancelling a reset on the first touch is harmless when none is queued.
	 */
	private boolean pendingReset = true;

	private void saveIntervalTime(long value) {
		SharedPreferencesUtil.getInstance().putLong("gestrue_interval_time", value);
	}

	/**
	 * Removing first keeps at most one reset queued, so quick repeated attempts do not stack
	 * resets.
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
		return R.layout.activity_gestureunlock;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setSwipeBackEnable(false);// 禁止滑动返回
	}

	@Override
	protected void bindEvent() {
		super.bindEvent();
		tvForgetGesture.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Logs out, then opens the main screen and closes the lock.
				App.getAppContext().logout();
				startActivity(MainActivity.class);
				GestureOauthLockActivity.this.finish();
			}
		});
	}

	@Override
	protected void bindViewById() {
		super.bindViewById();
		// title 绘制 透明栏
		int statusBarHeightInPx = ScreenInfo.getStatusBarHeight(getActivity());
		ViewGroup.LayoutParams statusLayoutParams = tvTitle.getLayoutParams();
		// Grows the title by the status bar height and pads its top by the same amount, so its
		// text sits below the bar while its background reaches under it.
		statusLayoutParams.height += statusBarHeightInPx;
		tvTitle.setPadding(0, statusBarHeightInPx, 0, 0);
		tvTitle.setLayoutParams(statusLayoutParams);
		tvTitle.invalidate();
		// Created before the lockout check below, which may configure and start it; onDestroy
		// stops it.
		countDownHelper = new CountDownHelper();
		String password = SharedPreferencesUtil.getInstance().getString("gestrue_password");
		// With no stored pattern there is no answer, so no drawing unlocks.
		if (TextUtils.isEmpty(password)) {
			mGestureLockViewGroup.setAnswer(null);
		} else {
			mGestureLockViewGroup.setAnswer(parseAnswer(password));
		}
		// A value of -1 means no lockout is recorded. For example, a lockout saved 10,000 ms ago
		// leaves 30,000 - 10,000 = 20,000 ms to count down. Once more than 30 s have passed, the
		// else branch resets the record to -1.
		long intervalTime = SharedPreferencesUtil.getInstance().getLong("gestrue_interval_time", -1);
		if (intervalTime != -1 && System.currentTimeMillis() - intervalTime <= 30 * 1000L) {
			mGestureLockViewGroup.setTouchable(false);
			startLockCountdown((30 * 1000L) - (System.currentTimeMillis() - intervalTime));
			countDownHelper.start();
		} else {
			mGestureLockViewGroup.setTouchable(true);
			mGestureLockViewGroup.setUnMatchExceedBoundary(5);
			saveIntervalTime(-1L);
			mGestureLockViewGroup.setOnGestureLockViewListener(gestureListener);
		}
		// Returns before touching the head image when no user data is cached.
		if (AppDataCache.getInstance().getUserInfo() == null ||
				AppDataCache.getInstance().getUserInfo().getData() == null) {
			return;
		}
		if (!TextUtils.isEmpty(AppDataCache.getInstance().getUserInfo().getData().getHead())) {
			// Loads the head image cropped to a circle, showing the default head while loading and
			// on error.
			Glide.with(getActivity())
					.load(AppDataCache.getInstance().getUserInfo().getData().getHead())
					.transform(new CircleCropTransform(getActivity()))
					.error(R.drawable.ic_default_head)
					.placeholder(R.drawable.ic_default_head)
					.into(icUserHead);
		} else {
			icUserHead.setImageResource(R.drawable.ic_default_head);
		}
	}

	@Override
	protected void onPause() {
		super.onPause();
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	/**
	 * Left empty so the back key cannot dismiss the lock.
	 */
	@Override
	public void onBackPressed() {
	}

	@Override
	protected void onDestroy() {
		// Stopped first so that no further ticks update the views of a destroyed activity.
		countDownHelper.stop();
		super.onDestroy();
	}
}
