/*
 * Turns a LaunchRequest into a JSON string and hands it to PushLauncher.dispatchPush with the
 * application context.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.PushLauncher;

public class OtherLaunchHandler implements LaunchHandler {
    @Override
    public void handle(Context context, LaunchRequest launchRequest) {
        JSONObject jsonObject = new JSONObject();
        try {
            // The type goes under a key built from a decoded prefix followed by String's class
            // name.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}) + String.class.getName(), launchRequest.type);
            if (launchRequest.params != null) {
                // Params are copied through org.json's Map constructor; null params leave the key
                // out.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(launchRequest.params));
            }
            PushLauncher.dispatchPush(context.getApplicationContext(), jsonObject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
