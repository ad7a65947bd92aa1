/*
 * Keeps a running total of the per-ad values that AdArpuTracker computes for each loaded ad, along
 * with a show count, and derives from that total a figure that is reported when it changes.
 * onAdLoad passes the loader's position id and ecpm to fetchEcpm. fetchEcpm drops the event if
 * attribution is older than 24 hours; otherwise it asks AdArpuTracker.computeArpu for a value, and
 * the callback runs accumulate. accumulate updates the shared fields under a write lock, reports
 * through the callback and saves all three values as JSON in MMKV, which the constructor reads
 * back on the next start.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.annotation.JSONField;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.MmkvUtils;
import com.tencent.mmkv.MMKV;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * Accumulates ecpm and arpu, persists them in MMKV and reports arpu changes
 */
public class EcpmAccumulator implements AdRecorder {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String storageKey = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Number of values accumulated so far; restored from MMKV and raised by one on each accumulate
     * call.
     */
    private int adShowCount;
    /**
     * Running sum of the values that computeArpu hands to accumulate, not of the raw loader ecpm.
     */
    private BigDecimal accumulativeEcpm;
    /**
     * Last derived figure (total * 100 / 1000, kept to 3 places); the next figure is compared with
     * it to decide whether to report.
     */
    private BigDecimal accumulativeArpu;
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));

    /**
     * Restores the state saved by accumulate; if no string is stored, or the string parses to
     * null, all three values start at zero.
     */
    public EcpmAccumulator() {
        adShowCount = 0;
        String serializedState = store.decodeString(StringDecoder.decode(new byte[]{}, new byte[]{}), null);
        if (!TextUtils.isEmpty(serializedState)) {
            PersistedState state = JSON.parseObject(serializedState, PersistedState.class);
            if (null != state) {
                adShowCount = state.adShowCount;
                accumulativeEcpm = new BigDecimal(state.accumulativeEcpm);
                accumulativeArpu = new BigDecimal(state.accumulativeArpu);
            }
        }

        // These fallbacks cover the no-saved-state case, so accumulate can always call add and
        // compareTo on non-null values.
        if (null == accumulativeEcpm) {
            accumulativeEcpm = new BigDecimal(0);
        }

        if (null == accumulativeArpu) {
            accumulativeArpu = new BigDecimal(0);
        }
    }

    private static class PersistedState {
        @JSONField(name = "currentAdShowCount")
        public int adShowCount;

        /**
         * The BigDecimals are stored as their toString text, so no precision is lost by going
         * through a double.
         */
        @JSONField(name = "accumulativeEcpm")
        public String accumulativeEcpm;

        @JSONField(name = "accumulativeARPU")
        public String accumulativeArpu;

        /**
         * Fills a fresh state object and turns it into a JSON string with fastjson; accumulate
         * passes the BigDecimal values already converted with toString.
         */
        public static String serialize(int adShowCount, String accumulativeEcpm, String accumulativeArpu) {
            long startTime = System.currentTimeMillis();
            PersistedState state = new PersistedState();
            state.adShowCount = adShowCount;
            state.accumulativeEcpm = accumulativeEcpm;
            state.accumulativeArpu = accumulativeArpu;
            String ret = JSON.toJSONString(state);
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725394L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return ret;
        }
    }

    @Override
    public void onAdLoad(AdLoader loader, AdResultCallback cb) {
        long startTime = System.currentTimeMillis();
                // The loader's raw ecpm is not added here; fetchEcpm first sends it through
                // AdArpuTracker.
                fetchEcpm(loader.getPositionId(), loader.getEcpm(), cb);
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDispatch(AdResultCallback cb) {  // Nothing to do.
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private void fetchEcpm(String positionId, double ecpm, AdResultCallback cb) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========

        IUserService userService = ServiceManager.getService(IUserService.class);
        // With no user service the age check is skipped and the value is still accumulated.
        if (userService != null) {
            long attrTime = userService.getUserAttributionTime();
            if (System.currentTimeMillis() - attrTime > 24 * 60 * 60 * 1000) { // attributed more than 24h ago
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //========= time self check  start =========
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725394L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                //========= time self check  end =========
                return;
            }
        }

        AdArpuTracker arpuTracker = AdArpuTracker.getInstance();
        // accumulate runs only when computeArpu calls back with its value. userService and cb are
        // captured so that accumulate can check the attribution age again at that point.
        arpuTracker.computeArpu(ecpm, arpu -> accumulate(positionId, userService, cb, arpu));
        //========= time self check  start =========
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //========= time self check  end =========
    }

    /**
     * Adds the value to the accumulated ecpm, reports a changed arpu and stores the state in MMKV
     */
    private void accumulate(String positionId, IUserService userService, AdResultCallback cb, BigDecimal arpu) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        lock.writeLock().lock();
        // Locking is needed because the dispatcher submits each load as its own task, so several
        // accumulate calls can update the shared fields at once.
        try {
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + arpu);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeArpu.toString());

            adShowCount++;
            // The total grows by the arpu value, not by the loader's ecpm.
            accumulativeEcpm = accumulativeEcpm.add(arpu);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + adShowCount);
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + accumulativeEcpm.toString());
            // Example: a total of 12.34567 gives 1234.567 / 1000 = 1.234567, which rounds away
            // from zero to 1.235; a total of 0 gives 0.000.
            BigDecimal ecpmInt = accumulativeEcpm.multiply(BigDecimal.valueOf(100)).divide(BigDecimal.valueOf(1000), 3, RoundingMode.UP); // accumulated ecpm * 100 / 1000, rounded up to 3 places
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + ecpmInt.toString());

            if (userService != null) {
                long attrTime = userService.getUserAttributionTime();
                // The age is checked again because time has passed since fetchEcpm. With a null
                // userService no report is sent at all, but the state below is still updated.
                if (System.currentTimeMillis() - attrTime <= 24 * 60 * 60 * 1000) { // attributed within the last 24h
                    // compareTo ignores scale, so 1.2 and 1.200 count as equal. On a first run the
                    // starting 0 equals a figure of 0.000, and nothing is reported.
                    if (ecpmInt.compareTo(accumulativeArpu) != 0) {
                        Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                        if (cb != null) {
                            cb.onResult(ecpmInt.toString());
                        }
                    }
                } else {
                    Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));

            // The figure is stored whether or not a report was sent, so the next call compares
            // with the latest figure rather than the last one reported.
            accumulativeArpu = ecpmInt;
            String persistState = PersistedState.serialize(adShowCount, accumulativeEcpm.toString(), accumulativeArpu.toString());
            // The state is written while the lock is still held, so saved snapshots follow the
            // same order as the updates.
            store.encode(storageKey, persistState);
        }  finally {
            lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725394L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The dispatcher reports this id together with each figure this recorder passes to its
        // callback.
        return 10029;
    }
}
