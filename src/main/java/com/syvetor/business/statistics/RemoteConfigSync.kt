/*
 * Keeps a persisted config version and asks StatisticsClient to sync only when a strictly newer
 * version arrives. Only the success listener saves the version, so a failed or thrown request
 * leaves the old value, and the same version is tried again on the next call.
 */
package com.syvetor.business.statistics

import com.android.volley.Response
import com.syvetor.business.utils.LogUtils
import com.syvetor.vipgift.StringDecoder
import com.tencent.mmkv.MMKV
import org.json.JSONObject

object RemoteConfigSync {

    const val STATE_NONE = -1
    const val STATE_ABORT = -2
    const val STATE_FAILED = -3
    const val STATE_RETRY = -4

    val TAG = StringDecoder.decode(byteArrayOf(), byteArrayOf())
    val versionKey = StringDecoder.decode(byteArrayOf(), byteArrayOf())

    /**
     * -5 means not read yet; if storage holds no value, it stays -5 and storage is read again on
     * every call.
     */
    private var cachedVersion = -5

    private fun loadVersion(): Int {
        if (cachedVersion == -5) {
            MMKV.defaultMMKV()?.let {
                cachedVersion = it.getInt(versionKey, -5)
            }
        }
        return cachedVersion
    }

    private fun saveVersion(version: Int) {
        cachedVersion = version
        MMKV.defaultMMKV()?.putInt(versionKey, version)
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
    }

    fun requestUpdate(newVersion: Int) {
        LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + newVersion + StringDecoder.decode(byteArrayOf(), byteArrayOf()) + loadVersion())

        // With 3 stored, a request for 3 returns here, while a request for 4 goes out and, on
        // success, 4 is saved.
        if (newVersion <= loadVersion()) {
            LogUtils.debug(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()))
            return
        }

        try {
            val client = StatisticsClient.getInstance()
            client.sendRequest(newVersion,
                SyncSuccessListener(newVersion),
                SyncErrorListener(newVersion))
        } catch (e: Exception) {
            e.stackTrace
            LogUtils.error(TAG, StringDecoder.decode(byteArrayOf(), byteArrayOf()) + e)
        }
    }

    class SyncSuccessListener(private val version: Int) : Response.Listener<JSONObject> {
        override fun onResponse(response: JSONObject?) {
            LogUtils.debug(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
            saveVersion(version)
        }
    }

    class SyncErrorListener(private val version: Int) : Response.ErrorListener {
        /**
         * Only logs, so cachedVersion is unchanged and a later requestUpdate with this version
         * passes the check again.
         */
        override fun onErrorResponse(error: com.android.volley.VolleyError?) {
            LogUtils.warn(StringDecoder.decode(byteArrayOf(), byteArrayOf()), StringDecoder.decode(byteArrayOf(), byteArrayOf()) + version)
        }
    }
}
