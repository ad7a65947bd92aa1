/*
 * Sends one fixed analytics event whose payload holds a page name and the code 26, and builds it
 * fresh on every report call.
 */
package com.syvetor.business.statistics

import com.syvetor.business.utils.SensorsAnalyticsHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONException
import org.json.JSONObject

object EventReporter2 {
    private val eventName = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    fun report(){
        val data = buildPayload(StringDecoder.decode(byteArrayOf(), byteArrayOf()), 26)
        SensorsAnalyticsHelper.trackEvent(eventName,data)
    }

    /**
     * A JSONException is printed, and the partly filled payload is still returned and sent.
     */
    private fun buildPayload(pageName: String, clickResult: Int): JSONObject {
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
