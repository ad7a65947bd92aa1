// Stand-in for the update library's (UpdatePlugin) download notifier, whose package was lost in
// this copy and which is not served: gives the listener that shows a task's download, and runs
// the task's completion (the install prompt) when it is done.
package unnamed;

import android.app.Activity;

public abstract class DownloadUiProvider {
    protected DownloadTask updateManager;

    public abstract DownloadListener createListener(DownloadTask task, Activity activity);
}
