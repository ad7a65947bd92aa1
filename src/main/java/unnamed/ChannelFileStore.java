/*
 * Returns an identifier for a key, kept as lines in a text file on external storage, and caches it
 * statically for the life of the process. The first call builds the file path. Then, under a class
 * lock, it scans the file for a line that starts with the key. If that yields nothing, it takes
 * the value from DeviceInfo.getAndroidId and appends a key line, so a later process reads the same
 * value back.
 */
package unnamed;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class ChannelFileStore {
    /**
     * This is volatile so that the unlocked null check sees a value set inside the synchronized
     * block. Once it is set, later calls return it whatever key they pass.
     */
    private static volatile String cachedChannel;
    private static String filePath = null;

    public static String getChannelId(Context context, String key) {
        long startTime = System.currentTimeMillis();
        // The path is built outside the lock, so concurrent first calls can each assign it.
        if (filePath == null) {
            filePath =
                    Environment.getExternalStorageDirectory().toString()
                            + StringDecoder.decode(new byte[]{}, new byte[]{})
                            + StringDecoder.decode(new byte[]{}, new byte[]{}) + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (cachedChannel == null) {
            synchronized (ChannelFileStore.class) {
                if (cachedChannel == null) {
                    File file = new File(filePath);
                    // Creating an empty file lets the reader below open it. If creation fails, the
                    // error is swallowed, the read then fails and is ignored too, and the fallback
                    // below still runs.
                    if (!file.exists()) {
                        file.getParentFile().mkdirs();
                        try {
                            file.createNewFile();
                        } catch (IOException ignored) {
                        }
                    }
                    try (BufferedReader in = new BufferedReader(new FileReader(file))) {
                        String line;
                        // Each matching line overwrites the earlier match, so the last matching
                        // line wins. split treats keySeparator as a regular expression, and
                        // split[1] is the text between the first and second separators. With
                        // separator S, the line kSvSx yields v.
                        while ((line = in.readLine()) != null) {
                            if (line.startsWith(key)) {
                                String[] split = line.split(keySeparator);
                                if (split.length >= 2) {
                                    cachedChannel = split[1];
                                }
                            }
                        }
                    } catch (Exception ignored) {
                    }
                    // This branch is reached when no line gave a value or the file could not be
                    // read.
                    if (TextUtils.isEmpty(cachedChannel)) {
                        cachedChannel = DeviceInfo.getAndroidId(context);
                        try (BufferedWriter out = new BufferedWriter(new FileWriter(file, true))) {
                            // The file is opened in append mode so existing entries are kept. The
                            // leading newLine keeps the new entry off the end of a last line that
                            // has no terminator.
                            out.newLine();
                            out.write(key + keySeparator + cachedChannel);
                            out.flush();
                        } catch (Exception ignored) {
                        }
                    }
                }

            }
        }
        String channel = cachedChannel;
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725067L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return channel;
    }


    /**
     * Although it is declared after getChannelId, this static final field is set during class
     * initialization, before any call to getChannelId can run.
     */
    private static final String keySeparator = StringDecoder.decode(new byte[]{}, new byte[]{});
}
