/*
 * Decides whether this install counts as a nature channel and reports the answer through a
 * callback. The static cachedNature is shared by setNature, waitForNature and prejudge. setNature
 * stores a value, and waitForNature fills it either by polling for setNature or from stored
 * preferences. prejudge then answers true when the cached value is true, and otherwise falls back
 * to the bean's isNatureChannel. Creating an instance clears the cache.
 */
package com.syvetor.business.scenead;

import com.syvetor.business.utils.AppPrefs;
import com.syvetor.business.utils.LogUtils;
import com.syvetor.business.utils.SpStore;
import com.syvetor.business.utils.SystemHelper;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.deviceActivate.PrejudgeNatureBean;

import unnamed.PrejudgeNatureHandler;

public class NatureChannelJudge implements PrejudgeNatureHandler {

    /**
     * A null value means the answer is not known yet, and true or false means it has been decided.
     * The field is static, so every instance sees the same value.
     */
    public static Boolean cachedNature = null;

    public NatureChannelJudge() {
        // The reset means a value given to setNature before this constructor runs is lost.
        // setNature has to come after construction for its value to count.
        cachedNature = null;
        byte[] bytes = new byte[]{};
        byte[] bytes1 = new byte[]{};
        LogUtils.log( StringDecoder.decode(bytes,bytes1), StringDecoder.decode(new byte[]{}
                , new byte[]{}));
    }

    @Override
    public void prejudge(PrejudgeNatureBean bean, PrejudgeNatureHandler.Callback callback) {

        byte[] bytes = new byte[]{};

        byte[] bytes1 = new byte[]{};
        LogUtils.log( StringDecoder.decode(bytes,
                        bytes1),
                StringDecoder.decode(new byte[]{}, new byte[]{})
                        +(cachedNature==null));
        // This may block the calling thread for up to 20 × 50 ms = 1000 ms when no preference is
        // stored.
        waitForNature();

        Boolean nature = cachedNature;
        // Only an explicit true wins. A cached false or a still-null value both defer to
        // bean.isNatureChannel, so a cached false with bean true still reports true.
        if (nature != null && nature) {
            byte[] bytes2 = new byte[]{};
            byte[] bytes3 = new byte[]{};
            LogUtils.log( StringDecoder.decode(bytes2,
                    bytes3)
                    , StringDecoder.decode(new byte[]{},
                    new byte[]{}) );
            callback.onResult(true);
        } else {
            byte[] bytes4 = new byte[]{};
            byte[] bytes5 = new byte[]{};
            LogUtils.log( StringDecoder.decode(bytes4,
                    bytes5)
                    , StringDecoder.decode(new byte[]{},
                            new byte[]{})
                            + bean.isNatureChannel );
            callback.onResult(bean.isNatureChannel);
        }
    }

    public void waitForNature() {
        // Without a saved preference, the value can only arrive through setNature, so this branch
        // polls for it. With a saved preference, the else branch reads a stored boolean instead.
        if(!AppPrefs.getInstance().hasPref()) {
            // wait up to about one second for setNature to be called
            int waitCount = 0;
            // The loop stops as soon as setNature sets a value, or after 20 rounds of 50 ms each.
            // An interrupt skips waitCount++, so that round is repeated. If nothing arrives within
            // about 1000 ms, cachedNature stays null and prejudge falls back to the bean.
            while (cachedNature == null && waitCount < 20) {
                try {
                    byte[] bytes = new byte[]{};
                    byte[] bytes1 = new byte[]{};
                    LogUtils.log(StringDecoder.decode(bytes, bytes1)
                            , StringDecoder.decode(new byte[]{},
                                    new byte[]{})
                                    + waitCount);
                    Thread.sleep(50);
                    waitCount++;
                } catch (InterruptedException e) {

                    e.printStackTrace();
                }
            }
            byte[] bytes2 = new byte[]{};
            byte[] bytes3 = new byte[]{};
            LogUtils.log( StringDecoder.decode(bytes2,
                    bytes3),
                    StringDecoder.decode(new byte[]{}, new byte[]{})
                            + cachedNature);
        }else {
            // The stored flag is read only when the cache is still null, so a value from setNature
            // takes precedence. A missing key reads as false.
            if (cachedNature == null) {
                byte[] bytes4 = new byte[]{};
                byte[] bytes5 = new byte[]{};
                cachedNature = SpStore.getSecondary(SystemHelper.getApplication()).getBoolean(StringDecoder.decode(bytes4,
                        bytes5), false);
            }
            byte[] bytes6 = new byte[]{};
            byte[] bytes7 = new byte[]{};
            LogUtils.log( StringDecoder.decode(bytes6,
                    bytes7) , StringDecoder.decode(new byte[]
                    {}, new byte[]{}) + cachedNature);
        }
    }

    public static void setNature(boolean isNatureChannel) {
        byte[] bytes = new byte[]{};
        byte[] bytes1 = new byte[]{};
        LogUtils.log(StringDecoder.decode(bytes,
                bytes1),
                StringDecoder.decode(new byte[]{}, new byte[]{})+isNatureChannel);
        // The next prejudge uses this value. If a poll is running, the call ends the wait at that
        // loop's next check.
        cachedNature = isNatureChannel;
    }

}
