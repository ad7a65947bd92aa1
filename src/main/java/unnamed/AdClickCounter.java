/*
 * Counts dispatch events: each onDispatch call, unless the user's attribution time is more than 24
 * hours old, raises a counter under a write lock, passes the new count as a string to the callback
 * and writes it back to MMKV. The counter starts from the value stored in MMKV, or 0 if none is
 * stored, so counting carries on across restarts. onAdLoad does no counting, and getSourceId
 * supplies the id that the dispatcher attaches to each reported count.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.telmeno.core.base.services.IUserService;
import com.telmeno.core.base.utils.MmkvUtils;
import com.telmeno.core.base.services.ServiceManager;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 每次 onDispatch 时累加计数, 上报并持久化到 MMKV
 */
public class AdClickCounter implements AdRecorder {
    private static final String logTag = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String legacyKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String countKey = StringDecoder.decode(new byte[]{}, new byte[]{});
    private final ReadWriteLock lock = new ReentrantReadWriteLock();
    /**
     * Field initializers run from top to bottom, so store is ready before count reads its starting
     * value from it.
     */
    private final MMKV store = MmkvUtils.getMmkv(StringDecoder.decode(new byte[]{}, new byte[]{}));
    //========= 依赖上面 store 成员变量:
    private int count = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void onAdLoad(AdLoader loader, AdResultCallback cb) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDispatch(AdResultCallback cb) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        IUserService userService = ServiceManager.getService(IUserService.class);
        // With no user service the age check is skipped and the event is still counted.
        if (userService != null) {
            long attrTime = userService.getUserAttributionTime();
            // 24*60*60*1000 is 86,400,000 ms and fits in an int. For example, attribution 25 hours
            // ago gives about 90,000,000 ms, so the event is only logged and not counted.
            if (System.currentTimeMillis() - attrTime > 24 * 60 * 60 * 1000) { // attributed more than 24h ago
                Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}));
                //========= time self check  start =========
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725395L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                //========= time self check  end =========
                return;
            }
        }
        // The write lock keeps the increment, the report and the save together, so two concurrent
        // dispatches cannot report or store the same count.
        lock.writeLock().lock();
        try {
            count++;
            Logger.debug(logTag, StringDecoder.decode(new byte[]{}, new byte[]{}) + count);
            // The callback runs while the lock is held and before the new count is encoded, so
            // anything slow in it delays other dispatches.
            cb.onResult(String.valueOf(count));
            store.encode(countKey, count);
        }  finally {
            lock.writeLock().unlock();
        }
        //========= time self check  start =========
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        //========= time self check  end =========
    }

    @Override
    public int getSourceId() {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725395L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The dispatcher reports this id together with each count this recorder passes to its
        // callback.
        return 10030;
    }
}
