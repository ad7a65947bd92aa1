/*
 * Forwards file-picker requests from the WebView to a FileChooserCallback, through both the older
 * openFileChooser entry and onShowFileChooser.
 */
package com.syvetor.business.web;

import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * 把网页的选择文件请求交给 FileChooserCallback
 */
public class WebChromeHandler extends WebChromeClient {

    private final FileChooserCallback fileChooserCallback;

    public WebChromeHandler(FileChooserCallback fileChooserCallback) {
        this.fileChooserCallback = fileChooserCallback;
    }

    // Android 4.1+ WebView calls this hidden method for <input type="file">
    public void openFileChooser(ValueCallback<Uri> uploadFile, String acceptType, String capture) {
        // Without a callback nothing is forwarded and the upload callback is never answered here.
        if (fileChooserCallback != null) {
            fileChooserCallback.openFileChooserCallBack(uploadFile, acceptType);
        }
    }

    @Override
    public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> filePathCallback, FileChooserParams fileChooserParams) {
        // Returning false tells the WebView the chooser was not handled.
        if (fileChooserCallback == null) {
            return false;
        }
        fileChooserCallback.showFileChooserCallBack(filePathCallback);
        // Returning true commits the app to call filePathCallback.onReceiveValue once, with null
        // on cancel, or later file inputs stay blocked.
        return true;
    }

    public interface FileChooserCallback {
        void openFileChooserCallBack(ValueCallback<Uri> uploadFile, String acceptType);

        void showFileChooserCallBack(ValueCallback<Uri[]> filePathCallback);
    }
}
