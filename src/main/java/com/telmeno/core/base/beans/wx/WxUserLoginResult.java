/*
 * Plain data holder for the logged-in user's current city, current IP and user id; each field
 * starts null and its setter stores any value without checks.
 */
package com.telmeno.core.base.beans.wx;

/**
 * 微信登录用户信息
 */
public class WxUserLoginResult {
    private String currentCity;
    private String currentIp;
    private String userId;

    public String getCurrentCity() {
        return currentCity;
    }

    public void setCurrentCity(String currentCity) {
        this.currentCity = currentCity;
    }

    public String getCurrentIp() {
        return currentIp;
    }

    public void setCurrentIp(String currentIp) {
        this.currentIp = currentIp;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
