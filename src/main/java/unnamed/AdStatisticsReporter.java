/*
 * Turns ad lifecycle data into analytics events and hands them to StatisticsController. Each
 * public report method fills a JSONObject from a StatisticsAdBean or AdDetailBean. Most ad
 * payloads are layered through putPositionFields and putAdFields, and putSensorsData then merges
 * in the bean's own event data. The payload goes to the singleton's sendEventAndUpload, which
 * queues the event and forwards two specific names to ThirdPartyStatistics, or to saveEvent, which
 * only queues it. Both paths build the final event in buildEventJson on top of device and app
 * fields captured once in the constructor, so AdConfig must already hold the Application before
 * the first report call.
 */
package unnamed;

import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.os.Build;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;
import androidx.core.content.ContextCompat;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.serializer.SimplePropertyPreFilter;
import com.blankj.utilcode.util.JsonUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.ad.data.PositionConfigBean;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfig;
import com.telmeno.core.adcore.ad.statistics.bean.AdDetailBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsAdBean;
import com.telmeno.core.adcore.ad.statistics.bean.StatisticsEventBean;
import com.telmeno.core.adcore.core.AdConfig;
import com.telmeno.core.adcore.core.bean.ErrorInfo;
import com.telmeno.core.base.beans.wx.WxUserLoginResult;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.sensorsdata.SensorsDataUtils;
import com.telmeno.core.statistics.third_party.ThirdPartyStatistics;

import java.sql.Timestamp;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 广告统计事件上报
 */
public class AdStatisticsReporter {

    /**
     * Public and non-final. It is the tag for the debug dumps in reportSourceRequest and
     * buildEventJson, so reassigning it changes the tag of all later output from those methods.
     */
    public static String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Maps a result code to its expected message text and is read only by matchesResultCode. It is
     * filled once in the static block. A code missing from this map never matches, so
     * reportSourceRequest can drop its result for the filtered strategy type.
     */
    private static final Map<Integer, String> resultCodeMessages = new HashMap<>();

    /**
     * Device and app fields built once by buildCommonParams when the singleton is created. Every
     * event payload starts as a copy of this map, so values such as screen size, app version or
     * Android id are not refreshed while the process lives.
     */
    private final Map<String, Object> commonParams;

    /**
     * Holder idiom: INSTANCE is created on first access to this nested class. JVM class
     * initialization makes that creation lazy and thread-safe without explicit locking.
     */
    private static class SingletonHolder {
        private static final AdStatisticsReporter INSTANCE = new AdStatisticsReporter();
    }

    /**
     * Runs once, on the first report call that reaches getInstance. buildCommonParams reads the
     * Application, package manager and display through AdConfig, so that must already be set.
     */
    private AdStatisticsReporter() {
        commonParams = buildCommonParams();
    }

