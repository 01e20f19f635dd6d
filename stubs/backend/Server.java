// Backend stand-in: a replacement for the app's real server, which can't be had here.
// One small JDK-only HTTP server answering every "POST /api/<name>" the app makes.
package backend;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.*;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.concurrent.*;
import java.util.regex.*;

public final class Server {
    public interface Handler { Map<String, Object> handle(Req r) throws Exception; }

    public static final class Upload {
        public final String field, filename;
        public final byte[] data;
        public Upload(String field, String filename, byte[] data) { this.field = field; this.filename = filename; this.data = data; }
    }

    public static final class Req {
        public final String api;
        public final Map<String, String> params = new LinkedHashMap<>();
        public final Map<String, Upload> files = new LinkedHashMap<>();   // field name -> last file of that field
        Req(String api) { this.api = api; }
        public String p(String name) { String v = params.get(name); return v == null ? "" : v; }
        public int i(String name, int dflt) {
            try { return (int) Double.parseDouble(p(name).trim()); } catch (NumberFormatException e) { return dflt; }
        }
        public double d(String name, double dflt) {
            try { return Double.parseDouble(p(name).trim()); } catch (NumberFormatException e) { return dflt; }
        }
    }

    public final Map<String, List<Map<String, Object>>> tables = new ConcurrentHashMap<>();
    public final Map<String, Object> seed;
    private final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    private final Map<String, Integer> counters = new HashMap<>();
    private final Map<String, byte[]> stored = new ConcurrentHashMap<>();
    private final HttpServer http;
    private final ExecutorService pool = Executors.newFixedThreadPool(4);

    private Server(int port) throws IOException {
        seed = loadSeed();
        for (Map.Entry<String, Object> e : seed.entrySet()) copySeedTable(e.getKey(), e.getValue());
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        http.setExecutor(pool);
        http.createContext("/", x -> send(x, 404, err("404", "no such path: " + x.getRequestURI().getPath())));
        http.createContext("/api/", this::api);
        http.createContext("/files/", this::file);
        AccountApi.register(this); InfoApi.register(this); AgentApi.register(this);
        PublishApi.register(this); HomeApi.register(this);
    }

    public static Server start(int port) {
        try { Server s = new Server(port); s.http.start(); return s; }
        catch (IOException e) { throw new UncheckedIOException(e); }
    }

    public int port() { return http.getAddress().getPort(); }
    public String url() { return "http://127.0.0.1:" + port(); }
    public void stop() { http.stop(0); pool.shutdownNow(); }

    public static void main(String[] args) throws InterruptedException {
        Server s = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("backend listening on " + s.url());
        Thread.currentThread().join();
    }

    public void on(String name, Handler h) { handlers.put(name, h); }

    // ---- responses ----
    public static Map<String, Object> ok(Object data) { return ok("\u6210\u529f", data); }
    public static Map<String, Object> ok(String msg, Object data) {
        Map<String, Object> m = err("200", msg);
        m.put("data", data);
        return m;
    }
    public static Map<String, Object> err(String status, String msg) {
        Map<String, Object> m = new LinkedHashMap<>();
        m.put("status", status);
        m.put("resultMsg", msg);
        return m;
    }

