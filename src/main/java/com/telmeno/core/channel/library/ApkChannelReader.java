package com.telmeno.core.channel.library;

import android.content.Context;
import android.text.TextUtils;

import java.io.IOException;
import java.util.zip.ZipFile;

/**
 * Reads the channel the build wrote into the installed APK (the comment of its zip archive).
 */
public class ApkChannelReader {

    /**
     * @return the channel, or null when the APK can't be read or carries none
     */
    public static String read(Context context) {
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return TextUtils.isEmpty(comment) ? null : comment.trim();
        } catch (IOException | RuntimeException e) {
            return null;
        }
    }
}
