package com.telmeno.core.adcore.core.bean;

/**
 * 额外奖励
 */
public class ExtraReward {
}
