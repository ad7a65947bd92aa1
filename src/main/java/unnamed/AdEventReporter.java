/*
 * Builds ad show, click and status event records and uploads them through a third-party statistics
 * client, and also sends separate typed requests through EventUploadRequest. One shared instance
 * is created lazily from the application context and holds both that context and the request
 * client. Each public report method fixes an integer type code from 0 to 5, then calls
 * reportWithParams or reportAdEvent directly. reportAdEvent assembles a JSONObject from ids,
 * request fields, ext entries, an extras object carrying the user's current city, and show and
 * click counts from the SDK config service. uploadEvent maps the type code to an event id, drops
 * codes with no id, flattens the nested object and uploads.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.VolleyError;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.common.ad.SceneAdRequest;
import com.telmeno.core.base.services.ISdkConfigService;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告事件数据上报
 */
public class AdEventReporter {
    /**
     * Volatile so that a thread reading a non-null value in the unlocked first check sees a fully
     * constructed reporter.
     */
    private static volatile AdEventReporter instance;

    private EventUploadRequest eventRequest;

    private Context appContext;

    /**
     * Only the application context is kept, so the long-lived singleton does not hold on to an
     * Activity passed by a caller.
     */
    private AdEventReporter(Context ctx) {
        appContext = ctx.getApplicationContext();
        eventRequest = new EventUploadRequest(ctx.getApplicationContext());
    }

