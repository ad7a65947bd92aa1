// Stand-in for the Umeng share SDK's share payload (com.umeng.socialize.ShareContent), not served by any registry.
package com.umeng.socialize;

import com.umeng.socialize.media.BaseMediaObject;

public class ShareContent {
    public String mText;
    public BaseMediaObject mMedia;
}
