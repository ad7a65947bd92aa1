/*
 * Counts ad loads for position types 6 and 4 and reports each new total as a string to the
 * supplied callback. The total is read from an MMKV store when the instance is created and written
 * back after each increment. A write lock guards the counter. onDispatch does nothing beyond
 * timing, and getSourceId returns the fixed value 5.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;
import com.tencent.mmkv.MMKV;

import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class AdCounterLoader implements AdRecorder {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static final String PREF_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static final String COUNT_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    /**
     * Guards adCount so that concurrent onAdLoad calls each apply, report and store their own
     * increment.
     */
    private final ReadWriteLock lock = new ReentrantReadWriteLock();

    private final MMKV store = MmkvProvider.getMmkvInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
    /**
     * Runs after store is assigned, because fields initialize in declaration order. A missing
     * entry starts the count at 0, so the first qualifying load reports "1".
     */
    private int adCount = store.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), 0);

    @Override
    public void onAdLoad(AdLoader loader, AdResultCallback callback) {
        // elapsed-time trace, printed only past the threshold
        long startTime = System.currentTimeMillis();
        if (loader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725396L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = loader.getPositionType();
        // Any other position type is ignored: no count and no callback.
        if (positionType == 6 || positionType == 4) {
            lock.writeLock().lock();
            try {
                adCount++;
                String positionId = loader.getPositionId();
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
                Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + adCount);
                // The callback runs under the write lock and before the value is stored. If it
                // throws, the in-memory count has already moved but is not written back.
                callback.onResult(String.valueOf(adCount));
                store.encode(COUNT_KEY, adCount);
            } catch (Throwable e) {
                lock.writeLock().unlock();
                long elapsed = System.currentTimeMillis() - startTime;
                if (elapsed > 1689064725396L) {
                    System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                throw e;
            }
            lock.writeLock().unlock();
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDispatch(AdResultCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // Fixed id that sets this recorder apart from EcpmAdLoader, which returns 7.
        return 5;
    }
}
