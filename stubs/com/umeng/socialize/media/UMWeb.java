// Stand-in for the Umeng share SDK's web-link media (com.umeng.socialize.media.UMWeb), not served by any registry.
package com.umeng.socialize.media;

public class UMWeb extends BaseMediaObject {

    public UMWeb(String url) {
        this.url = url;
    }
}
