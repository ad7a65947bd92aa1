/*
 * Static helpers for the stat pipeline. createStat turns an event into a Stat record stamped with
 * the session and cache time. buildUploadPayload turns a list of cached Stats into one JSON object
 * that holds an array of per-event objects, and extractEventNames reads the event names back out
 * of such a payload. createHandler and createLooperHandler start a dedicated HandlerThread and
 * return a Handler bound to its looper, which BatchedStatReporter uses for delayed flushes.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.utils.SessionUtils;
import com.telmeno.core.base.utils.TimeUtils;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public final class StatPayloads {

    /**
     * Returns null when any JSON step fails, because the array is attached to the result only at
     * the end of the try block. An empty list still yields an object holding an empty array.
     */
    public static JSONObject buildUploadPayload(List<Stat> stats, long networkRequestTimeStamp) {long d484$ = System.currentTimeMillis();try {
        JSONObject jsonObject = new JSONObject();
        JSONArray jsonArray = new JSONArray();
        try {
            // Read once, so every stat in the batch shares the same current time and current
            // session.
            final long currentTimeStamp = TimeUtils.currentTime();
            final String currentSession = SessionUtils.getSessionId();

            for (Stat stat : stats) {
                JSONObject serverJsonObject = new JSONObject();
                serverJsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), stat.eventName);
                serverJsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), stat.sessionId);
                JSONObject contentJsonObject;
                // Stats created with null content store an empty string, which maps to an empty
                // object here instead of being parsed.
                if (TextUtils.isEmpty(stat.content)) {
                    contentJsonObject = new JSONObject();
                } else {
                    // A stored string that is not valid JSON throws here and drops the whole
                    // batch.
                    contentJsonObject = new JSONObject(stat.content);
                }
                contentJsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), currentSession);
                contentJsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), networkRequestTimeStamp);
                contentJsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), stat.sessionId);
                serverJsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), contentJsonObject);
                // Age of the stat at build time: a stat cached at 1000 and built at 4000 gives
                // 3000.
                serverJsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), currentTimeStamp - stat.statCacheTime);

                jsonArray.put(serverJsonObject);
            }
            jsonObject.put(StringDecoder.decode(new byte[] {  }, new byte[] {  }), jsonArray);
        } catch (JSONException e) {
            logDebug(StringDecoder.decode(new byte[] {  }, new byte[] {  }) + e);
        }

        // The key is missing only when an exception stopped the loop or the final put, so this
        // detects the failure path.
        if (!jsonObject.has(StringDecoder.decode(new byte[] {  }, new byte[] {  }))) {
            return null;
        }
        return jsonObject;
    } finally {if(System.currentTimeMillis() - d484$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d484$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}}

    /**
     * Returns null for a null payload or for a missing or empty array. Otherwise it returns one
     * name per element in array order, and optString gives an empty string for an element that
     * lacks the name.
     */
    public static List<String> extractEventNames(JSONObject jsonObject) {long d485$ = System.currentTimeMillis();try {
        if (jsonObject == null) {
            return null;
        }
        JSONArray jsonArray = jsonObject.optJSONArray(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        if (jsonArray == null || jsonArray.length() == 0) {
            return null;
        }
        List<String> list = new ArrayList<String>(jsonArray.length());
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject serverJsonObject = jsonArray.optJSONObject(i);
            list.add(serverJsonObject.optString(StringDecoder.decode(new byte[] {  }, new byte[] {  })));
        }
        return list;
    } finally {if(System.currentTimeMillis() - d485$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d485$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}}

    public static Handler createHandler(String name) {long d486$ = System.currentTimeMillis();try {
        return createLooperHandler(name, (Handler.Callback) null);
    } finally {if(System.currentTimeMillis() - d486$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d486$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}}

    /**
     * Each call starts a new HandlerThread that keeps running. getLooper waits until that thread's
     * looper is ready, so the returned Handler can post at once.
     */
    public static Handler createLooperHandler(String name, Handler.Callback callback) {long d487$ = System.currentTimeMillis();try {
        HandlerThread handlerThread = new HandlerThread(name);
        handlerThread.start();
        return new Handler(handlerThread.getLooper(), callback);
    } finally {if(System.currentTimeMillis() - d487$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d487$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}}

    public static Stat createStat(String eventName, JSONObject content) {long d488$ = System.currentTimeMillis();try {
        Stat stat = new Stat();
        stat.sessionId = SessionUtils.getSessionId();
        stat.eventName = eventName;
        // A null content is stored as an empty string, which buildUploadPayload later treats as an
        // empty object.
        stat.content = content == null ? "" : content.toString();
        stat.statCacheTime = TimeUtils.currentTime();

        // Both flags start false on every new record.
        stat.uploadEnable = false;
        stat.uploadSuccess = false;

        return stat;
    } finally {if(System.currentTimeMillis() - d488$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d488$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}}

    public static void logDebug(String message) {long d489$ = System.currentTimeMillis();try {
    } finally {if(System.currentTimeMillis() - d489$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d489$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
    }
}
