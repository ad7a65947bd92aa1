package com.syvetor.web;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowWebView;

/**
 * The JVM has no web engine: this WebView fetches the page it is given (GET with headers, or POST)
 * and tells the clients how it went, as a browser would.
 */
@Implements(WebView.class)
public class LoopbackWebView extends ShadowWebView {
    @RealObject
    private WebView view;

    @Implementation
    protected void loadUrl(String url, Map<String, String> headers) {
        super.loadUrl(url, headers);
        fetch(url, headers, null);
    }

    @Implementation
    protected void postUrl(String url, byte[] body) {
        super.loadUrl(url, null);
        fetch(url, null, body);
    }

    /** While set, pages are slow: the last load waits for {@link #answerSlowPage()}, as a newer load drops an older one. */
    static boolean slow;
    private static Runnable slowPage;

    static void answerSlowPage() {
        slow = false;
        slowPage.run();
    }

    private void fetch(String url, Map<String, String> headers, byte[] body) {
        if (slow) {
            slowPage = () -> fetch(url, headers, body);
            return;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            if (headers != null) {
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    if (!header.getKey().isEmpty()) {
                        connection.setRequestProperty(header.getKey(), header.getValue());
                    }
                }
            }
            if (body != null) {
                connection.setDoOutput(true);
                try (OutputStream out = connection.getOutputStream()) {
                    out.write(body);
                }
            }
            try (InputStream in = connection.getInputStream()) {
                in.readAllBytes();
            }
        } catch (IOException e) {
            getWebViewClient().onReceivedError(view, WebViewClient.ERROR_CONNECT, e.toString(), url);
        }
        getWebViewClient().onPageFinished(view, url);
        if (getWebChromeClient() != null) {
            getWebChromeClient().onProgressChanged(view, 100);
        }
    }
}
