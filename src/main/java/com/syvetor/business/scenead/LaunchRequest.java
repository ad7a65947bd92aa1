/*
 * A launch's type name plus optional fastjson parameters, filled in by callers.
 */
package com.syvetor.business.scenead;

import com.alibaba.fastjson.JSONObject;

public class LaunchRequest {
    public String type;
    public JSONObject params;
}
