/*
 * Immutable pair of result code and message, with a factory that turns a Volley error into one.
 */
package com.telmeno.core.support.functions.common;

import com.android.volley.VolleyError;
import com.telmeno.core.base.net.StarbabaServerError;

/**
 * 接口结果：服务端返回码与说明
 */
public class CommonResp {
    private final int code;
    private final String msg;

    public CommonResp(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    /** 服务端错误带回其返回码，其余网络错误记为 -1 */
    public static CommonResp dealByVolleyError(VolleyError error) {
        if (error instanceof StarbabaServerError) {
            return new CommonResp(((StarbabaServerError) error).getErrorCode(), error.getMessage());
        }
        // Any other error gets -1; a null error gives -1 with a null message instead of throwing.
        return new CommonResp(-1, error == null ? null : error.getMessage());
    }
}
