package com.syvetor.business.router.account;

/**
 * 账号登录状态变化的事件：打开的网页可据此重新加载
 */
public class AccountRouter {
}
