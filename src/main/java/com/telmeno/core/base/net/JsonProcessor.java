/*
 * Returns the given JSON object itself, unchanged; null stays null.
 */
package com.telmeno.core.base.net;

import org.json.JSONObject;

/**
 * 统计原始报文入库前的处理：报文按原样入库
 */
public class JsonProcessor {

    public static JSONObject process(JSONObject json) {
        return json;
    }
}
