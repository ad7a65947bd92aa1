// Stand-in for the Baidu ad SDK, which no registry serves: the banner view (the deprecated banner loader
// only holds one and never loads it).
package com.baidu.mobads.sdk.api;

import android.content.Context;
import android.widget.RelativeLayout;

public class AdView extends RelativeLayout {
    public AdView(Context context) {
        super(context);
    }
}
