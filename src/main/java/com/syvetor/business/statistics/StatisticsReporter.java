/*
 * Sends one analytics event per step of a staged flow and records in a shared static float which
 * step was last reported. Each public report method builds a payload with buildPayload, may add
 * extras or timings, calls SensorsAnalyticsHelper.trackEvent with the shared key, and then updates
 * stage. Stages 4, 5, 6 and 7 are each guarded by an AtomicBoolean, so each of those groups sends
 * at most one event per process. Timings depend on call order: reportLaunch sets the start time
 * and reportPurchaseStart sets the mark time, and later events report elapsed time from both.
 */
package com.syvetor.business.statistics;

import android.text.TextUtils;

import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SensorsAnalyticsHelper;
import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONException;
import org.json.JSONObject;

public class StatisticsReporter {

    // 统一上报key
    private static final String reportKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final float STAGE_1_0 = 1.0f;
    private static final float STAGE_2_0 = 2.0f;
    private static final float STAGE_2_1 = 2.1f;
    private static final float STAGE_2_11 = 2.11f;
    private static final float STAGE_2_12 = 2.12f;
    private static final float STAGE_2_2 = 2.2f;
    private static final float STAGE_2_21 = 2.21f;
    private static final float STAGE_2_22 = 2.22f;
    private static final float STAGE_2_3 = 2.3f;
    private static final float STAGE_2_31 = 2.31f;
    private static final float STAGE_2_32 = 2.32f;
    private static final float STAGE_3_0 = 3.0f;
    private static final float STAGE_4_1 = 4.1f;
    private static final float STAGE_4_2 = 4.2f;
    private static final float STAGE_4_3 = 4.3f;
    private static final float STAGE_5_1 = 5.1f;
    private static final float STAGE_5_2 = 5.2f;
    private static final float STAGE_6_0 = 6.0f;
    private static final float STAGE_7_0 = 7.0f;
    //当前所在的阶段
    private static float stage = 0f;
    /**
     * Set by compareAndSet(false, true) before sending and never reset, so every method sharing
     * one of these flags can report only once while the class stays loaded.
     */
    private static final AtomicBoolean stage6Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage7Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage4Sent = new AtomicBoolean(false);
    private static final AtomicBoolean stage5Sent = new AtomicBoolean(false);
    /**
     * Null means not yet read; isMember fills it on first use and keeps that value for the life of
     * the process.
     */
    private static Boolean cachedMember = null;

