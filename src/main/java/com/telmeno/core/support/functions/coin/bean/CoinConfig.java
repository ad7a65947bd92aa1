package com.telmeno.core.support.functions.coin.bean;

/**
 * 金币配置（fastjson 按服务端字段填充）
 */
public class CoinConfig {
}
