// Stand-in for the update library's (UpdatePlugin) download callback, whose package was lost in
// this copy and which is not served: the four moments of one download.
package unnamed;

import java.io.File;

public interface DownloadListener {
    void onStart();

    void onProgress(long current, long total);

    void onError(Throwable throwable);

    void onFinish(File file);
}
