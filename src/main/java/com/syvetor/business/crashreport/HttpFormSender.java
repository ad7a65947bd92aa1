/*
 * Sends a map as a URL-encoded form body over HTTP or HTTPS and logs the server's reply line by
 * line. postForm gets its connection from openConnection, which sets three-second connect and read
 * timeouts and, for HTTPS, a socket factory from a new SSLContext. postForm then writes the body
 * and reads the response to its end.
 */
package com.syvetor.business.crashreport;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStreamWriter;
import java.io.UnsupportedEncodingException;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Map;

import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.KeyManager;
import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocketFactory;

import com.syvetor.vipgift.StringDecoder;

class HttpFormSender {
    private static final int TIMEOUT_MS = 3000;
    private static final String TAG = StringDecoder.decode(new byte[]{}, new byte[]{});

    HttpFormSender() {
    }

    static void postForm(Map<?, ?> form, URL url) throws UnsupportedEncodingException, IOException, KeyManagementException, NoSuchAlgorithmException {
        URLConnection conn = openConnection(url);
        StringBuilder postContent = new StringBuilder();
        // Builds name=value pairs joined by '&' in key-set order, and every key and value must be
        // a String for the casts to succeed. For {a=1, b=x y} the body is a=1&b=x+y, and an empty
        // map sends an empty body.
        for (Object key : form.keySet()) {
            if (postContent.length() != 0) {
                postContent.append('&');
            }
            String name = (String) key;
            postContent.append(URLEncoder.encode(name));
            postContent.append('=');
            postContent.append(URLEncoder.encode((String) form.get(name)));
        }
        // Must come before getOutputStream, which URLConnection only allows on output-enabled
        // connections.
        conn.setDoOutput(true);
        OutputStreamWriter writer = new OutputStreamWriter(conn.getOutputStream());
        CrashLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        writer.write(postContent.toString());
        writer.flush();
        writer.close();
        CrashLogger.debug(TAG, StringDecoder.decode(new byte[]{}, new byte[]{}));
        // Reading the input stream completes the exchange; each line is only logged at debug
        // level, and the method returns when readLine reports end of stream.
        BufferedReader rd = new BufferedReader(new InputStreamReader(conn.getInputStream()));
        while (true) {
            String line = rd.readLine();
            if (line == null) {
                rd.close();
                return;
            }
            CrashLogger.debug(TAG, line);
        }
    }

    private static URLConnection openConnection(URL url) throws IOException, NoSuchAlgorithmException, KeyManagementException {
        URLConnection conn = url.openConnection();
        if (conn instanceof HttpsURLConnection) {
            SSLContext sslContext = SSLContext.getInstance(StringDecoder.decode(new byte[]{}, new byte[]{}));
            // The empty KeyManager array gives no client certificate, and null trust managers make
            // the context use the platform default.
            sslContext.init(new KeyManager[0], null, new SecureRandom());
            SSLSocketFactory sslSocketFactory = sslContext.getSocketFactory();
            ((HttpsURLConnection) conn).setSSLSocketFactory(sslSocketFactory);
        }
        conn.setConnectTimeout(3000);
        conn.setReadTimeout(3000);
        return conn;
    }
}
