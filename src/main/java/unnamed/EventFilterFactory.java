/*
 * Supplies the statistics event filter: an UploadEventFilter with no delegate, so only its own
 * name and status rules decide whether an event is dropped.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.statistics.support.EventFilter;

public class EventFilterFactory {

    public EventFilter createFilter() {
        final long start = System.currentTimeMillis();
        // With a null delegate, the final delegate check in UploadEventFilter returns false.
        EventFilter r = new UploadEventFilter(null);
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725183L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }
}
