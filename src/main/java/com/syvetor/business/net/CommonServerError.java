package com.syvetor.business.net;

import com.android.volley.VolleyError;

/**
 * An answer of the app's server whose result header reports a failure.
 */
public class CommonServerError extends VolleyError {

    private int status;
    private int errorCode;
    private String message;

    public CommonServerError(String exceptionMessage) {
        super(exceptionMessage);
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    /**
     * @return the server's message for the failure
     */
    @Override
    public String getMessage() {
        return message != null ? message : super.getMessage();
    }
}
