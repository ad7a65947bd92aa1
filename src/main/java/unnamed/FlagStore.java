package unnamed;

import com.syvetor.business.utils.ContextProvider;
import com.syvetor.business.utils.PrefsStore;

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
        return PrefsStore.getCommon(ContextProvider.getContext())
                .getBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), false);
    }

    @Override
    public boolean setFlag(boolean open) {
        PrefsStore store = PrefsStore.getCommon(ContextProvider.getContext());
        store.putBoolean(com.syvetor.vipgift.StringDecoder.decode(new byte[]{}, new byte[]{}), open);
        return store.commit();
    }
}
