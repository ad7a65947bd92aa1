/*
 * Turns device-id timing results into statistics events: each report builds a small JSONObject and
 * passes it, under an event name, to the StatisticsController for the app context. reportLongEvent
 * carries an elapsed time and a source, reportEvent a boolean, a source and an elapsed time.
 * pickSourceName maps a source code to one of two labels.
 */
package unnamed;

import org.json.JSONException;
import org.json.JSONObject;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.ad.controller.StatisticsController;
import com.telmeno.core.adcore.core.AdConfig;

public class EventReporter {
    public static void reportLongEvent(boolean fromCallback, long elapsed, int source) {
        long beginTimeReport = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsed);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
        } catch (JSONException JSONException) {
            JSONException.printStackTrace();
        }
        StatisticsController.getInstance(AdConfig.getContext()).addEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * DeviceIdManager passes true when currentResult finds an id in memory and false, with source
     * -1, when callbacks are answered.
     */
    public static void reportEvent(boolean z, int source, long elapsed) {
        long beginTimeReport = System.currentTimeMillis();
        JSONObject obj = new JSONObject();
        try {
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), z);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), source);
            obj.put(StringDecoder.decode(new byte[]{}, new byte[]{}), elapsed);
        } catch (JSONException JSONException) {
            JSONException.printStackTrace();
        }
        StatisticsController.getInstance(AdConfig.getContext()).addEvent(StringDecoder.decode(new byte[]{}, new byte[]{}), obj);
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Only 1 selects the first label; every other value, including 0 and -1, gets the second.
     */
    public static String pickSourceName(int req) {
        long beginTimeReport = System.currentTimeMillis();
        String str = req == 1 ? StringDecoder.decode(new byte[]{}, new byte[]{}) : StringDecoder.decode(new byte[]{}, new byte[]{});
        long endTimeReport = System.currentTimeMillis();
        long spendTimeReport = endTimeReport - beginTimeReport;
        if (spendTimeReport > 1689064725485L) {
            System.out.println(spendTimeReport + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return str;
    }
}
