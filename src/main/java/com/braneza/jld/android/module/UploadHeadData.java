package com.braneza.jld.android.module;

/**
 * 上传头像
 */
public class UploadHeadData extends BaseData {
}
