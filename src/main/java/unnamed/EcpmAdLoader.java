/*
 * For position types 6 and 4, hands the loaded ad's eCPM to the AdArpuTracker singleton. When the
 * tracker calls back with a BigDecimal, logs the position id and the value and reports the value
 * as a string to the callback. A null loader or any other position type returns without reporting.
 * onDispatch does nothing beyond timing, and getSourceId returns 7.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.AdLoader;

import java.math.BigDecimal;

public class EcpmAdLoader implements AdRecorder {

    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    @Override
    public void onAdLoad(AdLoader adLoader, AdResultCallback callback) {
        // elapsed-time trace, printed only past the threshold
        long startTime = System.currentTimeMillis();
        if (adLoader == null) {
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725397L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        int positionType = adLoader.getPositionType();
        if (positionType == 6 || positionType == 4) {
            // Reporting happens inside the lambda, so the callback fires whenever computeArpu
            // invokes it; onAdLoad itself never calls the callback directly.
            AdArpuTracker.getInstance()
                    .computeArpu(adLoader.getEcpm(), number -> onEcpmReady(adLoader, callback, number));
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * number must be non-null, because toString is called on it for both the log and the callback.
     * For example, a BigDecimal of 1.50 reaches the callback as "1.50".
     */
    private static void onEcpmReady(AdLoader adLoader, AdResultCallback callback, BigDecimal number) {
        long startTime = System.currentTimeMillis();
        String positionId = adLoader.getPositionId();
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + positionId);
        Logger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}) + number.toString());
        callback.onResult(number.toString());
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public void onDispatch(AdResultCallback callback) {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    @Override
    public int getSourceId() {
        long startTime = System.currentTimeMillis();
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return 7;
    }
}