    /**
     * Only the context given on the first call is used; contexts passed on later calls are ignored
     * once the instance exists.
     */
    public static AdEventReporter getInstance(Context ctx) {
        long currentTimeMillis = System.currentTimeMillis();
        try {
            // The unlocked check keeps the lock off the common path. The second check inside the
            // lock stops two racing threads from each building a reporter.
            if (instance == null) {
                synchronized (AdEventReporter.class) {
                    if (instance == null) {
                        instance = new AdEventReporter(ctx);
                    }
                }
            }
            return instance;
        } finally {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689064725183L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }


    /**
     * Uses type 0. The request's own ad unit id becomes unitId, the caller's unitId becomes
     * sceneAdId and position becomes sceneAdPath. request must be non-null because getAdUnitId is
     * called on it.
     */
    public void reportAdShow(SceneAdRequest request, String unitId, String position, int adCount, Map<String, Object> ext) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithParams(request.getAdUnitId(), unitId, position, adCount, 0, request, ext);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Same as reportAdShow but calls reportAdEvent directly, so the caller's extras map is kept
     * and receives the city entry.
     */
    public void reportAdShowWithExtras(SceneAdRequest request, String unitId, String position, int adCount, Map<String, Object> ext, Map<String, Object> extras) {
        long currentTimeMillis = System.currentTimeMillis();
        reportAdEvent(request.getAdUnitId(), unitId, position, adCount, 0, request, ext, extras);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses type 1 with the same parameter shift as reportAdShow.
     */
    public void reportAdClick(SceneAdRequest request, String unitId, String position, int adCount, Map<String, Object> ext) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithParams(request.getAdUnitId(), unitId, position, adCount, 1, request, ext);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses type 1 and, like reportAdShowWithExtras, passes the caller's extras through.
     */
    public void reportAdClickWithExtras(SceneAdRequest request, String unitId, String position, int adCount, Map<String, Object> ext, Map<String, Object> extras) {
        long currentTimeMillis = System.currentTimeMillis();
        reportAdEvent(request.getAdUnitId(), unitId, position, adCount, 1, request, ext, extras);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses type 2 with no request. uploadEvent has no case for 2, so events from this method are
     * built but never uploaded.
     */
    public void reportStatusEvent(String unitId, String position, String strategy, int adCount, Map<String, Object> ext) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithParams(unitId, position, strategy, adCount, 2, null, ext);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses type 3. With no request, the activity-entrance and page-name fields are omitted.
     */
    public void reportStatusFailure(String unitId, String position, String strategy, int adCount, Map<String, Object> ext) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithParams(unitId, position, strategy, adCount, 3, null, ext);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses type 4 and passes no request.
     */
    public void reportStatusResult(String unitId, String position, String strategy, int adCount, Map<String, Object> ext) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithParams(unitId, position, strategy, adCount, 4, null, ext);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses type 5. sceneAdId is a fixed decoded string and position moves into the sceneAdPath
     * slot.
     */
    public void reportSimpleEvent(String unitId, String position, int adCount, Map<String, Object> ext) {
        long currentTimeMillis = System.currentTimeMillis();
        reportWithParams(unitId, StringDecoder.decode(new byte[]{}, new byte[]{}), position, adCount, 5, null, ext);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Passes null extras, which reportAdEvent replaces with a new empty map.
     */
    private void reportWithParams(String unitId, String sceneAdId, String sceneAdPath,
                                  int adCount, int type, SceneAdRequest request, Map<String, Object> ext) {
        long currentTimeMillis = System.currentTimeMillis();
        reportAdEvent(unitId, sceneAdId, sceneAdPath, adCount, type, request, ext, null);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725183L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }


    /**
     * 组装事件参数并上报
     */
    private void reportAdEvent(final String unitId, final String sceneAdId, final String sceneAdPath,
                               final int adCount, int type, SceneAdRequest request, Map<String, Object> ext, Map<String, Object> extras) {
        long currentTimeMillis = System.currentTimeMillis();
        JSONObject adInfo = new JSONObject();
        int adId;
        try {
            // Integer.parseInt throws for null as well as for non-numeric text, so "1024" gives
            // 1024 while null or "abc" falls back to -1.
            adId = Integer.parseInt(unitId);
        } catch (Exception e) {
            // 强制转换int报错，则调用id赋默认值-1。
            adId = -1;
        }

        try {
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adId);
            // JSONObject.put with a null value removes the key, so a null sceneAdId or sceneAdPath
            // leaves that field out.
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdId);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), type);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sceneAdPath);
            // For example, adCount 3 is sent as "3", while 0 or any negative count is sent as an
            // empty string.
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adCount > 0 ? String.valueOf(adCount) : "");
            // TextUtils.equals is null-safe and treats two nulls as equal, so a null sceneAdId
            // does not throw here.
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), TextUtils.equals(sceneAdId, StringDecoder.decode(new byte[]{}, new byte[]{})) ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));

            // Request is null for the status and simple events, so these two fields appear only
            // for show and click events.
            if (request != null) {
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getActivityEntrance());
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), request.getPageName());
            }
            // Ext entries are written after the fixed fields, so an ext key with the same name
            // overwrites the value set above.
            if (ext != null) {
                for (Map.Entry<String, Object> entry : ext.entrySet()) {
                    adInfo.put(entry.getKey(), entry.getValue());
                }
            }
            // A caller's extras map is mutated by the put below, so it must be modifiable. An
            // unsupported put is not a JSONException and would escape this method.
            if (extras == null) {
                extras = new HashMap<>();
            }
            String currentCity = null;
            // With no logged-in user info, the city stays null but its key is still put into
            // extras.
            WxUserLoginResult wxUserInfo = ServiceManager.getService(IUserService.class).getWxUserInfo();
            if (wxUserInfo != null) {
                currentCity = wxUserInfo.getCurrentCity();
            }
            extras.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
            JSONObject extra = new JSONObject(extras);
            adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
            ISdkConfigService sdkConfigService = ServiceManager.getService(ISdkConfigService.class);
            int showTimes = sdkConfigService.getAdShowTimes(appContext);
            // Counts of zero or less are left out rather than sent as 0. The same rule applies to
            // the click count below.
            if (showTimes > 0) {
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), showTimes);
            }
            int adClickTimes = sdkConfigService.getAdClickTimes(appContext);
            if (adClickTimes > 0) {
                adInfo.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adClickTimes);
            }
        } catch (JSONException e) {
            // A JSONException stops the remaining fields from being added, but the partly built
            // object is still uploaded below.
            e.printStackTrace();
        }
        uploadEvent(adInfo, type);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void uploadEvent(JSONObject params, int type) {
        long currentTimeMillis = System.currentTimeMillis();
        String eventId = "";
        // Type 2 and any code outside 0, 1, 3, 4 and 5 reach the default branch and keep the empty
        // event id.
        switch (type) {
            case 0:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 1:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 3:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 4:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            case 5:
                eventId = StringDecoder.decode(new byte[]{}, new byte[]{});
                break;
            default:
                break;
        }
        // Events without a mapped id return here without any upload.
        if (TextUtils.isEmpty(eventId)) {
            long elapsed = System.currentTimeMillis() - currentTimeMillis;
            if (elapsed > 1689064725184L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }

        // 嵌套的扩展对象展开到顶层参数中
        JSONObject extObj = params.optJSONObject(StringDecoder.decode(new byte[]{}, new byte[]{}));
        // optJSONObject returns null when the key is missing or holds a non-object value, and in
        // that case no flattening happens.
        if (extObj != null) {
            // The nested key is removed before copying, so an inner key with the same name
            // survives. Copied keys overwrite top-level keys that share their names.
            params.remove(StringDecoder.decode(new byte[]{}, new byte[]{}));
            try {
                Iterator<String> iterator = extObj.keys();
                while (iterator.hasNext()) {
                    String key = iterator.next();
                    params.put(key, extObj.opt(key));
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // Upload goes through the statistics client using the stored application context, not the
        // request-based EventUploadRequest path.
        com.telmeno.core.statistics.third_party.ThirdPartyStatistics.getInstance().execUpload(appContext, eventId, params);
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 日志：错误打印
     */
    private static void logVolleyError(VolleyError error) {
        long currentTimeMillis = System.currentTimeMillis();
        // A null error message is concatenated as the text "null".
        Logger.error(null, StringDecoder.decode(new byte[]{}, new byte[]{}) + error.getMessage());
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 日志：成功打印
     */
    private static void logResponse(JSONObject response) {
        long currentTimeMillis = System.currentTimeMillis();
        // The response body is not read. Only a fixed decoded message is logged.
        Logger.debug(null, StringDecoder.decode(new byte[]{}, new byte[]{}));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Sends a typed request through EventUploadRequest, separate from the statistics upload path.
     * Success and failure are only logged through logResponse and logVolleyError.
     */
    public void sendRequest(int type, String subType, String unitId, String position, String others) {
        long currentTimeMillis = System.currentTimeMillis();
        eventRequest.doRequest(type, subType, unitId, position, others, response -> AdEventReporter.logResponse(response), error -> logVolleyError(error));
        long elapsed = System.currentTimeMillis() - currentTimeMillis;
        if (elapsed > 1689064725184L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
