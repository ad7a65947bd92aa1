package unnamed;

/**
 * A stored on/off flag.
 */
public interface FlagControl {
    boolean getFlag();

    boolean setFlag(boolean open);
}
