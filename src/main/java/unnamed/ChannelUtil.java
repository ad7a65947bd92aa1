/*
 * Works out the app's distribution channel id as a numeric string and stores a chosen id in the
 * default shared preferences. In debug mode getChannel reads the id from a property store.
 * Otherwise it keeps the first non-empty result in the static channel field, trying
 * ApkChannelReader first and then a scan of the installed APK's zip entries, whose match
 * readChannelFromApk keeps in channelEntryName. Any value that does not parse as an int is
 * replaced by the default id. setChannelId writes an id through saveChannelId, and loadChannelId
 * reads it back.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.text.TextUtils;

import com.syvetor.business.utils.PropertyStore;
import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.channel.library.ApkChannelReader;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtil {
    /**
     * Preference key used by both saveChannelId and loadChannelId, so both read and write the same
     * entry.
     */
    private final static String CHANNEL_KEY = StringDecoder.decode(new byte[]{}, new byte[]{});

    private static int defaultChannelId = AppConfig.DEFAULT_CHANNEL_ID;
    /**
     * Null means the APK has not been scanned yet; after a scan it holds the matching entry name
     * or an empty string, so later calls skip the scan.
     */
    private static String channelEntryName;
    public static String channel;

    /**
     * 获取渠道id，无法解析为数字时返回默认渠道id
     */
    public static String getChannel(Context context) {

        // Debug mode bypasses the cache and re-reads the property on every call; an absent
        // property yields an empty string, which the numeric check below turns into the default
        // id.
        if (AdSwitch.isDebug()) {
            channel = PropertyStore.getInstance().get(StringDecoder.decode(new byte[]{}, new byte[]{}),"");
        } else {
            // A cached non-empty value is returned as is, skipping the numeric check below.
            if (!TextUtils.isEmpty(channel)) {
                return channel;
            }
            channel = ApkChannelReader.read(context);
            if (TextUtils.isEmpty(channel)) {
                if (channelEntryName == null) {
                    readChannelFromApk(context);
                }
                // The entry name is split on a decoded separator and the second piece is the
                // channel: a name splitting into ["a","123","b"] gives "123", while an empty name
                // splits into one piece and leaves channel empty.
                String[] array = channelEntryName == null ? new String[0] : channelEntryName.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
                channel = "";
                if (array.length >= 2) {
                    channel = array[1];
                }
            }
        }
        // Only validates: the parsed value is discarded, and empty, non-numeric or
        // out-of-int-range text such as "abc" or "99999999999" becomes the default id.
        try {
            Integer.parseInt(channel);
        } catch (Exception ex) {
            channel = String.valueOf(defaultChannelId);
        }
        return channel;
    }

    /**
     * Walks every entry of the installed APK and keeps the last one whose name starts with
     * startFlag. An entry containing the other decoded marker throws, and the catch only logs it,
     * so the scan ends with whatever matched before that entry.
     */
    private synchronized static void readChannelFromApk(Context context) {
        String apk = context.getApplicationInfo().sourceDir;
        final String startFlag = StringDecoder.decode(new byte[]{}, new byte[]{});

        ZipFile zipfile = null;
        try {
            zipfile = new ZipFile(apk);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                if (entryName.contains(StringDecoder.decode(new byte[]{}, new byte[]{}))) {
                    throw new Exception(StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

                if (entryName.startsWith(startFlag)) {
                    channelEntryName = entryName;
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        } finally {
            if (zipfile != null) {
                try {
                    zipfile.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
            // Runs even when opening the zip fails, so channelEntryName is never null afterwards
            // and getChannel does not scan again.
            if (channelEntryName == null) {
                channelEntryName = "";
            }
        }
    }
    
    private static void saveChannelId(Context context, int channelId) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(CHANNEL_KEY, channelId);
        editor.apply();
    }
    private static int loadChannelId(Context context) {
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(context);
        // Returns the default id when nothing has been saved yet.
        return sharedPreferences.getInt(CHANNEL_KEY, defaultChannelId);
    }

    /**
     * -1 is a sentinel that stores the default id; any other value, including 0 or other
     * negatives, is stored unchanged.
     */
    public static void setChannelId(Context context, int channelId){
        if(channelId == -1){
            saveChannelId(context, defaultChannelId);
            return;
        }
        saveChannelId(context, channelId);
    }
}
