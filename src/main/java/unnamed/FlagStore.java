/*
 * Stores one boolean switch in SpStore's primary store under a fixed key. A lazily created
 * singleton serves it through getInstance.
 */
package unnamed;

import com.syvetor.business.utils.SystemHelper;
import com.syvetor.business.utils.SpStore;

/**
 * 开关控制
 */
public class FlagStore implements FlagControl {

    public static FlagStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    private static class InstanceHolder {
        private final static FlagStore INSTANCE = new FlagStore();
    }

    @Override
    public boolean getFlag() {
        // Reads false when the key has never been written.
        return SpStore.getPrimary(SystemHelper.getApplication())
                .getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setFlag(boolean open) {
        SpStore store = SpStore.getPrimary(SystemHelper.getApplication());
        store.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), open);
        // Returns the result of commit2, so callers can tell whether the write was saved.
        return store.commit2();
    }
}
