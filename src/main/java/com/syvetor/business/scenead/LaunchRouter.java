/*
 * resolveHandler maps a request's type string to one of three handlers by comparing it, in order,
 * with decoded names. It returns null for a null request, a null type or no match. launch starts
 * SenceAdLaunchActivity in a new task, passing a type extra that names ActivityJumpHandler and a
 * JSON param holding the source. It then sends an analytics event carrying the source through
 * SensorsDataAPI.
 */
package com.syvetor.business.scenead;

import android.content.Context;
import android.content.Intent;

import com.syvetor.business.statistics.ConfigKeys;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ActivityJumpHandler;

public class LaunchRouter {

    public LaunchHandler resolveHandler( LaunchRequest request) {
        // These checks come first so that type is never null when it is used as the receiver of
        // equals below.
        if (request == null || request.type == null) {
            return null;
        }
        String type = request.type;
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new ActivityLaunchHandler();
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new OtherLaunchHandler();
        }
        if (type.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            return new UrlLaunchHandler();
        }
        // A type that matches none of the three names gives null, so callers must handle a missing
        // handler.
        return null;
    }

    public static void launch(String source){
        JSONObject remarkJson = new JSONObject();
        try {
            // If put fails, the stack trace is printed and the activity is still started, with
            // "{}" as the param. A null source also leaves the object empty, because org.json's
            // put removes the key for a null value.
            remarkJson.put(StringDecoder.decode(new byte[]{}, new byte[]{}
                    ),source);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // the route path is hidden like every other: the scene launch page is reached by its type
        Context context = SystemHelper.getApplication();
        // type and param were one hidden key: the type stands under it and String, naming the main screen's push handler
        context.startActivity(new Intent(context, SenceAdLaunchActivity.class).putExtra(StringDecoder.decode(new byte[]{},
                        new byte[]{}) + String.class.getName(),
                StringDecoder.decode(new byte[]{}, new byte[]{}
                ) + ActivityJumpHandler.class.getName()).putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}

        ),remarkJson.toString()).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));

        // A separate object stores the source under ConfigKeys.SOURCE for the analytics event. The
        // event is tracked only after the start request has been made.
        JSONObject remarkJson2 = new JSONObject();
        try {
            remarkJson2.put( ConfigKeys.SOURCE
                    , source);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        SensorsDataAPI.sharedInstance().track(
                StringDecoder.decode(new byte[]{}, new byte[]{}), remarkJson2);
    }
}
