/*
 * Counts down to an end time on the SystemClock.elapsedRealtime clock by posting TICK messages to
 * a Handler bound to the creating thread's Looper. Set the total time, interval and listener, then
 * call start. Each tick recomputes the remaining time from endTime, so handler delays do not pile
 * up error.
 */
package com.braneza.jld.android.utils;

import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;

public class CountDownHelper {
    private long endTime;
    private long totalTime = -1;
    private static final int TICK = 1;//倒计时
    private static final int FINISH = 2;//结束
    private long intervalTime = 0;//倒计时间隔
    private boolean finished = false;//是否完成
    private OnTickListener listener;
    private long remainingTime;

    private void tick() {
        remainingTime = endTime - SystemClock.elapsedRealtime();
        // At or past the end, onFinish runs and stop ends the chain; with no listener nothing is
        // posted and the countdown just halts.
        if (remainingTime <= 0) {
            if (listener != null) {
                listener.onFinish();
                stop();
            }
        } else if (remainingTime < intervalTime) {
            if (tickHandler != null) {
                tickHandler.sendEmptyMessageDelayed(TICK, remainingTime);
            }
        } else {
            long lastTime = SystemClock.elapsedRealtime();
            if (listener != null) {
                listener.onTick(remainingTime);
            }
            // Subtracts the time spent in onTick so ticks keep to the interval. If the listener
            // overran, whole intervals are added: -200 becomes 800 with a 1000 ms interval. Without
            // an interval a late tick is queued at once.
            long delay = lastTime + intervalTime - SystemClock.elapsedRealtime();
            while (delay < 0 && intervalTime > 0) delay += intervalTime;
            if (tickHandler != null) {
                tickHandler.sendEmptyMessageDelayed(TICK, delay);
            }
        }
    }

    public void setOnTickListener(OnTickListener listener) {
        this.listener = listener;
    }

    private Handler tickHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case TICK:
                    // After a FINISH message sets finished, queued TICKs are ignored.
                    if (!finished) {
                        tick();
                    }
                    break;
                case FINISH:
                    finished = true;
                    break;
            }
        }

    };

    public void start() {
        // Needs totalTime > 0 or intervalTime > 0. With only an interval set, totalTime stays -1,
        // so endTime is already past and the first tick finishes at once.
        if (totalTime <= 0 && intervalTime <= 0) {
            throw new RuntimeException("you must set the totalTime > 0 or intervalTime >0");
        }
        endTime = SystemClock.elapsedRealtime() + totalTime;
        if (tickHandler != null) {
            tickHandler.sendEmptyMessage(TICK);
        }
    }

    /**
     * 设置倒计时间隔
     *
     * @param time
     */
    public void setIntervalTime(long time) {
        intervalTime = time;
    }

    public void stop() {
        // Every post is null-guarded, so after stop this instance posts nothing more, even from
        // start.
        if (tickHandler != null) {
            tickHandler.removeMessages(TICK);
            tickHandler = null;
        }
    }

    /**
     * 设置倒计总时间
     *
     * @param totalTime
     */
    public void setTotalTime(long totalTime) {
        this.totalTime = totalTime;
    }

    public interface OnTickListener {
        void onTick(long remainingTime);

        void onFinish();
    }
}
