/*
 * Ad listener that also receives untyped events through onEvent.
 */
package unnamed;

import com.telmeno.core.adcore.core.IAdListener;

/**
 * 广告回调加上一个通用事件回调.
 */
public interface AdEventObserver extends IAdListener {
    void onEvent(Object object);
}
