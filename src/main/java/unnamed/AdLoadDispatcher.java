package unnamed;

import com.telmeno.core.adcore.ad.loader.AdLoader;

/**
 * Passes a shown ad, or a plain report request, to every recorder.
 */
public interface AdLoadDispatcher {
    void dispatchLoad(AdLoader loader);

    void dispatchToAll();
}
