package unnamed;

import com.syvetor.business.utils.LogUtils;

/**
 * Fetches the product's ad configuration ahead of the first ad, so the first load finds it cached.
 */
public class AdPrefetcher {
    private static final AdPrefetcher INSTANCE = new AdPrefetcher();

    private AdPrefetcher() {
    }

    public static AdPrefetcher getInstance() {
        return INSTANCE;
    }

    public void prefetch() {
        AdConfigClient.getInstance().requestConfig(null, response -> {
        }, error -> LogUtils.log(String.valueOf(error)));
    }
}
