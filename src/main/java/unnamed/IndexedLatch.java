/*
 * Wraps a CountDownLatch so that each distinct int index counts down at most once, tracked in a
 * SparseBooleanArray; waiting threads block until the count given to the constructor is used up.
 */
package unnamed;

import android.util.SparseBooleanArray;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 这是一个特殊的 {@link CountDownLatch}。
 * 用户只需要根据轮询的列表的数量创建好对象，每个元素的轮询都使用该元素在列表中的坐标，
 * 并使相应的坐标元素执行 {@link #arrive(int)} 即可。同一坐标多次执行 {@link #arrive(int)} 只计数一次。
 */
public class IndexedLatch {

    private final CountDownLatch latch;
    private final SparseBooleanArray completedIndices;

    public IndexedLatch(int size) {
        // A negative size makes CountDownLatch throw; a size of zero lets both waits return at
        // once.
        latch = new CountDownLatch(size);
        completedIndices = new SparseBooleanArray();
    }

    /**
     * 每个坐标元素结束轮询时执行该方法，重复的坐标只计数一次。
     */
    public synchronized void arrive(int index) {
        // Check, mark and countDown run under the instance lock, so two threads arriving with the
        // same index count once; indices are not range-checked, and extra distinct indices after
        // the count reaches zero change nothing.
        if (!isArrived(index)) {
            markArrived(index);
            latch.countDown();
        }
    }


    /**
     * 等待重叠线程都执行流同步之前，该线程会阻塞。只有当同步流结束或线程发生中断才会继续执行后续的操作。
     */
    public void awaitAll() throws Exception {
        latch.await();
    }

    /**
     * 等待重叠线程都执行流同步之前，该线程会阻塞，相比 {@link #awaitAll()}，该方法带有超时时间，
     * 当超过设置的时间后，该方法不在阻塞，继续执行后恶操作。
     */
    public boolean awaitAllWithTimeout(long timeout, TimeUnit unit) throws Exception {
        return latch.await(timeout, unit);
    }

    /**
     * 判断当前坐标元素是否已经结束轮询
     */
    private boolean isArrived(int index) {
        return completedIndices.get(index);
    }

    /**
     * 当前坐标元素结束轮询
     */
    private void markArrived(int index) {
        completedIndices.put(index, true);
    }
}
