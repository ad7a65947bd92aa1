// Stand-in for DSBridge-Android 2.x (wendu.dsbridge.DWebView), not served by any registry.
// The page calls window._dsbridge.call(method, argsJson); the call reaches the method of that name
// on the object given to setJavascriptInterface: method(JSONObject) answers at once,
// method(JSONObject, CompletionHandler) answers through the callback named by "_dscbstub".
package wendu.dsbridge;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import org.json.JSONObject;

import java.io.UnsupportedEncodingException;
import java.lang.reflect.Method;
import java.net.URLEncoder;

public class DWebView extends WebView {
    private static final String BRIDGE_NAME = "_dsbridge";
    private static final String CALLBACK_KEY = "_dscbstub";
    private static final String LOG_TAG = "dsBridge";

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Object jsb;

    public DWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DWebView(Context context) {
        super(context);
        init();
    }

    private void init() {
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        super.addJavascriptInterface(new Object() {
            @JavascriptInterface
            public String call(String methodName, String args) {
                return callJavaMethod(methodName, args);
            }
        }, BRIDGE_NAME);
    }

    /**
     * Unlike DSBridge 2.x, whose DWebView also has callHandler for calling the page's functions
     * from Java, this stub reaches the page only through evaluateJavascript.
     */
    public void setJavascriptInterface(Object object) {
        jsb = object;
    }

    public void evaluateJavascript(final String script) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            super.evaluateJavascript(script, null);
        } else {
            mainHandler.post(() -> DWebView.super.evaluateJavascript(script, null));
        }
    }

    private String callJavaMethod(String methodName, String args) {
        if (jsb == null) {
            Log.e(LOG_TAG, "no JavascriptInterface object set for " + methodName);
            return "";
        }
        Class<?> cls = jsb.getClass();
        try {
            JSONObject arg = new JSONObject(args == null || args.isEmpty() ? "{}" : args);
            final String callback = arg.optString(CALLBACK_KEY);
            arg.remove(CALLBACK_KEY);
            Method method = null;
            boolean async = false;
            if (!callback.isEmpty()) {
                try {
                    method = cls.getDeclaredMethod(methodName, JSONObject.class, CompletionHandler.class);
                    async = true;
                } catch (NoSuchMethodException e) {
                    // fall back to the synchronous form
                }
            }
            if (method == null) {
                method = cls.getDeclaredMethod(methodName, JSONObject.class);
            }
            if (method.getAnnotation(JavascriptInterface.class) == null) {
                Log.e(LOG_TAG, "method " + methodName + " is not annotated with @JavascriptInterface");
                return "";
            }
            method.setAccessible(true);
            Object ret;
            if (async) {
                ret = method.invoke(jsb, arg, new CompletionHandler() {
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

                    private void respond(String retValue, boolean complete) {
                        try {
                            String encoded = URLEncoder.encode(retValue == null ? "" : retValue, "UTF-8").replaceAll("\\+", "%20");
                            String script = String.format("%s(decodeURIComponent(\"%s\"));", callback, encoded);
                            if (complete) {
                                script += "delete window." + callback;
                            }
                            evaluateJavascript(script);
                        } catch (UnsupportedEncodingException e) {
                            e.printStackTrace();
                        }
                    }
                });
            } else {
                ret = method.invoke(jsb, arg);
            }
            return ret == null ? "" : ret.toString();
        } catch (Exception e) {
            Log.e(LOG_TAG, "call of " + methodName + " failed", e);
            return "";
        }
    }
}
