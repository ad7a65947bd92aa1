// Stand-in for the update library's (UpdatePlugin) check notifier, whose package was lost in
// this copy and which is not served: the prompt shown before a download; confirm starts it.
package unnamed;

import android.app.Activity;
import android.app.Dialog;

public abstract class BaseUpdateCreator {
    DownloadTask task;

    public abstract Dialog create(Activity activity);

    public void confirm() {
        task.download();
    }

    public void cancel() {
    }
}
