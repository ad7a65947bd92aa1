/*
 * Holds the login request fields, set once in the constructor and exposed only through getters, so
 * an instance cannot change after creation. The WeChat flag is carried as a string.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号登录请求：账号（或登录 code）、密码、是否绑定微信
 */
public class GameAccountLoginRequest {
    private String userName;
    private String password;
    private String hasWx;

    public GameAccountLoginRequest(String userName, String password, String hasWx) {
        this.userName = userName;
        this.password = password;
        this.hasWx = hasWx;
    }

    public String getUserName() {
        return userName;
    }

    public String getPassword() {
        return password;
    }

    public String getHasWx() {
        return hasWx;
    }
}
