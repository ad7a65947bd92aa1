/*
 * Holds a device's oaid and cdid; only cdid has a setter here.
 */
package com.telmeno.core.adcore.core;

/**
 * 设备匿名标识
 */
public class MdidInfo {
    private String oaid;
    private String cdid;

    public String getOaid() {
        return oaid;
    }

    public String getCdid() {
        return cdid;
    }

    public void setCdid(String cdid) {
        this.cdid = cdid;
    }
}
