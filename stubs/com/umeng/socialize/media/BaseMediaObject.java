// Stand-in for the Umeng share SDK's media base class (com.umeng.socialize.media.BaseMediaObject), not served by any registry.
package com.umeng.socialize.media;

public abstract class BaseMediaObject {
    protected String url;

    public String toUrl() {
        return url;
    }

    public void setTitle(String title) {
    }

    public void setDescription(String description) {
    }

    public void setThumb(UMImage thumb) {
    }
}
