package unnamed;

import com.syvetor.vipgift.StringDecoder;

public interface CapPolicy {

    // Returns a decision code for the given ad and cache entry.
    int decideShow(String adId, String adType, String placement, boolean isAvailable, boolean forceShow);

    // Called on an ad statistics event.
    void onStatEvent(String adId, String placement, String eventType);

    // Called when a cache record of an ad changes.
    void onRecordChanged(String adId, String placement, String adType, int cacheStatus, String operation);

    // Constants
    String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});
}
