package com.telmeno.core.support.functions.coin.bean;

/**
 * 用户金币信息（fastjson 按服务端字段填充）
 */
public class UserCoinInfo {
}
