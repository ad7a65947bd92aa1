/*
 * Sends a statistics request carrying an integer type to a server and returns a wrapper around the
 * queued Volley request. One shared instance is created lazily under a lock, and getBaseUrl
 * supplies the URL that sendRequest signs.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.net.BaseNetworkClient
import com.syvetor.business.net.NetRequestParams
import com.syvetor.business.net.ResponseWrapper
import com.syvetor.business.net.ServerJsonRequest
import com.syvetor.business.utils.SystemHelper
import com.syvetor.vipgift.StringDecoder
import org.json.JSONObject
import unnamed.AdSwitch

class StatisticsClient : BaseNetworkClient(SystemHelper.getApplication()) {

    companion object {
        private val client by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            StatisticsClient()
        }

        fun getInstance() = client
    }

    override fun getBaseUrl(): String {
        return StringDecoder.decode(byteArrayOf(), byteArrayOf())
    }

    fun sendRequest(type: Int, listener: Response.Listener<JSONObject>, errListener: Response.ErrorListener): ResponseWrapper {
        // The signature key is built from a decoded value, the base URL and the debug flag, so
        // getBaseUrl must resolve before any request is built.
        val key = NetRequestParams.buildSignatureWithTokenKey(StringDecoder.decode(byteArrayOf(), byteArrayOf()), baseUrl, AdSwitch.isDebug())
        val jsonObject = NetRequestParams.buildWrappedParams(context)
        jsonObject.put(StringDecoder.decode(byteArrayOf(), byteArrayOf()), type)
        val request = ServerJsonRequest(key, NetRequestParams.wrapJsonPayload(jsonObject,
                AdSwitch.isDebug()), listener, errListener).apply { setUseAlternateUrl(true) }
        requestQueue.add(request)
        // Returns as soon as the request is queued; the listeners report the outcome later.
        return ResponseWrapper.wrap(request)
    }

}
