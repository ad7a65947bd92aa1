/*
 * Tracks a running daily ad revenue figure from the eCPM of each loaded ad and reports it through
 * a callback. Each load goes from onAdLoad through computeArpu into updateStats, which works under
 * a write lock. There it resets the totals on a new day, adds the eCPM, works out a new value and
 * compares it with the last one. It then saves the count, total, value and day as JSON in MMKV,
 * and the constructor reads that JSON back when the single instance is built.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.syvetor.vipgift.StringDecoder;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdArpuTracker implements AdRecorder {

    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String showDateKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String arpuCacheKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Shown-ad count for the current day; with the two BigDecimal totals and cacheDay it forms the
     * state that updateStats changes under the write lock and saves together.
     */
    private int showCount = 0;
    private BigDecimal accumulativeEcpm; // 累计的ecpm总额.
    private BigDecimal lastArpu; // 上一次计算的arpu的值.
    /**
     * Day stamp, in dateFormat's pattern, of the last update; an empty value counts as a different
     * day, so the next update starts from zero.
     */
    private String cacheDay;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final SimpleDateFormat dateFormat = new SimpleDateFormat(StringDecoder.decode(new byte[]{}, new byte[]{}), Locale.getDefault());
    private final MMKV storage;

    private AdArpuTracker() {
        storage = MmkvProvider.getMmkvInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));

        // 如果之前缓存过arpu，尝试恢复上一次arpu的缓存.
        String recordCache = storage.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        // Restores the saved count, totals and day when a JSON record exists; without one the
        // fields keep their defaults and get zeros below.
        if (!TextUtils.isEmpty(recordCache)) {
            CacheData cacheData = JSON.parseObject(recordCache, CacheData.class);
            if (cacheData != null) {
                showCount = cacheData.showCount;
                accumulativeEcpm = new BigDecimal(cacheData.ecpm);
                lastArpu = new BigDecimal(cacheData.arpu);
                cacheDay = cacheData.day;
            }
        }

        // Ensures both totals are non-null, so updateStats can call add and compareTo on them
        // without checks.
        if (accumulativeEcpm == null) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (lastArpu == null) {
            lastArpu = new BigDecimal(0);
        }
    }

    @Override
    public void onAdLoad(AdLoader loader, AdResultCallback callback) {
        
        // A null loader records nothing and never calls the callback.
        if (loader == null) {
            
            return;
        }
            recordEcpm(loader.getPositionId(), loader.getEcpm(), callback);

    }

    @Override
    public void onDispatch(AdResultCallback callback) {
        
        // noop.
    }

    @Override
    public int getSourceId() {
        
        // Fixed source id 10 for this recorder.
        return 10;
    }

    private void recordEcpm(String positionId, double ecpm, AdResultCallback callback) {
        // computeArpu calls back at once on the same thread, so updateStats has finished before
        // recordEcpm returns.
        computeArpu(ecpm, new ResultCallback() {
            @Override
            public void result(BigDecimal currentEcpm) {
                updateStats(positionId, callback, currentEcpm);
            }
        });
        
    }

    private void updateStats(String positionId, AdResultCallback callback, BigDecimal currentEcpm) {
        lock.writeLock().lock();
        try {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + currentEcpm);

            // Runs on the first update of a new day, and also when no day was ever stored, so the
            // total only covers the current day.
            if (!isSameDay(cacheDay)) {
                // show count、accumulativeARPU都需要重置
                showCount = 0;
                accumulativeEcpm = new BigDecimal(0);
                lastArpu = new BigDecimal(0);
            }

            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + lastArpu.toString());

            showCount++;
            accumulativeEcpm = accumulativeEcpm.add(currentEcpm);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + showCount);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());

            // 累计ecpm × 100 ÷ 1000，保留三位小数并向上取整.
            BigDecimal arpu = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP);
            // Worked example: totals of 5.0 and 7.3456 give 12.3456, times 100 is 1234.56, divided
            // by 1000 is 1.23456, rounded up to three places is 1.235.
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu.toString());

            // The callback fires only if the stored show date matches today (or none was stored
            // yet) and the new value differs from the last one; an equal value is not reported
            // again.
            if (checkAndMarkToday()) {
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

                if (arpu.compareTo(lastArpu) != 0) {
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                    if (callback != null) {
                        callback.onResult(arpu.toString());
                    }
                }
            } else {
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            }

            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
            // These steps run whether or not the callback fired, so the saved total and day always
            // reflect this ad.
            lastArpu = arpu;
            cacheDay = dateFormat.format(System.currentTimeMillis());
            String serialize = CacheData.serialize(showCount, accumulativeEcpm.toString(), lastArpu.toString(), cacheDay);
            storage.putString(arpuCacheKey, serialize);
        } finally {
            lock.writeLock().unlock();
            
        }
    }

    public void computeArpu(double ecpm, ResultCallback callback) {
        // BigDecimal.valueOf goes through Double.toString, so 0.1 becomes exactly 0.1 rather than
        // its long binary expansion.
        BigDecimal value = BigDecimal.valueOf(ecpm);
        callback.result(value);
        
    }

    /**
     * 获取上次计算的arpu的值.
     */
    public BigDecimal getLastArpu() {
        // Returns the value from the last update or from the restored record, and zero when there
        // is neither.
        BigDecimal value = lastArpu;
        
        return value;
    }

    private boolean checkAndMarkToday() {
        String key = showDateKey;
        // When no date is stored, today's date is written and true is returned; otherwise the
        // result is whether the stored date equals today's.
        String lastDate = storage.getString(key, null);
        if (TextUtils.isEmpty(lastDate)) {
            storage.putString(key, dateFormat.format(System.currentTimeMillis()));
            
            return true;
        } else {
            boolean output = lastDate.equals(dateFormat.format(System.currentTimeMillis()));
            
            return output;
        }
    }

    private boolean isSameDay(String cacheDay) {
        if (TextUtils.isEmpty(cacheDay)) {
            
            return false;
        }
        boolean same = cacheDay.equals(dateFormat.format(System.currentTimeMillis()));
        
        return same;
    }

    public static AdArpuTracker getInstance() {
        // SingletonHolder is initialised by the JVM on first access, so the constructor and its
        // MMKV read run once, lazily, and thread-safely.
        AdArpuTracker output = SingletonHolder.INSTANCE;
        
        return output;
    }

    public interface ResultCallback {
        void result(BigDecimal currentEcpm);
    }

    private static class SingletonHolder {
        private static final AdArpuTracker INSTANCE = new AdArpuTracker();
    }

    /**
     * The numbers are stored as strings so the BigDecimal totals come back with the same digits
     * they were saved with; the JSONField names fix the keys in the saved JSON.
     */
    private static class CacheData {
        @JSONField(name = "currentAdShowCount")
        public int showCount;

        @JSONField(name = "accumulativeEcpm")
        public String ecpm;

        @JSONField(name = "accumulativeARPU")
        public String arpu;

        @JSONField(name = "cacheDayARPU")
        public String day;


        /**
         * Builds a fresh record from the four values and turns it into JSON through fastjson.
         */
        public static String serialize(int showCount, String ecpm, String arpu, String day) {
            CacheData cacheData = new CacheData();
            cacheData.showCount = showCount;
            cacheData.ecpm = ecpm;
            cacheData.arpu = arpu;
            cacheData.day = day;
            String output = JSON.toJSONString(cacheData);
            
            return output;
        }
    }
}
