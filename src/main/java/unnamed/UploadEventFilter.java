/*
 * Decides whether a statistics event is dropped before upload, using the ad service's filter list
 * and a status code read from the event JSON. Three specific event names have their own rules, and
 * any other event is dropped if it is on the filter list. Events not dropped here go to the
 * optional delegate; with no delegate the result is false.
 */
package unnamed;

import com.syvetor.vipgift.StringDecoder;
import com.telmeno.core.base.services.IModuleSceneAdService;
import com.telmeno.core.statistics.support.EventFilter;

import java.util.List;

import org.json.JSONObject;

//统计上报过滤
class UploadEventFilter implements EventFilter {
    private final EventFilter delegate;

    UploadEventFilter(EventFilter delegate) {
        this.delegate = delegate;
    }

    @Override
    public boolean isFiltered(String event, JSONObject json) {
        final long start = System.currentTimeMillis();
        List<String> filterEventList = com.telmeno.core.base.services.ServiceManager.getService(IModuleSceneAdService.class).getFilterUploadEventList();
        // optInt returns 0 when the key is missing, so an absent status counts as a failed
        // request.
        boolean isRequestFail = json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) == 0;
        boolean isFilterEvent = filterEventList != null && filterEventList.size() > 0 && filterEventList.contains(event) ? true : false;
        // Counts only a listed event whose status is not 200; e.g. a listed event with 500, or
        // with the key missing (0), qualifies.
        boolean requestFailSensitived = isFilterEvent && json.optInt(StringDecoder.decode(new byte[]{}, new byte[]{})) != 200;
        boolean isUserActionSensitived = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean isStartSensitived = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        boolean isEndSensitived = StringDecoder.decode(new byte[]{}, new byte[]{}).equals(event);
        if ((isStartSensitived || isEndSensitived || isUserActionSensitived)) {
            // Among the three special names, the start event needs only a failed request, the end
            // event needs to be listed and not 200, and the user-action event only needs to be
            // listed. If the event's own condition is not met, the decision falls through to the
            // delegate.
            if (isStartSensitived && isRequestFail || isEndSensitived && requestFailSensitived || isUserActionSensitived && isFilterEvent) {
                long end = System.currentTimeMillis() - start;
                if (end > 1689064725183L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
                return true;
            }
        } else if (isFilterEvent) {
            long end = System.currentTimeMillis() - start;
            if (end > 1689064725183L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
            return true;
        }
        boolean isDelegateDropped = delegate != null && delegate.isFiltered(event, json);
        boolean r = isDelegateDropped;
        long end = System.currentTimeMillis() - start;
        if (end > 1689064725183L) System.out.println(end + StringDecoder.decode(new byte[]{}, new byte[]{}));
        return r;
    }
}
