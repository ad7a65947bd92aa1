/*
 * Result of device activation, parsed from the server reply; code 200 marks success, and only such
 * results are saved.
 */
package com.telmeno.core.deviceActivate;

/**
 * 设备激活结果
 */
public class DeviceActivateBean {
    public int code;
    public String activityChannel;
    public int attributionCount;
    public boolean isNatureChannel;
    public String winningIdea;

    public boolean isNature() {
        return isNatureChannel;
    }
}
