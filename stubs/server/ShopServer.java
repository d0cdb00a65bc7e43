package server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Stand-in for the shop's server, which can't be had here. It logs every request (method, headers,
 * fields, uploaded files) and answers each method with the reply this run has given it: a file
 * <method>.json in the replies folder, or one set by setReply or over HTTP (PUT /_reply/<method>).
 * A method with no reply gets 404 and {"status":"error","error":"no reply for <method>"}.
 * GET /_log returns the log as JSON. It ships no data of its own.
 * Run: java server.ShopServer <replies folder> [port]
 */
public class ShopServer {
    public static final int DEFAULT_PORT = 18631;

    /** One logged request. */
    public static class Request {
        public String method;
        public String httpMethod;
        public Map<String, String> headers = new LinkedHashMap<>();
        public Map<String, String> fields = new LinkedHashMap<>();
        /** Uploaded files: field name to the file's content. */
        public Map<String, String> files = new LinkedHashMap<>();
    }

    private final HttpServer http;
    private final File repliesDir;
    private final Map<String, String> replies = new ConcurrentHashMap<>();
    private final List<Request> log = new ArrayList<>();

    public ShopServer(int port, File repliesDir) throws IOException {
        this.repliesDir = repliesDir;
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.createContext("/", this::handle);
    }

    public ShopServer start() {
        http.start();
        return this;
    }

    public void stop() {
        http.stop(0);
    }

    /** Forgets the replies set so far and the log. */
    public synchronized void clear() {
        replies.clear();
        log.clear();
    }

    public void setReply(String method, String json) {
        replies.put(method, json);
    }

    public synchronized List<Request> requests() {
        return new ArrayList<>(log);
    }

    /** The last request for the method, or null. */
    public synchronized Request last(String method) {
        for (int i = log.size() - 1; i >= 0; i--) {
            if (log.get(i).method.equals(method)) {
                return log.get(i);
            }
        }
        return null;
    }

    private void handle(HttpExchange exchange) throws IOException {
        String path = exchange.getRequestURI().getPath().substring(1);
        byte[] body = readAll(exchange.getRequestBody());
        if (path.startsWith("_reply/")) {
            setReply(path.substring("_reply/".length()), new String(body, StandardCharsets.UTF_8));
            respond(exchange, 200, "{\"status\":\"success\"}");
            return;
        }
        if (path.equals("_log")) {
            respond(exchange, 200, new Gson().toJson(requests()));
            return;
        }
        Request request = new Request();
        request.method = path.substring(path.lastIndexOf('/') + 1);
        request.httpMethod = exchange.getRequestMethod();
        for (Map.Entry<String, List<String>> header : exchange.getRequestHeaders().entrySet()) {
            request.headers.put(header.getKey().toLowerCase(), String.join(",", header.getValue()));
        }
        parseForm(exchange.getRequestURI().getRawQuery(), request.fields);
        String type = String.valueOf(exchange.getRequestHeaders().getFirst("Content-Type"));
        if (type.startsWith("multipart/form-data")) {
            parseMultipart(body, type.substring(type.indexOf("boundary=") + 9), request);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), request.fields);
        }
        synchronized (this) {
            log.add(request);
        }
        System.out.println("server: " + request.httpMethod + " " + request.method + " " + request.fields
                + (request.files.isEmpty() ? "" : " files " + request.files.keySet()));
        String reply = reply(request.method);
        if (reply == null) {
            respond(exchange, 404, "{\"status\":\"error\",\"error\":\"no reply for " + request.method + "\"}");
        } else {
            respond(exchange, 200, reply);
        }
    }

    private String reply(String method) throws IOException {
        String reply = replies.get(method);
        File file = repliesDir == null ? null : new File(repliesDir, method + ".json");
        if (reply == null && file != null && file.isFile()) {
            reply = new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        }
        return reply;
    }

    private static void parseForm(String form, Map<String, String> into) throws IOException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            int eq = pair.indexOf('=');
            String key = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            into.put(URLDecoder.decode(key, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static void parseMultipart(byte[] body, String boundary, Request request) {
        String text = new String(body, StandardCharsets.ISO_8859_1);
        for (String part : text.split("--" + boundary.replace("\"", ""))) {
            int split = part.indexOf("\r\n\r\n");
            if (split < 0) {
                continue;
            }
            String head = part.substring(0, split);
            String content = part.substring(split + 4, Math.max(split + 4, part.length() - 2));
            String name = attribute(head, "name");
            if (head.contains("filename=")) {
                request.files.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            } else {
                request.fields.put(name, new String(content.getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8));
            }
        }
    }

    private static String attribute(String head, String name) {
        int start = head.indexOf(" " + name + "=\"") + name.length() + 3;
        return head.substring(start, head.indexOf('"', start));
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) > 0; ) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static void respond(HttpExchange exchange, int status, String text) throws IOException {
        byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
        exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        exchange.sendResponseHeaders(status, bytes.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(bytes);
        }
    }

    public static void main(String[] args) throws IOException {
        File replies = args.length > 0 ? new File(args[0]) : null;
        int port = args.length > 1 ? Integer.parseInt(args[1]) : DEFAULT_PORT;
        new ShopServer(port, replies).start();
        System.out.println("server: listening on 127.0.0.1:" + port + ", replies from " + replies);
    }
}
