package com.syvetor.base.orderjson;

import org.json.JSONObject;

/**
 * A JSON object whose keys are written in the order they were put (Android's JSONObject keeps that order).
 */
public class OrderedJsonObject extends JSONObject {
}
