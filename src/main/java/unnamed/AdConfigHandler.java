package unnamed;

/**
 * Event: The ad configuration changed.
 */
public class AdConfigHandler {
}
