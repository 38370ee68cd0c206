/*
 * Declares nothing of its own, so it holds only BaseData's members.
 */
package com.braneza.jld.android.module;

public class SmsData extends BaseData{
}
