/*
 * Setters a style implements so the host can hand it the app's version name, developer name,
 * privacy agreement and permissions URL to show.
 */
package com.telmeno.core.adcore.ad.view.style;

/**
 * 能展示应用的工信部备案信息（版本、开发者、隐私协议、权限）的样式
 */
public interface IMiitInfoRender {
    void setVersionName(String versionName);

    void setAuthorName(String authorName);

    void setPrivacyAgreement(String privacyAgreement);

    void setPermissionsUrl(String permissionsUrl);
}
