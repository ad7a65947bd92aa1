// Stand-in for the update library's (UpdatePlugin) update configuration, whose package was lost
// in this copy and which is not served: the parts one download is made of.
package unnamed;

import java.util.ArrayList;
import java.util.List;

public class DownloadTaskConfig {
    BaseFileProvider fileProvider;
    DownloadUiProvider uiProvider;
    BaseUpdateCreator updateCreator;
    BaseInstallCreator installCreator;
    final List<DownloadListener> listeners = new ArrayList<>();

    // Each download is configured on its own instance
    public static DownloadTaskConfig getInstance() {
        return new DownloadTaskConfig();
    }

    public void addComponent(BaseFileProvider provider) {
        fileProvider = provider;
    }

    public void addComponent(DownloadUiProvider provider) {
        uiProvider = provider;
    }

    public void addComponent(BaseUpdateCreator creator) {
        updateCreator = creator;
    }

    public void addComponent(BaseInstallCreator creator) {
        installCreator = creator;
    }

    public void addComponent(DownloadListener listener) {
        listeners.add(listener);
    }
}
