package com.syvetor.business.utils;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import com.syvetor.business.fileprovider.VipGiftFileProvider;
import com.syvetor.vipgift.StringDecoder;

import java.io.File;

public class FileUriUtils {

    private FileUriUtils() {

    }


    public static Uri getUri(Context context, File file) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            return getFileProviderUri(context, file);
        }else {
            return Uri.fromFile(file);
        }
    }

    public static Uri getFileProviderUri(Context context, File file) {
        // The authority passed to getUriForFile is the package name with a decoded suffix
        // appended, so it differs per application id.
        return VipGiftFileProvider.getUriForFile(context,
                context.getPackageName() + StringDecoder.decode(new byte[]{}, new byte[]{}), file);
    }

    /**
     * 设置文件信息到Intent
     * @param withWriteAbility 是否有写入的权限
     */
    public static void setDataAndTypeForFile(Context context, Intent intent, String type, File fileForUri, boolean withWriteAbility) {
        // setDataAndType is used because Intent.setData and Intent.setType each clear the other's
        // value.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Uri uri = getFileProviderUri(context, fileForUri);
            intent.setDataAndType(uri, type);
            // The read grant lets the receiving app open the content URI without holding a storage
            // permission of its own.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (withWriteAbility) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        } else {
            intent.setDataAndType(Uri.fromFile(fileForUri), type);
        }
    }

    /**
     * 设置文件信息到Intent
     * @param withWriteAbility 是否有写入的权限
     */
    public static void setDataAndTypeUri(Intent intent, String type, Uri uri, boolean withWriteAbility) {
        // The caller supplies the URI, so the grant flags are added on N and later whatever the
        // URI's scheme.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (withWriteAbility) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
        intent.setDataAndType(uri, type);
    }

    /**
     * 给Intent设置 FLAG_GRANT_READ_URI_PERMISSION
     * @param withWriteAbility 是否同时设置 FLAG_GRANT_WRITE_URI_PERMISSION
     */
    public static void addGrantFlags(Intent intent, boolean withWriteAbility) {
        // Below N nothing is added, so on those versions the intent is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (withWriteAbility) {
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
            }
        }
    }

    /**
     * 获取文件，不存在则创建
     */
    public static File ensureFile(String filePath, String fileName) {
        // java.io.File collapses doubled separators, so "/a/" and "b.txt" still resolve to
        // "/a/b.txt".
        File file = new File(filePath + File.separator + fileName);
        if (!file.exists()) {
            try {
                File parentFile = file.getParentFile();
                if (parentFile != null) {
                    if (!parentFile.exists()) {
                        parentFile.mkdirs();
                    }
                }

                // A failure here is only printed, so the returned File may not exist on disk and
                // callers should check before use.
                file.createNewFile();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return file;
    }
}
