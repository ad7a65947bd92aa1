// Stand-in for the update library's (UpdatePlugin) file creator, whose package was lost in this
// copy and which is not served: a download is written to the temp file, then moved to the file.
package unnamed;

import java.io.File;

public abstract class BaseFileProvider {
    public abstract File createFile(UpdateInfo info);

    public abstract File createTempFile(UpdateInfo info);
}
