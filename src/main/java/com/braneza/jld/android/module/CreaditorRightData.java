package com.braneza.jld.android.module;

/**
 * 债权
 */
public class CreaditorRightData extends BaseData {
}
