/*
 * Reads, writes and deletes files. Text from a file path, an asset or a possibly gzip-compressed
 * byte array is read line by line into one string. Strings, byte arrays or bitmaps are written to
 * paths whose parent directories createFileWithParents creates first. Every stream is closed
 * through closeQuietly, and failures are printed and turned into a null, false or partial result
 * rather than thrown. clearDirectory and deleteRecursively call each other to walk a directory
 * tree, removing files before the folders that held them.
 */
package com.syvetor.base.utils;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.syvetor.vipgift.StringDecoder;

import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileWriter;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.zip.GZIPInputStream;

public class FileUtils {

    /**
     * 把文本文件内容一次性读取到字符串中
     * @param filePath
     * @return
     */
    public static String readFileText(String filePath) {
        // An empty path or a missing file gives null, while a read error after opening gives
        // whatever text was collected so far, possibly the empty string.
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        File file = new File(filePath);
        if (!file.exists()) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            isr = new InputStreamReader(new FileInputStream(file));// 在包装一个缓冲流
            reader = new BufferedReader(isr);
            String line = "";
            // readLine strips line terminators, so lines are joined with nothing between them: a
            // file holding "a\nb" yields "ab".
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Both wrappers are closed separately so the file is still released if the reader was
            // never created.
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * 把资产目录的文本文件内容读取到字符串中
     * @param context
     * @param assetFilePath
     * @return
     */
    public static String readAssetText(Context context, String assetFilePath) {
        // Returns null without a context or asset path. A missing asset makes open throw, which is
        // caught, so the caller then gets an empty string rather than null.
        if (context == null || TextUtils.isEmpty(assetFilePath)) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        InputStreamReader isr = null;
        BufferedReader reader = null;
        try {
            AssetManager am = context.getResources().getAssets();
            InputStream is = am.open(assetFilePath);
            isr = new InputStreamReader(is);// 在包装一个缓冲流
            reader = new BufferedReader(isr);
            String line = "";
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(isr);
            closeQuietly(reader);
        }
        return sb.toString();
    }

    /**
     * 把二进制数据读取成字符串（如为gzip数据则先解压）
     * @param gzipBytes
     * @return
     */
    public static String gunzipToString(byte[] gzipBytes) {
        // Needs at least two bytes: a null or shorter array throws here, outside the try, and the
        // exception reaches the caller.
        final byte[] GZIP_MAGIC = new byte[]{gzipBytes[0], gzipBytes[1]};

        // Joins the first two bytes little-endian and masks off sign extension. Bytes 0x1f, 0x8b
        // give (0x8b << 8 & 0xff00) | 0x1f = 0x8b1f, which equals GZIPInputStream.GZIP_MAGIC, so
        // the data is treated as gzip.
        final int gzipM = (GZIP_MAGIC[1] << 8 & '\uff00') | GZIP_MAGIC[0] & 255;
        boolean isGzip = gzipM == GZIPInputStream.GZIP_MAGIC;
        InputStream in = null;
        StringBuilder sb = new StringBuilder();
        try {
            in = new ByteArrayInputStream(gzipBytes);
            // Non-gzip data is read as plain text, and both paths decode with the platform default
            // charset.
            if (isGzip) {
                in = new GZIPInputStream(in);
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(in), 1000);
            String line = "";
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line);
            }
            in.close();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(in);
        }
        return sb.toString();
    }

    /**
     * 把字符串写入文本文件中
     * @param filePath
     * @param text
     * @param append
     * @return
     */
    public static boolean writeText(String filePath, String text, boolean append) {
        // Empty text is refused with false instead of creating an empty file.
        if (TextUtils.isEmpty(filePath) || TextUtils.isEmpty(text)) {
            return false;
        }
        FileWriter writer = null;
        boolean rv = false;
        try {
            // The returned File is not checked. If creating parents fails, FileWriter is still
            // tried and its own exception decides the return value.
            createFileWithParents(filePath);
            writer = new FileWriter(filePath, append);// true表示追加内容
            writer.write(text);
            rv = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(writer);
        }
        return rv;
    }

    /**
     * 把字节数组写入文件中
     * @param data
     * @param filePath
     * @param append
     * @return
     */
    public static boolean writeBytes(byte[] data, String filePath, boolean append) {
        // A zero-length array is accepted and still creates the file, or truncates it when append
        // is false.
        if (data == null || TextUtils.isEmpty(filePath)) {
            return false;
        }
        FileOutputStream fos = null;
        boolean rv = false;
        try {
            File file = createFileWithParents(filePath);
            fos = new FileOutputStream(file, append);
            fos.write(data);
            fos.flush();
            rv = true;
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(fos);
        }
        return rv;
    }

    /**
     * 把位图保存为图片文件
     * @param bmp
     * @param filePath
     * @param format
     * @return
     */
    public static boolean saveBitmap(Bitmap bmp, String filePath, Bitmap.CompressFormat format) {
        if (bmp == null || bmp.isRecycled() || TextUtils.isEmpty(filePath) || format == null) {
            return false;
        }
        FileOutputStream out = null;
        boolean rv = false;
        try {
            createFileWithParents(filePath);
            // This stream always truncates, so saving replaces any earlier image at the path.
            out = new FileOutputStream(filePath);
            // Quality 100 asks for the least lossy output. The result is compress's own success
            // flag, not only the absence of an exception.
            rv = bmp.compress(format, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(out);
        }
        return rv;
    }

    /**
     * 创建文件（如果父目录不存在就先创建父目录）
     * @param filePath
     * @return
     */
    public static File createFileWithParents(String filePath) {
        if (TextUtils.isEmpty(filePath)) {
            return null;
        }
        try {
            File result = new File(filePath);
            // For a path with no parent part, getParentFile returns null, so the check below
            // throws and is caught, giving null.
            File parent = result.getParentFile();
            if (!parent.exists()) {
                // The mkdirs result is ignored, so a failure shows up only when createNewFile or a
                // later open throws.
                parent.mkdirs();
            }
            if (!result.exists()) {
                // An existing file is left untouched, so its content stays until the caller's
                // stream truncates or appends.
                result.createNewFile();
            }
            return result;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 安静的关闭某个Closeable对象，遇到异常时只打印堆栈，不抛出
     * @param out
     */
    private static void closeQuietly(Closeable out) {
        try {
            if (out != null) {
                out.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归删除文件或文件夹（包括本身）
     * @param strPath
     */
    public static void deleteRecursively(String strPath) {
        try {
            // Contents are cleared first because File.delete only removes empty directories. For a
            // plain file clearDirectory returns false and the delete below removes it.
            clearDirectory(strPath);
            File file = new File(strPath);
            // The delete result is ignored, so the caller cannot tell whether anything was
            // removed.
            file.delete();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 递归清空文件夹（不包括本身）
     *
     * @param strPath
     * @return
     */
    public static boolean clearDirectory(String strPath) {
        File dir = new File(strPath);
        if (!dir.exists()) {
            return false;
        } else {
            if (!dir.isDirectory()) {
                return false;
            }
        }
        // deleted turns true only when a subdirectory is met, so a folder holding only files is
        // emptied but still returns false.
        boolean deleted = false;
        // list returns null if the directory cannot be read, and the loop then throws a
        // NullPointerException to the caller.
        String[] files = dir.list();
        for (String filePath : files) {
            File temp = null;
            // Avoids a doubled separator when strPath already ends with one, so "/a/" plus "b"
            // gives "/a/b".
            if (strPath.endsWith(File.separator)) {
                temp = new File(strPath + filePath);
            } else {
                temp = new File(strPath + File.separator + filePath);
            }
            if (temp.isFile()) {
                temp.delete();
            }
            if (temp.isDirectory()) {
                // The child path here puts a decoded string between strPath and the name instead
                // of reusing temp. This clear and the delete below remove the subtree bottom-up.
                clearDirectory(strPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath);// 删除文件夹里面的文件
                deleteRecursively(strPath + StringDecoder.decode(new byte[]{}, new byte[]{}) + filePath);// 再删除空文件夹
                deleted = true;
            }
        }
        return deleted;
    }
}
