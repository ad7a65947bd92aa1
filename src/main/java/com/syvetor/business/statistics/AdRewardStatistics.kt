/*
 * Counts rewarded-video impressions and clicks and reports them as analytics events, along with ad
 * price, source type and a placement number. Each public method first checks isRewardVideo and
 * returns early for any other ad. Both counters live in the companion object, so all instances
 * share them, and each increment writes the new value to MMKV. Clicks are counted per day, while
 * impressions carry over between days. reportAdInfo sends at once, and scheduleDelayedReport sends
 * a similar event 45 seconds later with the foreground page added.
 */
package com.syvetor.business.statistics

import android.app.Activity
import com.blankj.utilcode.util.ActivityUtils
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.TimeUtils
import com.syvetor.base.utils.DateUtils
import com.syvetor.business.utils.LogUtils
import com.syvetor.business.utils.SensorsAnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import com.telmeno.core.adcore.core.AdWorker
import com.telmeno.core.adcore.global.AdSourceType
import com.tencent.mmkv.MMKV
import org.json.JSONException
import org.json.JSONObject
import unnamed.MainThreadPoster

class AdRewardStatistics {

    companion object {
        val logTag = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val reportKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val lastDateKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val clickCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())
        private val impressionCountKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

        /**
         * Both counters start at 0, which the load helpers treat as not yet read from storage, so
         * a genuine zero causes another read on the next use.
         */
        private var impressionCount = 0
        private var clickCount = 0

        /**
         * SYNCHRONIZED mode gives concurrent first calls to getInstance one shared object.
         */
        private val lazyInstance: Lazy<AdRewardStatistics> = lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            AdRewardStatistics()
        }

        fun getInstance(): AdRewardStatistics {
            return lazyInstance.value
        }
    }

    fun recordImpression(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }

        // Reading the saved value before incrementing lets a new process continue the stored total
        // instead of restarting at 1.
        if (impressionCount == 0) {
            loadImpressionCount()
        }

        impressionCount++
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(impressionCountKey, impressionCount)

        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + impressionCount)
    }

    fun recordClick(adWorker: AdWorker?) {
        if (!isRewardVideo(adWorker)) {
            return
        }

        // loadClickCount also applies the daily reset: if the saved date is not today, it only
        // stores today's date and leaves clickCount at 0, so a stored 5 from yesterday becomes 1
        // after this click.
        if (clickCount == 0) {
            loadClickCount()
        }

        clickCount++
        MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.encode(clickCountKey, clickCount)

        LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount)
    }

    fun scheduleDelayedReport(adWorker: AdWorker?, placement: String) {
        if (!isRewardVideo(adWorker)) {
            return
        }

        val nowString = TimeUtils.getNowString()
        if (nowString != null) {
            LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + nowString)
        }

        // The runnable runs 45000 ms later on the main thread and reads ad data from the captured
        // adWorker at that time, not at scheduling.
        MainThreadPoster.postToMainDelayed(Runnable {
            val reportString = TimeUtils.getNowString()
            if (reportString != null) {
                LogUtils.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + reportString)
            }

            var status = 0
            var price = 0.0
            var version = ""
            if (adWorker != null) {
                try {
                    // A non-numeric placement throws and leaves status at 0, so 12 parses to 12
                    // but top gives 0.
                    status = placement.toInt()
                } catch (ignored: Exception) {
                }

                // Without ad data, price stays 0.0 and version stays empty.
                adWorker.getAdData()?.let {
                    price = it.getEcpm()
                    version = it.getSourceType()
                }
            }

            // Type code 2 marks this delayed report, where sendAdInfo passes 1.
            val eventData = buildPayloadLocal(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 2)
            try {
                // These return the in-memory counters and touch storage only while a counter is 0.
                eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
                eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadImpressionCount())
                eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), price)
                eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
                eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), version)
                eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), resolveCurrentPage())
            } catch (ignored: Exception) {
            }

            SensorsAnalyticsHelper.trackEvent(StringDecoder.decode(byteArrayOf(), byteArrayOf()), eventData)
        }, 45000L)
    }

    /**
     * Extracts the same fields as the delayed report, but sends them at once and without the page
     * field.
     */
    fun reportAdInfo(adWorker: AdWorker?, placement: String) {
        if (!isRewardVideo(adWorker)) {
            return
        }

        var status = 0
        var price = 0.0
        var version = ""
        if (adWorker != null) {
            try {
                status = placement.toInt()
            } catch (ignored: Exception) {
            }

            adWorker.getAdData()?.let {
                price = it.getEcpm()
                version = it.getSourceType()
            }
        }

        sendAdInfo(price, status, version)
    }

    /**
     * If any put fails, the fields added so far are kept and the event is still tracked, under
     * reportKey.
     */
    private fun sendAdInfo(price: Double, status: Int, version: String) {
        val eventData = buildPayloadLocal(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 1)
        try {
            eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadClickCount())
            eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), loadImpressionCount())
            eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), price)
            eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), status)
            eventData.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), version)
        } catch (ignored: Exception) {
        }

        SensorsAnalyticsHelper.trackEvent(reportKey, eventData)
    }

    private fun resolveCurrentPage(): String {
        // Yields one label when the app is backgrounded or has no top activity; otherwise it
        // yields one of two labels, chosen by whether the top activity's class name contains a
        // case-sensitive marker.
        if (AppUtils.isAppForeground()) {
            val activity: Activity? = ActivityUtils.getTopActivity()
            if (activity != null) {
                val name = activity.localClassName
                return if (name.contains(StringDecoder.decode(byteArrayOf(), byteArrayOf()), false)) {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                } else {
                    StringDecoder.decode(byteArrayOf(), byteArrayOf())
                }
            }
        }
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    /**
     * Unlike clicks, impressions have no date check, so this total keeps growing across days.
     */
    private fun loadImpressionCount(): Int {
        if (impressionCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let {
                impressionCount = it.decodeInt(impressionCountKey, 0)
            }
        }
        return impressionCount
    }

    // The stored count only holds for the day saved under lastDateKey
    private fun loadClickCount(): Int {
        if (clickCount == 0) {
            MMKV.mmkvWithID(StringDecoder.decode(byteArrayOf(), byteArrayOf()))?.let { mmkv ->
                val lastDate = mmkv.decodeString(lastDateKey, "")
                val nowDate = DateUtils.getNowDateTime()

                // The date strings are compared exactly, so the format returned by
                // DateUtils.getNowDateTime sets how often the reset happens.
                if (lastDate == nowDate) {
                    clickCount = mmkv.decodeInt(clickCountKey, 0)
                } else {
                    mmkv.encode(lastDateKey, DateUtils.getNowDateTime())
                }

                LogUtils.debug(logTag, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + clickCount + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + lastDate)
            }
        }
        return clickCount
    }

    private fun isRewardVideo(adWorker: AdWorker?): Boolean {
        // A null worker, null ad data or null ad type all yield false; otherwise the type code is
        // compared with REWARD_VIDEO's.
        return adWorker?.getAdData()?.let { adInfo ->
            val adType = adInfo.getAdType()
            adType != null && adType.getType() == AdSourceType.REWARD_VIDEO.getType()
        } ?: false
    }

    /**
     * A JSONException is only printed, and the partly filled object is returned anyway.
     */
    private fun buildPayloadLocal(pageName: String, clickResult: Int): JSONObject {
        val payload = JSONObject()
        try {
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), pageName)
            payload.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), clickResult)
        } catch (exception: JSONException) {
            exception.printStackTrace()
        }
        return payload
    }
}
