package com.syvetor.web;

import android.app.Application;

import com.sun.net.httpserver.HttpServer;
import com.syvetor.business.router.account.IAccountService;
import com.syvetor.business.router.app.AppDelegate;

import java.io.IOException;
import java.lang.reflect.Proxy;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.List;

import unnamed.ServiceRouter;

/** What the app module hands over at start (its Application, a signed-out account), and a page server on the loopback address. */
public final class WebTestHost {
    public static void start(Application app) {
        ServiceRouter.getInstance().setAppService(fake(AppDelegate.class, app));
        ServiceRouter.getInstance().registerProvider(IAccountService.class, fake(IAccountService.class, app));
    }

    /** A signed-out service: the Application where asked, else zero, empty text or nothing. */
    @SuppressWarnings("unchecked")
    private static <T> T fake(Class<T> type, Application app) {
        return (T) Proxy.newProxyInstance(type.getClassLoader(), new Class<?>[]{type}, (proxy, method, args) ->
                method.getReturnType() == Application.class ? app : method.getReturnType() == int.class ? 0
                        : method.getReturnType() == boolean.class ? false : method.getReturnType() == String.class ? "" : null);
    }

    /** Serves an empty page at every path; each request is noted as "METHOD query body". */
    public static HttpServer serve(int port, List<String> requests) throws IOException {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            requests.add(exchange.getRequestMethod() + " " + exchange.getRequestURI().getQuery() + " " + body);
            exchange.sendResponseHeaders(200, 0);
            exchange.getResponseBody().write("<html></html>".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        return server;
    }
}
