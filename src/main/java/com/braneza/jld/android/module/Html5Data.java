package com.braneza.jld.android.module;

/**
 * 公告网页
 */
public class Html5Data extends BaseData {
}
