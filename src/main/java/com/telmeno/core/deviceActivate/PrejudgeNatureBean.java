package com.telmeno.core.deviceActivate;

/**
 * 激活前的自然量预判：SDK 自己的判断，交给宿主的 PrejudgeNatureHandler 决定
 */
public class PrejudgeNatureBean {
    public boolean isNatureChannel;
}
