/*
 * Decides whether this device qualifies under a gift rule, using values stored in the secondary
 * SpStore: a day number, a streak counter, a last-pick time and a JSON rule list. isEligible finds
 * the rule whose deviceSuffix equals the last character of the device ID. It then measures the day
 * gap to the stored time and, when asked, updates and persists the day number and streak. Finally
 * it hands the rule's two modes and the counters to isAllowed. A missing value, an unmatched
 * device, a date error or any exception yields false.
 */
package com.syvetor.business.utils;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.syvetor.base.utils.date.DateUtils;
import com.syvetor.business.net.NetRequestParams;
import com.syvetor.vipgift.StringDecoder;

import java.util.Date;
import java.util.List;

import unnamed.GiftRule;

/**
 * 检查是否中签
 */
public class GiftEligibility {

    /**
     * 检查是否中签
     * @param rec 是否记录中签次数（true：是，false：否）
     * @return true：中签，false：未中签
     */
    public static boolean isEligible(boolean rec){
        // Each read falls back to a sentinel (-1 or empty string), so an absent key can be told
        // apart from a stored value.
        SpStore secondary = SpStore.getSecondary(SystemHelper.getApplication());
        int lastPickDate = secondary.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        int currStreakDay = secondary.getInt(StringDecoder.decode(new byte[]{}, new byte[]{}), -1);
        String lastPickTime = secondary.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        String strRule = secondary.getString(StringDecoder.decode(new byte[]{}, new byte[]{}), "");
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+lastPickDate+StringDecoder.decode(new byte[]{}, new byte[]{})+currStreakDay+StringDecoder.decode(new byte[]{}, new byte[]{})+lastPickTime);
        LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+strRule);
        // If any one of the four values is absent, the check stops here, before the rules are
        // parsed.
        if(TextUtils.isEmpty(lastPickTime) || lastPickDate == -1 || currStreakDay == -1 || TextUtils.isEmpty(strRule)){
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        try {
            // Malformed JSON throws, and the catch below turns that into false.
            List<GiftRule> rules = JSON.parseArray(strRule, GiftRule.class);
            if (rules == null) {
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            String deviceId = NetRequestParams.getDeviceId(SystemHelper.getApplication());
            if(TextUtils.isEmpty(deviceId)){
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // deviceId is known to be non-empty here, so the substring is valid; an ID ending in
            // "7" gives typeId "7".
            String typeId=deviceId.substring(deviceId.length()-1);
            Integer value1 = null;
            Integer value2 = null;

           
            // The first rule with a matching suffix wins, and any later rule with the same suffix
            // is ignored.
            for (GiftRule rule : rules) {
                if(typeId.equals(rule.deviceSuffix)){
                    value1 = rule.pickDateMode;
                    value2 = rule.streakMode;
                    LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+rule.deviceSuffix+StringDecoder.decode(new byte[]{}, new byte[]{})+value1+StringDecoder.decode(new byte[]{}, new byte[]{})+value2);
                    break; // 找到后立即退出循环
                }

            }
            // Null here means no rule's suffix matched this device.
            if(value1 == null || value2 == null){
                return false;
            }
            String d1=DateUtils.formatDate(new Date());
            // daysBetween returning -1 is treated as a date error.
            int diff=DateUtils.daysBetween(d1,lastPickTime);
            LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+d1+StringDecoder.decode(new byte[]{}, new byte[]{})+lastPickTime+StringDecoder.decode(new byte[]{}, new byte[]{})+diff);
            if(diff == -1){
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
                return false;
            }
            // Counters change and are persisted only when rec is true; otherwise the stored values
            // are judged as they were read.
            if(rec){
                // Example: with diff 0, currDay is 1. A stored day of 1 with a streak of 2 gives a
                // streak of 3. A stored day of 2 resets it to day 1 with a streak of 1.
                int currDay=diff+1;
                if(lastPickDate == currDay){
                    currStreakDay++;
                }else{
                    lastPickDate=currDay;
                    currStreakDay=1;
                    // The day is written only when it changes, but the streak is written in both
                    // branches, and commit2 persists them together.
                    secondary.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),lastPickDate);
                }
                secondary.putInt(StringDecoder.decode(new byte[]{}, new byte[]{}),currStreakDay);
                secondary.commit2();
                LogUtils.debug(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+currStreakDay+StringDecoder.decode(new byte[]{}, new byte[]{})+lastPickDate);
            }


            // When rec is true, the updated counters are judged, so the current call already
            // counts toward the streak.
            boolean resp = isAllowed(value1,value2,lastPickDate,currStreakDay);
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{})+resp);
            return resp;

        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

    }

    /**
     * The first mode tests the day number: 0 needs it above 1, 1 needs it equal to 1, and 2
     * ignores it. The second mode tests the streak the same way: 0 needs it above 1, 1 needs it
     * equal to 1, and 2 ignores it. Example: modes (1, 0) with day 1 and streak 3 give true.
     */
    public static boolean isAllowed(int value1,int value2,int lastPickDate,int currStreakDay){
        if(value1 == 0 && value2 == 0){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastPickDate >1 && currStreakDay> 1;
        }else if(value1 == 0 && value2 == 1){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastPickDate >1 && currStreakDay== 1;
        }
        else if(value1 == 0 && value2 == 2){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastPickDate >1;
        }else if(value1 == 1 && value2 == 0){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastPickDate == 1 && currStreakDay> 1;
        }else if(value1 == 1 && value2 == 1){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastPickDate == 1 && currStreakDay== 1;
        }
        else if(value1 == 1 && value2 == 2){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return lastPickDate == 1;
        }
        else if(value1 == 2 && value2 == 0){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currStreakDay > 1;
        }else if(value1 == 2 && value2 == 1){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return currStreakDay == 1;
        }
        else if(value1 == 2 && value2 == 2){
            LogUtils.info(StringDecoder.decode(new byte[]{}, new byte[]{}),StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        else{
            // Any mode outside 0 to 2 falls through to false.
            return false;
        }
        
    }
}