    // stage 1, also records the start time
    public static void reportLaunch() {
        // Step number 1 is the value written into the payload by buildPayload; the stage float is
        // kept separately for the reportError check.
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 1);
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = STAGE_1_0;
        // Runs after the event is sent, so the launch payload carries no timing and the start time
        // is taken slightly after tracking.
        logStartTime();
    }

    public static void reportSessionStart() {
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 2);
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = STAGE_2_0;
    }

    public static void reportPageOpen() {
        // Step number 50 is shared by the three plain 2.x reports; only the stage they set tells
        // them apart.
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putExtras(json, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = STAGE_2_1;
    }

    // stage 2.11 when flag is set, otherwise 2.12
    public static void reportLaunchFlag(boolean flag) {
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        // The flag picks one of two extra values for the payload; the 51-numbered reports are the
        // flagged variants of the 50-numbered ones.
        putExtras(json, StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? StringDecoder.decode(new byte[]{ -78, -42, -37, -96, -45, -55 }, new byte[]{}) : StringDecoder.decode(new byte[]{ 2, -118, 118, -26, 95, -100 }, new byte[]{}));
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = flag ? STAGE_2_11 : STAGE_2_12;
    }

    public static void reportPageClose() {
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putExtras(json, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = STAGE_2_2;
    }

    // stage 2.21 when flag is set, otherwise 2.22
    public static void reportSessionStartFlag(boolean flag) {
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        putExtras(json, StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? StringDecoder.decode(new byte[]{ -106, 116, -1, 2, -9, 107 }, new byte[]{}) : StringDecoder.decode(new byte[]{ -69, 123, -49, 23, -26, 109 }, new byte[]{}));
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = flag ? STAGE_2_21 : STAGE_2_22;
    }

    public static void reportFeatureToggled() {
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 50);
        putExtras(json, StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = STAGE_2_3;
    }

    // stage 2.31 when flag is set, otherwise 2.32
    public static void reportPageOpenFlag(boolean flag) {
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 51);
        putExtras(json, StringDecoder.decode(new byte[]{}, new byte[]{}), flag ? StringDecoder.decode(new byte[]{ 63, -30, 86, -108, 94, -3 }, new byte[]{}) : StringDecoder.decode(new byte[]{ -42, 9, -94, 101, -117, 31 }, new byte[]{}));
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = flag ? STAGE_2_31 : STAGE_2_32;
    }

    // stage 3, also records the mark time
    public static void reportPurchaseStart() {
        JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 3);
        SensorsAnalyticsHelper.trackEvent(reportKey, json);
        stage = STAGE_3_0;
        // Sets markMillis, after which putTimings also adds the time elapsed since this call to
        // every later timed event.
        logEndTime();
    }

    // stage 4 variants share one flag, so only the first one is reported
    public static void reportAdShown() {
        // The three stage 4 variants race on this one flag, so if reportAdShown wins, later calls
        // to reportAdClicked or reportAdClosed send nothing and do not change stage.
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(json);
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_4_1;
        }
    }

    public static void reportAdClicked() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(json);
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_4_2;
        }
    }

    public static void reportAdClosed() {
        if (stage4Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 4);
            putTimings(json);
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_4_3;
        }
    }

    // stage 5 variants share one flag, so only the first one is reported
    public static void reportFeatureUsed(boolean viaOverlay) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(json);
            try {
                // If put fails, the exception is only printed and the event is still sent without
                // this field.
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), viaOverlay);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_5_1;
        }
    }

    public static void reportFeatureToggledStage(boolean proDialog) {
        if (stage5Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 5);
            putTimings(json);
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), proDialog);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_5_2;
        }
    }

    public static void reportFirstOpen() {
        // reportFirstOpen and reportFirstOpenSkipped share stage6Sent; the skipped variant sends
        // no timings, and both leave stage at 6.0, which also blocks any later reportError.
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            putTimings(json);
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_6_0;
        }
    }

    public static void reportFirstOpenSkipped() {
        if (stage6Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 6);
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_6_0;
        }
    }

    /**
     * The check reads the shared stage before the flag, so an error after stage 6 is dropped
     * without using up stage7Sent. Because 7.0 is also at least 6.0, a second error is stopped
     * here as well.
     */
    public static void reportError(String reason) {
        // Not reported once stage 6 or later has been reached.
        if (stage >= STAGE_6_0) {
            return;
        }
        if (stage7Sent.compareAndSet(false, true)) {
            JSONObject json = buildPayload(StringDecoder.decode(new byte[]{}, new byte[]{}), 7);
            putTimings(json);
            try {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), reason);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            SensorsAnalyticsHelper.trackEvent(reportKey, json);
            stage = STAGE_7_0;
        }
    }

    /**
     * Every payload starts with the same three fields: event type, step number and the cached
     * member flag. A JSONException is only printed, so a partly filled object is still returned
     * and sent.
     */
    private static JSONObject buildPayload(String eventType, int stepNumber) {
        JSONObject json = new JSONObject();
        try {
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), eventType);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), stepNumber);
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), isMember());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return json;
    }

    /**
     * Each value is added only when non-empty, so the literal "" passed as extraInfo by the plain
     * 2.x reports never adds that key.
     */
    private static void putExtras(JSONObject json, String subProcess, String extraInfo) {
        if (json == null) {
            return;
        }
        try {
            if (!TextUtils.isEmpty(subProcess)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), subProcess);
            }
            if (!TextUtils.isEmpty(extraInfo)) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), extraInfo);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

     /**
      * Both are zero until logStartTime and logEndTime run; putTimings reads them but never writes
      * them.
      */
     private static long startMillis = 0L;
     private static long markMillis = 0L;

    /**
     * Example: start at 1000, mark at 4000, called at 6500 gives 5500 for the first field and 2500
     * for the second. If reportLaunch never ran, startMillis is 0 and the first field equals the
     * current epoch time.
     */
    private static void putTimings(JSONObject json) {
        if (json == null) {
            return;
        }
        try {
            long now = System.currentTimeMillis();
            json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - startMillis);
            // Zero means reportPurchaseStart has not run yet, so the second elapsed value is left
            // out instead of being measured from the epoch.
            if (markMillis > 0L) {
                json.put(StringDecoder.decode(new byte[]{}, new byte[]{}), now - markMillis);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The value written under the member key is the result of AppPrefs.isVersionChanged at first
     * use, so later changes to that preference do not affect this session's events.
     */
    private static boolean isMember() {
        if (cachedMember == null) {
            cachedMember = AppPrefs.getInstance().isVersionChanged();
        }
        return cachedMember;
    }

    public static void logStartTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // The logged time and the stored time come from two separate clock reads, so they can
        // differ by a millisecond or so.
        startMillis = System.currentTimeMillis();
    }

    public static void logEndTime() {
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + System.currentTimeMillis());
        // Calling logEndTime again moves the mark forward, so later events measure from the latest
        // call.
        markMillis = System.currentTimeMillis();
    }
}
