/*
 * Checks that AdSourceConfigManager.getInstance throws IllegalStateException before init, and that
 * after init it returns no configuration for the source key csj.
 */
package unnamed;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AdSourceConfigManagerTest {

    @Test
    public void itRefusesUseBeforeInitAndKnowsNoSourceAfter() {
        try {
            AdSourceConfigManager.getInstance();
            fail();
        } catch (IllegalStateException expected) {
        }
        AdSourceConfigManager.init();
        assertNull(AdSourceConfigManager.getInstance().getSourceConfig("csj"));
    }
}
