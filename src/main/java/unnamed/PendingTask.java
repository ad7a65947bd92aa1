/*
 * Declares no methods, so implementers are marked only by their type.
 */
package unnamed;

public interface PendingTask {
}
