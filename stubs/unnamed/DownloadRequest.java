// Stand-in for the update library's (UpdatePlugin) download request, whose package was lost in
// this copy and which is not served: where to download from and what to name the file.
package unnamed;

public class DownloadRequest implements UpdateInfo {
    private String url;
    private String fileName;
    private boolean silent;

    public void setUrl(String url) {
        this.url = url;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    // A silent download shows no download UI
    public void setSilent(boolean silent) {
        this.silent = silent;
    }

    String getUrl() {
        return url;
    }

    boolean isSilent() {
        return silent;
    }

    @Override
    public String getVersion() {
        return fileName;
    }
}
