/*
 * Lists the log categories that can be switched on one by one. Each constant carries a value,
 * which LogFilterManager compares against a log tag, and a desc text; both are produced by
 * StringDecoder when the enum class loads. Only the value takes part in filtering, so two
 * constants with equal values are always switched on or off together.
 */
package com.telmeno.core.base.log;

import com.syvetor.vipgift.StringDecoder;

/**
 * 可单独开关的日志类别：值是日志的 tag
 */
public enum LogConfigE {
    /**
     * LogFilterManager reads only getValue of these constants, so their order and names do not
     * affect filtering.
     */
    USER_TAG(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_LOAD(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    HIGH_ECPM(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_SOURCE(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    NET_REQUEST(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_STATIST_LOG(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_STAT_UPLOAD_TAG(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    RECORD_AD_SHOW_COUNT(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    INNER_SENSORS_DATA(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    WIND_CONTROL(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    PUSH(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    BEHAVIOR(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_LOADER_INTERCEPT(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_CACHE_NOTIFY(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{})),
    AD_CACHE_POOL(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * The tag this category matches; desc is a label that LogFilterManager does not read.
     */
    private final String value;
    private final String desc;

    LogConfigE(String value, String desc) {
        this.value = value;
        this.desc = desc;
    }

    public String getValue() {
        return value;
    }

    public String getDesc() {
        return desc;
    }
}
