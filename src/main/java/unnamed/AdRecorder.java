package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Records something about shown ads (ecpm, arpu, counts) and hands the value to report for its source.
 */
public interface AdRecorder {
    void onAdLoad(AdLoader loader, AdResultCallback callback);

    void onDispatch(AdResultCallback callback);

    int getSourceId();

    interface AdResultCallback {
        void onResult(String value);
    }
}
