package net.quanono.birtbl;

import com.sun.net.httpserver.HttpServer;

import java.io.IOException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLStreamHandler;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;

/** Test code: an HTTP server on the loopback address that keeps the bodies it is sent and answers 200. */
class ReportServer {
    static final BlockingQueue<String> bodies = new LinkedBlockingQueue<>();
    private static HttpServer server;
    private static boolean billingServerReplaced;

    static synchronized String url(String path) throws IOException {
        if (server == null) {
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", exchange -> {
                bodies.add(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                exchange.sendResponseHeaders(200, -1);
                exchange.close();
            });
            server.start();
        }
        return "http://" + server.getAddress().getHostString() + ":" + server.getAddress().getPort() + path;
    }

    /** The billing server can't be had in tests: its https URLs are sent here instead, and no other https URL goes out. */
    static synchronized void replaceBillingServer() throws IOException {
        final String base = url("");
        if (billingServerReplaced) {
            return;
        }
        URL.setURLStreamHandlerFactory(protocol -> !"https".equals(protocol) ? null : new URLStreamHandler() {
            @Override
            protected URLConnection openConnection(URL url) throws IOException {
                if (!"billing.example".equals(url.getHost())) {
                    throw new IOException("no network in tests: " + url);
                }
                return new URL(base + url.getFile()).openConnection();
            }
        });
        billingServerReplaced = true;
    }
}
