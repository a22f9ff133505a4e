// Stand-in for the app's API server (ApiConfig.baseUrl) and the video cloud's token/capture paths: a small HTTP
// server on 127.0.0.1 that answers every path the app posts to from its own tables (stubs/server/data.json).
package server;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.serializer.SerializerFeature;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Settings (system properties): {@code server.port} (0 = any free port; main() takes it as its first argument too,
 * default 8090), {@code server.data} (the data file, default stubs/server/data.json), {@code server.uploads} (where
 * uploads are kept, default a new temporary folder), {@code server.log} (print each request).
 * <p>
 * The app is pointed here through its server address setting: {@link #baseUrl()}.
 */
public final class ApiServer {

    /** Answers one path: returns what goes into "data", or throws {@link ApiError}. */
    public interface Handler {
        Object handle(Req req);
    }

    private static final Map<String, Handler> PATHS = new HashMap<>();
    private static HttpServer http;
    private static ExecutorService executor;
    private static Tables tables;
    private static File uploadDir;
    private static int port;
    private static boolean log;

    static {
        AccountPaths.register();
        WorkPaths.register();
        PatrolPaths.register();
        DevicePaths.register();
        ResidentPaths.register();
        MonitorPaths.register();
    }

    private ApiServer() {
    }

    static void on(String path, Handler handler) {
        PATHS.put(path, handler);
    }

    /** Starts the server on 127.0.0.1 with fresh tables from the data file; returns the bound port. */
    public static synchronized int start(int wantedPort) throws IOException {
        stop();
        String data = new String(Files.readAllBytes(dataFile().toPath()), StandardCharsets.UTF_8);
        String dir = System.getProperty("server.uploads");
        uploadDir = dir != null ? new File(dir) : Files.createTempDirectory("server-uploads").toFile();
        uploadDir.mkdirs();
        writeSample(new File(uploadDir, "sample.png"));
        // the update package verUpgrade names (appVersion.url): a placeholder, nothing here installs it
        Files.write(new File(uploadDir, "app.apk").toPath(), "placeholder apk".getBytes(StandardCharsets.UTF_8));
        log = Boolean.getBoolean("server.log");
        http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        port = UriRelay.start(wantedPort, http.getAddress().getPort());
        tables = new Tables(data, host());
        http.createContext("/", ApiServer::serve);
        executor = Executors.newFixedThreadPool(4);
        http.setExecutor(executor);
        http.start();
        return port;
    }

    public static synchronized void stop() {
        UriRelay.stop();
        if (http != null) {
            http.stop(0);
            executor.shutdownNow();
            http = null;
        }
    }

    /** The live tables, for assertions in tests. */
    public static Tables tables() {
        return tables;
    }

    public static int port() {
        return port;
    }

    /** http://127.0.0.1:port */
    public static String host() {
        return "http://127.0.0.1:" + port;
    }

    /** The address to give the app as its API server address (ends with '/'). */
    public static String baseUrl() {
        return host() + "/pmanage/";
    }

    /** The address to give the app as the video cloud's address. */
    public static String cloudUrl() {
        return host();
    }

    public static void main(String[] args) throws IOException {
        int wanted = args.length > 0 ? Integer.parseInt(args[0]) : Integer.getInteger("server.port", 8090);
        if (System.getProperty("server.log") == null) System.setProperty("server.log", "true");
        int bound = start(wanted);
        System.out.println("API server stand-in at " + baseUrl() + " (video cloud at " + cloudUrl() + "), port " + bound);
    }

    private static File dataFile() {
        String name = System.getProperty("server.data", "stubs/server/data.json");
        File f = new File(name);
        if (!f.isAbsolute() && !f.exists()) f = new File(System.getProperty("user.dir"), name);
        return f;
    }

    // ---- HTTP ----

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                serveFile(ex, path.substring("/files/".length()));
                return;
            }
            byte[] body = readAll(ex.getRequestBody());
            Map<String, String> query = parseForm(ex.getRequestURI().getRawQuery());
            Map<String, String> form = new LinkedHashMap<>();
            java.util.List<Req.Upload> uploads = new java.util.ArrayList<>();
            String type = ex.getRequestHeaders().getFirst("Content-Type");
            if (type != null && type.startsWith("multipart/form-data")) {
                parseMultipart(body, type, form, uploads);
            } else if (body.length > 0) {
                form.putAll(parseForm(new String(body, StandardCharsets.UTF_8)));
            }
            if (path.startsWith("/api/lapp/")) {
                write(ex, MonitorPaths.cloud(path, form));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            String answer = answer(name, query, form, uploads);
            if (log) System.out.println("[server] " + name + " " + form.get("data") + " -> " + answer);
            write(ex, answer);
        } catch (RuntimeException e) {
            e.printStackTrace();
            write(ex, result("500", "服务器错误：" + e, null));
        }
    }

    private static String answer(String name, Map<String, String> query, Map<String, String> form,
                                 java.util.List<Req.Upload> uploads) {
        Handler handler = PATHS.get(name);
        if (handler == null) return result("404", "接口不存在：" + name, null);
        if (query.get("sign") == null || query.get("timestamp") == null) {
            return result(ApiError.SIGN, "签名错误", null);
        }
        String raw = form.containsKey("data") ? form.get("data") : query.get("data");
        JSONObject data;
        try {
            data = raw == null || raw.trim().isEmpty() ? new JSONObject() : JSON.parseObject(raw);
        } catch (RuntimeException e) {
            return result(ApiError.MISSING, "参数格式错误", null);
        }
        Req req = new Req(name, data, query);
        req.uploads.addAll(uploads);
        try {
            synchronized (tables) {
                return result("0", "成功", handler.handle(req));
            }
        } catch (ApiError e) {
            return result(e.code, e.getMessage(), null);
        }
    }

    static String result(String ecode, String msg, Object data) {
        JSONObject o = new JSONObject(true);
        o.put("ecode", ecode);
        o.put("msg", msg);
        o.put("data", data);
        return JSON.toJSONString(o, SerializerFeature.DisableCircularReferenceDetect);
    }

    private static void write(HttpExchange ex, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        ex.getResponseHeaders().set("Content-Type", "application/json;charset=utf-8");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    private static void serveFile(HttpExchange ex, String name) throws IOException {
        File f = new File(uploadDir, name);
        if (name.contains("/") || name.contains("..") || !f.isFile()) {
            ex.sendResponseHeaders(404, -1);
            ex.close();
            return;
        }
        byte[] bytes = Files.readAllBytes(f.toPath());
        String type = Files.probeContentType(f.toPath());
        ex.getResponseHeaders().set("Content-Type", type != null ? type : "application/octet-stream");
        ex.sendResponseHeaders(200, bytes.length);
        try (OutputStream out = ex.getResponseBody()) {
            out.write(bytes);
        }
    }

    /** Keeps an uploaded file and returns its URL on this server. */
    static synchronized String keep(String fileName, byte[] content) throws IOException {
        String safe = fileName == null || fileName.isEmpty() ? "file" : fileName.replaceAll("[^A-Za-z0-9._-]", "_");
        File f = new File(uploadDir, (uploadDir.list().length + 1) + "_" + safe);
        Files.write(f.toPath(), content);
        return host() + "/files/" + f.getName();
    }

    /** The picture the starting records (and camera captures) point at: {host}/files/sample.png. */
    private static void writeSample(File f) throws IOException {
        java.awt.image.BufferedImage img = new java.awt.image.BufferedImage(64, 48, java.awt.image.BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 64; x++) {
            for (int y = 0; y < 48; y++) img.setRGB(x, y, y < 24 ? 0x3F7FBF : 0x7FBF3F);
        }
        javax.imageio.ImageIO.write(img, "png", f);
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        int n;
        while ((n = in.read(buf)) > 0) out.write(buf, 0, n);
        return out.toByteArray();
    }

    private static Map<String, String> parseForm(String text) {
        Map<String, String> out = new LinkedHashMap<>();
        if (text == null || text.isEmpty()) return out;
        for (String pair : text.split("&")) {
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            out.put(decode(k), decode(v));
        }
        return out;
    }

    private static String decode(String s) {
        try {
            return URLDecoder.decode(s, "UTF-8");
        } catch (Exception e) {
            return s;
        }
    }

    private static void parseMultipart(byte[] body, String type, Map<String, String> form,
                                       java.util.List<Req.Upload> uploads) throws IOException {
        String boundary = type.substring(type.indexOf("boundary=") + "boundary=".length()).replace("\"", "");
        String text = new String(body, StandardCharsets.ISO_8859_1);
        String delimiter = "--" + boundary;
        int pos = text.indexOf(delimiter);
        while (pos >= 0) {
            int start = pos + delimiter.length();
            if (text.startsWith("--", start)) break;
            int headEnd = text.indexOf("\r\n\r\n", start);
            int next = text.indexOf("\r\n" + delimiter, headEnd);
            if (headEnd < 0 || next < 0) break;
            String head = new String(body, start, headEnd - start, StandardCharsets.UTF_8);
            byte[] content = java.util.Arrays.copyOfRange(body, headEnd + 4, next);
            String name = headerParam(head, "name");
            String fileName = headerParam(head, "filename");
            if (name != null) {
                if (fileName == null) {
                    form.put(name, new String(content, StandardCharsets.UTF_8));
                } else {
                    String url = content.length > 0 ? keep(fileName, content) : null;
                    uploads.add(new Req.Upload(name, fileName, url, content.length));
                }
            }
            pos = next + 2;
        }
    }

    private static String headerParam(String head, String param) {
        String key = " " + param + "=\"";
        int i = head.indexOf(key);
        if (i < 0) i = head.indexOf(";" + param + "=\"");
        if (i < 0) return null;
        int from = head.indexOf('"', i) + 1;
        return head.substring(from, head.indexOf('"', from));
    }
}
