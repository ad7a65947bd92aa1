/*
 * Turns a drained batch of cached Stat rows into one upload payload and passes it to
 * StatSettings.send. A null or empty batch is dropped without sending, and so is a null result
 * from buildUploadPayload.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.cache.repository.Stat;

import java.util.List;

import org.json.JSONObject;

// 上传统计信息
final class StatUploader {
    private final StatSettings uploader;
    /**
     * Elapsed realtime at construction; every payload built by this instance gets the same value.
     */
    private final long createdAtElapsed;

    StatUploader(StatSettings uploader) {
        this.uploader = uploader;
        createdAtElapsed = SystemClock.elapsedRealtime();
    }

    void upload(List<Stat> stats) {
        final long start = System.currentTimeMillis();
        if (stats == null || stats.isEmpty()) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689064725175L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        // 将统计数据组装成上传报文
        JSONObject payload = StatPayloads.buildUploadPayload(stats, createdAtElapsed);
        if (payload == null) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689064725175L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return;
        }
        uploader.send(payload);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725175L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
    }
}
