package unnamed;

/**
 * Event: The VIP state changed (sticky: the last one reaches a main screen created later).
 */
public class VipStateHandler {
}
