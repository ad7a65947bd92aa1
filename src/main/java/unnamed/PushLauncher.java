/*
 * Takes an incoming push message given as a JSON string. dispatchPush first reads a nested payload
 * object to store a push value and extra, and to start the configured launch activity when asked.
 * It then offers the raw message to up to two optional static handlers found by reflection. Only
 * if neither reports handling it does the message fall back to PushDispatcher's handler chain. The
 * other static helpers copy values into Intents or wrap them into JSON strings.
 */
package unnamed;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.statistics.StatisticsHelper;

import java.lang.reflect.Method;

import org.json.JSONException;
import org.json.JSONObject;

public class PushLauncher {


    /**
     * Each is a static method taking (Context, String) and returning a boolean, and is invoked
     * with a null receiver.
     */
    private static Method primaryHandler;
    private static Method secondaryHandler;

    // optional handlers, looked up by reflection; left null when missing
    static {
        // Each lookup has its own try, so a failure to resolve the first one does not stop the
        // second from resolving.
        try {
            Class<?> handlerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = handlerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
            primaryHandler = method;
        } catch (Exception e) {

        }
        try {
            Class<?> handlerClass = Class.forName(StringDecoder.decode(new byte[]{}, new byte[]{}));
            Method method = handlerClass.getMethod(StringDecoder.decode(new byte[]{}, new byte[]{}), Context.class, String.class);
            secondaryHandler = method;
        } catch (Exception e) {

        }
    }

    public static void dispatchPush(Context context, String message) {
        // elapsed-time trace, printed only past the threshold
        long startTime = System.currentTimeMillis();
        boolean isHandle = false;
        try {
            // Malformed JSON throws here and skips only the payload step; the handler calls below
            // still receive the raw message.
            JSONObject pushObj = new JSONObject(message);
            JSONObject payload = pushObj.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
            if (payload != null) {
                String pushValue = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                // An empty value leaves the previously stored push value in place. pushExtra, by
                // contrast, is set even when the field is missing, because optString then returns
                // "".
                if (!TextUtils.isEmpty(pushValue)) {
                    AdConfig.setPushValue(pushValue);
                }
                String pushExtra = payload.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
                StatisticsHelper.setPushExtra(pushExtra);
                // The activity starts only when the payload flag is true and a launch class is
                // configured; a missing flag counts as false.
                if (payload.optBoolean(StringDecoder.decode(new byte[]{}, new byte[]{}), false) && AdConfig.getParams() != null && AdConfig.getParams().getLaunchActivityClass() != null) {
                    Intent intent = new Intent(context, AdConfig.getParams().getLaunchActivityClass());
                    // NEW_TASK is needed because context may not be an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    context.startActivity(intent);
                }
            }
        } catch (Exception ignored) {
        }

        try {
            if(primaryHandler != null) {
                // The cast unboxes the result, so a null return throws. That is swallowed and
                // isHandle stays false, so the message moves on to the fallbacks.
                isHandle = (boolean) primaryHandler.invoke(null, context, message);
            }
        } catch (Exception exception) {

        }
        // The secondary handler is used only when the primary is absent, threw, or returned false.
        if(!isHandle) {
            try {
                if(secondaryHandler != null) {
                    isHandle = (boolean) secondaryHandler.invoke(null, context, message);
                }
            } catch (Exception exception) {

            }
        }
        if (!isHandle) {
            // The last resort; its boolean result is ignored.
            PushDispatcher.dispatch(context, message);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Copies one field of source into intent as a string extra. A missing field becomes "" through
     * optString, and a null intent or source adds nothing.
     */
    public static void putJsonExtra(Intent intent, JSONObject source) {
        long startTime = System.currentTimeMillis();
        if (intent != null && source != null) {
            String value = source.optString(StringDecoder.decode(new byte[]{}, new byte[]{}));
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void putExtras(Intent intent, String key, String json) {
        long startTime = System.currentTimeMillis();
        // Without a key nothing is added, not even the json.
        if (intent == null || TextUtils.isEmpty(key)) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725398L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
        // json is optional: when it is null or empty, only the key extra is set.
        if (!TextUtils.isEmpty(json)) {
            intent.putExtra(StringDecoder.decode(new byte[]{}, new byte[]{}), json);
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Puts key and a parsed copy of json into a new object. json must itself be the text of a JSON
     * object.
     */
    public static String buildJson(String key, String json) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        String result = jsonObject.toString();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725398L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

}
