// Stand-in for the update library's (UpdatePlugin) update model, whose package was lost in this
// copy and which is not served: what the file providers name the download's files by.
package unnamed;

public interface UpdateInfo {
    String getVersion();
}
