package com.braneza.jld.android.module;

/**
 * 债权认购
 */
public class BondSubscriptionData extends BaseData {
}
