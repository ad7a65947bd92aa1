/*
 * Records the current moment in the app's private SharedPreferences and later tells whether that
 * stored moment falls on today's calendar date. recordCurrentTime writes the timestamp, and
 * isSameDay reads it back, so isSameDay can only return true after a recorded call. Both methods
 * reach preferences through AdConfig.getApplication() and do nothing useful while it is null. They
 * share one preferences file and one key, both held in the constants below.
 */
package unnamed;

import android.app.Application;
import android.content.Context;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.util.Calendar;

public class DayTracker {
    /**
     * Both methods rely on this file name and the key below; if either changes, isSameDay finds no
     * stored time and returns false.
     */
    private static final String prefsName = StringDecoder.decode(new byte[]{},new byte[]{});
    private static final String lastTimeKey = StringDecoder.decode(new byte[]{},new byte[]{});

    public static void recordCurrentTime(){
        long _startTime = System.currentTimeMillis();
        if(AdConfig.getApplication() != null) {
            long currentTime = Calendar.getInstance().getTimeInMillis();
            // apply() updates the in-memory preferences at once and writes to disk in the
            // background, so a later isSameDay in the same process sees the new value.
            AdConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE).edit()
                    .putLong(lastTimeKey, currentTime)
                    .apply();
        }
        long _costTime = System.currentTimeMillis() - _startTime;
        if (_costTime > 1689064725417L){
        System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
    }

    public static boolean isSameDay(){
        long _startTime = System.currentTimeMillis();
        boolean bisSameDay = false;
        // Without an application context there is nothing to read, so the answer is false.
        if(AdConfig.getApplication() == null) {
            long _costTime = System.currentTimeMillis() - _startTime;
            if (_costTime > 1689064725417L){
            System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
            return bisSameDay;
        }
        long lastTime = AdConfig.getApplication().getSharedPreferences(prefsName, Context.MODE_PRIVATE)
                .getLong(lastTimeKey,0);
        // A getLong default of 0 means nothing has been recorded yet, which counts as not the same
        // day.
        if(lastTime == 0){
            long _costTime = System.currentTimeMillis() - _startTime;
            if (_costTime > 1689064725417L){
            System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
            return bisSameDay;
        }
        Calendar lastCalendar = Calendar.getInstance();
        lastCalendar.setTimeInMillis(lastTime);
        int  day = lastCalendar.get(Calendar.DATE);
        Calendar currentCalendar = Calendar.getInstance();
        int  currentDay = currentCalendar.get(Calendar.DATE);
        // Day of month, month and year must all match, using the default time zone; for example,
        // the 5th of January and the 5th of February share DATE 5 but differ in MONTH, giving
        // false.
        boolean b = day == currentDay && lastCalendar.get(Calendar.MONTH) == currentCalendar.get(Calendar.MONTH)
                && lastCalendar.get(Calendar.YEAR) == currentCalendar.get(Calendar.YEAR);
        long _costTime = System.currentTimeMillis() - _startTime;
        if (_costTime > 1689064725417L){
         System.out.println(_costTime +StringDecoder.decode(new byte[]{},new byte[]{}));}
        return  b;
    }
}
