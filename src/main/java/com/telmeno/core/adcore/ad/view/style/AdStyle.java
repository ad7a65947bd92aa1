package com.telmeno.core.adcore.ad.view.style;

/**
 * 原生广告的展示样式（由广告数据持有，样式本身由渲染决定）
 */
public class AdStyle {
}
