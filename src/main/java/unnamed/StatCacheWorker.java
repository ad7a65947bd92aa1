/*
 * Moves statistics cache work onto a Handler thread: the request methods post clear, insert-JSON,
 * upload and insert-Stat messages, and handleMessage runs them one after another against the
 * StatRepository database. An upload message checks the cached row count against a threshold, then
 * reads and deletes all rows in one transaction through call and drainStats, and hands them to a
 * StatUploader. A locked database makes the message come back later wrapped in a RetryPayload,
 * while full-disk and disk I/O errors are printed and dropped. Before handling a message, the
 * worker tries to wrap Room's InvalidationTracker runnable so that exceptions from it are logged
 * rather than thrown.
 */
package unnamed;

import android.database.sqlite.SQLiteDatabaseLockedException;
import android.database.sqlite.SQLiteDiskIOException;
import android.database.sqlite.SQLiteFullException;
import android.os.Handler;
import android.os.Message;

import androidx.room.InvalidationTracker;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.cache.repository.Stat;
import com.telmeno.core.statistics.cache.repository.StatRepository;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.json.JSONObject;

final class StatCacheWorker implements Handler.Callback, Callable<List<Stat>> {
    private static final int MSG_CLEAR = 101; // 清楚本地数据库缓存
    private static final int MSG_INSERT_JSON = 102; // 插入json到数据库
    private static final int MSG_UPLOAD = 103;  // 上传指定个数原始数据
    private static final int MSG_INSERT_STAT = 104; // 插入Stat到数据库

    /**
     * Built from the StatSettings given to the constructor; receives every batch drained by an
     * upload message.
     */
    private final StatUploader sender;
    /**
     * Optional; when non-null it is asked to schedule a flush each time an upload check finds
     * cached rows.
     */
    private final FlushScheduler listener;
    /**
     * All database work queued by this class runs through this handler, so messages sent without a
     * delay are handled in the order they were sent.
     */
    private final Handler handler;

    /**
     * Becomes true only after the tracker runnable has been wrapped, so later messages skip the
     * reflection.
     */
    private volatile boolean invalidationRegistered = false;

    StatCacheWorker(StatSettings sender, FlushScheduler listener) {
        this.sender = new StatUploader(sender);
        this.listener = listener;
        // This worker is passed as the callback, which is how handleMessage receives the messages
        // posted below.
        handler = StatPayloads.createLooperHandler(StringDecoder.decode(new byte[]{}, new byte[]{}), this);
    }

