// Stand-in for the GDT (Tencent ad network) SDK, which no registry serves: the registration details of an
// app an ad promotes.
package com.qq.e.ads.nativ;

public interface NativeUnifiedADAppMiitInfo {
    String getAppName();

    String getAuthorName();

    String getVersionName();

    String getPrivacyAgreement();

    String getPermissionsUrl();
}