    /**
     * Private because the public API is static. Every report method that sends or saves an event
     * reaches the shared instance through here.
     */
    private static AdStatisticsReporter getInstance() {
        // Wall-clock time of the call is measured, and the elapsed milliseconds are printed to
        // standard output only when they exceed the fixed threshold. The same timing pattern
        // recurs throughout the class and never changes a method's result.
        long startTime = System.currentTimeMillis();
        AdStatisticsReporter adStatisticsReporter = SingletonHolder.INSTANCE;
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return adStatisticsReporter;
    }
    static {
        // Each code gets the message text it must pair with in matchesResultCode. A configured
        // text may hold several candidates joined by the separator that matchesResultCode splits
        // on.
        resultCodeMessages.put(310001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultCodeMessages.put(40021, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultCodeMessages.put(40006, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultCodeMessages.put(40004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultCodeMessages.put(40003, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultCodeMessages.put(20001, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultCodeMessages.put(6000, StringDecoder.decode(new byte[]{}, new byte[]{}));
        resultCodeMessages.put(5004, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Code 200 maps to the literal empty string. matchesResultCode treats an empty expected
        // message as matching any message, so a 200 result always passes the filter.
        resultCodeMessages.put(200, "");
    }

    /**
     * 返回设备信息功能
     */
    public static String getDeviceInfo() {
        long startTime = System.currentTimeMillis();
        // Builds the request parameter object for the application context and returns its string
        // form. Nothing is cached, so each call rebuilds the parameters.
        String deviceInfo = NetRequestParams.buildParams(AdConfig.getApplication()).toString();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return deviceInfo;
    }

    /**
     * sensors 事件上报功能
     */
    public static void reportStatisticsBean(StatisticsEventBean statisticsBean) {
        long startTime = System.currentTimeMillis();
        // A SimplePropertyPreFilter given no property names lets every property of the bean's
        // class through. The fastjson text is then re-parsed into an org.json JSONObject, because
        // sendEventAndUpload takes that type.
        String jsonString = JSON.toJSONString(statisticsBean, new SimplePropertyPreFilter(statisticsBean.getClass()));
        try {
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), new JSONObject(jsonString));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 当前不上报任何数据
     */
    public static void reportAdStatistics(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdPosition(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Position event with position id, session id, client version and channel; the bean's
            // own event data is merged in afterwards.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getClientVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getParams().getChannel());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Merging and sending sit outside the try, so a JSONException partway through still sends
        // whatever fields were put before it.
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdStrategy(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Strategy event: position fields first, then strategy, crowd and module identity, the
            // config result code and message, request timing and session, and finally the limit
            // fields.
            putPositionFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultCode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getConfigResultMessage());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            // Adds the limit strategy, ad ids and platforms only when each is present, so an
            // unrestricted position sends none of those keys.
            putLimitFields(jsonObject, statisticsAdBean);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // As in reportAdPosition, this runs after the try, so a partly filled payload is still
        // sent.
        putSensorsData(jsonObject, statisticsAdBean);
        getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdLoadDetail(StatisticsAdBean statisticsAdBean, long loadStartTime, long loadFinishTime, long loadTake) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Load-detail event for one ad unit. It takes position fields from putPositionFields
            // but not the wider putAdFields set, and adds source, placement, strategy, ECPM, fill
            // and request counts, priority and weight.
            putPositionFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStratifyBestWaiting());
            // These three timing values come from the caller's arguments, not from the bean. The
            // caller decides the start, finish and duration of this particular load.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadStartTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadFinishTime);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), loadTake);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isUseLocalStg());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheSourceId());
            // -1.0 marks an ECPM the bean does not have, and the key is then left out instead of
            // sending -1. For example, a cache ECPM of 12.5 is written, while -1.0 is omitted.
            if (statisticsAdBean.getCachePlacementEcpm() != -1.0d) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementEcpm());
            }
            // The cache and current placement ids, source ids and priorities are written
            // unconditionally; only their ECPM values are guarded by the -1.0 sentinel.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePlacementPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentSourceId());
            if (statisticsAdBean.getCurrentPlacementEcpm() != -1.0d) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementEcpm());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCurrentPlacementPriority());
            // Cache time is written only when positive, so 0 or a negative value leaves the key
            // absent.
            if (statisticsAdBean.getCacheTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCacheTake());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitType());
            // Limit strategy, ad ids and platforms use the same presence checks as putLimitFields:
            // a non-empty string, and non-null lists with at least one entry.
            if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
            }
            if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
            }
            if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
            }
            // The secondary session id is included only when non-empty. Preload type and the
            // prediction flag follow unconditionally.
            if (!TextUtils.isEmpty(statisticsAdBean.getMSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMSessionId());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPreloadType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            // Predicted ECPM and prediction id are strings and are written only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }
            // putLimitFields repeats the presence checks for the limit strategy, ad ids and
            // platforms.
            putLimitFields(jsonObject, statisticsAdBean);
            // Here merging and sending sit inside the try, unlike reportAdPosition and
            // reportAdStrategy. A JSONException anywhere above therefore means nothing is sent for
            // this load.
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 写入限制策略相关字段
     */
    private static void putLimitFields(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Each limit field is written only when present: a non-empty strategy string, and non-null
        // lists with at least one entry. An empty list leaves its key absent rather than writing
        // an empty value. Exceptions propagate to the caller's try.
        if (!TextUtils.isEmpty(statisticsAdBean.getLimitStg())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitStg());
        }
        if (statisticsAdBean.getLimitAdId() != null && statisticsAdBean.getLimitAdId().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitAdId());
        }
        if (statisticsAdBean.getLimitPlatform() != null && statisticsAdBean.getLimitPlatform().size() > 0) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLimitPlatform());
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 判断返回码对应的消息是否匹配，配置的消息可能包含多个候选值
     */
    private static boolean matchesResultCode(int code, String message) {
        long startTime = System.currentTimeMillis();
        // Returns true only for a code that is in resultCodeMessages. An empty configured message
        // accepts any message. Otherwise the message must equal the configured text, or one of its
        // candidates when the text holds the separator. An unknown code returns false.
        if (resultCodeMessages.containsKey(code)) {
            String expected = resultCodeMessages.get(code);
            if (TextUtils.isEmpty(expected)) {
                long cost = System.currentTimeMillis() - startTime;
                if (cost > 1689064725324L) {
                    System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return true;
            }
            if (expected != null) {
                // With no separator in the configured text, an exact, case-sensitive equals
                // decides. A null message never matches here, because equals on the configured
                // text returns false for null.
                if (!expected.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    boolean equals = expected.equals(message);
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1689064725324L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return equals;
                }
                // String.split treats the separator as a regular expression and drops trailing
                // empty pieces. For a configured text made of two candidates joined by the
                // separator, either candidate alone matches, but the joined text as a whole does
                // not.
                String[] candidates = expected.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                for (String candidate : candidates) {
                    if (candidate.equals(message)) {
                        long cost = System.currentTimeMillis() - startTime;
                        if (cost > 1689064725324L) {
                            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                        }
                        return true;
                    }
                }
            }
        }
        // Reached for an unknown code, or when no candidate equalled the message.
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * 合并广告携带的事件数据
     */
    private static void putSensorsData(JSONObject jsonObject, StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        // Copies the bean's own event data into the payload when it exists; a null event object
        // leaves the payload as built. Callers invoke this after writing their fixed fields.
        if (statisticsAdBean.getEventDataJsonObject() != null) {
            SensorsDataUtils.mergeJSONObject(statisticsAdBean.getEventDataJsonObject(), jsonObject);
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 上报资源的请求
     */
    public static void reportSourceRequest(StatisticsAdBean statisticsAdBean, int code, String message) {
        long startTime = System.currentTimeMillis();
        // There are three outcomes. A null bean sends nothing. A bean not flagged for
        // source-request upload is only logged, in debug mode. Otherwise the event is uploaded,
        // except that for one strategy type a result rejected by matchesResultCode is only logged
        // and dropped.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // Beans without the upload flag never reach StatisticsController. In debug mode the same
        // payload is still assembled and logged so it can be inspected locally.
        if (!statisticsAdBean.isSourceRequestUpload()) {
            if (AdConfig.isDebug()) {
                try {
                    JSONObject jsonObject = new JSONObject();
                    putAdFields(statisticsAdBean, jsonObject);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                    // S2S price and material durations are written only when positive, so zero
                    // leaves them out of the payload.
                    if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                    }
                    if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                    }
                    JSONObject logObject = new JSONObject();
                    // The debug log wraps the payload under a second key next to a fixed label.
                    // JsonUtils pretty-prints it before it goes to Logger.
                    logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                    logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                    Logger.debug(logTag, JsonUtils.formatJson(logObject.toString()));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The code filter applies only when the strategy type equals the fixed value. For every
        // other type, a flagged bean is uploaded whatever the code and message.
        if (statisticsAdBean.getStgType().equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
            // When priority equals the fixed value, the code check is skipped and an info line is
            // logged instead. For any other priority, the code and message must pass
            // matchesResultCode, or the event is at most logged in debug mode and then dropped.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())) {
                if (!matchesResultCode(code, message)) {
                    if (AdConfig.isDebug()) {
                        try {
                            JSONObject jsonObject = new JSONObject();
                            putAdFields(statisticsAdBean, jsonObject);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
                            }
                            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
                            }
                            JSONObject logObject = new JSONObject();
                            logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
                            logObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                            Logger.debug(logTag, JsonUtils.formatJson(logObject.toString()));
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }
                    long cost = System.currentTimeMillis() - startTime;
                    if (cost > 1689064725324L) {
                        System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return;
                }
            } else {
                Logger.info(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
        // Upload path. It is reached for strategy types outside the filter, for the fixed
        // priority, or when matchesResultCode accepted the result.
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
            if (statisticsAdBean.getS2SRequestPriceTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestPriceTake());
            }
            if (statisticsAdBean.getS2SRequestMaterialTake() > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getS2SRequestMaterialTake());
            }
            // Bid details are added only when priority differs from the fixed value. Within that
            // branch, bid price, bid level, bid source id and strategy version are always written.
            // The bid range, and the wtf range together with its level, are written only when
            // their range strings are non-empty.
            if (!StringDecoder.decode(new byte[]{}, new byte[]{}).equals(statisticsAdBean.getPriority())) {
                if (!TextUtils.isEmpty(statisticsAdBean.getBidRange())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidRange());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidPrice());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidLevel());
                if (!TextUtils.isEmpty(statisticsAdBean.getWtfRange())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWtfRange());
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWtfLevel());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getBidSourceId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyVersion());
            }
            // The auto-strategy type is written whatever the priority.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAutoStrategyType());
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdRequestResult(StatisticsAdBean statisticsAdBean, int code) {
        long startTime = System.currentTimeMillis();
        // A null bean only logs a warning. Otherwise the request result is sent with the code
        // converted to a string, whereas reportRequestTimesWithCode writes the code as an int.
        if (statisticsAdBean == null) {
            Logger.warn(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            // Debug line that carries the placement id between two fixed text pieces.
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + statisticsAdBean.getPlacementId() + StringDecoder.decode(new byte[]{}, new byte[]{}));
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportRequestTimes(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        // Request-timing event built from the standard ad fields plus start, finish and duration;
        // a null bean sends nothing.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportRequestTimesWithCode(StatisticsAdBean statisticsAdBean, int code) {
        long startTime = System.currentTimeMillis();
        // Same payload as reportRequestTimes with the integer result code added, sent under its
        // own fixed event name.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRequestTake());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportImpression(StatisticsAdBean statisticsAdBean, String extra, int code, String message) {
        long startTime = System.currentTimeMillis();
        // Impression event. The code is always written, while message and extra are included only
        // when non-empty.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                if (!TextUtils.isEmpty(message)) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                }
                if (!TextUtils.isEmpty(extra)) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extra);
                }
                // The cache pool snapshot taken when the ad showed is included only when
                // non-empty.
                if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                // Ad pool position id is omitted when null. The pool cache ECPM uses the same -1.0
                // sentinel as the load-detail fields.
                if (statisticsAdBean.getAdpoolAdposId() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
                }
                if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0d) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
                }
                // Today's and total impression counts are written on every impression.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdShow(StatisticsAdBean statisticsAdBean, AdDetailBean detailBean, int code, String message) {
        long startTime = System.currentTimeMillis();
        // Show event. It carries everything the impression event has plus show duration, the
        // optional AdDetailBean data, view and resource flags, and device security and VPN state.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
                if (!TextUtils.isEmpty(statisticsAdBean.getCachePoolStrWhenAdShow())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCachePoolStrWhenAdShow());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getImpressionOrder());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                if (statisticsAdBean.getAdpoolAdposId() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdImpressionTake());
                if (statisticsAdBean.getAdPoolCachePlacementEcpm() != -1.0d) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPoolCachePlacementEcpm());
                }
                // The impressing duration is included only when positive.
                long adImpressingTake = statisticsAdBean.getAdImpressingTake();
                if (adImpressingTake > 0) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adImpressingTake);
                }
                // The AdDetailBean is optional. Its session id is taken only when non-empty, and
                // its extra info only when non-null.
                if (detailBean != null) {
                    if (!TextUtils.isEmpty(detailBean.getSessionId())) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getSessionId());
                    }
                    if (detailBean.getExtraInfo() != null) {
                        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getExtraInfo());
                    }
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTodayImpTimes());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTotalImpTimes());
                // These boxed flags are written only when the bean has set them, so an unset flag
                // is absent from the payload rather than sent as false.
                if (statisticsAdBean.getIsShowWithView() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
                }
                if (statisticsAdBean.getIsSameResource() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsSameResource());
                }
                // Secure-setting and VPN state are read at send time rather than from the bean, so
                // they describe the device when the show is reported.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isSecureSettingOn(AdConfig.getApplication()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), DeviceInfo.isOtherSecureSettingOn(AdConfig.getApplication()));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), NetworkUtils2.isVpnConnected());
                putSensorsData(jsonObject, statisticsAdBean);
                // The event name is chosen by whether code is exactly 200; the payload is the same
                // either way.
                if (code == 200) {
                    getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                } else {
                    getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdClick(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        // Click event: standard ad fields, unit request count and type, request times, click
        // duration and the install flag.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                if (statisticsAdBean.getAdpoolAdposId() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());
                // The same-click flag is written only when the bean has set it.
                if (statisticsAdBean.getIsCilckSame() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
                }
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportInstallClick(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        // Same payload as reportAdClick without the same-click flag, sent under the event name
        // fixed here.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                if (statisticsAdBean.getAdpoolAdposId() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdpoolAdposId());
                }
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdClickTake());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isInstall());
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdPreview(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            // No try block is needed here, because putAdFields catches its own JSONException. The
            // payload is the standard ad fields plus the bean's event data.
            putAdFields(statisticsAdBean, jsonObject);
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdPlayStart(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            // Same shape as reportAdPreview: only the standard ad fields and event data, under
            // this method's fixed event name.
            putAdFields(statisticsAdBean, jsonObject);
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdPlayEnd(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            // Same shape as reportAdPreview, under this method's fixed event name.
            putAdFields(statisticsAdBean, jsonObject);
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdPlayPause(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            // Same shape as reportAdPreview, under this method's fixed event name.
            putAdFields(statisticsAdBean, jsonObject);
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportRewardAdShow(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        // A null bean returns early and nothing is sent.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            putAdFields(statisticsAdBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
            // Reward duration comes from the bean. The show-with-view flag is written only when
            // set.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
            if (statisticsAdBean.getIsShowWithView() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsShowWithView());
            }
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdError(StatisticsAdBean statisticsAdBean, ErrorInfo errorInfo) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                // Code and message are read from errorInfo. The reward duration and request times
                // come from the bean.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorInfo.getMessage());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportRewardAdClose(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                // The reward-close duration takes the place of the reward duration used by the
                // other reward events.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardCloseTake());
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportRewardAdSimple(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                // Same fields as reportRewardAdShow without the show-with-view flag, sent under
                // this method's fixed event name.
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdRewardTake());
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdCloseClick(StatisticsAdBean statisticsAdBean) {
        long startTime = System.currentTimeMillis();
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                putAdFields(statisticsAdBean, jsonObject);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestNum());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getUnitRequestType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStartRequestTime());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFinishRequestTime());
                // Close-click duration, plus the same-click flag when it is set.
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdCloseTake());
                if (statisticsAdBean.getIsCilckSame() != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getIsCilckSame());
                }
                putSensorsData(jsonObject, statisticsAdBean);
                getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    /**
     * 写入广告位相关字段
     */
    private static void putPositionFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        try {
            // Shared first layer for putAdFields, and used directly by reportAdStrategy and
            // reportAdLoadDetail. It writes position identity and type, show and ECPM limits,
            // client version, channel and load mode.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosDbId());
            String vAdPosId = statisticsAdBean.getvAdPosId();
            // Without a virtual position id, the real position id and name are written in the
            // virtual id's place. Otherwise the virtual id and its name are used.
            if (TextUtils.isEmpty(vAdPosId)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPositionId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            } else {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), vAdPosId);
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getvAdPosName());
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPosName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionType());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdPositionTypeName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getShowLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getEcpmLimit());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getClientVersion());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getParams().getChannel());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getLoadMode());
            // Platform and placement request ids are included only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getCsjRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCsjRequestId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPlacementRequestId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementRequestId());
            }
            // IP and city come from the logged-in user info, and only when both the user service
            // and its info exist. Android's JSONObject.put removes the key for a null value, so a
            // null IP or city simply does not appear.
            IUserService userService = ServiceManager.getService(IUserService.class);
            if (userService != null) {
                WxUserLoginResult wxUserInfo = userService.getWxUserInfo();
                if (wxUserInfo != null) {
                    String currentIp = wxUserInfo.getCurrentIp();
                    String currentCity = wxUserInfo.getCurrentCity();
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentIp);
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), currentCity);
                }
            }
            // The target worker hash code is written for every position payload.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getTargetAdWorkerHashCode());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * 导入广告信息
     */
    private static void putAdFields(StatisticsAdBean statisticsAdBean, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // Position fields go in first. Source, placement, mediation, strategy and module identity
        // follow, then optional creative and app details. Each optional value is skipped when it
        // is empty, null or at its sentinel.
        putPositionFields(statisticsAdBean, jsonObject);
        try {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediation());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getMediationId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getCrowdId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModule());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdModuleName());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getStgType());
            // -1 means the stratified best-waiting time was not set, so the key is left out.
            long stratifyBestWaiting = statisticsAdBean.getStratifyBestWaiting();
            if (stratifyBestWaiting != -1) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stratifyBestWaiting);
            }
            // Creative details such as advertiser ids, source id, app name, package, developer,
            // title and description are each written only when non-empty.
            if (!TextUtils.isEmpty(statisticsAdBean.getAderIds())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAderIds());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdFromId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdFromId());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppPackageName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppPackageName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdAppDeveloperName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdAppDeveloperName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdReflectionAbnormalClassName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdReflectionAbnormalClassName());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdvertiser())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdvertiser());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdTitle())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdTitle());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getAdDesc())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdDesc());
            }
            // Promotion ECPM is boxed, and a null value leaves its key out.
            if (statisticsAdBean.getPromotionPrdEcpm() != null) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPromotionPrdEcpm());
            }
            // ECPM, revealed ECPM and ad type are always written. The style name is written only
            // when non-empty, while style, mode, priority, weight and both session ids are always
            // written.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpmReveal());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdType());
            String adStyleName = statisticsAdBean.getAdStyleName();
            if (!TextUtils.isEmpty(adStyleName)) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adStyleName);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdStyle());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdMode());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPriority());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getWeight());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
            if (!TextUtils.isEmpty(statisticsAdBean.getSourceSessionId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceSessionId());
            }
            // The SDK version code is tied to the version name: both are written only when the
            // name is non-empty, so a code without a name is never sent.
            if (!TextUtils.isEmpty(statisticsAdBean.getAdSdkVersionName())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionCode());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdSdkVersionName());
            }
            // Fill type is likewise written only together with a non-empty fill ad position.
            if (!TextUtils.isEmpty(statisticsAdBean.getFillAdpos())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillType());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getFillAdpos());
            }
            // The bean's share flag is written for every ad. The global share ratio is added only
            // when sharing is enabled globally and a ratio is configured.
            boolean shareEnabled = GlobalConfig.isShareEnabled();
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isOpenShare());
            if (shareEnabled) {
                Double shareRatio = GlobalConfig.getShareRatio();
                if (shareRatio != null) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), shareRatio.doubleValue());
                }
            }
            // The prediction flag is always written; the predicted ECPM and prediction id only
            // when non-empty.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.isPredict());
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictEcpm())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictEcpm());
            }
            if (!TextUtils.isEmpty(statisticsAdBean.getPredictId())) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPredictId());
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void applyPositionConfig(StatisticsAdBean statisticsAdBean, PositionConfigBean positionConfigBean) {
        long startTime = System.currentTimeMillis();
        // Copies the limit settings from a position config onto the bean before reporting. The
        // limit type becomes 7 when a limit strategy string is present and 0 otherwise, and that
        // strategy is logged at info level in every build.
        if (!TextUtils.isEmpty(positionConfigBean.getLimitStg())) {
            Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitStg(positionConfigBean.getLimitStg());
            statisticsAdBean.setLimitType(7);
        } else {
            statisticsAdBean.setLimitType(0);
        }
        // Lists are copied only when non-empty, and nothing here clears them. A bean that already
        // holds lists keeps them when the new config has none, and an empty strategy string
        // likewise leaves any earlier limit strategy in place.
        if (positionConfigBean.getLimitAdId() != null && positionConfigBean.getLimitAdId().size() > 0) {
            // The list contents are serialized with fastjson for the log only in debug mode.
            if (AdConfig.isDebug()) {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitAdId()));
            }
            statisticsAdBean.setLimitAdId(positionConfigBean.getLimitAdId());
        }
        if (positionConfigBean.getLimitPlatform() != null && positionConfigBean.getLimitPlatform().size() > 0) {
            if (AdConfig.isDebug()) {
                Logger.info(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + JSON.toJSONString(positionConfigBean.getLimitPlatform()));
            }
            statisticsAdBean.setLimitPlatform(positionConfigBean.getLimitPlatform());
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportEvent(String eventName, JSONObject jsonObject) {
        long startTime = System.currentTimeMillis();
        // Queues the event under the caller's name through saveEvent. Unlike most ad reports, it
        // never forwards to ThirdPartyStatistics.
        getInstance().saveEvent(eventName, jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private JSONObject buildEventJson(String eventName, JSONObject eventData) throws JSONException {
        long startTime = System.currentTimeMillis();
        // Starts from a copy of the shared common params. Per-event additions therefore never
        // touch the shared map, which is unmodifiable in any case.
        JSONObject jsonObject = new JSONObject(commonParams);
        // The network type name is computed once and reused below: for a key, for a comparison
        // flag, and again after the merge.
        String networkTypeName = NetworkInfoUtils.getNetworkTypeName(AdConfig.getApplication());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);
        IUserService userService = ServiceManager.getService(IUserService.class);
        WxUserLoginResult wxUserLoginResult = null;
        if (userService != null) {
            wxUserLoginResult = userService.getWxUserInfo();
        }
        // Passing null to put removes the key, so the city is absent when there is no user service
        // or no user info.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), wxUserLoginResult != null ? wxUserLoginResult.getCurrentCity() : null);
        // Timestamp.toString gives the local time as yyyy-mm-dd hh:mm:ss.fffffffff at the moment
        // the event is built, not when the ad action happened.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), new Timestamp(System.currentTimeMillis()).toString());
        // Event data is merged after the common params, network type, city and timestamp. The
        // three puts that follow come after the merge, so those keys carry the values set here
        // even if the event data also had them.
        SensorsDataUtils.mergeJSONObject(eventData, jsonObject);
        // Boolean computed by comparing the network type name with a fixed value.
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName.equals(StringDecoder.decode(new byte[]{}, new byte[]{})));
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), networkTypeName);
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), true);
        if (AdConfig.isDebug()) {
            JSONObject logObject = new JSONObject();
            // In debug mode, names with the fixed prefix log only the caller's raw event data. All
            // other names log the full merged payload.
            if (eventName.startsWith(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                logObject.put(eventName, eventData);
            } else {
                logObject.put(eventName, jsonObject);
            }
            Logger.debug(logTag, JsonUtils.formatJson(logObject.toString()));
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return jsonObject;
    }

    public static void reportAdDetail(AdDetailBean detailBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Minimal detail event with position ids and session id, queued locally through
            // saveEvent. A JSONException still queues whatever was written before it.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getSessionId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getPositionId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdSummary(AdDetailBean detailBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Shared detail fields plus show and click counts, queued through saveEvent without
            // third-party upload.
            putAdDetailFields(detailBean, jsonObject);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getShowCount());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getClickCount());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportAdFull(AdDetailBean detailBean) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            putAdDetailFields(detailBean, jsonObject);
            // Start, end, load and show times are always written. Total duration is written only
            // when positive.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getStartTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getEndTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getLoadTime());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getShowTime());
            long adTake = detailBean.getTotalTake();
            if (adTake > 0) {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adTake);
            }
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getLoadTake());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getShowTake());
            int errorCode = detailBean.getErrorCode();
            // Negative error codes are replaced by a fixed string, so this field carries either an
            // integer or that string. For example, 0 and 3 go out as numbers, while -1 goes out as
            // the string.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), errorCode >= 0 ? Integer.valueOf(errorCode) : StringDecoder.decode(new byte[]{}, new byte[]{}));
            int adErrorCount = detailBean.getErrorCount();
            // Error counts of zero or less are normalized to -1. For example, 0 becomes -1 and 2
            // stays 2.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adErrorCount > 0 ? adErrorCount : -1);
            // Debug-only summary lines. Total duration, load and show durations, error code and
            // error count are joined between fixed text pieces.
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + adTake
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + detailBean.getLoadTake()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + detailBean.getShowTake()
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + errorCode
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{})
                    + StringDecoder.decode(new byte[]{}, new byte[]{}) + adErrorCount
                    + StringDecoder.decode(new byte[]{}, new byte[]{}));
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportKeyValue(String key, String value) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Key and value are stored under two fixed keys and queued locally, without
            // third-party upload.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), key);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Shared by reportAdSummary and reportAdFull. JSONException propagates, so those callers skip
     * their remaining fields but still save what was already written. The virtual position id
     * replaces the real one when it is non-empty, as in putPositionFields.
     */
    private static void putAdDetailFields(AdDetailBean detailBean, JSONObject jsonObject) throws JSONException {
        long startTime = System.currentTimeMillis();
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdPosId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getSessionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getPositionId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdPosName());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdPositionType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdPositionTypeName());
        if (TextUtils.isEmpty(detailBean.getVAdPosId())) {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdPosName());
        } else {
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getVAdPosId());
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getVAdPosName());
        }
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getSourceId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getPlacementId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdType());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getAdStyle());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getStgId());
        jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), detailBean.getStgType());
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Builds the full event and queues it with StatisticsController. A JSONException while
     * building drops the event silently, without printing a stack trace.
     */
    public void saveEvent(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildEventJson(eventName, eventData);
            StatisticsController controller = StatisticsController.getInstance(AdConfig.getApplication());
            controller.addEvent(eventName, eventJson);
        } catch (JSONException unused) {
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Does the same as saveEvent, then passes the built event to ThirdPartyStatistics for two
     * specific event names. Every other name stays with StatisticsController only.
     */
    public void sendEventAndUpload(String eventName, JSONObject eventData) {
        long startTime = System.currentTimeMillis();
        try {
            JSONObject eventJson = buildEventJson(eventName, eventData);
            StatisticsController controller = StatisticsController.getInstance(AdConfig.getApplication());
            controller.addEvent(eventName, eventJson);
            if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdConfig.getApplication(), eventName, eventJson);
            } else if (eventName.equals(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                ThirdPartyStatistics.getInstance().execUpload(AdConfig.getApplication(), eventName, eventJson);
            }
        } catch (JSONException unused) {
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static void reportCodeMessage(int code, String message) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // Code and message are sent as a locally saved event through reportEvent. A
            // JSONException skips the event silently.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), code);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), message);
            reportEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        } catch (JSONException unused) {
        }
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Called only from the constructor, so these values are fixed for the process. Several values
     * are stored under two keys each, and any lookup that fails leaves its keys out rather than
     * aborting.
     */
    private Map<String, Object> buildCommonParams() {
        long startTime = System.currentTimeMillis();
        Map<String, Object> params = new HashMap<>();
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // A null release string falls back to a fixed value.
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.VERSION.RELEASE == null ? StringDecoder.decode(new byte[]{}, new byte[]{}) : Build.VERSION.RELEASE);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), SensorsDataUtils.getManufacturer());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.BRAND);
        // An empty model falls back to a fixed value; otherwise the model is trimmed of
        // surrounding whitespace.
        if (TextUtils.isEmpty(Build.MODEL)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        } else {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), Build.MODEL.trim());
        }
        // If the package lookup fails, the version keys are left out of every later event.
        try {
            PackageInfo packageInfo = AdConfig.getApplication().getPackageManager().getPackageInfo(AdConfig.getApplication().getPackageName(), 0);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionCode);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), packageInfo.versionName);
        } catch (Exception unused) {
        }
        // Sizes start from DisplayMetrics, which can leave out system decorations. On API 17 and
        // above the real display size replaces them. The rotation and both sizes then go to
        // SensorsDataUtils, which computes the reported width and height.
        DisplayMetrics displayMetrics = AdConfig.getApplication().getResources().getDisplayMetrics();
        int widthPixels = displayMetrics.widthPixels;
        int heightPixels = displayMetrics.heightPixels;
        try {
            WindowManager windowManager = (WindowManager) ContextCompat.getSystemService(AdConfig.getApplication(), WindowManager.class);
            Display defaultDisplay = windowManager.getDefaultDisplay();
            int rotation = defaultDisplay.getRotation();
            if (Build.VERSION.SDK_INT >= 17) {
                Point point = new Point();
                defaultDisplay.getRealSize(point);
                widthPixels = point.x;
                heightPixels = point.y;
            }
            params.put(StringDecoder.decode(new byte[]{122, 21, 61, 20, 59, 3, 48, 57, 41, 15, 58, 18, 54}, new byte[]{}), SensorsDataUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(new byte[]{9, 121, 78, 120, 72, 111, 67, 85, 69, 111, 68, 109, 69, 126}, new byte[]{}), SensorsDataUtils.getScreenHeight(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(new byte[]{-38, 105, -3, 119, -63, 118, -57, 97, -52, 91, -43, 109, -58, 112, -54}, new byte[]{}), SensorsDataUtils.getScreenWidth(rotation, widthPixels, heightPixels));
            params.put(StringDecoder.decode(new byte[]{-76, 19, -109, 13, -81, 12, -87, 27, -94, 33, -92, 27, -91, 25, -92, 10}, new byte[]{}), SensorsDataUtils.getScreenHeight(rotation, widthPixels, heightPixels));
        } catch (Exception unused) {
            // Fallback when any display step throws, for example a null WindowManager. The raw
            // pixel sizes are stored without the rotation-based adjustment.
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widthPixels);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), heightPixels);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), widthPixels);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), heightPixels);
        }
        // The Android id is included only when non-empty.
        String androidId = DeviceInfo.getAndroidId(AdConfig.getApplication());
        if (!TextUtils.isEmpty(androidId)) {
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), androidId);
        }
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), AdConfig.getProductId());
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), 23182);
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Wrapped as unmodifiable because the map is shared by every event. buildEventJson copies
        // it before adding per-event fields.
        Map<String, Object> unmodifiableMap = Collections.unmodifiableMap(params);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return unmodifiableMap;
    }

    public static void reportBooleanResult(StatisticsAdBean statisticsAdBean, boolean flag, int code) {
        long startTime = System.currentTimeMillis();
        // Compact event that skips putAdFields. It sends a flag-chosen value, the code as a
        // string, the source and placement ids, ECPM and a session id.
        if (statisticsAdBean == null) {
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        } else {
            JSONObject jsonObject = new JSONObject();
            try {
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{}));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(code));
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSourceId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getPlacementId());
                jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getAdEcpm());
                // Session fallback chain: the request session id when non-empty, otherwise the
                // session id, otherwise an empty string. The key is therefore always present.
                if (!TextUtils.isEmpty(statisticsAdBean.getReqSessionId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getReqSessionId());
                } else if (!TextUtils.isEmpty(statisticsAdBean.getSessionId())) {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), statisticsAdBean.getSessionId());
                } else {
                    jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Merging and sending run after the try, so a partial payload is still sent if a put
            // fails.
            putSensorsData(jsonObject, statisticsAdBean);
            getInstance().sendEventAndUpload(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
            long cost = System.currentTimeMillis() - startTime;
            if (cost > 1689064725324L) {
                System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
        }
    }

    public static void reportAdLog(String logTag, String adPosName, String sessionId, String eventName) {
        long startTime = System.currentTimeMillis();
        JSONObject jsonObject = new JSONObject();
        try {
            // The logTag parameter shadows the static field, so the value written is the caller's.
            // The four values are queued locally through saveEvent.
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), logTag);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), adPosName);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), sessionId);
            jsonObject.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventName);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        getInstance().saveEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), jsonObject);
        long cost = System.currentTimeMillis() - startTime;
        if (cost > 1689064725324L) {
            System.out.println(cost + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