    /**
     * Only posts the request; rows are deleted later on the handler thread, not before this
     * returns.
     */
    void requestClear() {
        long start = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_CLEAR);
        handler.sendMessage(msg);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void enqueueJson(JSONObject json) {
        long start = System.currentTimeMillis();
        // The JSON is processed on the caller's thread before posting, and the processed object is
        // what gets stored.
        json = com.telmeno.core.base.net.JsonProcessor.process(json);
        Message msg = handler.obtainMessage(MSG_INSERT_JSON, json);
        handler.sendMessage(msg);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void requestUpload() {
        long start = System.currentTimeMillis();
        // A threshold of 0 uploads whenever at least one row is cached, because dispatch skips
        // only when the count is 0 or below the threshold.
        scheduleUpload(0);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }


    /**
     * The threshold is the minimum number of cached rows needed to upload; e.g. a threshold of 10
     * with 7 rows cached only requests a flush and uploads nothing.
     */
    void scheduleUpload(int threshold) {
        long start = System.currentTimeMillis();
        Message msg = handler.obtainMessage(MSG_UPLOAD, Integer.valueOf(threshold));
        handler.sendMessage(msg);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    void enqueueStat(String sessionId, JSONObject payload) {
        long start = System.currentTimeMillis();
        // The Stat is built on the caller's thread; it is inserted later, when the message is
        // handled.
        final Stat stat = StatPayloads.createStat(sessionId, payload);
        Message msg = handler.obtainMessage(MSG_INSERT_STAT, stat);
        handler.sendMessage(msg);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 处理统计相关消息
    @Override
    public boolean handleMessage(Message msg) {
        long start = System.currentTimeMillis();
        if (msg == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return false;
        }
        // Runs before every message so the wrapper is in place before any DAO call; after the
        // first success it returns at once.
        registerInvalidationListener();
        try {
            dispatchMessage(msg);
        } catch (SQLiteDatabaseLockedException ex) {
            // Message.obtain makes a copy, because the Looper recycles the original once
            // handleMessage returns; the copy is what is sent again after a delay.
            retryOnLock(Message.obtain(msg), ex);
        } catch (SQLiteFullException ex) {
            // Full-disk and disk I/O failures are printed and the message is dropped without a
            // retry.
            ex.printStackTrace();
        } catch (SQLiteDiskIOException ex) {
            ex.printStackTrace();
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Returning false lets the Handler also run its own handleMessage for the same message.
        return false;
    }

    // 在事务中取出并删除本地缓存的统计数据
    @Override
    public List<Stat> call() throws Exception {
        // Used as the Callable for runInTransaction in the upload case, so the read and the delete
        // commit or roll back together.
        long start = System.currentTimeMillis();
        final List<Stat> stats = drainStats();
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725175L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stats;
    }

    // 获取本地所有缓存数据，并从数据库中删除
    public List<Stat> drainStats() throws Exception {
        long start = System.currentTimeMillis();
        StatRepository.dao().prune();
        List<Stat> stats;
        try {
            stats = StatRepository.dao().queryAll();
        } catch (Exception e) {
            stats = new ArrayList<>();
            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        final List<String> ids = new ArrayList<>();
        if (stats.isEmpty()) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return stats;
        }

        // Rows are deleted by sessionId; an id that occurs more than once is added to the list
        // once per occurrence.
        for (Stat one : stats) {
            ids.add(one.sessionId);
        }
        // Rows leave the cache here, before sender.upload runs, so the cache does not hold them
        // for a later attempt.
        StatRepository.dao().deleteBySessionIds(ids);

        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return stats;
    }

    // 包装InvalidationTracker中的Runnable，捕获其运行时的异常
    private void registerInvalidationListener() {
        long start = System.currentTimeMillis();
        // Once the runnable is wrapped it is not wrapped again, so wrappers do not pile up around
        // each other.
        if (invalidationRegistered) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        try {
            InvalidationTracker tracker = StatRepository.database().getInvalidationTracker();
            // The field is looked up by name on the tracker's runtime class; if the name is not
            // found, the exception goes to the catch below.
            final Field field = tracker.getClass().getDeclaredField(StringDecoder.decode(new byte[]{}, new byte[]{}));
            field.setAccessible(true);
            final Runnable original = (Runnable) field.get(tracker);
            // A null runnable leaves the flag false, so the next message tries again.
            if (original == null) {
                long end = System.currentTimeMillis() - start;
                if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return;
            }
            // The replacement runs the original runnable and logs any Exception from it; an Error
            // still propagates.
            field.set(tracker, new Runnable() {
                @Override
                public void run() {
                    long start = System.currentTimeMillis();
                    try {
                        original.run();
                    } catch (Exception ex) {
                        Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
                    }
                    long end = System.currentTimeMillis() - start;
                    if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                }
            });
            invalidationRegistered = true;
        } catch (Exception e) {
            // The failure is logged and the flag stays false, so each later message repeats the
            // attempt.
            Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), e);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725174L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    // 按消息类型处理本地缓存
    private void dispatchMessage(Message msg) {
        final long start = System.currentTimeMillis();
        Object rawMessage = msg.obj;
        // After a lock retry, obj is a RetryPayload that wraps the original object, so each case
        // unwraps it before casting.
        switch (msg.what) {
            case MSG_CLEAR:
                StatRepository.dao().deleteAll();
                StatRepository.dao().prune();
                StatPayloads.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                break;
            case MSG_INSERT_JSON:
                JSONObject json = null;
                if (rawMessage instanceof RetryPayload) {
                    RetryPayload payload = (RetryPayload) rawMessage;
                    json = (JSONObject) payload.payload;
                } else {
                    json = (JSONObject) rawMessage;
                }
                // extractEventNames turns the JSON into the list given to insertAll; a null or
                // empty result inserts nothing.
                final List list = StatPayloads.extractEventNames(json);
                if (list != null && !list.isEmpty()) {
                    StatRepository.dao().insertAll(list);
                    StatPayloads.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + list);
                }
                break;
            case MSG_UPLOAD:
                StatPayloads.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                int take;
                if (rawMessage instanceof RetryPayload) {
                    RetryPayload payload = (RetryPayload) rawMessage;
                    take = ((Integer) payload.payload).intValue();
                } else {
                    take = ((Integer) rawMessage).intValue();
                }
                int count = 0;
                try {
                    // 本地是否有待上传的统计数据
                    count = StatRepository.dao().count();
                } catch (Exception ex) {
                    // A failed count is logged and leaves count at 0, which skips both the flush
                    // request and the upload.
                    Logger.error(StringDecoder.decode(new byte[]{}, new byte[]{}), ex);
                }
                // A flush is requested whenever rows exist, even when the threshold check below
                // then stops the upload.
                if (listener != null && count != 0) {
                    listener.scheduleFlush(2);
                }
                // 待上传的原始数据个数必须不小于指定数量
                if (count == 0 || count < take) {
                    break;
                }
                // When the ad service reports isDisableAndroidId, cached rows are kept and nothing
                // is uploaded.
                if (com.telmeno.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).isDisableAndroidId()) {
                    StatPayloads.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}));
                    break;
                }
                try {
                    // runInTransaction calls this.call(), so the rows are read and deleted inside
                    // one transaction; the returned list is uploaded after that.
                    List<Stat> stats = StatRepository.database().runInTransaction(this);
                    sender.upload(stats);
                    StatPayloads.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + stats);
                } catch (SQLiteFullException ex) {
                    // A full database is printed and swallowed here; a locked database still
                    // reaches the retry in handleMessage.
                    ex.printStackTrace();
                }
                break;
            case MSG_INSERT_STAT: {
                Stat stat = null;
                if (rawMessage instanceof RetryPayload) {
                    RetryPayload payload = (RetryPayload) rawMessage;
                    stat = (Stat) payload.payload;
                } else {
                    stat = (Stat) rawMessage;
                }
                try {
                    // Only a full database is caught here; lock and disk I/O errors go up to
                    // handleMessage.
                    StatRepository.dao().insert(stat);
                } catch (SQLiteFullException ex) {
                    ex.printStackTrace();
                }
                // This logs even when the insert has just failed with a full database.
                StatPayloads.logDebug(StringDecoder.decode(new byte[]{}, new byte[]{}) + stat);
                break;
            }
            default:
                break;
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725175L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * On the first lock failure, obj is wrapped in a RetryPayload with attempt 1 and the message
     * is sent again after 3 seconds. If a message that already carries attempt 1 fails again, it
     * is sent again after 5 seconds. attempt is not changed here, so the rethrow happens only for
     * a payload whose attempt is not 1.
     */
    private void retryOnLock(Message msg, SQLiteDatabaseLockedException ex) {
        final long start = System.currentTimeMillis();
        Object rawMessage = msg.obj;
        if (rawMessage instanceof RetryPayload) {
            RetryPayload payload = (RetryPayload) rawMessage;
            if (payload.attempt != 1) {
                long end = System.currentTimeMillis() - start;
                if (end > 1689064725175L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                throw ex;
            }
            // Ends a transaction left open by the failed call before the message is queued again.
            if (StatRepository.database().inTransaction()) StatRepository.database().endTransaction();
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 1000 * 5);
        } else {
            // The original obj is wrapped so that dispatchMessage can tell a retried message apart
            // and unwrap it.
            RetryPayload payload = new RetryPayload();
            payload.attempt = 1;
            payload.payload = rawMessage;
            msg.obj = payload;
            Logger.debug(StringDecoder.decode(new byte[]{}, new byte[]{}), StringDecoder.decode(new byte[]{}, new byte[]{}));
            handler.sendMessageDelayed(msg, 1000 * 3);
        }
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725175L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }

    /**
     * payload holds the message's original obj: a JSONObject, an Integer threshold, a Stat, or
     * null for a clear request.
     */
    private static class RetryPayload {
        int attempt;
        Object payload;
    }
}
