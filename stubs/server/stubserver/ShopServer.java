// Stand-in for the shop's backend API: a loopback HTTP server with in-memory state loaded from seed.json.
package stubserver;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import javax.imageio.ImageIO;
import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.*;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ShopServer {
    static final Gson GSON = new GsonBuilder().disableHtmlEscaping().create();
    private static final Map<String, Object[]> ROUTES = new HashMap<>();
    private static HttpServer server;
    private static ExecutorService pool;
    static String base;
    static Path uploads;
    private static volatile String down;

    interface Handler { Object run(Req r) throws Exception; }

    /** A refusal: answered with its code and message (and an optional Result). */
    static final class Fail extends RuntimeException {
        final int code;
        final Object result;
        Fail(int code, String msg, Object result) { super(msg); this.code = code; this.result = result; }
    }

    static final class Req {
        final Map<String, String> p = new HashMap<>();
        final Map<String, byte[]> files = new HashMap<>();
        Db.User user;
        String msg = "操作成功";

        String s(String k) { String v = p.get(k); return v == null ? "" : v; }
        int i(String k) { try { return (int) Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { return 0; } }
        double d(String k) { try { return Double.parseDouble(s(k).trim()); } catch (NumberFormatException e) { return 0; } }
        String need(String k, String msg) { if (s(k).trim().isEmpty()) throw fail(msg); return s(k); }
    }

    private ShopServer() { }

    public static synchronized String start() {
        if (server != null) return base;
        try {
            if (ROUTES.isEmpty()) { Accounts.routes(); Shops.routes(); Orders.routes(); }
            Db.load();
            uploads = Files.createTempDirectory("stubserver");
            server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
            server.createContext("/", ShopServer::serve);
            pool = Executors.newFixedThreadPool(4, r -> { Thread t = new Thread(r, "stubserver"); t.setDaemon(true); return t; });
            server.setExecutor(pool);
            server.start();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        base = "http://127.0.0.1:" + server.getAddress().getPort();
        System.setProperty("ms.base_url", base);
        return base;
    }

    public static synchronized void stop() {
        if (server == null) return;
        server.stop(0);
        pool.shutdownNow();
        server = null;
    }

    // ---- calls the tests make (the shop's back office, the SMS gateway, the billing notice) ----

    /** The last SMS code sent to this phone (any scene), or null. */
    public static synchronized String lastSmsCode(String mobile) {
        String[] last = null;
        for (Map.Entry<String, String[]> e : Db.codes.entrySet())
            if (e.getKey().startsWith(mobile + ":") && (last == null || e.getValue()[2].compareTo(last[2]) > 0)) last = e.getValue();
        return last == null ? null : last[0];
    }

    /** Back office: approve (status 1) or reject (status 3) the eatery verification of this account. */
    public static synchronized void reviewVerification(String mobile, boolean approve) {
        Db.User u = Db.userByMobile(mobile);
        if (u == null || u.eatery_status != 2) throw new IllegalStateException("no verification under review for " + mobile);
        u.eatery_status = approve ? 1 : 3;
    }

    /** Back office: the shop moves an order on (confirm → send/pickup → receive/done; send → receive). Returns the new state. */
    public static synchronized String advanceOrder(String orderSn) { return Orders.advance(Db.orderBySn(null, orderSn)); }

    /** Back office: the shop agrees to (refund) or refuses an after-sale request. */
    public static synchronized void resolveService(String orderSn, boolean agree) { Orders.resolve(Db.orderBySn(null, orderSn), agree); }

    /** Back office: publishes a release of the buyer app (the version check then announces it). */
    public static synchronized void release(String version, boolean force, String content) {
        Db.seed.add("version_info", GSON.toJsonTree(m("app_version", version, "url", "@/home/public/download", "is_force", force ? 1 : 0, "content", content)));
    }

    /** Billing notice: the payment with this trade number (an order_sn or a top-up number) was paid. */
    public static synchronized void notifyPaid(String tradeNo) { Orders.paid(tradeNo); }

    /** Back office: publishes the popup ad the home screen shows at start (object url, goods or shop). */
    public static synchronized void publish(String file, String object, String value) { Db.seed.add("publish", GSON.toJsonTree(m("file", file, "object", object, "object_value", value))); }

    /** Runs one call as the account with this mobile (null = logged out) and returns its whole answer. */
    public static JsonObject call(String path, String mobile, String... params) {
        start();
        Req r = new Req();
        for (int i = 0; i + 1 < params.length; i += 2) r.p.put(params[i], params[i + 1]);
        synchronized (ShopServer.class) {
            Db.User u = mobile == null ? null : Db.userByMobile(mobile);
            if (u != null) r.p.put("token", Db.login(u));
        }
        return JsonParser.parseString(answer(path, r)).getAsJsonObject();
    }

    /** Reloads the seed: every change made since the start is dropped, and no path is down. */
    public static synchronized void reset() { Db.load(); down = null; }

    /** The network fails for this path (null: for none): its calls get a gateway error without a body. */
    public static void down(String path) { down = path; }

    // ---- plumbing ----

    static void on(boolean login, String path, Handler h) { ROUTES.put(path, new Object[]{login, h}); }

    static Fail fail(String msg) { return new Fail(101, msg, null); }

    static Map<String, Object> m(Object... kv) {
        Map<String, Object> m = new LinkedHashMap<>();
        for (int i = 0; i < kv.length; i += 2) m.put((String) kv[i], kv[i + 1]);
        return m;
    }

    static double round(double v) { return Math.round(v * 100) / 100.0; }

    static String money(double v) { return String.format(Locale.US, "%.2f", v); }

    static <T> List<T> page(List<T> all, Req r) {
        int size = r.i("pagesize") > 0 ? r.i("pagesize") : 10, from = (Math.max(r.i("page"), 1) - 1) * size;
        return new ArrayList<>(all.subList(Math.min(from, all.size()), Math.min(from + size, all.size())));
    }

    private static String answer(String path, Req r) {
        int code = 100;
        String msg;
        Object result = null;
        synchronized (ShopServer.class) {
            try {
                Object[] route = ROUTES.get(path);
                if (route == null) throw new Fail(404, "接口不存在: " + path, null);
                r.user = Db.userByToken(r.s("token"));
                if (r.user == null && (Boolean) route[0])
                    throw new Fail(106, r.s("token").isEmpty() ? "请先登录" : "登录已过期，请重新登录", null);
                result = ((Handler) route[1]).run(r);
                msg = r.msg;
            } catch (Fail f) {
                code = f.code;
                msg = f.getMessage();
                result = f.result;
            } catch (Exception e) {
                e.printStackTrace();
                code = 500;
                msg = "服务器错误: " + e;
            }
        }
        return GSON.toJson(m("ReturnCode", code, "ReturnMsg", msg, "Result", result)).replace("\"@/", "\"" + base + "/");
    }

    private static void serve(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getPath();
            if (path.startsWith("/img/")) {
                String name = path.substring(5);
                Path f = uploads.resolve(name.replaceAll("[^A-Za-z0-9_.]", "_"));
                send(ex, Files.exists(f) ? "image/jpeg" : "image/png", Files.exists(f) ? Files.readAllBytes(f) : picture(name));
                return;
            }
            if (path.equals("/home/public/download")) {
                send(ex, "text/html; charset=utf-8", "<html><body><h3>下载 App</h3></body></html>".getBytes(StandardCharsets.UTF_8));
                return;
            }
            if (path.equals(down)) {
                ex.sendResponseHeaders(502, -1);
                return;
            }
            Req r = new Req();
            byte[] body = ex.getRequestBody().readAllBytes();
            String type = String.valueOf(ex.getRequestHeaders().getFirst("Content-Type"));
            form(r, ex.getRequestURI().getRawQuery());
            if (type.startsWith("multipart/form-data")) multipart(r, body, type.substring(type.indexOf("boundary=") + 9).replace("\"", ""));
            else form(r, new String(body, StandardCharsets.UTF_8));
            send(ex, "application/json; charset=utf-8", answer(path, r).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static void send(HttpExchange ex, String type, byte[] body) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        ex.sendResponseHeaders(200, body.length);
        try (OutputStream out = ex.getResponseBody()) { out.write(body); }
    }

    private static void form(Req r, String s) {
        if (s == null || s.isEmpty()) return;
        for (String kv : s.split("&")) {
            int eq = kv.indexOf('=');
            if (eq > 0) r.p.put(URLDecoder.decode(kv.substring(0, eq), StandardCharsets.UTF_8), URLDecoder.decode(kv.substring(eq + 1), StandardCharsets.UTF_8));
        }
    }

    private static void multipart(Req r, byte[] body, String boundary) {
        byte[] dash = ("--" + boundary).getBytes(StandardCharsets.ISO_8859_1), delim = ("\r\n--" + boundary).getBytes(StandardCharsets.ISO_8859_1);
        int at = indexOf(body, dash, 0);
        while (at >= 0 && at + dash.length + 2 <= body.length && body[at + dash.length] != '-') {
            int head = at + dash.length + 2, start = indexOf(body, "\r\n\r\n".getBytes(StandardCharsets.ISO_8859_1), head), end = indexOf(body, delim, start);
            if (start < 0 || end < 0) break;
            String headers = new String(body, head, start - head, StandardCharsets.UTF_8);
            String name = attr(headers, "name"), file = attr(headers, "filename");
            byte[] data = Arrays.copyOfRange(body, start + 4, end);
            if (file != null) r.files.put(name, data);
            else if (name != null) r.p.put(name, new String(data, StandardCharsets.UTF_8));
            at = end + 2;
        }
    }

    private static String attr(String headers, String key) {
        int i = headers.indexOf(" " + key + "=\"");
        if (i < 0) i = headers.indexOf(";" + key + "=\"");
        if (i < 0) return null;
        int from = i + key.length() + 3;
        return headers.substring(from, headers.indexOf('"', from));
    }

    private static int indexOf(byte[] hay, byte[] needle, int from) {
        outer:
        for (int i = Math.max(from, 0); i <= hay.length - needle.length; i++) {
            for (int j = 0; j < needle.length; j++) if (hay[i + j] != needle[j]) continue outer;
            return i;
        }
        return -1;
    }

    /** A plain picture for a seed image name: a tile coloured from the name. */
    private static byte[] picture(String name) throws IOException {
        boolean wide = name.startsWith("banner") || name.startsWith("act");
        BufferedImage img = new BufferedImage(wide ? 360 : 160, 160, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        float hue = (name.hashCode() & 0xffff) / 65535f;
        g.setColor(Color.getHSBColor(hue, 0.45f, 0.9f));
        g.fillRect(0, 0, img.getWidth(), img.getHeight());
        g.setColor(Color.getHSBColor(hue, 0.25f, 1f));
        g.fillOval(img.getWidth() / 2 - 50, 30, 100, 100);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "png", out);
        return out.toByteArray();
    }
}
