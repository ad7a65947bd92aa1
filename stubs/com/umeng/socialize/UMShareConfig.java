// Stand-in for the Umeng share SDK's options (com.umeng.socialize.UMShareConfig), not served by any registry.
package com.umeng.socialize;

public class UMShareConfig {
    public void isNeedAuthOnGetUserInfo(boolean need) {
    }
}
