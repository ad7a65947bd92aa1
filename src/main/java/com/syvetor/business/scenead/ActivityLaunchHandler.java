/*
 * Turns a LaunchRequest into a JSON string and passes it to PushLauncher.dispatchPush, the same
 * entry point that SenceAdLaunchActivity uses. The first entry's key is a decoded prefix joined to
 * String's class name, and its value is a decoded prefix joined to ActivityJumpHandler's class
 * name. The request's params are added only when they are not null.
 */
package com.syvetor.business.scenead;

import android.content.Context;

import com.syvetor.vipgift.StringDecoder;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityJumpHandler;
import unnamed.PushLauncher;

public class ActivityLaunchHandler implements LaunchHandler {
    @Override
    public void handle(Context context, LaunchRequest launchRequest) {

        JSONObject jsonObject =new JSONObject();
        try {
            byte[] bytes = new byte[]{};
            byte[] bytes1 = new byte[]{};
            jsonObject.put(
                    StringDecoder.decode(bytes, bytes1) + String.class.getName(),
                    StringDecoder.decode(new byte[]{},
                            new byte[]{}) + ActivityJumpHandler.class.getName());
            if(launchRequest.params!=null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), launchRequest.params);
            }
                // Dispatch gets the application context rather than the caller's. A JSONException
                // from either put above jumps to the catch, so nothing is dispatched and only a
                // stack trace is printed.
                PushLauncher.dispatchPush(context.getApplicationContext(), jsonObject.toString());


        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
}
