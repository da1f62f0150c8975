// Test stand-in for the app's backend server (not the real server): HTTP on 127.0.0.1 and
// the routing of the app's /njy/mobile/ paths, built with the JDK's com.sun.net.httpserver.
package com.prirelio.njy.stub;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * A working stand-in of the app's backend for tests: content from stubs/data.json (or the file
 * named by the system property njy.stub.data), accounts, likes and favorites kept in memory.
 */
public final class StubServer {

    private static final String API = "/njy/mobile/";
    private static final int MAX_BODY = 10 * 1024 * 1024;

    private final HttpServer server;
    private final ExecutorService executor;
    private final String baseUrl;
    private final Store store;
    private final Gson gson = new GsonBuilder().disableHtmlEscaping().create();

    private StubServer(HttpServer server, ExecutorService executor, Store store, String baseUrl) {
        this.server = server;
        this.executor = executor;
        this.store = store;
        this.baseUrl = baseUrl;
    }

    /** Loads the data and starts serving on 127.0.0.1 at a free port. */
    public static StubServer start() throws IOException {
        String prop = System.getProperty("njy.stub.data");
        File data = prop != null && !prop.isEmpty() ? new File(prop) : new File("stubs/data.json");
        if (!data.isFile()) {
            throw new IOException("stub data not found: " + data.getAbsolutePath());
        }
        HttpServer http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), 0), 0);
        String base = "http://127.0.0.1:" + http.getAddress().getPort();
        Store store = new Store(data, base);
        ExecutorService pool = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "njy-stub");
            t.setDaemon(true);
            return t;
        });
        StubServer stub = new StubServer(http, pool, store, base);
        http.createContext("/", stub::handle);
        http.setExecutor(pool);
        http.start();
        System.out.println("[njy-stub] serving " + base + " with " + data.getPath());
        return stub;
    }

    /** "http://127.0.0.1:&lt;port&gt;"; the app's paths are baseUrl() + "/njy/mobile//&lt;path&gt;". */
    public String baseUrl() {
        return baseUrl;
    }

    public void stop() {
        server.stop(0);
        executor.shutdownNow();
    }

    /** The last verification code "sent" by SMS to the phone number, or null. */
    public String lastVcode(String phone) {
        return store.lastVcode(phone);
    }

    // ------------------------------------------------------------------ HTTP

    private void handle(HttpExchange ex) throws IOException {
        try {
            String path = ex.getRequestURI().getRawPath().replaceAll("/{2,}", "/");
            String method = ex.getRequestMethod().toUpperCase(Locale.ROOT);
            System.out.println("[njy-stub] " + method + " " + path);
            if ((path + "/").startsWith(API)) {
                JsonObject answer;
                if (!method.equals("POST")) {
                    answer = answer(405, "请使用POST请求", null);
                } else {
                    answer = api(ex, trimSlashes(path.substring(Math.min(path.length(), API.length()))));
                }
                send(ex, 200, "application/json; charset=utf-8", gson.toJson(answer).getBytes(StandardCharsets.UTF_8));
            } else if (method.equals("GET") || method.equals("HEAD")) {
                serveFile(ex, trimSlashes(path));
            } else {
                sendText(ex, 405, "text/plain; charset=utf-8", "method not allowed");
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
            send(ex, 200, "application/json; charset=utf-8",
                gson.toJson(answer(500, "服务器内部错误", null)).getBytes(StandardCharsets.UTF_8));
        } finally {
            ex.close();
        }
    }

    private static String trimSlashes(String s) {
        int a = 0;
        int b = s.length();
        while (a < b && s.charAt(a) == '/') {
            a++;
        }
        while (b > a && s.charAt(b - 1) == '/') {
            b--;
        }
        return s.substring(a, b);
    }

    private JsonObject api(HttpExchange ex, String route) throws IOException {
        byte[] body = ex.getRequestBody().readNBytes(MAX_BODY + 1);
        if (body.length > MAX_BODY) {
            return answer(413, "上传内容过大", null);
        }
        String type = ex.getRequestHeaders().getFirst("Content-Type");
        Map<String, String> params = new HashMap<>();
        Multipart.Part file = null;
        String boundary = type != null && type.toLowerCase(Locale.ROOT).startsWith("multipart/")
            ? Multipart.boundary(type) : null;
        if (boundary != null) {
            List<Multipart.Part> parts;
            try {
                parts = Multipart.parse(body, boundary);
            } catch (IllegalArgumentException e) {
                return answer(400, "上传数据格式不正确", null);
            }
            for (Multipart.Part part : parts) {
                if (part.filename != null) {
                    if (part.name.equals("srcFile")) {
                        file = part;
                    }
                } else {
                    params.put(part.name, part.text());
                }
            }
        }
        try {
            if (boundary == null) {
                params = form(new String(body, StandardCharsets.UTF_8));
            }
            return route(route, params, file);
        } catch (Store.Refusal r) {
            System.out.println("[njy-stub]   refused " + route + ": " + r.status + " " + r.getMessage());
            return answer(r.status, r.getMessage(), null);
        }
    }

    private static Map<String, String> form(String body) {
        Map<String, String> params = new HashMap<>();
        if (body.isEmpty()) {
            return params;
        }
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String k = eq < 0 ? pair : pair.substring(0, eq);
            String v = eq < 0 ? "" : pair.substring(eq + 1);
            try {
                params.put(URLDecoder.decode(k, StandardCharsets.UTF_8), URLDecoder.decode(v, StandardCharsets.UTF_8));
            } catch (IllegalArgumentException e) {
                throw new Store.Refusal(400, "请求参数格式不正确");
            }
        }
        return params;
    }

    private JsonObject answer(int status, String msg, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("status", status);
        o.addProperty("msg", msg);
        if (data != null) {
            o.add("data", data);
        }
        return o;
    }

    private JsonObject ok(String msg, JsonElement data) {
        return answer(200, msg, data);
    }

    private JsonObject route(String route, Map<String, String> p, Multipart.Part file) {
        switch (route) {
            case "user/ad": return ok("成功", store.ads());
            case "user/vcode": return ok("验证码已发送", new JsonPrimitive(store.vcode(p)));
            case "user/register": return ok("注册成功", store.register(p));
            case "user/login": return ok("登录成功", store.login(p));
            case "user/resetPwd":
                store.resetPwd(p);
                return ok("密码重置成功", null);
            case "user/getInfo": return ok("成功", store.getInfo(p));
            case "user/modifyInfo": return ok("个人信息修改成功", store.modifyInfo(p));
            case "user/uploadPhoto": return ok("头像上传成功", store.uploadPhoto(p, file));
            case "user/action/add": return ok("收藏成功", new JsonPrimitive(store.addFavorite(p)));
            case "user/action/zan": return ok("点赞成功", new JsonPrimitive(store.zan(p)));
            case "user/action/share": return ok("成功", new JsonPrimitive(store.share(p)));
            case "user/action/favorite": return ok("成功", store.favoriteList(p));
            case "user/action/remove": return ok("已取消收藏", new JsonPrimitive(store.removeFavorite(p)));
            case "pinzhong/recommend/list": return ok("成功", store.varietyBatch());
            case "jiaoyi/list": return ok("成功", store.jiaoyiList(p));
            case "jiaoyi/detail": return ok("成功", store.detail("jiaoyi", p));
            case "jiaoyi/xwlist": return ok("成功", store.jiaoyiRecords(p));
            case "kjxd/list": return ok("成功", store.kjxdList(p));
            case "kjxd/xw/list": return ok("成功", store.newsList());
            case "kjxd/xw/detail": return ok("成功", store.detail("kjxd", p));
            case "kjxd/detailPx": return ok("成功", store.trainingDetail(p));
            case "tepaiyuan/list": return ok("成功", store.all("tepaiyuan"));
            case "tepaiyuan/list/td": return ok("成功", store.all("tuandui"));
            case "tepaiyuan/detail": return ok("成功", store.detail("tepaiyuan", p));
            case "tepaiyuan/detail/td": return ok("成功", store.detail("tuandui", p));
            case "info/latest/list": return ok("成功", store.latest());
            case "info/recommend/list": return ok("成功", store.recommendedModules());
            default:
                break;
        }
        int slash = route.indexOf('/');
        if (slash > 0 && Store.LIST_SECTIONS.contains(route.substring(0, slash))) {
            String section = route.substring(0, slash);
            switch (route.substring(slash + 1)) {
                case "fenlei": return ok("成功", store.fenlei(section));
                case "list": return ok("成功", store.list(section, p));
                case "detail": return ok("成功", store.detail(section, p));
                case "recommend": return ok("成功", store.recommend(section, p));
                default: break;
            }
        }
        return answer(404, "接口不存在：" + route, null);
    }

    // ------------------------------------------------------------------ files and pages

    private void serveFile(HttpExchange ex, String path) throws IOException {
        String[] parts = path.split("/");
        if (parts.length == 2 && (parts[0].equals("img") || parts[0].equals("upload"))) {
            Store.Image img = store.image(parts[0], parts[1]);
            if (img != null) {
                send(ex, 200, img.contentType, img.data);
                return;
            }
        } else if (parts.length == 2 && parts[0].equals("ad")) {
            String html = store.adPage(parts[1]);
            if (html != null) {
                sendText(ex, 200, "text/html; charset=utf-8", html);
                return;
            }
        } else if (parts.length == 3 && parts[0].equals("share")) {
            String html = store.sharePage(parts[1], parts[2]);
            if (html != null) {
                sendText(ex, 200, "text/html; charset=utf-8", html);
                return;
            }
        }
        sendText(ex, 404, "text/plain; charset=utf-8", "not found");
    }

    private static void sendText(HttpExchange ex, int code, String type, String text) throws IOException {
        send(ex, code, type, text.getBytes(StandardCharsets.UTF_8));
    }

    private static void send(HttpExchange ex, int code, String type, byte[] bytes) throws IOException {
        ex.getResponseHeaders().set("Content-Type", type);
        boolean head = ex.getRequestMethod().equalsIgnoreCase("HEAD");
        ex.sendResponseHeaders(code, head ? -1 : bytes.length);
        if (!head) {
            try (OutputStream out = ex.getResponseBody()) {
                out.write(bytes);
            }
        }
    }
}
