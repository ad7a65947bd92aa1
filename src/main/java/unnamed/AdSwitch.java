package unnamed;

/**
 * The app's debug switch, set once at start (ConfigInitializer) and read wherever the code
 * picks test servers, tokens, logging or debug pages.
 */
public class AdSwitch {
    private static boolean debug = false;

    public static void setDebug(boolean debug) {
        AdSwitch.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
