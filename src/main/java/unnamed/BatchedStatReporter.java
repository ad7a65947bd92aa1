/*
 * Buffers stat events in a StatCacheWorker and arranges uploads, either at once through flush or
 * after a single delayed callback on a background Handler. Events enter through report or
 * reportRaw, and report also asks the worker to schedule an upload and arms the delayed flush. The
 * scheduled flag is shared by scheduleFlush and run, so at most one delayed callback is pending at
 * a time. run clears the flag before requesting the upload, which lets the next report arm a new
 * callback.
 */
package unnamed;

import android.os.Handler;

import com.syvetor.vipgift.StringDecoder;

import java.util.concurrent.TimeUnit;

import org.json.JSONObject;

public final class BatchedStatReporter implements StatReporter, FlushScheduler, Runnable {

    /**
     * Delay before a pending scheduled flush runs: 15 seconds, which is 15000 ms.
     */
    private static final long      FLUSH_DELAY_MS    = TimeUnit.SECONDS.toMillis(15);

    /**
     * Batch size passed to scheduleUpload for each reported event.
     */
    private static final int       MAX_BATCH_SIZE    = 20;

    private final StatCacheWorker  buffer;

    private Handler                handler;

    /**
     * True while a run callback is posted and has not yet executed. It is volatile because run
     * executes on the handler's thread while scheduleFlush may be called from other threads.
     */
    private volatile boolean       scheduled;

    public BatchedStatReporter(StatSettings statSettings) {
        buffer = new StatCacheWorker(statSettings, this);
        handler = StatPayloads.createHandler(StringDecoder.decode(new byte[] {  }, new byte[] {  }));
        // On construction the worker is first asked to clear, then to upload with a batch size of
        // 1, and then a delayed flush is armed.
        buffer.requestClear();
        buffer.scheduleUpload(1);
        scheduleFlush(1);
    }

    @Override
    public void report(String event, JSONObject content){long d155$ = System.currentTimeMillis();try {
        buffer.enqueueStat(event, content);
        buffer.scheduleUpload(MAX_BATCH_SIZE);
        scheduleFlush(3);
    } finally {if(System.currentTimeMillis() - d155$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d155$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}

    }

    @Override
    public void flush(){long d156$ = System.currentTimeMillis();try {
        buffer.requestUpload();
    } finally {if(System.currentTimeMillis() - d156$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d156$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}

    }

    @Override
    public void run(){long d157$ = System.currentTimeMillis();try {
        scheduled = false;
        buffer.requestUpload();
    } finally {if(System.currentTimeMillis() - d157$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d157$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}

    }

    @Override
    public void scheduleFlush(int level){long d158$ = System.currentTimeMillis();try {
        StatPayloads.logDebug(StringDecoder.decode(new byte[] {  }, new byte[] {  }) + level);
        // Any later call made while a flush is pending returns here, so several reports within the
        // 15 s window collapse into one callback; the level is used only in the debug messages.
        if (scheduled) {
            return;
        }
        scheduled = true;
        StatPayloads.logDebug(StringDecoder.decode(new byte[] {  }, new byte[] {  }) + level);
        handler.postDelayed(this, FLUSH_DELAY_MS);
    } finally {if(System.currentTimeMillis() - d158$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d158$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}

    }

    public void reportRaw(JSONObject content){long d159$ = System.currentTimeMillis();try {
        buffer.enqueueJson(content);
    } finally {if(System.currentTimeMillis() - d159$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d159$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
    }

    public void cancelScheduledFlush() {long d160$ = System.currentTimeMillis();try {
        if (scheduled && handler != null) {
            handler.removeCallbacks(this);
            handler = null;
        }
    } finally {if(System.currentTimeMillis() - d160$ > 1689064725173l) {System.out.println( System.currentTimeMillis()-d160$ + StringDecoder.decode(new byte[] {  }, new byte[] {  }));}}
    }

}
