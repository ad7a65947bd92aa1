package com.telmeno.core.deviceActivate;

/**
 * 设备激活回调
 */
public abstract class d {
    public abstract void a(DeviceActivateBean bean);
}
