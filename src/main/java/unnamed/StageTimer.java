/*
 * Records per-request performance timestamps and turns them into stage durations. Each stage
 * (load, render, decode, upload, draw, layout, parse) has a start and end field set by its mark
 * method from SystemClock.elapsedRealtime. Matching getters return end minus start, floored at
 * zero. An overall start, a preferred end and a fallback end give the total duration, and a preset
 * number is carried alongside without affecting any duration. The class does not check call order:
 * every mark overwrites its field, and a missing mark leaves that field at 0.
 */
package unnamed;

import android.os.SystemClock;

import com.syvetor.vipgift.StringDecoder;

public class StageTimer {
    /**
     * Set only through setPreset and returned unchanged by getPreset; TimerRegistry.create fills
     * it from the request id, or with 0 when no value is found there.
     */
    private long preset;
    
    // 性能埋点快照
    private long startTime;
    
    
    /**
     * Stage fields come in start/end pairs, and each pair is read only by its own duration getter,
     * so stages are independent and may overlap or nest in any order.
     */
    private long loadStart;
    private long loadEnd;

    private long renderStart;
    private long decodeStart;
    private long decodeEnd;
    private long renderEnd;private long spare;

    
    private long uploadStart;
    private long uploadEnd;

    private long drawStart;
    private long drawEnd;

    private long layoutStart;
    private long layoutEnd;

    private long parseStart;
    private long parseEnd;

    /**
     * getEndTime and getTotalDuration both prefer endTime and fall back to fallbackEndTime, each
     * by its own test described there.
     */
    private long endTime;
    private long fallbackEndTime;

    /**
     * Accepts any value, including zero or negative, with no validation.
     */
    public void setPreset(long preset) {
        // Every method brackets its work with two System.currentTimeMillis calls and prints the
        // difference with a decoded suffix only above a fixed threshold; that branch never changes
        // the fields or the value returned.
        long time = System.currentTimeMillis();
        this.preset = preset;
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markStart() {
        long time = System.currentTimeMillis();
        // elapsedRealtime counts milliseconds since boot and is monotonic, so differences stay
        // valid if the wall clock is changed; mixing it with currentTimeMillis values would give
        // meaningless durations.
        this.startTime = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Like every mark method, a repeated call overwrites the earlier timestamp, so only the last
     * call per field counts.
     */
    public void markLoadStart() {
        long time = System.currentTimeMillis();
        this.loadStart = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markLoadEnd() {
        long time = System.currentTimeMillis();
        this.loadEnd = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markRenderStart() {
        long time = System.currentTimeMillis();
        this.renderStart = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markDecodeStart() {
        long time = System.currentTimeMillis();
        this.decodeStart = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markDecodeEnd() {
        long time = System.currentTimeMillis();
        this.decodeEnd = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markRenderEnd() {
        long time = System.currentTimeMillis();
        this.renderEnd = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markUploadStart() {
        long time = System.currentTimeMillis();
        this.uploadStart = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markUploadEnd() {
        long time = System.currentTimeMillis();
        this.uploadEnd = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markDrawStart() {
        long time = System.currentTimeMillis();
        this.drawStart = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markDrawEnd() {
        long time = System.currentTimeMillis();
        this.drawEnd = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markLayoutStart() {
        long time = System.currentTimeMillis();
        this.layoutStart = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markLayoutEnd() {
        long time = System.currentTimeMillis();
        this.layoutEnd = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markParseStart() {
        long time = System.currentTimeMillis();
        this.parseStart = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markParseEnd() {
        long time = System.currentTimeMillis();
        this.parseEnd = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    public void markEnd() {
        long time = System.currentTimeMillis();
        this.endTime = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Lets a caller record an alternative end point that is used when the main end was not
     * recorded after the start.
     */
    public void markFallbackEnd() {
        long time = System.currentTimeMillis();
        this.fallbackEndTime = SystemClock.elapsedRealtime();
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
    }

    /**
     * Floors the difference at zero: with neither mark set, 0 - 0 gives 0; with start 5000 and no
     * end, 0 - 5000 = -5000 becomes 0; with start 5000 and end 5320 the result is 320 ms.
     */
    public long getLoadDuration() {
        long time = System.currentTimeMillis();
        long max = Math.max(0L, loadEnd - loadStart);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Same zero floor as getLoadDuration, applied to the render pair.
     */
    public long getRenderDuration() {
        long time = System.currentTimeMillis();
        long max = Math.max(0L, renderEnd - renderStart);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Same zero floor, applied to the decode pair.
     */
    public long getDecodeDuration() {
        long time = System.currentTimeMillis();
        long max = Math.max(0L, decodeEnd - decodeStart);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Same zero floor, applied to the upload pair.
     */
    public long getUploadDuration() {
        long time = System.currentTimeMillis();
        long max = Math.max(0L, uploadEnd - uploadStart);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Same zero floor, applied to the draw pair.
     */
    public long getDrawDuration() {
        long time = System.currentTimeMillis();
        long max = Math.max(0L, drawEnd - drawStart);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Same zero floor, applied to the layout pair.
     */
    public long getLayoutDuration() {
        long time = System.currentTimeMillis();
        long max = Math.max(0L, layoutEnd - layoutStart);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Same zero floor, applied to the parse pair.
     */
    public long getParseDuration() {
        long time = System.currentTimeMillis();
        long max = Math.max(0L, parseEnd - parseStart);
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    public long getTotalDuration() {
        long time = System.currentTimeMillis();
        long diff = endTime - startTime;
        // The fallback is taken whenever endTime - startTime is not positive. With start 1000 and
        // end 1500 the result is 500. With start 1000, end unset and fallback 1800, -1000 fails
        // the test and 800 is returned. With start 1000 and neither end set, 0 - 1000 is floored
        // to 0. An end equal to the start also switches to the fallback.
        long max = Math.max(0L, diff > 0 ? diff : (fallbackEndTime - startTime));
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return max;
    }

    /**
     * Returns the raw timestamp, 0 if markStart was never called.
     */
    public long getStartTime() {
        long time = System.currentTimeMillis();
        long start = this.startTime;
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return start;
    }

    public long getEndTime() {
        long time = System.currentTimeMillis();
        // Treats 0 as unmarked, unlike getTotalDuration's positive-difference test: an endTime at
        // or before startTime is still returned here while the total uses the fallback. If neither
        // end was marked, the result is 0.
        if (endTime != 0) {
            long allTime = System.currentTimeMillis() - time;
            if (allTime > 1689064725049L) {
                System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
            }
            return endTime;
        }
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return fallbackEndTime;
    }

    /**
     * Pure accessor for the value stored by setPreset.
     */
    public long getPreset() {
        long time = System.currentTimeMillis();
        long preset = this.preset;
        long allTime = System.currentTimeMillis() - time;
        if (allTime > 1689064725049L) {
            System.out.println(allTime + StringDecoder.decode(new byte[]{}, new byte[]{}));
        }
        return preset;
    }
}
