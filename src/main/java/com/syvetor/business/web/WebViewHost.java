/*
 * Adds showing and hiding a loading dialog to WebViewContainer.
 */
package com.syvetor.business.web;

/**
 * 网页容器视图（QuanWebView 及其宿主），另有加载弹窗
 */
public interface WebViewHost extends WebViewContainer {

    void showLoadingDialog();

    void hideLoadingDialog();
}
