/*
 * Wraps android.util.Log with a global on/off switch, a per-tag filter from LogFilterManager and
 * tag normalization. It can also append error and info lines to a shared log file through
 * FileUtil. Each log method first asks isLoggable, then builds the final tag with buildTag, drops
 * null messages, and only then writes. info, debug(tag, message) and verbose split long messages
 * into 4000-character pieces because logcat truncates long entries; error, warn and the Throwable
 * form of debug write one entry. Nothing is logged until setEnabled(true) is called, and each
 * method ends with the same elapsed-time print guard.
 */
package unnamed;

import android.text.TextUtils;
import android.util.Log;

import com.telmeno.core.base.common.config.GlobalConsts;
import com.telmeno.core.base.log.LogFilterManager;
import com.telmeno.core.base.utils.FileUtil;

public class Logger {
    /**
     * Sets the chunk size for splitting. A 9500-character message is logged as pieces of 4000,
     * 4000 and 1500.
     */
    public static final int MAX_LOG_LENGTH = 4000;
    private static final String TAG_PREFIX = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
    /**
     * A single static flag shared by all callers. It is not volatile and starts false.
     */
    private static boolean enabled = false;

    public static void setEnabled(boolean f) {
        long __start = System.currentTimeMillis();
        Logger.enabled = f;
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public static boolean getEnabled() {
        long __start = System.currentTimeMillis();
        boolean r1 = enabled;
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r1;
    }

    /**
     * Returns true only when logging is enabled and the filter does not disable this tag. The
     * filter is not consulted while logging is disabled.
     */
    private static boolean isLoggable(String tag) {
        long __start = System.currentTimeMillis();
        boolean r1;
        if (enabled) {
            if (LogFilterManager.getInstance().isLogDisabled(tag)) {
                r1 = false;
            } else {
                r1 = true;
            }
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1689064725070L) {
                System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r1;
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return false;
    }

    /**
     * When the throwable has no message, its stack trace is printed instead of going through Log.
     * Otherwise the message goes to error(tag, String), which runs isLoggable a second time.
     */
    public static void error(String tag, Throwable tr) {
        long __start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tips = tr.getMessage();
            if (tips == null) {
                tr.printStackTrace();
            } else {
                error(tag, tips);
            }
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at error level. When saveLog is true it also appends one CRLF-terminated line built
     * from the final tag and the message.
     */
    public static void errorAndSave(String tag, String message, boolean saveLog) {
        long __start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tmpTag = buildTag(tag);
            if (message == null) {
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.e(tmpTag, message);
            if (saveLog) {
                // LOG_FILE_PATH is read as a static field, so reaching it through a null-cast
                // reference does not throw.
                FileUtil.appendToFile(((GlobalConsts) null).LOG_FILE_PATH, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tmpTag + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A shortcut that logs at error level and never writes to the file.
     */
    public static void error(String tag, String message) {
        long __start = System.currentTimeMillis();
        errorAndSave(tag, message, false);
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Logs at info level, splitting long messages. When saveLog is true it appends the text left
     * in message to the log file.
     */
    public static void info(String tag, String message, boolean saveLog) {
        long __start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tmpTag = buildTag(tag);
            if (message == null) {
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 大于4000个字符，截取输出
            if (message.length() > MAX_LOG_LENGTH) {
                // Each pass logs the first 4000 characters and keeps the rest. The loop stops once
                // 4000 or fewer remain, and the Log.i below writes that tail.
                while (message.length() > MAX_LOG_LENGTH) {
                    String shortLog = message.substring(0, MAX_LOG_LENGTH);
                    Log.i(tmpTag, shortLog);
                    message = message.substring(MAX_LOG_LENGTH);
                }
            }

            Log.i(tmpTag, message);
            if (saveLog) {
                FileUtil.appendToFile(((GlobalConsts) null).LOG_FILE_PATH, com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tmpTag + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + message + "\r\n");
            }
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Defaults saveLog to false, so nothing is written to the file.
     */
    public static void info(String tag, String message) {
        long __start = System.currentTimeMillis();
        info(tag, message, false);
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same chunking as info but at debug level, and it never writes to the file.
     */
    public static void debug(String tag, String message) {
        long __start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tmpTag = buildTag(tag);
            if (message == null) {
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 大于4000个字符，截取输出
            if (message.length() > MAX_LOG_LENGTH) {
                while (message.length() > MAX_LOG_LENGTH) {
                    String shortLog = message.substring(0, MAX_LOG_LENGTH);
                    Log.d(tmpTag, shortLog);
                    message = message.substring(MAX_LOG_LENGTH);
                }
            }
            Log.d(tmpTag, message);
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * No chunking here: the message and the throwable go to Log.d as one entry. A null message
     * drops the throwable as well.
     */
    public static void debug(String tag, String message, Throwable tr) {
        long __start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tmpTag = buildTag(tag);
            if (message == null) {
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.d(tmpTag, message, tr);
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Makes a single Log.w call with no chunking, so logcat may cut off long messages.
     */
    public static void warn(String tag, String message) {
        long __start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tmpTag = buildTag(tag);
            if (message == null) {
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            Log.w(tmpTag, message);
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Uses the same chunking as info at verbose level and has no file output.
     */
    public static void verbose(String tag, String message) {
        long __start = System.currentTimeMillis();
        if (isLoggable(tag)) {
            String tmpTag = buildTag(tag);
            if (message == null) {
                long __cost = System.currentTimeMillis() - __start;
                if (__cost > 1689064725070L) {
                    System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
                return;
            }
            // 大于4000个字符，截取输出
            if (message.length() > MAX_LOG_LENGTH) {
                while (message.length() > MAX_LOG_LENGTH) {
                    String shortLog = message.substring(0, MAX_LOG_LENGTH);
                    Log.v(tmpTag, shortLog);
                    message = message.substring(MAX_LOG_LENGTH);
                }
            }

            Log.v(tmpTag, message);
        }
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * A null or empty tag gets a decoded default. A tag that already starts with TAG_PREFIX is
     * returned unchanged, and any other tag gets a separately decoded string put in front of it.
     */
    private static String buildTag(String tag) {
        long __start = System.currentTimeMillis();
        if (TextUtils.isEmpty(tag)) {
            String r1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{});
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1689064725070L) {
                System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r1;
        }
        if (tag.startsWith(TAG_PREFIX)) {
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1689064725070L) {
                System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return tag;
        } else {
            String r1 = com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}) + tag;
            long __cost = System.currentTimeMillis() - __start;
            if (__cost > 1689064725070L) {
                System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return r1;
        }
    }

    /**
     * Each call makes a new writer. Writers given the same name append to the same file.
     */
    public static FileLogWriter createFileLogger(String name) {
        long __start = System.currentTimeMillis();
        FileLogWriter r1 = new FileLogWriter(name);
        long __cost = System.currentTimeMillis() - __start;
        if (__cost > 1689064725070L) {
            System.out.println(__cost + com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return r1;
    }
}
