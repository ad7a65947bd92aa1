package com.syvetor.business.push;

/**
 * 收到推送的事件：打开的网页页面据此通知网页
 */
public class PushReceiver {
}
