/*
 * Decides from the app's channel string whether the channel passes a block list or belongs to a
 * fixed set of known values, and supplies a fixed two-entry channel list. Each check uses exact,
 * case-sensitive equality against strings decoded on every call, and nothing is cached between
 * calls.
 */
package com.syvetor.business.utils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import com.syvetor.vipgift.StringDecoder;
import unnamed.AppConfig;
import unnamed.ChannelUtil;

public class ChannelUtils {
    /**
     * Reads the channel from AppConfig.settingNUpper and returns false on the first list entry
     * equal to it, logging the match; when no entry matches, it logs that too and returns true.
     */
    public static boolean isAllowedChannel() {
        String channel = AppConfig.settingNUpper;
        List<String> asList = Arrays.asList(new String[]{});
        for (String str : asList) {
            if (channel.equals(str)) {
                LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
        }
        LogUtils.log(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}) + channel + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return true;
    }

    public static boolean isKnownChannel() {
        // Unlike isAllowedChannel, this reads the channel through ChannelUtil for the application
        // context and then tries ten decoded values in turn; the first equal one returns true, and
        // only a miss on all ten returns false.
        String channel = ChannelUtil.getChannel(SystemHelper.getApplication());
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        if (StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel)) {
            return true;
        }
        return StringDecoder.decode(new byte[]{}, new byte[]{}).equals(channel);
    }

    public static List<String> getChannelList() {
        // Builds a new mutable list on each call, so callers may change it without affecting later
        // results.
        ArrayList<String> arrayList = new ArrayList<>();
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        arrayList.add(StringDecoder.decode(new byte[]{}, new byte[]{}));
        return arrayList;
    }
}
