// Stand-in for the update library's (UpdatePlugin) update builder, whose package was lost in this
// copy and which is not served: runs each enqueued download over HTTP with OkHttp.
package unnamed;

import okhttp3.OkHttpClient;

public class DownloadManager {
    private static final DownloadManager instance = new DownloadManager();

    private final OkHttpClient client = new OkHttpClient();

    public static DownloadManager getInstance() {
        return instance;
    }

    public void enqueue(DownloadRequest request, DownloadTaskConfig config) {
        new DownloadTask(client, request, config).start();
    }
}
