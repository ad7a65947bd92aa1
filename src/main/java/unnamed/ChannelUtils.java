/*
 * Resolves the app's channel string and caches it in the static channel field. getChannel first
 * asks ApkChannelReader. Only if that gives an empty value does it scan the installed APK's zip
 * entries for a name starting with a decoded prefix. It then splits that name on a decoded
 * separator and keeps the second piece if it parses as an int. After the scan, apkChannelEntry is
 * non-null (empty if nothing matched), so later calls skip the zip read.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.telmeno.core.channel.library.ApkChannelReader;
import com.syvetor.vipgift.StringDecoder;

import java.io.IOException;
import java.util.Enumeration;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class ChannelUtils {
    private static final String CHANNEL_PREFIX = StringDecoder.decode(new byte[]{}, new byte[]{});
    public static String channel;

    private static String apkChannelEntry;

    public static String getChannel(Context context) {
        if (!TextUtils.isEmpty(channel)) {
            return channel;
        }
        // An empty result is not cached, so the isEmpty check above lets later calls ask the
        // reader again.
        channel = ApkChannelReader.read(context);
        if (TextUtils.isEmpty(channel)) {
            if (apkChannelEntry == null) {
                loadChannelFromApk(context);
            }
            // String.split treats the decoded separator as a regular expression; a name with fewer
            // than two pieces, including the empty fallback, leaves the channel empty.
            String[] parts = apkChannelEntry.split(StringDecoder.decode(new byte[]{}, new byte[]{}));
            channel = "";
            if (parts.length >= 2) {
                channel = parts[1];
            }
            try {
                // Keeps the piece only if it is a whole int with an optional sign; non-digits or
                // values outside int range make parseInt throw, which resets the channel to empty.
                Integer.parseInt(channel);
            } catch (Exception e) {
                channel = "";
            }
        }
        return channel;
    }

    private static synchronized void loadChannelFromApk(Context context) {
        String apkFile = context.getApplicationInfo().sourceDir;
        String channelPrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
        ZipFile zipfile = null;

        try {
            zipfile = new ZipFile(apkFile);
            Enumeration<?> entries = zipfile.entries();
            while (entries.hasMoreElements()) {
                ZipEntry entry = ((ZipEntry) entries.nextElement());
                String entryName = entry.getName();
                // The loop keeps going after a match, so if several entries match, the last one in
                // enumeration order wins.
                if (entryName.startsWith(channelPrefix)) {
                    apkChannelEntry = entryName;
                    continue;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (zipfile != null) {
                    zipfile.close();
                }
            } catch (IOException ex) {
                ex.printStackTrace();
            }

            // This runs even after an IOException, so getChannel never splits a null.
            if (apkChannelEntry == null) {
                apkChannelEntry = "";
            }
        }
    }
}
