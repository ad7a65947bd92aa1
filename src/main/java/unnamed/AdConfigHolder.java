/*
 * Holds one GlobalConfigBean that is fixed at construction and works out from it whether ad
 * frequency control is switched on.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.loader.config.GlobalConfigBean;

public class AdConfigHolder {

    /**
     * May be null; isAdFrequencyEnabled checks for that before reading it.
     */
    private final GlobalConfigBean config;

    public AdConfigHolder(GlobalConfigBean config) {

        this.config = config;
    }

    public GlobalConfigBean getConfig() {
        // elapsed-time trace, printed only past the threshold
        long startTime = System.currentTimeMillis();
        GlobalConfigBean result = config;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return result;
    }

    public boolean isAdFrequencyEnabled() {
        long startTime = System.currentTimeMillis();
        // The short-circuit order matters: a null config or a null adFrequencyConfig yields false
        // before enableFlag is read. Only a flag of exactly 1 counts as enabled, so 0 or 2 both
        // give false.
        boolean enabled = getConfig() != null && getConfig().adFrequencyConfig != null && getConfig().adFrequencyConfig.enableFlag == 1;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725397L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return enabled;
    }
}
