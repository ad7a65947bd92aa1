/*
 * Forwards named calls from the game script to a bound bridge object by reflection, passing the
 * parameters parsed as JSON and returning the result as text. When a callback name is given and
 * the target declares a (JSONObject, CompletionHandler) form, each reply is URL-encoded, put into
 * a script string with the callback name, and queued on the GL surface thread for the cocos
 * service to evaluate. The two static fields are shared state. bindBridge must run before call can
 * do anything, and recycle clears both fields so that later calls return an empty string.
 */
package com.syvetor.business.cocos.bridge;

import android.opengl.GLSurfaceView;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.lang.reflect.Method;
import java.net.URLEncoder;

import org.json.JSONObject;

import unnamed.ServiceRouter;

import wendu.dsbridge.CompletionHandler;

public class CocosBridgeHandle {
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static Object sCocosBridgeObj;
    private static GLSurfaceView sCocos2dxGLSurfaceView;

    /**
     * Replaces any earlier binding; the object and surface belong to the whole process, not to one
     * caller.
     */
    public static void bindBridge(Object bridgeObj, GLSurfaceView surfaceView) {
        sCocosBridgeObj = bridgeObj;
        sCocos2dxGLSurfaceView = surfaceView;
    }

    public static String call(String method, String params, String cb) {
        // With nothing bound or no method name, the result is an empty string and no lookup is
        // tried.
        if (sCocosBridgeObj == null || TextUtils.isEmpty(method)) {
            return "";
        }
        Class cls = sCocosBridgeObj.getClass();
        try {
            Method jsMethod;
            boolean needCallback = !TextUtils.isEmpty(cb);
            // params must be valid JSON object text; null or malformed input throws, and the outer
            // catch turns that into an empty string.
            JSONObject args = new JSONObject(params);
            if (needCallback) {
                try {
                    // If the two-argument form is missing, the one-argument form is used, and the
                    // callback name is then never answered.
                    jsMethod = cls.getDeclaredMethod(method, JSONObject.class, CompletionHandler.class);
                } catch (Exception e) {
                    e.printStackTrace();
                    needCallback = false;
                    jsMethod = cls.getDeclaredMethod(method, JSONObject.class);
                }
            } else {
                jsMethod = cls.getDeclaredMethod(method, JSONObject.class);
            }
            // Allows private bridge methods to be invoked as well.
            jsMethod.setAccessible(true);
            Object value;
            if (needCallback) {
                value = jsMethod.invoke(sCocosBridgeObj, args, new CompletionHandler() {
                    // Serves completion and progress alike. A null value becomes an empty string
                    // before encoding, so the script always receives a string argument.
                    private void respond(String data, boolean complete) {
                        try {
                            if (data == null) {
                                data = "";
                            }
                            // The charset-less URLEncoder.encode uses the platform default
                            // encoding.
                            data = URLEncoder.encode(data)
                                    .replaceAll(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            String format = String.format(StringDecoder.decode(new byte[]{}, new byte[]{}), cb, data);
                            evaluateJs(format);

                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void complete(String retValue) {
                        respond(retValue, true);
                    }

                    @Override
                    public void complete() {
                        respond("", true);
                    }

                    @Override
                    public void setProgressData(String value) {
                        respond(value, false);
                    }

                    private void evaluateJs(final String format) {
                        // If the surface has been cleared by recycle, the reply is dropped
                        // silently.
                        if (sCocos2dxGLSurfaceView != null) {
                            sCocos2dxGLSurfaceView.queueEvent(() -> ServiceRouter.getInstance().getCocosService().evalString(format));
                        }
                    }
                });

            } else {
                value = jsMethod.invoke(sCocosBridgeObj, args);
            }
            // A void or null result is returned as an empty string, not as null.
            if (value == null)
                value = "";
            return value.toString();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return "";
    }

    public static void recycle() {
        sCocosBridgeObj = null;
        sCocos2dxGLSurfaceView = null;
    }
}
