/*
 * Spreads Runnables over two HandlerThreads, sending each post to the handler with the fewest
 * outstanding messages. start must run before post, postDelayed or removeCallbacks, because the
 * handlers array holds nulls until then. Each handler counts messages as they are sent and again
 * as they are dispatched, so its count tracks how much work is queued for it.
 */
package unnamed;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.syvetor.vipgift.StringDecoder;

public class WorkerThreadPool {
  private static final int threadCount = 2;
  private static final String threadNamePrefix = StringDecoder.decode(new byte[]{}, new byte[]{});
  private final LoadTrackingHandler[] handlers;


  public WorkerThreadPool() {
    handlers = new LoadTrackingHandler[threadCount];
  }

  public void start() {
    for (int i = 0; i < threadCount; i++) {
      // Each thread is named with a decoded prefix plus its index, 0 or 1.
      HandlerThread thread = new HandlerThread(StringDecoder.decode(new byte[]{}, new byte[]{}) + i);
      thread.start();
      // getLooper blocks until the new thread has prepared its looper, so the handler can be built
      // right after start.
      handlers[i] = new LoadTrackingHandler(thread.getLooper());
    }
  }

  public void post(Runnable runnable) {
    post(runnable, false);
  }

  public void post(Runnable runnable, boolean shouldBePostedIfCurrentThreadIsInternalHandlerThread) {
    if (runnable == null) {
      return;
    }
    LoadTrackingHandler handler = selectLeastBusyHandler();
    if (handler == null) {
      return;
    } else {
      Looper currentLooper = Looper.myLooper();
      // When the caller is already on the chosen handler's thread and the flag is false, the
      // runnable runs inline instead of being queued; passing true forces queueing.
      if (currentLooper == handler.getLooper() && !shouldBePostedIfCurrentThreadIsInternalHandlerThread) {
        runnable.run();
      } else {
        handler.post(runnable);
      }
    }
  }

  public void postDelayed(Runnable runnable, long delayMills) {
    if (runnable == null) {
      return;
    }
    LoadTrackingHandler handler = selectLeastBusyHandler();
    if (handler == null) {
      return;
    }
    // The delayed runnable counts toward this handler's load from the moment it is posted until it
    // runs.
    handler.postDelayed(runnable, delayMills);
  }

  public void removeCallbacks(Runnable runnable) {
    if (runnable == null) {
      return;
    }
    // The runnable may have gone to either handler, so it is removed from both.
    for (LoadTrackingHandler handler : handlers) {
      handler.removeCallbacks(runnable);
    }
  }

  private LoadTrackingHandler selectLeastBusyHandler() {
    LoadTrackingHandler candidateHandler = null;
    if (handlers.length > 0) {
      candidateHandler = handlers[0];
      for (LoadTrackingHandler handler : handlers) {
        // The strict less-than keeps the earlier handler on ties, so handlers[0] is chosen when
        // the counts are equal, e.g. both at 0.
        if (handler.pendingCount < candidateHandler.pendingCount) {
          candidateHandler = handler;
        }
      }
    }
    return candidateHandler;
  }

  private static class LoadTrackingHandler extends Handler {
    /**
     * Incremented on the posting thread and decremented on this handler's looper thread.
     */
    private int pendingCount = 0;

    LoadTrackingHandler(Looper looper) {
      super(looper);
    }

    @Override
    public boolean sendMessageAtTime(Message msg, long uptimeMillis) {
      // Handler.post and postDelayed both reach sendMessageAtTime, so counting here covers every
      // runnable this pool posts.
      ++pendingCount;
      return super.sendMessageAtTime(msg, uptimeMillis);
    }

    @Override
    public void dispatchMessage(Message msg) {
      super.dispatchMessage(msg);
      // Decremented only after the message has run, so a long-running task still counts as load
      // while it executes.
      --pendingCount;
    }
  }
}
