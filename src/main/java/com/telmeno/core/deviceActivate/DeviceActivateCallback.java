/*
 * Receives the activation result once, for success or failure; failures carry only a code.
 */
package com.telmeno.core.deviceActivate;

/**
 * 设备激活回调
 */
public abstract class DeviceActivateCallback {
    public abstract void onResult(DeviceActivateBean bean);
}
