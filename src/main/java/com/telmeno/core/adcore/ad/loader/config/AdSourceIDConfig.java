package com.telmeno.core.adcore.ad.loader.config;

/**
 * 一个广告源的请求 ID 配置，按广告源类型存放
 */
public class AdSourceIDConfig {
}
