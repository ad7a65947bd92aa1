/*
 * Starts a one-off vibration or a timed pattern through the Vibrator system service obtained from
 * the given context.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.os.Vibrator;
import androidx.core.content.ContextCompat;

import com.syvetor.vipgift.StringDecoder;

/**
 * 震动工具类
 */
public class VibratorUtils {

    /**
     * 简单震动
     */
    public static void vibrate2(Context context, long milliseconds) {
        Vibrator vib = (Vibrator) ContextCompat.getSystemService(context, Vibrator.class);
        vib.vibrate(milliseconds);
    }

    /**
     * 设定震动模式
     *
     * @param pattern 设定震动模式，偶数位表示静止的时间，奇数位表示震动的时间，单位为毫秒
     * @param isRepeat 是否重复
     * @param repeatIndex 重复的索引，重复开始位置
     */
    public static void vibratePattern(Context context, long[] pattern, boolean isRepeat, int repeatIndex) {
        Vibrator vib = (Vibrator) ContextCompat.getSystemService(context, Vibrator.class);
        // The platform's repeat index -1 means play once; with isRepeat, repeatIndex must be a
        // valid position in pattern, and the pattern loops from there until cancelled.
        vib.vibrate(pattern, isRepeat ? repeatIndex : -1);
    }
}
