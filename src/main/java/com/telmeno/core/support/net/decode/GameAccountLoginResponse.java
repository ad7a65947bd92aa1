/*
 * Plain holder for the login result, with a getter and a setter for each field; nothing is checked
 * or derived here.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录结果：会话 token、设备 id、是否成年、未成年每日可玩时长（小时）
 */
public class GameAccountLoginResponse {
    private String token;
    private String deviceId;
    private boolean isAdult;
    /**
     * Daily play limit for minors in hours, stored as a double so that fractional values such as
     * 1.5 hours are kept.
     */
    private double juvenilesPlayGameMaxHour;

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean getIsAdult() {
        return isAdult;
    }

    public void setIsAdult(boolean isAdult) {
        this.isAdult = isAdult;
    }

    public double getJuvenilesPlayGameMaxHour() {
        return juvenilesPlayGameMaxHour;
    }

    public void setJuvenilesPlayGameMaxHour(double juvenilesPlayGameMaxHour) {
        this.juvenilesPlayGameMaxHour = juvenilesPlayGameMaxHour;
    }
}
