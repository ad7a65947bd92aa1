package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.syvetor.business.utils.ChannelUtils;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ChannelUtilTest {

    @Test
    public void channelFallsBackToTheConfiguredDefaultWhenTheApkCarriesNone() {
        assertEquals(String.valueOf(AppConfig.DEFAULT_CHANNEL_ID), ChannelUtil.getChannel(RuntimeEnvironment.getApplication()));
        // no channel is on the block list, and a numbered default is none of the known channels
        assertTrue(ChannelUtils.isAllowedChannel());
        assertFalse(ChannelUtils.isKnownChannel());
    }
}
