/*
 * Checks under Robolectric that DisplayUtils scales sizes by the screen-to-design ratio for each
 * axis separately, rather than by one shared factor for both.
 */
package com.syvetor.base.utils;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class DisplayUtilsTest {

    /**
     * xhdpi doubles each dp, so the 360 by 640 dp screen is 720 by 1280 pixels.
     */
    @Test
    @Config(qualifiers = "w360dp-h640dp-port-xhdpi")
    public void sizesScaleByTheScreenAgainstTheDesignSize() {
        // The metrics are read from the configured screen here, before any scaling is asked for.
        DisplayUtils.initDisplayMetrics(RuntimeEnvironment.getApplication());
        // 720 x 1280 px against the 480 x 800 design: 1.5 and 1.6, not the whole-number 1
        assertEquals(150, DisplayUtils.scaleHorizontal(100));
        // 1280 / 800 = 1.6, so 100 becomes 160 vertically, while 720 / 480 = 1.5 gives 150
        // horizontally.
        assertEquals(160, DisplayUtils.scaleVertical(100));
    }
}
