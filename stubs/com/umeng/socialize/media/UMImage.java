// Stand-in for the Umeng share SDK's image media (com.umeng.socialize.media.UMImage), not served by any registry.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

public class UMImage extends BaseMediaObject {
    private Bitmap bitmap;

    public UMImage(Context context, Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public UMImage(Context context, String url) {
        this.url = url;
    }

    public Bitmap asBitmap() {
        return bitmap;
    }
}
