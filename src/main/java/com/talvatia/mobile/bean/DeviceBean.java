/*
 * Plain holder for device details: serial, system version, MAC address and model, each a String
 * with a getter and setter and no checks, so unset fields stay null.
 */
package com.talvatia.mobile.bean;

/**
 * 类: DeviceBean <br>
 * 描述: 手机平台信息bean<br>
 */
public class DeviceBean {

    /**
     * 设备序列号
     */
    private String devSn;
    /**
     * 系统版本
     */
    private String sysVersion;

    /**
     * 手机MAC地址
     */
    private String devMac;

    /**
     * 手机型号
     */
    private String devModel;

    public String getDevMac() {
        return devMac;
    }

    public String getDevModel() {
        return devModel;
    }

    public String getDevSn() {
        return devSn;
    }

    public String getSysVersion() {
        return sysVersion;
    }

    public void setDevMac(String devMac) {
        this.devMac = devMac;
    }

    public void setDevModel(String devModel) {
        this.devModel = devModel;
    }

    public void setDevSn(String devSn) {
        this.devSn = devSn;
    }

    public void setSysVersion(String sysVersion) {
        this.sysVersion = sysVersion;
    }

    /**
     * Lists all four fields for logging; unset ones print as null.
     */
    @Override
    public String toString() {
        return "DeviceBean [devSn=" + devSn + ", sysVersion=" + sysVersion + ", devMac=" + devMac + ", devModel=" + devModel + "]";
    }

}
