/*
 * Holds state shared by all tests in one JVM: one Backend, started lazily on the first Link URL
 * and kept for the run, and a phone counter seeded from the clock. backend() is also where a stale
 * AppDataCache singleton is replaced, so every helper that goes through it, signIn included, sees
 * the current test's app. await drives the main looper while it polls. Recorder builds a dynamic
 * proxy of a view interface that queues each call, for next to consume in order.
 */
package com.braneza.jld.android;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.braneza.jld.android.api.JldApiClient;
import com.braneza.jld.android.cache.AppDataCache;
import com.braneza.jld.android.constant.Constants;
import com.common.android.fsp.SharedPreferencesUtil;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import backend.Backend;

/**
 * Test support: the backend stand-in on the address of the first access mode (started once per
 * run; each test's app gets a fresh data cache), fresh phone numbers, signing in, and views that record the calls a presenter makes.
 */
public final class TestServer {
    /**
     * This class never stops it, so it lives for the whole JVM and serves every test.
     */
    private static Backend backend;
    /**
     * Seeded from nanoTime modulo 1,000,000, so separate runs start from different numbers. It is
     * atomic, so concurrent callers get distinct values.
     */
    private static final AtomicInteger PHONES = new AtomicInteger((int) (System.nanoTime() % 1000000));

    private TestServer() {
    }

    /**
     * Synchronized, so two threads cannot both start a backend or both replace the cache.
     */
    public static synchronized Backend backend() {
        if (backend == null) {
            backend = Backend.start(Constants.Link.values()[0].getUrl());
        }
        // Compared by identity. A cache built for an earlier test's context is dropped and built
        // again on this test's context.
        if (AppDataCache.getInstance().context != App.getAppContext()) {
            // the cache outlives the app of the test before; start this test's app with its own
            AppDataCache.instance = null;
            AppDataCache.init(App.getAppContext());
        }
        return backend;
    }

    public static String newPhone() {
        // Always "139" plus eight zero-padded digits, 11 characters in all. A counter of 123456
        // gives 13900123456, and the modulo keeps the digits at eight.
        return String.format("139%08d", PHONES.incrementAndGet() % 100000000);
    }

    /** Creates a user on the stand-in and logs in as the app does; returns the phone. */
    public static String signIn() {
        String phone = newPhone();
        backend().createUser(phone, "password1");
        // Logs in through the app's own API client and blocks on the first emission. The token is
        // stored under "uid", the same key a login from the UI fills.
        String token = JldApiClient.getInstance(App.getAppContext()).login(phone, "password1", "")
                .toBlocking().first().getData().getToken();
        SharedPreferencesUtil.getInstance().putString("uid", token);
        return phone;
    }

    /** Runs the action with the app on an access mode where no server answers. */
    public static void offline(Runnable action) {
        // Index 1 is the mode where nothing answers. The finally block restores index 0 even if
        // the action throws.
        SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 1);
        try {
            action.run();
        } finally {
            SharedPreferencesUtil.getInstance().putInt("LINK_DATA", 0);
        }
    }

    /** Runs the main looper until the condition holds (10 s at most). */
    public static void await(java.util.concurrent.Callable<Boolean> condition) {
        // Uses a wall-clock deadline. The condition is checked before any idling, so one that
        // already holds returns at once; otherwise each round drains the main looper and sleeps 5
        // ms so background threads can deliver.
        long end = System.currentTimeMillis() + 10000;
        try {
            while (!condition.call()) {
                if (System.currentTimeMillis() > end) {
                    fail("timed out");
                }
                shadowOf(Looper.getMainLooper()).idle();
                Thread.sleep(5);
            }
        } catch (Exception e) {
            // fail throws an AssertionError, which is not an Exception and passes through
            // unchanged. Checked exceptions from the condition or from sleep are wrapped here.
            throw new AssertionError(e);
        }
    }

    /** A view of the given contract that records each call. */
    public static final class Recorder<V> {
        /**
         * The proxy to hand to the presenter. V must be an interface, or newProxyInstance throws.
         */
        public final V view;
        /**
         * Each entry is {methodName, arg1, arg2, ...}. Access goes through the list's own monitor
         * because the presenter may call from other threads.
         */
        private final List<Object[]> calls = new ArrayList<>();

        @SuppressWarnings("unchecked")
        public Recorder(Class<V> type) {
            view = (V) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) -> {
                // Object methods are answered without being recorded: equals is identity, hashCode
                // is 0, and toString is "view".
                if (method.getDeclaringClass() == Object.class) {
                    return method.getName().equals("equals") ? proxy == args[0] : method.getName().equals("hashCode") ? 0 : "view";
                }
                synchronized (calls) {
                    Object[] call = new Object[(args == null ? 0 : args.length) + 1];
                    call[0] = method.getName();
                    if (args != null) {
                        System.arraycopy(args, 0, call, 1, args.length);
                    }
                    calls.add(call);
                }
                // Every recorded method returns null, so only void methods or methods returning a
                // reference type can be used on the contract.
                return null;
            });
        }

        /** Waits for the next call, checks its name and returns its first argument. */
        @SuppressWarnings("unchecked")
        public <T> T next(String method) {
            // Blocks until at least one call is queued, with a 10 s limit, then takes the oldest.
            // Calls are therefore checked in the order they were made.
            await(() -> {
                synchronized (calls) {
                    return !calls.isEmpty();
                }
            });
            Object[] call;
            synchronized (calls) {
                call = calls.remove(0);
            }
            if (!method.equals(call[0])) {
                fail("expected " + method + " but the view got " + call[0] + (call.length > 1 ? " " + call[1] : ""));
            }
            // Only the first argument comes back. A call with no arguments gives null.
            return call.length > 1 ? (T) call[1] : null;
        }

        /**
         * Returns the live list, not a copy; reading it while the presenter is still calling needs
         * the same lock.
         */
        public List<Object[]> calls() {
            return calls;
        }
    }
}
