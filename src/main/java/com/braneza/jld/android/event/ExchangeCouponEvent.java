package com.braneza.jld.android.event;

/** A coupon was exchanged; the award pages reload. */
public class ExchangeCouponEvent {
}
