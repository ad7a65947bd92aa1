/*
 * Process-wide singleton that parks one pending task and one pending route, the route being a
 * source string paired with a RouteTarget class. Each setter overwrites any earlier value. Each
 * take method returns the current value and clears it, so a stored value is handed out once and
 * later takes return null until something is set again.
 */
package unnamed;

import android.util.Pair;

import com.telmeno.core.base.common.RouteTarget;

public class PendingRouteHolder {

    private static volatile PendingRouteHolder instance;
    private PendingTask pendingTask;
    private Pair<String, Class<? extends RouteTarget>> pendingRoute;
    public static PendingRouteHolder getInstance() {
        if (instance == null) {
            synchronized (PendingRouteHolder.class) {
                if (instance == null) {
                    instance = new PendingRouteHolder();
                }
            }
        }
        return instance;
    }

    public void setPendingTask(PendingTask pendingTask) {
        this.pendingTask = pendingTask;
    }

    public PendingTask takePendingTask() {
        PendingTask task = this.pendingTask;
        this.pendingTask = null;
        return task;
    }

    public void setPendingRoute(String from, Class<? extends RouteTarget> route) {
        this.pendingRoute = new Pair<>(from, route);
    }

    public Pair<String, Class<? extends RouteTarget>> takePendingRoute() {
        Pair<String, Class<? extends RouteTarget>> route = this.pendingRoute;
        this.pendingRoute = null;
        return route;
    }
}
