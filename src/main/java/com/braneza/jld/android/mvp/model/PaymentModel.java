/*
 * Implements PaymentContract.Model with no JldApiClient request and no schedulers.
 */
package com.braneza.jld.android.mvp.model;

import com.braneza.jld.android.module.PaymentData;
import com.braneza.jld.android.mvp.contract.PaymentContract;

import rx.Observable;

public class PaymentModel implements PaymentContract.Model {
    @Override
    public Observable<PaymentData> getPaymentList() {
        return null;
    }
}
