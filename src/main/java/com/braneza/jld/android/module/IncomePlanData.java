package com.braneza.jld.android.module;

/**
 * 收益计划
 */
public class IncomePlanData extends BaseData {
}
