// Stands in for every remote host the app calls (shop, card rules, notices, news feed, oil station,
// violation and weather services, remote config, news site, image hosts, market scripts). It answers
// on 127.0.0.1:80 (and :443 when stub.keystore names a PKCS12 key store) from the class-path data
// under server/, routing by the Host header and the path.
package stubs.server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import com.sun.net.httpserver.HttpsConfigurator;
import com.sun.net.httpserver.HttpsServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.BindException;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.net.ssl.KeyManagerFactory;
import javax.net.ssl.SSLContext;

public final class StubServer {

    private static final char[] PASSWORD = "stubpass".toCharArray();
    private static final Gson GSON = new GsonBuilder().disableHtmlEscaping().serializeNulls().create();
    private static final String JSON = "application/json; charset=UTF-8";
    private static final String HTML = "text/html; charset=UTF-8";
    private static final Pattern LIST_PAGE = Pattern.compile("/list/(\\w+)\\.html");
    private static final Pattern ARTICLE_PAGE = Pattern.compile("/article/(\\d+)\\.html");
    private static final Pattern IMAGE_NAME = Pattern.compile(".+\\.(png|jpe?g|gif|webp)");

    private static boolean started;

    private StubServer() {
    }

    /** Starts both servers once per JVM. A port already taken is left to whoever holds it. */
    public static synchronized void start() {
        if (started) {
            return;
        }
        started = true;
        final RuntimeException[] failure = new RuntimeException[1];
        // The servers' dispatcher threads inherit the daemon flag of the thread that starts them.
        Thread starter = new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    startServers();
                } catch (RuntimeException e) {
                    failure[0] = e;
                }
            }
        }, "stub-server-start");
        starter.setDaemon(true);
        starter.start();
        try {
            starter.join();
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        if (failure[0] != null) {
            throw failure[0];
        }
    }

    public static void main(String[] args) throws InterruptedException {
        start();
        System.out.println("stub server running");
        Thread.currentThread().join();
    }

    private static void startServers() {
        ExecutorService pool = Executors.newCachedThreadPool(r -> {
            Thread t = new Thread(r, "stub-server");
            t.setDaemon(true);
            return t;
        });
        InetSocketAddress http;
        InetSocketAddress https;
        try {
            InetAddress loopback = InetAddress.getByAddress(new byte[] {127, 0, 0, 1});
            http = new InetSocketAddress(loopback, 80);
            https = new InetSocketAddress(loopback, 443);
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        try {
            HttpServer server = HttpServer.create(http, 50);
            // Every path and every method reach handle alike, so GET, POST and HEAD to one host
            // and path get the same reply from local data, with only HEAD losing the body.
            server.createContext("/", StubServer::handle);
            server.setExecutor(pool);
            server.start();
        } catch (BindException e) {
            System.err.println("stub server: port 80 taken, assuming a stub server already runs");
        } catch (IOException e) {
            throw new IllegalStateException("stub server: HTTP failed", e);
        }
        String keyStore = System.getProperty("stub.keystore");
        if (keyStore == null || keyStore.isEmpty()) {
            return;
        }
        try {
            HttpsServer server = HttpsServer.create(https, 50);
            server.setHttpsConfigurator(new HttpsConfigurator(sslContext(keyStore)));
            server.createContext("/", StubServer::handle);
            server.setExecutor(pool);
            server.start();
        } catch (BindException e) {
            System.err.println("stub server: port 443 taken, assuming a stub server already runs");
        } catch (Exception e) {
            throw new IllegalStateException("stub server: HTTPS failed with " + keyStore, e);
        }
    }

    private static SSLContext sslContext(String path) throws Exception {
        KeyStore store = KeyStore.getInstance("PKCS12");
        try (InputStream in = new FileInputStream(path)) {
            store.load(in, PASSWORD);
        }
        KeyManagerFactory kmf = KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm());
        kmf.init(store, PASSWORD);
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(kmf.getKeyManagers(), null, null);
        // Sets up the JDK's TLS tables now, before Robolectric puts Conscrypt first among the
        // security providers; built later, they fail on Conscrypt's EC parameters.
        context.createSSLEngine();
        return context;
    }

    // ---- request plumbing ----

    private static final class Reply {
        final int status;
        final String type;
        final byte[] body;

        Reply(int status, String type, byte[] body) {
            this.status = status;
            this.type = type;
            this.body = body;
        }
    }

    private static void handle(HttpExchange exchange) throws IOException {
        Reply reply;
        boolean stall = false;
        try {
            String host = exchange.getRequestHeaders().getFirst("Host");
            host = host == null ? "" : host.replaceFirst(":\\d+$", "").toLowerCase(Locale.ROOT);
            String path = exchange.getRequestURI().getPath();
            // stub.stall lists host+path pairs whose reply stops halfway for 6 s (a stalled link)
            stall = listed("stub.stall", host + path);
            // stub.down lists host+path pairs, comma-separated, that are out of service (an outage)
            if (listed("stub.down", host + path)) {
                reply = text(503, "service unavailable");
            } else {
                reply = route(host, path, params(exchange));
            }
        } catch (Exception e) {
            reply = text(500, "stub server error: " + e);
        }
        exchange.getResponseHeaders().set("Content-Type", reply.type);
        boolean noBody = "HEAD".equals(exchange.getRequestMethod()) || reply.body.length == 0;
        exchange.sendResponseHeaders(reply.status, noBody ? -1 : reply.body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            if (!noBody) {
                int half = stall ? reply.body.length / 2 : 0;
                out.write(reply.body, 0, half);
                if (stall) {
                    out.flush();
                    try {
                        Thread.sleep(6000);
                    } catch (InterruptedException e) {
                        Thread.currentThread().interrupt();
                    }
                }
                out.write(reply.body, half, reply.body.length - half);
            }
        }
    }

    private static boolean listed(String property, String hostPath) {
        return Arrays.asList(System.getProperty(property, "").split(",")).contains(hostPath);
    }

    private static Reply route(String host, String path, Map<String, String> p) throws IOException {
        // Routing looks only at the Host header and the path, and no handler ever reads a key
        // parameter, so a request that Juhe's real services would refuse for a missing or wrong
        // key still gets a data reply here.
        switch (host) {
            case "m.shanyouxia.com":
                switch (path) {
                    case "/shop/hotList.dos":
                        return hotList(p);
                    case "/shop/detail.dos":
                        return goodsDetail(p);
                    case "/product/getPorductList.dos":
                        return cardRules(p);
                    case "/aboutus/newsInformationList.dos":
                        return notices(p);
                    default:
                        return notFound(host, path);
                }
            case "online.api.news-feed.example":
                return "/v2/api/news/list".equals(path) ? newsFeed() : notFound(host, path);
            case "apis.juhe.cn":
                if ("/oil/region".equals(path)) {
                    return stations(p);
                }
                return "/simpleWeather/query".equals(path) ? weather(p) : notFound(host, path);
            case "v.juhe.cn":
                return "/wz/query".equals(path) ? violations(p) : notFound(host, path);
            case "static.example":
                return "/json_test_1.html".equals(path) ? remoteConfig() : notFound(host, path);
            case "news.oil-site.example":
                return newsSite(host, path);
            case "images.storage.example":
            case "m.fuel-portal.example":
                return image(host, path);
            case "m.market-site.example":
                return script(host, path);
            default:
                return notFound(host, path);
        }
    }

    /** Query string plus a form-encoded body, both decoded as UTF-8. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new LinkedHashMap<>();
        addForm(params, exchange.getRequestURI().getRawQuery());
        byte[] body = readAll(exchange.getRequestBody());
        String type = exchange.getRequestHeaders().getFirst("Content-Type");
        if (type != null && type.toLowerCase(Locale.ROOT).startsWith("application/x-www-form-urlencoded")) {
            addForm(params, new String(body, StandardCharsets.ISO_8859_1));
        }
        return params;
    }

    private static void addForm(Map<String, String> params, String form) throws UnsupportedEncodingException {
        if (form == null || form.isEmpty()) {
            return;
        }
        for (String pair : form.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String name = eq < 0 ? pair : pair.substring(0, eq);
            String value = eq < 0 ? "" : pair.substring(eq + 1);
            params.put(URLDecoder.decode(name, "UTF-8"), URLDecoder.decode(value, "UTF-8"));
        }
    }

    private static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        return out.toByteArray();
    }

    private static byte[] resource(String name) throws IOException {
        try (InputStream in = StubServer.class.getResourceAsStream("/server/" + name)) {
            return in == null ? null : readAll(in);
        }
    }

    private static JsonObject data(String name) throws IOException {
        byte[] bytes = resource(name);
        if (bytes == null) {
            throw new IOException("missing data file server/" + name);
        }
        return GSON.fromJson(new String(bytes, StandardCharsets.UTF_8), JsonObject.class);
    }

    private static Reply json(JsonElement element) {
        return new Reply(200, JSON, GSON.toJson(element).getBytes(StandardCharsets.UTF_8));
    }

    private static Reply text(int status, String text) {
        return new Reply(status, "text/plain; charset=UTF-8", text.getBytes(StandardCharsets.UTF_8));
    }

    private static Reply notFound(String host, String path) {
        return text(404, "not found: " + host + path + "\n");
    }

    /** A positive int, or null when the text is absent or not one. */
    private static Integer positive(String text) {
        try {
            int value = Integer.parseInt(text == null ? "" : text.trim());
            return value > 0 ? value : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private static JsonArray slice(JsonArray all, long from, long count) {
        JsonArray part = new JsonArray();
        for (long i = from; i < all.size() && i < from + count; i++) {
            part.add(all.get((int) i));
        }
        return part;
    }

    private static JsonObject find(JsonArray items, String key, String value) {
        for (JsonElement item : items) {
            JsonElement field = item.getAsJsonObject().get(key);
            if (value != null && field != null && value.equals(field.getAsString())) {
                return item.getAsJsonObject();
            }
        }
        return null;
    }

    private static JsonObject shopReply(boolean success, String msg, JsonElement map) {
        JsonObject reply = new JsonObject();
        reply.addProperty("success", success);
        if (msg != null) {
            reply.addProperty("msg", msg);
        }
        if (map != null) {
            reply.add("map", map);
        }
        return reply;
    }

    // ---- m.shanyouxia.com ----

    private static Reply hotList(Map<String, String> p) throws IOException {
        Integer page = positive(p.get("page"));
        Integer rows = positive(p.get("rows"));
        if (page == null || rows == null) {
            return json(shopReply(false, "参数错误", null));
        }
        JsonArray goods = data("goods.json").getAsJsonArray("goods");
        JsonObject map = new JsonObject();
        map.addProperty("total", goods.size());
        map.add("goodslist", slice(goods, (long) (page - 1) * rows, rows));
        return json(shopReply(true, null, map));
    }

    private static Reply goodsDetail(Map<String, String> p) throws IOException {
        JsonObject goods = find(data("goods.json").getAsJsonArray("goods"), "id", p.get("id"));
        if (goods == null) {
            return json(shopReply(false, "商品不存在", JsonNull.INSTANCE));
        }
        String id = goods.get("id").getAsString();
        JsonObject info = new JsonObject();
        info.addProperty("id", id);
        for (String key : new String[] {"name", "primaryPicUrl", "promotionDesc"}) {
            info.add(key, goods.get(key));
        }
        info.add("retailPrice", goods.get("retailPrice"));
        info.addProperty("goodsDesc", "<p>" + escape(goods.get("goodsBrief").getAsString()) + "</p>"
                + "<p><img src=\"http://images.storage.example/goods/detail-" + id + ".png\"></p>");
        JsonObject map = new JsonObject();
        map.add("info", info);
        return json(shopReply(true, null, map));
    }

    private static Reply cardRules(Map<String, String> p) throws IOException {
        String type = p.get("type");
        JsonObject types = data("cardrules.json").getAsJsonObject("types");
        if (type == null || !types.has(type)) {
            return json(shopReply(false, "类型错误", JsonNull.INSTANCE));
        }
        return json(shopReply(true, null, types.get(type)));
    }

    private static Reply notices(Map<String, String> p) throws IOException {
        Integer pageOn = positive(p.get("pageOn"));
        Integer pageSize = positive(p.get("pageSize"));
        if (pageOn == null || pageSize == null) {
            return json(shopReply(false, "参数错误", null));
        }
        JsonArray all = data("notices.json").getAsJsonArray("notices");
        long offset = (long) (pageOn - 1) * pageSize;
        JsonObject pageInfo = new JsonObject();
        pageInfo.addProperty("limit", pageSize);
        pageInfo.addProperty("offset", offset);
        JsonObject page = new JsonObject();
        page.addProperty("pageOn", pageOn);
        page.addProperty("pageSize", pageSize);
        page.addProperty("total", all.size());
        page.addProperty("totalPage", (all.size() + pageSize - 1) / pageSize);
        page.add("pageInfo", pageInfo);
        page.add("rows", slice(all, offset, pageSize));
        JsonObject map = new JsonObject();
        map.add("page", page);
        return json(shopReply(true, null, map));
    }

    // ---- online.api.news-feed.example ----

    private static Reply newsFeed() throws IOException {
        JsonObject data = new JsonObject();
        data.add("news", data("news.json").getAsJsonArray("news"));
        JsonObject reply = new JsonObject();
        reply.addProperty("code", 0);
        reply.addProperty("msg", "ok");
        reply.add("data", data);
        return json(reply);
    }

    // ---- apis.juhe.cn / v.juhe.cn ----

    private static JsonObject juheReply(String resultcode, String reason, JsonElement result, int errorCode) {
        JsonObject reply = new JsonObject();
        if (resultcode != null) {
            reply.addProperty("resultcode", resultcode);
        }
        reply.addProperty("reason", reason);
        reply.add("result", result);
        reply.addProperty("error_code", errorCode);
        return reply;
    }

    private static Reply stations(Map<String, String> p) throws IOException {
        String city = p.get("city");
        JsonObject cities = data("regions.json").getAsJsonObject("cities");
        if (city == null || !cities.has(city)) {
            return json(juheReply("201", "城市不能为空或不支持该城市", JsonNull.INSTANCE, 202101));
        }
        JsonArray all = cities.getAsJsonArray(city);
        JsonObject pageinfo = new JsonObject();
        pageinfo.addProperty("pnums", all.size());
        // pageinfo always reports one page holding every station of the city, whatever page the
        // request asks for.
        pageinfo.addProperty("current", 1);
        pageinfo.addProperty("allpage", 1);
        JsonObject result = new JsonObject();
        result.add("data", all);
        result.add("pageinfo", pageinfo);
        return json(juheReply("200", "Successed!", result, 0));
    }

    private static Reply violations(Map<String, String> p) throws IOException {
        String plate = p.get("hphm");
        for (JsonElement element : data("vehicles.json").getAsJsonArray("vehicles")) {
            JsonObject car = element.getAsJsonObject();
            if (same(car, "hphm", plate) && same(car, "engineno", p.get("engineno"))
                    && same(car, "classno", p.get("classno")) && same(car, "hpzl", p.get("hpzl"))) {
                JsonObject result = new JsonObject();
                for (String key : new String[] {"city", "hphm", "hpzl", "province", "lists"}) {
                    result.add(key, car.get(key));
                }
                return json(juheReply("200", "查询成功", result, 0));
            }
        }
        return json(juheReply("203", "车辆信息有误", JsonNull.INSTANCE, 203603));
    }

    private static boolean same(JsonObject item, String key, String value) {
        return value != null && item.get(key).getAsString().equalsIgnoreCase(value.trim());
    }

    private static Reply weather(Map<String, String> p) throws IOException {
        String city = p.get("city");
        JsonObject cities = data("weather.json").getAsJsonObject("cities");
        if (city == null || !cities.has(city)) {
            return json(juheReply(null, "暂不支持该城市", JsonNull.INSTANCE, 207301));
        }
        // Only realtime is sent back; the real simpleWeather answer also carries a future forecast
        // list, which this stub never includes.
        JsonObject result = new JsonObject();
        result.addProperty("city", city);
        result.add("realtime", cities.get(city));
        return json(juheReply(null, "查询成功!", result, 0));
    }

    // ---- static.example ----

    /** Text, the marker this_is, then the JSON, with nothing after it. */
    private static Reply remoteConfig() throws IOException {
        String path = System.getProperty("stub.config");
        byte[] config;
        if (path != null && !path.isEmpty()) {
            File file = new File(path);
            if (!file.isFile()) {
                return notFound("static.example", "/json_test_1.html (no " + path + ")");
            }
            config = Files.readAllBytes(file.toPath());
        } else {
            config = resource("config.json");
        }
        String body = "config\nthis_is" + new String(config, StandardCharsets.UTF_8).trim();
        return new Reply(200, HTML, body.getBytes(StandardCharsets.UTF_8));
    }

    // ---- news.oil-site.example ----

    private static Reply newsSite(String host, String path) throws IOException {
        JsonObject site = data("newssite.json");
        JsonArray articles = site.getAsJsonArray("articles");
        Matcher list = LIST_PAGE.matcher(path);
        if (list.matches() && site.getAsJsonObject("lists").has(list.group(1))) {
            JsonObject page = site.getAsJsonObject("lists").getAsJsonObject(list.group(1));
            String title = escape(page.get("title").getAsString());
            StringBuilder html = new StringBuilder(page("<div class=\"nav\">" + title + "</div>\n"
                    + "<div class=\"news_list_box\"><ul>\n"));
            for (JsonElement id : page.getAsJsonArray("items")) {
                JsonObject a = find(articles, "id", id.getAsString());
                html.append("<li><img src=\"").append(newsImage(a)).append("\">")
                        .append("<h2><a href=\"").append(articleUrl(a)).append("\">")
                        .append(escape(a.get("title").getAsString())).append("</a></h2>")
                        .append("<p>").append(escape(a.get("summary").getAsString())).append("</p>")
                        .append("<div class=\"info\"><span>").append(title).append("</span><span>")
                        .append(a.get("time").getAsString()).append("</span></div></li>\n");
            }
            html.append("</ul></div>\n</body></html>\n");
            return new Reply(200, HTML, html.toString().getBytes(StandardCharsets.UTF_8));
        }
        Matcher one = ARTICLE_PAGE.matcher(path);
        JsonObject a = one.matches() ? find(articles, "id", one.group(1)) : null;
        if (a == null) {
            return notFound(host, path);
        }
        JsonArray paragraphs = a.getAsJsonArray("paragraphs");
        StringBuilder html = new StringBuilder(page("<div class=\"text_title\">"
                + escape(a.get("title").getAsString()) + "</div>\n<div class=\"text_info\"><span>"
                + a.get("time").getAsString() + "</span></div>\n<div class=\"text_box\">\n"));
        for (int i = 0; i < paragraphs.size(); i++) {
            html.append("<p>").append(escape(paragraphs.get(i).getAsString())).append("</p>\n");
            if (i == 0) {
                html.append("<p><img src=\"").append(newsImage(a)).append("\"></p>\n");
            }
        }
        html.append("<p>").append(escape(site.get("copyright").getAsString())).append("</p>\n")
                .append("<p>").append(escape(site.get("footer").getAsString())).append("</p>\n")
                .append("</div>\n</body></html>\n");
        return new Reply(200, HTML, html.toString().getBytes(StandardCharsets.UTF_8));
    }

    private static String page(String start) {
        return "<!DOCTYPE html>\n<html><head><meta charset=\"UTF-8\"><title>news</title></head><body>\n" + start;
    }

    private static String articleUrl(JsonObject article) {
        return "http://news.oil-site.example/article/" + article.get("id").getAsString() + ".html";
    }

    private static String newsImage(JsonObject article) {
        return "http://images.storage.example/news/" + article.get("image").getAsString() + ".png";
    }

    private static String escape(String text) {
        return text.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    // ---- image hosts and market scripts ----

    /** A file of server/images/ named by the last path segment, else one chosen by the path's kind. */
    private static Reply image(String host, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        if (!IMAGE_NAME.matcher(name.toLowerCase(Locale.ROOT)).matches()) {
            return notFound(host, path);
        }
        byte[] bytes = resource("images/" + name);
        if (bytes == null) {
            // A well-formed image name with no file under server/images/ still gets 200 with a
            // placeholder chosen by path prefix (goods, news, else banner), where a real image
            // host would answer 404.
            name = path.startsWith("/goods/") ? "goods.png" : path.startsWith("/news/") ? "news.png" : "banner.png";
            bytes = resource("images/" + name);
        }
        String type = URLConnection.guessContentTypeFromName(name);
        return new Reply(200, type == null ? "application/octet-stream" : type, bytes);
    }

    private static Reply script(String host, String path) throws IOException {
        String name = path.substring(path.lastIndexOf('/') + 1);
        byte[] bytes = name.endsWith(".js") ? resource("js/" + name) : null;
        if (bytes == null) {
            return notFound(host, path);
        }
        return new Reply(200, "application/javascript; charset=UTF-8", bytes);
    }
}
