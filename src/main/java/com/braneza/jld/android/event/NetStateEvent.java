/*
 * Carries a single flag, whether the network is connected, from whoever posts it to its
 * subscribers.
 */
package com.braneza.jld.android.event;

/** The network connection changed, or a pull-down asked to check again. */
public class NetStateEvent {
    private final boolean connection;

    public NetStateEvent(boolean connection) {
        this.connection = connection;
    }

    public boolean isConnection() {
        return connection;
    }
}
