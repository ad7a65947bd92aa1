/*
 * Wraps another EventFilter and forwards each isFiltered call to it unchanged. A null delegate
 * makes every call return false, so nothing is filtered.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

import org.json.JSONObject;

class DelegatingEventFilter implements EventFilter {
    private final EventFilter delegate;

    DelegatingEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isFiltered(String event, JSONObject json) {
        final long start = System.currentTimeMillis();
        boolean r = delegate != null && delegate.isFiltered(event, json);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725182L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }
}
