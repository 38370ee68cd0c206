package com.braneza.jld.android.module;

/**
 * 出借
 */
public class ProductInvestData extends BaseData {
}
