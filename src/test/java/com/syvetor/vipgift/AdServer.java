package com.syvetor.vipgift;

import com.sun.net.httpserver.HttpServer;
import com.telmeno.core.base.net.NetConfig;

import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/**
 * The ad SDK's server for a start on the test host: listens on 127.0.0.1 and answers the SDK's
 * requests as a device activation does, with the result code it is given (200 activates).
 */
final class AdServer {
    private final HttpServer server;
    volatile int resultCode = 200;

    private AdServer() throws IOException {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            exchange.getRequestBody().readAllBytes();
            byte[] answer = ("{\"code\":" + resultCode + "}").getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "application/json");
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
    }

    /** Starts the server and points the SDK at it. */
    static AdServer start() throws IOException {
        AdServer s = new AdServer();
        s.server.start();
        NetConfig.setBaseUrl("http://127.0.0.1:" + s.server.getAddress().getPort() + "/");
        return s;
    }

    void stop() {
        NetConfig.setBaseUrl(null);
        server.stop(0);
    }
}
