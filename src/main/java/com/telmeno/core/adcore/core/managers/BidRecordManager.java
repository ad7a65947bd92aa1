/*
 * Remembers, per position type, the last winning ecpm and turns it into extra request parameters
 * for bidding sources. recordWin and getBaiduParams synchronize on the singleton, so writes and
 * reads may come from different threads.
 */
package com.telmeno.core.adcore.core.managers;

import android.util.ArrayMap;

import com.syvetor.vipgift.StringDecoder;

import java.util.HashMap;
import java.util.Map;

/**
 * 各类广告位最近一次竞价胜出的价格，随竞价请求带给广告平台
 */
public class BidRecordManager {
    private static final BidRecordManager INSTANCE = new BidRecordManager();

    private final Map<Integer, Double> lastWinPrices = new HashMap<>();

    public static BidRecordManager getInstance() {
        return INSTANCE;
    }

    /**
     * A later win for the same type overwrites the earlier price.
     */
    public synchronized void recordWin(int positionType, double ecpm) {
        lastWinPrices.put(positionType, ecpm);
    }

    /** 百度请求的附加参数：竞价的广告源带上这类广告位上次胜出的价格 */
    public synchronized ArrayMap<String, String> getBaiduParams(int positionType, boolean bidding) {
        ArrayMap<String, String> params = new ArrayMap<>();
        Double price = lastWinPrices.get(positionType);
        // Non-bidding requests, or a type with no recorded win, get an empty map, never null.
        if (bidding && price != null) {
            // The price is scaled by 100 and rounded: an ecpm of 0.456 gives 45.6, which is sent
            // as "46".
            params.put(StringDecoder.decode(new byte[]{}, new byte[]{}), String.valueOf(Math.round(price * 100)));
        }
        return params;
    }
}