    // ---- data ----
    public List<Map<String, Object>> table(String name) {
        return tables.computeIfAbsent(name, k -> Collections.synchronizedList(new ArrayList<>()));
    }
    /** Per-table counter from 1, skipping ids already present under key (e.g. seeded rows). */
    public synchronized String nextId(String table, String key) {
        while (true) {
            int n = counters.merge(table, 1, Integer::sum);
            if (find(table, key, String.valueOf(n)) == null) return String.valueOf(n);
        }
    }
    public Map<String, Object> find(String table, String key, String value) {
        for (Map<String, Object> row : new ArrayList<>(table(table))) {
            Object v = row.get(key);
            if (v != null && String.valueOf(v).equals(value)) return row;
        }
        return null;
    }
    /** The current time as the app shows it: yyyy-MM-dd HH:mm:ss. */
    public static String now() { return new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()); }

    public String log(String line) { System.out.println("[backend] " + line); return line; }

    public static <T> List<T> page(List<T> all, int pagenumber, int size) {
        int from = Math.max(0, pagenumber) * Math.max(0, size);
        if (from >= all.size()) return new ArrayList<>();
        return new ArrayList<>(all.subList(from, Math.min(all.size(), from + size)));
    }
    public static double distanceMetres(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
        double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return 2 * 6371000.0 * Math.asin(Math.min(1, Math.sqrt(a)));
    }

    // ---- uploaded files ----
    public String saveFile(Upload u) {
        String fn = u.filename == null ? "" : u.filename;
        int dot = fn.lastIndexOf('.');
        String ext = dot < 0 ? "" : fn.substring(dot).replaceAll("[^A-Za-z0-9.]", "");
        String name = UUID.randomUUID().toString().replace("-", "") + ext;
        stored.put(name, u.data);
        return name;
    }
    /** The address answered for a stored file name or an address; "" for none ("", "0" or null). */
    public String fileUrl(Object name) {
        String n = String.valueOf(name);
        return n.isEmpty() || n.equals("0") || n.equals("null") ? "" : n.startsWith("http") ? n : url() + "/files/" + n;
    }
    /** A picture shipped in stubs/backend/img, stored as an operator's upload: its address ("" when not shipped). */
    public String shippedImage(Object name) {
        try (InputStream in = Server.class.getResourceAsStream("/backend/img/" + name)) {
            return in == null ? "" : fileUrl(saveFile(new Upload("img", String.valueOf(name), readAll(in))));
        } catch (IOException e) {
            return "";
        }
    }

    private void file(HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().substring("/files/".length());
        byte[] data = stored.get(name);
        if (data == null) { send(x, 404, err("404", "no such file: " + name)); return; }
        String n = name.toLowerCase(Locale.ROOT);
        String type = n.endsWith(".png") ? "image/png"
                : n.endsWith(".jpg") || n.endsWith(".jpeg") ? "image/jpeg" : "application/octet-stream";
        x.getResponseHeaders().set("Content-Type", type);
        x.sendResponseHeaders(200, data.length);
        try (OutputStream o = x.getResponseBody()) { o.write(data); }
    }

    // ---- request handling ----
    private void api(HttpExchange x) throws IOException {
        String name = x.getRequestURI().getPath().substring("/api/".length()).replaceAll("/+$", "");
        Handler h = handlers.get(name);
        if (h == null) { drain(x); send(x, 404, err("404", "no such api: " + name)); return; }
        Map<String, Object> res;
        int code = 200;
        try {
            Req r = new Req(name);
            parseBody(x, r);
            synchronized (this) { res = h.handle(r); }
            if (res == null) res = ok(null);
        } catch (Exception e) {
            e.printStackTrace();
            code = 500;
            res = err("500", e.getMessage() != null ? e.getMessage() : e.toString());
        }
        send(x, code, res);
    }

    private static void send(HttpExchange x, int code, Object body) throws IOException {
        byte[] b = Json.write(body).getBytes(StandardCharsets.UTF_8);
        x.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
        x.sendResponseHeaders(code, b.length);
        try (OutputStream o = x.getResponseBody()) { o.write(b); }
    }

    private static byte[] drain(HttpExchange x) throws IOException { return readAll(x.getRequestBody()); }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        try (InputStream i = in) { for (int n; (n = i.read(buf)) > 0; ) out.write(buf, 0, n); }
        return out.toByteArray();
    }

    private static final Pattern BOUNDARY = Pattern.compile("(?i)boundary=\"?([^\";]+)\"?");
    private static final Pattern NAME = Pattern.compile("(?i)[;\\s]name=\"([^\"]*)\"");
    private static final Pattern FILENAME = Pattern.compile("(?i)filename=\"([^\"]*)\"");

    private static void parseBody(HttpExchange x, Req r) throws IOException {
        byte[] body = drain(x);
        String ct = String.valueOf(x.getRequestHeaders().getFirst("Content-Type"));
        Matcher bm = BOUNDARY.matcher(ct);
        if (ct.toLowerCase(Locale.ROOT).startsWith("multipart/") && bm.find()) {
            parseMultipart(body, bm.group(1), r);
        } else {
            parseForm(new String(body, StandardCharsets.UTF_8), r.params);
        }
    }

    private static void parseForm(String s, Map<String, String> into) throws UnsupportedEncodingException {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            if (kv.isEmpty()) continue;
            int eq = kv.indexOf('=');
            String k = eq < 0 ? kv : kv.substring(0, eq), v = eq < 0 ? "" : kv.substring(eq + 1);
            into.put(URLDecoder.decode(k, "UTF-8"), URLDecoder.decode(v, "UTF-8"));
        }
    }

    /** Works on an ISO-8859-1 view of the bytes, so offsets map 1:1 onto the raw body. */
    private static void parseMultipart(byte[] body, String boundary, Req r) {
        String all = "\r\n" + new String(body, StandardCharsets.ISO_8859_1), delim = "\r\n--" + boundary;
        int pos = all.indexOf(delim);
        while (pos >= 0) {
            int start = pos + delim.length();
            if (all.startsWith("--", start)) break;
            int next = all.indexOf(delim, start);
            if (next < 0) break;
            String part = all.substring(start, next);
            pos = next;
            int hs = part.indexOf("\r\n"), he = part.indexOf("\r\n\r\n");
            if (hs < 0 || he < hs) continue;
            String headers = new String(part.substring(hs, he).getBytes(StandardCharsets.ISO_8859_1), StandardCharsets.UTF_8);
            byte[] content = part.substring(he + 4).getBytes(StandardCharsets.ISO_8859_1);
            Matcher n = NAME.matcher(headers), f = FILENAME.matcher(headers);
            if (!n.find()) continue;
            if (f.find()) {
                if (f.group(1).isEmpty() && content.length == 0) continue;   // empty file input
                Upload u = new Upload(n.group(1), f.group(1), content);
                r.files.put(u.field, u);
            } else {
                r.params.put(n.group(1), new String(content, StandardCharsets.UTF_8));
            }
        }
    }

    // ---- seed ----
    @SuppressWarnings("unchecked")
    private static Map<String, Object> loadSeed() throws IOException {
        InputStream in = Server.class.getResourceAsStream("/backend/seed.json");
        File f = new File(System.getProperty("backend.seed", "stubs/backend/seed.json"));
        if (in == null && f.isFile()) in = new FileInputStream(f);
        if (in == null) return new LinkedHashMap<>();
        Object o = Json.parse(new String(readAll(in), StandardCharsets.UTF_8));
        return o instanceof Map ? (Map<String, Object>) o : new LinkedHashMap<>();
    }

    @SuppressWarnings("unchecked")
    private void copySeedTable(String name, Object v) {
        if (!(v instanceof List)) return;
        for (Object row : (List<?>) v) if (!(row instanceof Map)) return;
        List<Map<String, Object>> t = table(name);
        for (Object row : (List<?>) v) t.add(new LinkedHashMap<>((Map<String, Object>) row));
    }
}
