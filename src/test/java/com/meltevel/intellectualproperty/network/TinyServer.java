/*
 * Answers every path under / with status 200 and the current answer string. It records the path,
 * raw query and body of the latest request in volatile fields that the test thread reads. Port 0
 * lets the system pick a free port, which baseUrl reports.
 */
package com.meltevel.intellectualproperty.network;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

/** A one-answer HTTP server on 127.0.0.1 for the network tests; keeps the last request it got. */
final class TinyServer {
    private final HttpServer http;
    /**
     * Volatile because the server's handler thread writes these fields while the test thread reads
     * them.
     */
    volatile String answer = "{}";
    volatile String lastPath;
    volatile String lastQuery;
    volatile String lastBody;

    TinyServer() throws IOException {
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        http.createContext("/", ex -> {
            lastPath = ex.getRequestURI().getPath();
            lastQuery = ex.getRequestURI().getRawQuery();
            // The whole body is read before replying and decoded as UTF-8, matching how fields
            // later decodes it.
            lastBody = new String(readAll(ex.getRequestBody()), StandardCharsets.UTF_8);
            byte[] bytes = answer.getBytes(StandardCharsets.UTF_8);
            // Sending the exact length makes the reply carry a Content-Length; closing the stream
            // ends the exchange.
            ex.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        });
        http.start();
    }

    String baseUrl() {
        return "http://127.0.0.1:" + http.getAddress().getPort() + "/pmanage/";
    }

    void stop() {
        // Delay 0 stops at once; later requests fail to connect.
        http.stop(0);
    }

    /** Form or query fields, URL-decoded. */
    static Map<String, String> fields(String encoded) throws IOException {
        Map<String, String> map = new HashMap<>();
        // A request with no query or body gives an empty map.
        if (encoded == null) return map;
        for (String pair : encoded.split("&")) {
            int i = pair.indexOf('=');
            // Pairs with no '=' or an empty name are skipped, and a repeated name keeps its last
            // value. For example, "a=1&b&c=x%26y" gives a=1 and c=x&y.
            if (i > 0) map.put(pair.substring(0, i), URLDecoder.decode(pair.substring(i + 1), "UTF-8"));
        }
        return map;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[4096];
        // Reads in 4 KB chunks until read returns -1 at the end of the body.
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }
}
