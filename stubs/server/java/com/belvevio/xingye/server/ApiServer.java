// Stand-in for the app's HTTP API server: form posts to /v1_1/ dispatched on `service`, plus uploaded files and pages.
package com.belvevio.xingye.server;

import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsExchange;
import com.sun.net.httpserver.HttpsServer;
import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.nio.ByteBuffer;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.security.KeyStore;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;
import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import static java.nio.charset.StandardCharsets.ISO_8859_1;
import static java.nio.charset.StandardCharsets.UTF_8;

public final class ApiServer {
    static final String BASE = "http://api.example";
    private static final String VERSION_PROP = "api.server.androidVersion";

    interface Service { JSONObject call(Req r) throws Exception; }

    record Upload(String filename, String type, byte[] bytes) { }

    /** An error answer: ret (400 bad request, 401 not logged in, 500) and its message. */
    static final class ApiError extends Exception {
        final int ret;
        ApiError(int ret, String message) { super(message); this.ret = ret; }
    }

    static final JSONObject seed;
    static final Map<String, JSONObject> users = new LinkedHashMap<>();
    static final Map<String, byte[]> files = new HashMap<>();
    static final Map<String, Service> services = new HashMap<>();
    /** service -> the scheme ("http" or "https") of its last call, for tests that check what travels encrypted. */
    static final Map<String, String> schemes = new ConcurrentHashMap<>();
    /** Seed pages that do something when opened (the sign-in page): page name -> the action; its message shows on the page. */
    static final Map<String, Service> pageHooks = new HashMap<>();
    private static int fileSeq;
    private static int idSeq = 1000;
    private static HttpServer http;
    private static HttpsServer https;

    static {
        try {
            seed = new JSONObject(new String(Files.readAllBytes(Paths.get("stubs/server/seed.json")), UTF_8));
            JSONObject pictures = seed.getJSONObject("pictures");
            for (Iterator<String> it = pictures.keys(); it.hasNext(); ) {
                String name = it.next();
                files.put(name, png(Integer.parseInt(pictures.getString(name), 16)));
            }
            AppServices.register(services);
            UserServices.register(services);
            VideoServices.register(services);
            CommentServices.register(services);
            CollectionServices.register(services);
            NoteServices.register(services);
            LiveServices.register(services);
            TeamServices.register(services);
            ShareServices.register(services);
            SiteServices.register(services);
            CircleServices.register(services);
            PeopleServices.register(services);
            MineServices.register(services);
            WalletServices.register(services);
            ThumbServices.register(services);
        } catch (Exception e) {
            throw new IllegalStateException("seed.json: " + e, e);
        }
    }

    /** Test use: the version App.getAndroidVersion answers (kept in a system property, shared with Robolectric's sandbox). */
    public static void setAndroidVersion(int code, String name) {
        System.setProperty(VERSION_PROP, code + "," + name);
    }

    static JSONObject androidVersion() throws JSONException {
        JSONObject v = new JSONObject(seed.getJSONObject("androidVersion").toString());
        String set = System.getProperty(VERSION_PROP);
        if (set != null) {
            String[] p = set.split(",", 2);
            v.put("appVersionCode", Integer.parseInt(p[0])).put("appVersionName", p[1]);
        }
        return v;
    }

