package unnamed;

/**
 * Asked to flush held statistics; the level says how soon.
 */
public interface FlushScheduler {
    void scheduleFlush(int level);
}
