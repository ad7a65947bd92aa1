/*
 * Appends text lines to a named file under the app's external files storage and does the disk work
 * on a ThreadUtils IO thread. The constructor is package-private, so outside code gets instances
 * from Logger.createFileLogger, and the file name is fixed at construction. Before each append the
 * file is deleted if it has grown past MAX_FILE_SIZE, so the log starts over from empty instead of
 * rotating.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.FileIOUtils;
import com.blankj.utilcode.util.ThreadUtils;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.base.services.ServiceManager;
import com.telmeno.core.base.utils.FileUtil;

import java.io.File;

/**
 * 写入到文件
 */
public class FileLogWriter {
    /**
     * 256 * 1024 * 1024 = 268,435,456 bytes. This product fits in int arithmetic before it widens
     * to long.
     */
    private static final long MAX_FILE_SIZE = 256 * 1024 * 1024;
    private static final String LOG_DIR_NAME = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    private final String fileName;

    /**
     * A null or empty name falls back to a decoded default, so fileName is never null.
     */
    FileLogWriter(String name) {
        if (TextUtils.isEmpty(name)) {
            this.fileName = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
        } else {
            this.fileName = name;
        }
    }

    /**
     * Returns right away. The message is written later on an IO thread, and a failure there goes
     * to onFail rather than to the caller.
     */
    public void write(String message) {
        long __start = System.currentTimeMillis();
        ThreadUtils.executeByIo(new ThreadUtils.Task<Object>() {
            @Override
            public Object doInBackground() throws Throwable {
                long __start = System.currentTimeMillis();
                // If the service has no application yet, the message is dropped without any write.
                Context context = ServiceManager.getService(IModuleSceneAdService.class).getApplication();
                if (context == null) {
                    long __cost = System.currentTimeMillis() - __start;
                    if (__cost > 1689064725070L) {
                        System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                    }
                    return null;
                }
                // dir names the log file itself, placed inside a subdirectory of the app's
                // external files directory.
                File dir = new File(context.getExternalFilesDir(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{})), fileName);
                long fileSize = FileUtil.getFileSize(dir);
                // Once the file passes 256 MiB it is deleted, so this append recreates it and
                // starts it fresh.
                if (dir.exists() && fileSize > MAX_FILE_SIZE) {
                    FileUtil.deleteFile(dir.getPath());
                }
                // Append mode true adds to the end of the file, and the added newline makes each
                // call one line.
                FileIOUtils.writeFileFromString(dir, message + "\n", true);
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return null;
            }

            // The callbacks do nothing beyond the timing check, so write failures are not reported
            // anywhere.
            @Override
            public void onSuccess(Object result) {
                long __start = System.currentTimeMillis();
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }

            @Override
            public void onCancel() {
                long __start = System.currentTimeMillis();
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }

            }

            @Override
            public void onFail(Throwable t) {
                long __start = System.currentTimeMillis();
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            }
        });
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725071L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }
}
