/*
 * Plain mutable holder for a registration request, filled through setters. Fields that are never
 * set stay null, and nothing is validated here, so checks on the ID number or password belong to
 * the caller.
 */
package com.telmeno.core.support.net.decode;

/**
 * 游戏账号注册请求：账号、密码、真实姓名、身份证号
 */
public class GameAccountRegisterRequest {
    private String userName;
    private String password;
    private String realname;
    private String idcard;

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getPassword() {
        return password;
    }

    public void setPassword(String password) {
        this.password = password;
    }

    public String getRealname() {
        return realname;
    }

    public void setRealname(String realname) {
        this.realname = realname;
    }

    public String getIdcard() {
        return idcard;
    }

    public void setIdcard(String idcard) {
        this.idcard = idcard;
    }
}