    public static synchronized void start(int httpPort, int httpsPort, String keystore) throws Exception {
        if (http != null) return;
        KeyStore ks = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(keystore)) { ks.load(in, "changeit".toCharArray()); }
        // JDK provider on purpose: Robolectric later puts Conscrypt first among the providers
        KeyManagerFactory kmf = KeyManagerFactory.getInstance("SunX509", "SunJSSE");
        kmf.init(ks, "changeit".toCharArray());
        SSLContext ssl = SSLContext.getInstance("TLS", "SunJSSE");
        ssl.init(kmf.getKeyManagers(), null, null);
        ssl.createSSLEngine(); // runs SunJSSE's static init now
        http = HttpServer.create(new InetSocketAddress("127.0.0.1", httpPort), 0);
        http.createContext("/", ApiServer::serve);
        https = HttpsServer.create(new InetSocketAddress("127.0.0.1", httpsPort), 0);
        https.setHttpsConfigurator(new HttpsConfigurator(ssl));
        https.createContext("/", ApiServer::serve);
        http.start();
        https.start();
    }

    public static synchronized void stop() {
        if (http != null) { http.stop(0); https.stop(0); http = null; }
    }

    /** java -cp ... com.belvevio.xingye.server.ApiServer KEYSTORE [httpPort httpsPort], run from the project directory. */
    public static void main(String[] args) throws Exception {
        int httpPort = args.length > 1 ? Integer.parseInt(args[1]) : 80;
        int httpsPort = args.length > 2 ? Integer.parseInt(args[2]) : 443;
        start(httpPort, httpsPort, args[0]);
        System.out.println("ApiServer listening on 127.0.0.1:" + httpPort + " and :" + httpsPort);
        Thread.currentThread().join();
    }

    private static void serve(HttpExchange ex) throws IOException {
        try (ex) {
            byte[] body = ex.getRequestBody().readAllBytes();
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/v1_1")) {
                send(ex, 200, "application/json; charset=utf-8", api(ex, body, null).toString().getBytes(UTF_8));
                return;
            }
            String name = path.substring(path.lastIndexOf('/') + 1);
            byte[] file;
            synchronized (ApiServer.class) { file = path.startsWith("/files/") ? files.get(name) : null; }
            JSONObject page = seed.optJSONObject("pages").optJSONObject(name);
            if (file != null) {
                String type = URLConnection.guessContentTypeFromName(name);
                send(ex, 200, type != null ? type : "application/octet-stream", file);
            } else if (page != null) {
                String title = page.optString("title"), done = pageHooks.containsKey(name) ? "<p>" + api(ex, body, pageHooks.get(name))
                        .optJSONObject("data").optString("message") + "</p>" : "";
                send(ex, 200, "text/html; charset=utf-8", ("<html><head><meta charset=\"utf-8\"><title>" + title
                        + "</title></head><body><h3>" + title + "</h3>" + done + "<p>" + page.optString("body") + "</p></body></html>").getBytes(UTF_8));
            } else {
                send(ex, 404, "text/plain", ("not found: " + path).getBytes(UTF_8));
            }
        }
    }

    /** Calls the request's service, or `hook` when one is given. */
    private static JSONObject api(HttpExchange ex, byte[] body, Service hook) {
        JSONObject out = new JSONObject();
        try {
            try {
                Req r = parse(ex, body);
                String name = r.params.get("service");
                Service s = hook != null ? hook : name == null ? null : services.get(name);
                if (s == null) throw new ApiError(400, "未知接口: " + name);
                JSONObject data;
                if (name != null) schemes.put(name, ex instanceof HttpsExchange ? "https" : "http");
                synchronized (ApiServer.class) { data = s.call(r); }
                out.put("ret", 200).put("data", data);
            } catch (ApiError e) {
                out.put("ret", e.ret).put("msg", e.getMessage()).put("data", fail(1, e.getMessage()));
            } catch (Exception e) {
                e.printStackTrace();
                out.put("ret", 500).put("msg", "服务器错误: " + e).put("data", fail(1, "服务器错误: " + e));
            }
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return out;
    }

    static JSONObject ok(String message) throws JSONException {
        return new JSONObject().put("code", 0).put("message", message);
    }

    static JSONObject fail(int code, String message) throws JSONException {
        return new JSONObject().put("code", code).put("message", message);
    }

    /** One page of `all` by pageIndex (from 1) and pageSize: {total, list}. */
    static JSONObject page(Req r, List<JSONObject> all) throws ApiError, JSONException {
        int index = r.num("pageIndex"), size = r.num("pageSize");
        if (index < 1 || size < 1) throw new ApiError(400, "分页参数错误");
        JSONArray list = new JSONArray();
        for (long i = (long) (index - 1) * size; i < Math.min(all.size(), (long) index * size); i++) list.put(all.get((int) i));
        return new JSONObject().put("total", all.size()).put("list", list);
    }

    /** The item of `items` whose `key` is `value`, or null. */
    static JSONObject find(JSONArray items, String key, String value) throws JSONException {
        for (int i = 0; i < items.length(); i++) {
            if (items.getJSONObject(i).optString(key).equals(value)) return items.getJSONObject(i);
        }
        return null;
    }

    /** A new id for something a user creates (comments, notes, …). */
    static String nextId() {
        return String.valueOf(++idSeq);
    }

    static String now() {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date());
    }

    /** Keeps an uploaded file and answers the URL it is served at. */
    static String store(Upload u) {
        String name = (++fileSeq) + "_" + u.filename();
        files.put(name, u.bytes());
        return BASE + "/files/" + URLEncoder.encode(name, UTF_8).replace("+", "%20");
    }

    /** The parameters of one call: query, url-encoded or multipart body. */
    static final class Req {
        final Map<String, String> params = new HashMap<>();
        final Map<String, Upload> uploads = new LinkedHashMap<>();

        String get(String name) throws ApiError {
            String v = params.get(name);
            if (v == null || v.isEmpty()) throw new ApiError(400, "缺少参数: " + name);
            return v;
        }

        String opt(String name) {
            return params.getOrDefault(name, "");
        }

        int num(String name) throws ApiError {
            try {
                return Integer.parseInt(get(name));
            } catch (NumberFormatException e) {
                throw new ApiError(400, "参数错误: " + name);
            }
        }

        /** The calling user if one is sent (screens that also run before login), else null. */
        JSONObject optUser() throws ApiError {
            return opt("userId").isEmpty() && opt("user_Id").isEmpty() ? null : user();
        }

        /** The calling user, sent as userId or user_Id; unknown or missing gives 401 (the app logs out). */
        JSONObject user() throws ApiError {
            String id = params.containsKey("userId") ? params.get("userId") : params.get("user_Id");
            JSONObject u = id == null ? null : users.get(id);
            if (u == null) throw new ApiError(401, "登录已失效，请重新登录");
            return u;
        }
    }

    private static Req parse(HttpExchange ex, byte[] body) {
        Req r = new Req();
        decode(ex.getRequestURI().getRawQuery(), r.params);
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        if (type == null || !type.startsWith("multipart/")) {
            decode(new String(body, UTF_8), r.params);
            return r;
        }
        String boundary = type.replaceAll(".*boundary=\"?([^\";]+)\"?.*", "$1");
        for (String part : new String(body, ISO_8859_1).split(Pattern.quote("--" + boundary))) {
            int h = part.indexOf("\r\n\r\n");
            if (h < 0) continue;
            String head = new String(part.substring(0, h).getBytes(ISO_8859_1), UTF_8);
            String data = part.substring(h + 4, part.endsWith("\r\n") ? part.length() - 2 : part.length());
            String name = find(head, "\\bname=\"([^\"]*)\"");
            String filename = find(head, "filename=\"([^\"]*)\"");
            if (name == null) continue;
            if (filename == null) {
                r.params.put(name, new String(data.getBytes(ISO_8859_1), UTF_8));
            } else {
                String ctype = find(head, "(?i)Content-Type:\\s*(\\S+)");
                r.uploads.put(name, new Upload(filename, ctype, data.getBytes(ISO_8859_1)));
            }
        }
        return r;
    }

    private static void decode(String form, Map<String, String> into) {
        if (form == null || form.isEmpty()) return;
        for (String pair : form.split("&")) {
            int i = pair.indexOf('=');
            if (i > 0) into.put(URLDecoder.decode(pair.substring(0, i), UTF_8), URLDecoder.decode(pair.substring(i + 1), UTF_8));
        }
    }

    private static String find(String s, String regex) {
        Matcher m = Pattern.compile(regex).matcher(s);
        return m.find() ? m.group(1) : null;
    }

    private static void send(HttpExchange ex, int status, String type, byte[] out) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(status, out.length);
        try (OutputStream os = ex.getResponseBody()) { os.write(out); }
    }

    /** A 48x48 PNG of one colour, for the seed pictures. */
    private static byte[] png(int rgb) throws IOException {
        int size = 48, row = 1 + size * 3;
        byte[] raw = new byte[size * row];
        for (int i = 0; i < raw.length; i++) {
            int x = i % row;
            raw[i] = x == 0 ? 0 : (byte) (rgb >> (16 - 8 * ((x - 1) % 3)));
        }
        ByteArrayOutputStream z = new ByteArrayOutputStream();
        try (DeflaterOutputStream d = new DeflaterOutputStream(z)) { d.write(raw); }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        DataOutputStream d = new DataOutputStream(out);
        d.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
        chunk(d, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).array());
        chunk(d, "IDAT", z.toByteArray());
        chunk(d, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(DataOutputStream d, String type, byte[] data) throws IOException {
        CRC32 crc = new CRC32();
        crc.update(type.getBytes(ISO_8859_1));
        crc.update(data);
        d.writeInt(data.length);
        d.writeBytes(type);
        d.write(data);
        d.writeInt((int) crc.getValue());
    }
}
