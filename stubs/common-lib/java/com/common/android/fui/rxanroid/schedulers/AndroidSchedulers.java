// Stand-in for the in-house com.common.android library: RxJava's scheduler for the Android main thread.
package com.common.android.fui.rxanroid.schedulers;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.TimeUnit;

import rx.Scheduler;
import rx.Subscription;
import rx.functions.Action0;
import rx.subscriptions.CompositeSubscription;
import rx.subscriptions.Subscriptions;

public final class AndroidSchedulers {
    private static final Scheduler MAIN = new HandlerScheduler(new Handler(Looper.getMainLooper()));

    private AndroidSchedulers() {
    }

    public static Scheduler mainThread() {
        return MAIN;
    }

    private static final class HandlerScheduler extends Scheduler {
        private final Handler handler;

        HandlerScheduler(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Worker createWorker() {
            return new HandlerWorker(handler);
        }
    }

    /** Posts each action to the handler, honouring delays and unsubscription. */
    private static final class HandlerWorker extends Scheduler.Worker {
        private final Handler handler;
        private final CompositeSubscription tasks = new CompositeSubscription();

        HandlerWorker(Handler handler) {
            this.handler = handler;
        }

        @Override
        public Subscription schedule(Action0 action) {
            return schedule(action, 0, TimeUnit.MILLISECONDS);
        }

        @Override
        public Subscription schedule(final Action0 action, long delayTime, TimeUnit unit) {
            if (tasks.isUnsubscribed()) {
                return Subscriptions.unsubscribed();
            }
            final Runnable runnable = new Runnable() {
                @Override
                public void run() {
                    if (!tasks.isUnsubscribed()) {
                        action.call();
                    }
                }
            };
            handler.postDelayed(runnable, unit.toMillis(delayTime));
            Subscription task = Subscriptions.create(new Action0() {
                @Override
                public void call() {
                    handler.removeCallbacks(runnable);
                }
            });
            tasks.add(task);
            return task;
        }

        @Override
        public void unsubscribe() {
            tasks.unsubscribe();
        }

        @Override
        public boolean isUnsubscribed() {
            return tasks.isUnsubscribed();
        }
    }
}
