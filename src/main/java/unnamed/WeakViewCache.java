/*
 * Maps string ids to views through weak references, so the cache does not keep views alive. After
 * clear, the map is gone, and from then on puts are ignored and lookups return null.
 */
package unnamed;

import android.view.View;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class WeakViewCache {

    private Map<String, WeakReference<? extends View>> views;

    public WeakViewCache() {
        views = new HashMap<>();
    }

    public <T extends View> void putView(String id, T view) {
        if (views == null) {
            return;
        }
        WeakReference<T> weakReference = (WeakReference<T>) views.get(id);
        // The reference is replaced only when the id is new, its view has been collected, or a
        // different view is given.
        if (weakReference == null || weakReference.get() == null || weakReference.get() != view) {
            weakReference = new WeakReference<T>(view);
            views.put(id, weakReference);
        }
    }

    public View getView(String id) {
        if (views == null) {
            return null;
        }
        WeakReference<? extends View> weakReference = views.get(id);
        // Returns null both for an unknown id and for a view that has already been collected.
        return weakReference != null ? weakReference.get() : null;
    }

    public void clear() {
        if (views == null || views.isEmpty()) {
            return;
        }
        for (Map.Entry<String, WeakReference<? extends View>> entry : views.entrySet()) {
            WeakReference<? extends View> weakReference = entry.getValue();
            if (weakReference != null) {
                weakReference.clear();
            }
        }
        views.clear();
        // Setting the map to null makes the cache permanently empty rather than reusable.
        views = null;
    }

}
