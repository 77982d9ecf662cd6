/*
 * Stand-in for the app's backend at http://203.0.113.10:8081/ (BaseURL), which cannot be reached
 * here. It runs in-process on a free loopback port; start() points the JVM proxy setting at it, so
 * every request the app makes (absolute URI, proxy form) arrives here and is served by its path.
 * Answers are computed by Api from in-memory state and the seed data in seed.json.
 */
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;

public final class BackendServer {

    private static BackendServer instance;

    private final Api api = new Api();
    private HttpServer server;
    private volatile String failing;

    private BackendServer() throws Exception {
        // Created and started from a daemon thread: the server's dispatcher thread inherits that,
        // so a running stand-in never keeps the JVM alive.
        final Exception[] failure = new Exception[1];
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
                    server.createContext("/", BackendServer.this::handle);
                    ExecutorService pool = Executors.newCachedThreadPool(r -> {
                        Thread t = new Thread(r, "backend-stand-in");
                        t.setDaemon(true);
                        return t;
                    });
                    server.setExecutor(pool);
                    server.start();
                } catch (Exception e) {
                    failure[0] = e;
                }
            }
        });
        starter.setDaemon(true);
        starter.start();
        starter.join();
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    /**
     * Starts the shared stand-in once per JVM (later calls return the same instance) and points
     * http.proxyHost/http.proxyPort at it. https.proxyHost/https.proxyPort point at it too, so a
     * library that calls its own https service (the payment SDK calls its gateway) reaches only
     * this machine: the stand-in opens no tunnel (it closes the connection) and the call fails.
     */
    public static synchronized BackendServer start() {
        if (instance == null) {
            try {
                instance = new BackendServer();
            } catch (Exception e) {
                throw new IllegalStateException("backend stand-in did not start", e);
            }
            System.out.println("[backend] listening on 127.0.0.1:" + instance.getPort());
        }
        System.setProperty("http.proxyHost", "127.0.0.1");
        System.setProperty("http.proxyPort", String.valueOf(instance.getPort()));
        System.setProperty("https.proxyHost", "127.0.0.1");
        System.setProperty("https.proxyPort", String.valueOf(instance.getPort()));
        System.clearProperty("http.nonProxyHosts");
        return instance;
    }

    /** Drops all state (users, sessions, shelves, orders, ...) and reloads it from the seed. */
    public void reset() {
        failing = null;
        api.reset();
    }

    /** For tests: the next request whose path ends with "/api/" + action is answered with HTTP 500. */
    public void failNext(String action) {
        failing = "/api/" + action;
    }

    public int getPort() {
        return server.getAddress().getPort();
    }

    /** The last code mailed to this address (also in target/mail/&lt;address&gt;.txt), or null. */
    public String lastMailCode(String address) {
        return api.lastMailCode(address);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            // In proxy form the request URI is absolute; the path is what is served.
            String path = exchange.getRequestURI().getRawPath();
            Api.Request request = readRequest(exchange);
            Api.Response response;
            if (failing != null && path != null && path.endsWith(failing)) {
                failing = null;
                response = new Api.Response(500, "text/plain", new byte[0]);
            } else {
                response = api.serve(path == null ? "" : path, request);
            }
            exchange.getResponseHeaders().set("Content-Type", response.contentType);
            exchange.sendResponseHeaders(response.status, response.body.length == 0 ? -1 : response.body.length);
            if (response.body.length != 0) {
                OutputStream out = exchange.getResponseBody();
                out.write(response.body);
                out.close();
            }
        } catch (Throwable e) {
            e.printStackTrace();
            byte[] body = ("{\"code\":500,\"msg\":\"" + e + "\"}").getBytes(StandardCharsets.UTF_8);
            try {
                exchange.sendResponseHeaders(500, body.length);
                exchange.getResponseBody().write(body);
            } catch (IOException ignored) {
                // headers already sent
            }
        } finally {
            exchange.close();
        }
    }

    private static Api.Request readRequest(HttpExchange exchange) throws IOException {
        Api.Request request = new Api.Request();
        parseForm(exchange.getRequestURI().getRawQuery(), request.params);
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        type = type == null ? "" : type.toLowerCase();
        request.form = !type.contains("json");
        if (type.contains("json")) {
            JSONObject json = JSON.parseObject(new String(body, StandardCharsets.UTF_8));
            if (json != null) {
                for (Map.Entry<String, Object> e : json.entrySet()) {
                    if (e.getValue() != null) {
                        request.params.put(e.getKey(), String.valueOf(e.getValue()));
                    }
                }
            }
        } else if (type.startsWith("multipart/")) {
            parseMultipart(body, exchange.getRequestHeaders().getFirst("Content-Type"), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.params);
        }
        return request;
    }

    private static void parseForm(String text, Map<String, String> into) throws IOException {
        if (text == null || text.isEmpty()) {
            return;
        }
        for (String pair : text.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String contentType, Api.Request request) {
        String boundary = null;
        for (String part : contentType.split(";")) {
            part = part.trim();
            if (part.toLowerCase().startsWith("boundary=")) {
                boundary = part.substring(9).replace("\"", "");
            }
        }
        if (boundary == null) {
            return;
        }
        byte[] delimiter = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, delimiter, 0);
        while (pos >= 0) {
            int start = pos + delimiter.length;
            if (start + 1 < body.length && body[start] == '-' && body[start + 1] == '-') {
                break;
            }
            start += 2; // CRLF after the delimiter
            int next = indexOf(body, delimiter, start);
            if (next < 0) {
                break;
            }
            int headerEnd = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), start);
            if (headerEnd < 0 || headerEnd > next) {
                break;
            }
            String headers = new String(body, start, headerEnd - start, StandardCharsets.UTF_8);
            int contentStart = headerEnd + 4;
            int contentEnd = next - 2; // CRLF before the next delimiter
            byte[] content = new byte[Math.max(0, contentEnd - contentStart)];
            System.arraycopy(body, contentStart, content, 0, content.length);
            String name = headerValue(headers, "name");
            if (name != null) {
                request.files.put(name, content);
            }
            pos = next;
        }
    }

    private static String headerValue(String headers, String key) {
        for (String line : headers.split("\r\n")) {
            if (!line.toLowerCase().startsWith("content-disposition")) {
                continue;
            }
            for (String part : line.split(";")) {
                part = part.trim();
                if (part.startsWith(key + "=")) {
                    return part.substring(key.length() + 1).replace("\"", "");
                }
            }
        }
        return null;
    }

    private static int indexOf(byte[] data, byte[] pattern, int from) {
        outer:
        for (int i = from; i <= data.length - pattern.length; i++) {
            for (int j = 0; j < pattern.length; j++) {
                if (data[i + j] != pattern[j]) {
                    continue outer;
                }
            }
            return i;
        }
        return -1;
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }
}
