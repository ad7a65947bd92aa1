/*
 * Keeps a small key-value file on external storage in which each line holds a product id, a
 * separator and a value. writeLine reads the whole file, drops the current product's lines, then
 * rewrites the file with the remaining lines and the new line last, so the product ends with at
 * most one entry. It does nothing outside debug builds or for null or empty data.
 */
package com.telmeno.core.debug;

import android.os.Environment;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.adcore.core.AdConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;

public class LogFileWriter {
    /**
     * Written between the product id and the value on each line.
     */
    private static final String separator = StringDecoder.decode(new byte[]{}, new byte[]{});
    private static String logFilePath = null;

    // Replaces this product's line in the shared file on external storage with the given value.
    public static void writeLine(final String data){
        long startTime = System.currentTimeMillis();
        if(!AdConfig.isDebug()){
            long elapsed = System.currentTimeMillis() - startTime;
            if (elapsed > 1689064725456L) {
                System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return;
        }
        // The path is built on the first debug call and cached in this static field for the rest
        // of the process.
        if(logFilePath == null){
            logFilePath = Environment.getExternalStorageDirectory().toString() + StringDecoder.decode(new byte[]{}, new byte[]{});
        }
        if (!TextUtils.isEmpty(data)){
            File logFile = new File(logFilePath);
            // Creates the parent directories and the file. An IOException here is ignored, and the
            // read below then fails and is caught.
            if (!logFile.exists()){
                File dir = logFile.getParentFile();
                dir.mkdirs();
                try {
                    logFile.createNewFile();
                }catch (IOException e){}
            }
            BufferedReader reader = null;
            String content = "";
            try {
                reader = new BufferedReader(new FileReader(logFile));
                String line ;
                while ((line = reader.readLine()) != null){
                    // Matching is a prefix test on the whole line, so any line that begins with
                    // the current product id is dropped. Example: with product A, lines starting
                    // "A" and "B" leave only the B line, followed by a newline.
                    if (!line.startsWith(AdConfig.getProductId())){
                        content += line + "\n";
                    }
                }
                reader.close();
            }catch (Exception e){
                e.printStackTrace();
            }
            BufferedWriter writer;
            try{
                // Opening with append set to false empties the file at once, which is why the old
                // content was read into memory first.
                writer = new BufferedWriter(new FileWriter(logFile,false));
                writer.write(content);
                writer.write(AdConfig.getProductId() + separator + data);
                writer.flush();
                writer.close();
            }catch (Exception e){
                e.printStackTrace();
            }
        }
        long elapsed = System.currentTimeMillis() - startTime;
        if (elapsed > 1689064725456L) {
            System.out.println(elapsed + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
