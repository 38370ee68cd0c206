/*
 * Carries the status code and message shared by every response type; the response classes here
 * extend it and add their own data field, or add nothing when status and message are all a call
 * returns.
 */
package com.braneza.jld.android.module;

import java.io.Serializable;

/**
 * Common part of every response: status 200 means success, otherwise message says why.
 */
public class BaseData implements Serializable {

    /**
     * An int, so it reads 0 until it is set.
     */
    private int status;
    private String message;

    public int getStatus() {
        return status;
    }

    public String getMessage() {
        return message;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
