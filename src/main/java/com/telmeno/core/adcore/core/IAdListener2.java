/*
 * Adds failure callbacks that carry an ErrorInfo code and message, plus a callback delivering an
 * ExtraReward.
 */
package com.telmeno.core.adcore.core;

import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.adcore.core.bean.ExtraReward;

/**
 * 带错误信息和额外奖励的广告回调
 */
public interface IAdListener2 extends IAdListener {
    void onAdShowFailed(ErrorInfo errorInfo);

    void onStimulateFail(ErrorInfo errorInfo);

    void onAdExtraReward(ExtraReward extraReward);
}
