/*
 * Static helpers that append to, measure, name, create and delete files and directories; failures
 * are not reported to the caller.
 */
package com.telmeno.core.base.utils;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * 文件读写
 */
public class FileUtil {

    /** 在文件末尾追加文本，文件不存在时创建 */
    public static void appendToFile(String path, String text) {
        File file = new File(path);
        File parent = file.getParentFile();
        // When the parent directory can't be created the text is dropped silently; an IOException
        // while writing is dropped the same way.
        if (parent != null && !parent.exists() && !parent.mkdirs()) {
            return;
        }
        try (FileWriter writer = new FileWriter(file, true)) {
            writer.write(text);
        } catch (IOException ignored) {
        }
    }

    /** 文件或目录（含其中全部文件）的大小 */
    public static long getFileSize(File file) {
        if (file == null || !file.exists()) {
            return 0;
        }
        if (file.isFile()) {
            return file.length();
        }
        long size = 0;
        // listFiles is null for an unreadable directory, which then counts as 0 instead of
        // failing.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += getFileSize(child);
            }
        }
        return size;
    }

    /** 把文件名中不能用于文件名的字符换成下划线 */
    public static String toSafeFileName(String name) {
        // Example: "a/b:c?.txt" becomes "a_b_c_.txt".
        return name.replaceAll("[\\\\/:*?\"<>|]", "_");
    }

    /** 目录不存在时创建 */
    public static void ensureDirectory(String path) {
        File dir = new File(path);
        if (!dir.isDirectory()) {
            dir.mkdirs();
        }
    }

    /** 删除文件或目录（含其中全部文件） */
    public static void deleteFile(String path) {
        delete(new File(path));
    }

    private static void delete(File file) {
        // Children are deleted first because File.delete fails on a non-empty directory; for a
        // plain file listFiles is null and only the file itself is deleted.
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }
}
