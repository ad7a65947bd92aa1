package com.telmeno.core.base.services;

import com.telmeno.core.base.beans.wx.WxUserLoginResult;

/**
 * 用户模块
 */
public interface IUserService {
    WxUserLoginResult getWxUserInfo();

    /** 归因时间（毫秒） */
    long getUserAttributionTime();

    boolean hasBindWxInfo();

    boolean hasBindAliInfo();
}
