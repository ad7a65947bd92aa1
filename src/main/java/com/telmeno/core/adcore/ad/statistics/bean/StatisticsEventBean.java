package com.telmeno.core.adcore.ad.statistics.bean;

/**
 * 按字段整体上报的统计事件
 */
public class StatisticsEventBean {
}
