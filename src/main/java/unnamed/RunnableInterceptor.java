package unnamed;

/**
 * Decides whether a task is held back instead of run; true means it was intercepted.
 */
public interface RunnableInterceptor<T> {
    boolean interceptRun(T runnable);
}
