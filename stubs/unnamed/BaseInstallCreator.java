// Stand-in for the update library's (UpdatePlugin) install notifier, whose package was lost in
// this copy and which is not served: the prompt shown for a downloaded apk; confirm installs it.
package unnamed;

import android.app.Activity;
import android.app.Dialog;

import com.syvetor.business.utils.SystemHelper;

import java.io.File;

public abstract class BaseInstallCreator {
    File apkFile;

    public abstract Dialog create(Activity activity);

    public void confirm() {
        SystemHelper.installApk(apkFile.getAbsolutePath(), SystemHelper.getApplication());
    }

    public void cancel() {
    }
}
