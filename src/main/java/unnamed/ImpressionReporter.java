/*
 * Reports a per-ad value for loads whose position type is 5. onAdLoad hands the loader's ecpm to
 * AdArpuTracker.computeArpu, and the callback logEcpm logs the position id and the computed value,
 * then forwards the value as a string to the result callback. It keeps no state, does no
 * attribution-age check and does nothing in onDispatch.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class ImpressionReporter implements AdRecorder {
    private static final String logTag =  StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdLoad(AdLoader loader, AdResultCallback cb) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        if (loader == null) {
            // A null loader returns without calling computeArpu.
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725396L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // only position type 5 is reported
        if (loader.getPositionType() == 5) {
            // The id is read once at load time, and the callback logs that value.
            final String positionId = loader.getPositionId();
            // Each computed value is forwarded as it is, with no rounding and no comparison with
            // earlier values, unlike EcpmAccumulator.
            AdArpuTracker.getInstance().computeArpu(loader.getEcpm(), ecpm -> logEcpm(positionId, cb, ecpm));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    private static void logEcpm(String s, AdResultCallback cb, BigDecimal bigDecimal) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        Logger.debug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + s);
        Logger.debug(logTag,StringDecoder.decode(new byte[]{}, new byte[]{}) + bigDecimal.toString());
        // When called through ListenerDispatcher, cb is never null, because the dispatcher always
        // passes its own callback.
        cb.onResult(bigDecimal.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDispatch(AdResultCallback cb) {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        //========= time self check  start =========
        long startTime = System.currentTimeMillis();
        //========= time self check  end =========
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725396L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        // The dispatcher sends this id with each value forwarded by logEcpm.
        return 6;
    }
}
