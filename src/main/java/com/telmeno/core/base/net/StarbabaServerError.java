/*
 * Volley error carrying a server error code and message; getMessage returns only the message set
 * here, null until setMessage is called.
 */
package com.telmeno.core.base.net;

import com.android.volley.VolleyError;

/**
 * 服务器按约定返回的错误：响应里的错误码和错误信息
 */
public class StarbabaServerError extends VolleyError {
    private int errorCode;
    private String message;

    public int getErrorCode() {
        return errorCode;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    @Override
    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
