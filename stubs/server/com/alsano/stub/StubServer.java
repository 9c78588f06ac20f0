/*
 * Stand-in for the app's backend, which can't be had here: a small HTTP server, own code, that
 * answers the app's requests on this machine from the data file stubs/server/data.json and
 * serves the placeholder files of stubs/server/files. It registers devices and hands each one a
 * token, serves the config (the route the data file names, or another set for a run), the home
 * lists, goods and orders (recorded, always unpaid), the launcher, products, watch history,
 * coupons and statistics. Sign-in by WeChat is a stand-in too: the QR code's url points here, and
 * opening it signs that device in. Replies have the app's shape: {"status": 2000, "data": ...};
 * "{base}" in the data file becomes this server's address.
 */
package com.alsano.stub;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.URI;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TimeZone;
import java.util.UUID;
import java.util.concurrent.ConcurrentHashMap;

public class StubServer {

    public static final int OK = 2000;
    public static final int BAD_TOKEN = 1002;
    public static final int NO_DATA = 1100;
    public static final int WX_SIGNED_OUT = 1401;
    public static final int WITHDRAWN = 5001;

    private final int port;
    private HttpServer server;
    private final File dir;
    private final String base;
    private final JSONObject data;
    /** Device (imei) to its token. */
    private final Map<String, String> tokens = new ConcurrentHashMap<>();
    public final List<JSONObject> orders = new ArrayList<>();
    /** Statistics records as they arrived. */
    public final List<Map<String, String>> stats = new ArrayList<>();
    /** Devices (tokens) signed in by WeChat. */
    private final Set<String> signedIn = ConcurrentHashMap.newKeySet();
    /** Devices that were told of the open draws. */
    private final Set<String> toldOfDraws = ConcurrentHashMap.newKeySet();
    private final Map<String, JSONArray> history = new ConcurrentHashMap<>();
    public volatile String route;

    /** Serves on the address of the setting alsano.server (http://127.0.0.1:PORT). */
    public static StubServer start(String address) throws IOException {
        URI uri = URI.create(address);
        StubServer stub = new StubServer(new File("stubs/server"), uri.getPort());
        stub.server.start();
        return stub;
    }

    StubServer(File dir, int port) throws IOException {
        this.dir = dir;
        this.base = "http://127.0.0.1:" + port;
        String text = new String(Files.readAllBytes(new File(dir, "data.json").toPath()), StandardCharsets.UTF_8);
        this.data = JSON.parseObject(text.replace("{base}", base));
        String chosen = System.getProperty("stub.route", "");
        this.route = chosen.isEmpty() ? data.getString("route") : chosen;
        this.port = port;
        listen();
    }

    private void listen() throws IOException {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", port), 0);
        server.createContext("/", this::handle);
    }

    /** Serves again after stop(), with the devices it knew. */
    public void restart() throws IOException {
        listen();
        server.start();
    }

    /** Back to the data file's state: no orders, sign-ins, history or statistics of a run. */
    public void reset() {
        route = data.getString("route");
        orders.clear();
        stats.clear();
        signedIn.clear();
        toldOfDraws.clear();
        history.clear();
    }

    public void stop() {
        server.stop(0);
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            String path = exchange.getRequestURI().getPath();
            if (path.startsWith("/files/")) {
                File file = new File(dir, "files/" + new File(path).getName());
                send(exchange, file.isFile() ? 200 : 404, file.isFile() ? Files.readAllBytes(file.toPath()) : new byte[0]);
                return;
            }
            Map<String, String> params = params(exchange);
            Object reply = answer(path, params, exchange.getRequestHeaders().getFirst("accessToken"));
            send(exchange, reply == null ? 404 : 200, JSON.toJSONString(reply).getBytes(StandardCharsets.UTF_8));
        } catch (RuntimeException e) {
            send(exchange, 500, String.valueOf(e).getBytes(StandardCharsets.UTF_8));
        }
    }

    /** The reply to a request, or null for an unknown path. */
    Object answer(String path, Map<String, String> params, String token) {
        switch (path) {
            case "/stub/route":
                route = params.get("name");
                return reply(OK, route);
            case "/stub/adverts":
                // What the ad service hands out, for its stand-in in the app.
                return data.getJSONObject("adverts");
            case "/front/device/auth":
                return reply(OK, deviceUser(params.get("imei")));
            case "/stub/wxscan":
                // What scanning the sign-in QR code does: the device of the code signs in.
                String scanned = params.get("device");
                if (scanned == null || !scanned.isEmpty() && !tokens.containsValue(scanned)) return reply(NO_DATA, null);
                signedIn.add(scanned);
                return reply(OK, null);
        }
        // An unknown token is refused; a request without one comes from a device that has not
        // logged in, which the launcher screens serve as one anonymous device.
        if (token != null && !tokens.containsValue(token)) {
            return reply(BAD_TOKEN, null);
        }
        String device = token == null ? "" : token;
        switch (path) {
            case "/front/app/config":
                return reply(OK, data.getJSONObject("configs").getJSONObject(route));
            case "/front/video/home":
                return page(data.getJSONArray("videos"), params);
            case "/front/video/hotTheme":
                return page(data.getJSONArray("themes"), params);
            case "/front/goods/fight":
                return page(where(data.getJSONArray("videos"), "goods.joinType", params.get("joinType")), params);
            case "/front/video/category":
                return page(where(data.getJSONArray("videos"), "catId", params.get("catId")), params);
            case "/front/video/related":
                return page(related(params.get("videoId")), params);
            case "/front/goods/detail":
                return goodsDetail(params.get("goodsId"));
            case "/front/goods/show":
                return toldOfDraws.add(device) ? goodsShow() : reply(OK, null);
            case "/front/order/create":
                return createOrder(params, device);
            case "/front/launcher/data":
                return page(data.getJSONArray("launcher"), params);
            case "/front/product/videos":
                return page(data.getJSONArray("products"), params);
            case "/front/product/category":
                return page(where(data.getJSONArray("products"), "catId", params.get("catId")), params);
            case "/front/product/detail":
                return productPlace(params, device);
            case "/front/device/wxuser":
                return wxUser(device);
            case "/front/device/wxLogout":
                signedIn.remove(device);
                return reply(OK, null);
            case "/front/order/list":
                return signedIn(device, deviceOrders(device), params);
            case "/front/history/list":
                return signedIn(device, history.getOrDefault(device, new JSONArray()), params);
            case "/front/coupon/list":
                return signedIn(device, data.getJSONArray("coupons"), params);
            case "/front/template/menu":
                return page(data.getJSONArray("menu"), params);
            case "/front/template/handpick":
                return handpick();
            case "/front/template/button":
                return reply(OK, data.getJSONArray("titles"));
            case "/front/publish/byAlbumId":
                return page(goodData(where(data.getJSONArray("publishes"), "albumId", params.get("albumId"))), params);
            case "/front/publish/byClassificationId":
                return page(goodData(where(data.getJSONArray("publishes"), "catId", params.get("classificationId"))), params);
            case "/front/classification/info":
            case "/front/publishAlbum/info":
                return subjectImage(params.get("albumId"));
            case "/front/search/publish":
                return search(params);
            case "/front/publish/info":
                return publishInfo(params.get("publishId"), device);
            case "/front/publish/nextInfo":
                return nextPublish(params.get("publishId"));
            case "/front/history/info":
                return historyInfo(params.get("productId"));
            case "/front/live/info":
                return channel(params.get("assetId"));
            case "/front/live/playbill":
                return playbill(params);
            case "/front/datastatistics/dataStatics":
                synchronized (stats) {
                    stats.add(params);
                }
                return reply(OK, null);
            default:
                return null;
        }
    }

    private JSONObject deviceUser(String imei) {
        String key = imei == null ? "" : imei;
        String token = tokens.computeIfAbsent(key, k -> UUID.randomUUID().toString().replace("-", ""));
        JSONObject user = new JSONObject();
        user.put("id", String.valueOf(Math.abs(key.hashCode())));
        user.put("loginType", "device");
        JSONObject info = new JSONObject();
        info.put("user", user);
        info.put("accessToken", token);
        info.put("expiresIn", 7200);
        // the app reads this time as Beijing time, as it reads the play bill's
        info.put("timestamp", String.format("%tF %<tT", Calendar.getInstance(TimeZone.getTimeZone("GMT+8"))));
        return info;
    }

    private static JSONObject reply(int status, Object data) {
        JSONObject reply = new JSONObject(new LinkedHashMap<>());
        reply.put("status", status);
        reply.put("data", data);
        return reply;
    }

    /** Page pageIdx (from 1) of pageSize items; without them the whole list. */
    static JSONObject page(JSONArray items, Map<String, String> params) {
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : items.size();
        int index = params.containsKey("pageIdx") ? Integer.parseInt(params.get("pageIdx")) : 1;
        JSONArray page = new JSONArray();
        for (int i = (index - 1) * size; i >= 0 && i < items.size() && i < index * size; i++) {
            page.add(items.get(i));
        }
        JSONObject reply = reply(OK, page);
        reply.put("count", items.size());
        return reply;
    }

    /** The items whose field (a dotted path) equals value; all of them without a value. */
    private static JSONArray where(JSONArray items, String field, String value) {
        JSONArray found = new JSONArray();
        for (int i = 0; i < items.size(); i++) {
            Object at = items.getJSONObject(i);
            for (String part : field.split("\\.")) at = at instanceof JSONObject ? ((JSONObject) at).get(part) : null;
            if (value == null || value.equals(String.valueOf(at))) found.add(items.get(i));
        }
        return found;
    }

    private JSONObject video(String id) {
        JSONObject found = null;
        for (Object item : where(data.getJSONArray("videos"), "id", id)) found = (JSONObject) item;
        return found;
    }

    /** The other videos of the same category as the given one. */
    private JSONArray related(String videoId) {
        JSONObject video = video(videoId);
        JSONArray found = new JSONArray();
        if (video == null) return found;
        for (Object item : where(data.getJSONArray("videos"), "catId", video.getString("catId"))) {
            if (!videoId.equals(((JSONObject) item).getString("id"))) found.add(item);
        }
        return found;
    }

    private JSONObject goodsDetail(String goodsId) {
        JSONArray videos = where(data.getJSONArray("videos"), "goods.id", goodsId);
        if (videos.isEmpty()) return reply(NO_DATA, null);
        JSONObject goods = videos.getJSONObject(0).getJSONObject("goods");
        JSONObject reply = reply(OK, goods);
        reply.put("duobao", goods.getJSONObject("joinInfo"));
        return reply;
    }

    /** The lottery results and the draws open now. */
    private JSONObject goodsShow() {
        JSONArray draws = new JSONArray();
        for (Object item : where(data.getJSONArray("videos"), "goods.joinType", "1")) {
            JSONObject goods = ((JSONObject) item).getJSONObject("goods");
            JSONObject draw = new JSONObject();
            draw.put("goodsId", goods.get("id"));
            draw.put("name", goods.get("name"));
            draw.put("issue", goods.getJSONObject("joinInfo").get("issue"));
            draws.add(draw);
        }
        JSONObject reply = reply(OK, null);
        reply.put("caipiao", new JSONArray());
        reply.put("duobao", draws);
        return reply;
    }

    private JSONObject createOrder(Map<String, String> params, String token) {
        JSONArray videos = where(data.getJSONArray("videos"), "goods.id", params.get("goodsId"));
        if (videos.isEmpty()) return reply(NO_DATA, null);
        JSONObject order = new JSONObject(new LinkedHashMap<>());
        synchronized (orders) {
            order.put("id", orders.size() + 1);
            order.put("code", String.format("AL%08d", orders.size() + 1));
            order.put("token", token);
            order.put("tel", params.get("tel"));
            order.put("videoId", params.get("videoId"));
            order.put("goods", videos.getJSONObject(0).getJSONObject("goods"));
            order.put("status", 0);
            order.put("createTime", String.format("%tF %<tT", System.currentTimeMillis()));
            orders.add(order);
        }
        return reply(OK, order);
    }

    /** The older home's handpick page: six slots (four goods, an album, a category) and the albums. */
    private JSONObject handpick() {
        JSONArray publishes = data.getJSONArray("publishes");
        JSONArray recommend = new JSONArray();
        for (int i = 0; i < 4; i++) {
            JSONObject item = publishes.getJSONObject(i);
            JSONObject slot = new JSONObject(new LinkedHashMap<>());
            slot.put("id", item.get("id"));
            slot.put("type", 1);
            slot.put("image", item.get("imageUrl"));
            slot.put("videoFlag", item.get("videoFlag"));
            slot.put("video", item.get("video"));
            recommend.add(slot);
        }
        for (Object subject : data.getJSONArray("subjects")) {
            JSONObject slot = new JSONObject(new LinkedHashMap<>());
            slot.put("id", ((JSONObject) subject).get("id"));
            slot.put("type", ((JSONObject) subject).getIntValue("type") == 1 ? 2 : 3);
            slot.put("image", ((JSONObject) subject).get("image"));
            slot.put("count", 2);
            recommend.add(slot);
        }
        JSONArray albums = new JSONArray();
        for (Object subject : where(data.getJSONArray("subjects"), "type", "1")) {
            JSONObject album = new JSONObject(new LinkedHashMap<>());
            album.put("id", ((JSONObject) subject).get("id"));
            album.put("type", 1);
            album.put("name", ((JSONObject) subject).get("name"));
            album.put("data", goodData(where(publishes, "albumId", ((JSONObject) subject).getString("id"))));
            albums.add(album);
        }
        JSONObject reply = reply(OK, null);
        reply.put("recommend", recommend);
        reply.put("album", albums);
        return reply;
    }

    /** Publishes as the grids show them: id, videoFlag and the goods' price, name and image. */
    private static JSONArray goodData(JSONArray publishes) {
        JSONArray list = new JSONArray();
        for (Object item : publishes) {
            JSONObject publish = (JSONObject) item;
            JSONObject good = new JSONObject(new LinkedHashMap<>());
            good.put("id", publish.get("id"));
            good.put("videoFlag", publish.get("videoFlag"));
            good.put("goods", publish.get("goods"));
            list.add(good);
        }
        return list;
    }

    private JSONObject subjectImage(String id) {
        for (Object subject : where(data.getJSONArray("subjects"), "id", id)) return (JSONObject) subject;
        return reply(NO_DATA, null);
    }

    /** Publishes whose goods number or name starts with the key; the first ones when it is empty. */
    private JSONObject search(Map<String, String> params) {
        String key = params.getOrDefault("key", "");
        JSONArray found = new JSONArray();
        for (Object item : data.getJSONArray("publishes")) {
            JSONObject publish = (JSONObject) item;
            String initials = publish.getJSONObject("goods").getString("productId");
            if (key.isEmpty() || initials.startsWith(key) || publish.getString("number_list").toLowerCase().startsWith(key)) {
                JSONObject hit = new JSONObject(new LinkedHashMap<>());
                hit.putAll(publish);
                found.add(hit);
            }
        }
        JSONObject reply = page(found, params);
        reply.put("type", key.isEmpty() ? 0 : 1);
        return reply;
    }

    /** A publish; a withdrawn one keeps its status (5001). Seeing it goes into the watch history. */
    private JSONObject publishInfo(String id, String device) {
        JSONArray found = where(data.getJSONArray("publishes"), "id", id);
        if (found.isEmpty()) return reply(NO_DATA, null);
        JSONObject publish = found.getJSONObject(0);
        JSONObject goods = publish.getJSONObject("goods");
        watch(device, goods, goods.get("reducedPrice"));
        return publish;
    }

    /** Puts the goods at the front of the device's watch history, once. */
    private void watch(String device, JSONObject goods, Object price) {
        JSONObject watched = new JSONObject(new LinkedHashMap<>());
        watched.put("productId", goods.get("productId"));
        watched.put("goodsName", goods.get("name"));
        watched.put("goodsImg", goods.get("image"));
        watched.put("goodsDesc", goods.get("desc"));
        watched.put("goodsPrice", price);
        watched.put("viewTime", String.format("%tF %<tT", System.currentTimeMillis()));
        JSONArray seen = history.computeIfAbsent(device, t -> new JSONArray());
        synchronized (seen) {
            seen.removeIf(item -> goods.get("productId").equals(((JSONObject) item).get("productId")));
            seen.add(0, watched);
        }
    }

    /** The publish after the given one, the first after the last. */
    private JSONObject nextPublish(String id) {
        JSONArray publishes = data.getJSONArray("publishes");
        for (int i = 0; i < publishes.size(); i++) {
            if (publishes.getJSONObject(i).getString("id").equals(id)) return publishes.getJSONObject((i + 1) % publishes.size());
        }
        return reply(NO_DATA, null);
    }

    private JSONObject historyInfo(String productId) {
        for (Object item : where(data.getJSONArray("publishes"), "goods.productId", productId)) return (JSONObject) item;
        for (Object item : where(data.getJSONArray("products"), "goods.productId", productId)) return (JSONObject) item;
        return reply(NO_DATA, null);
    }

    private JSONObject channel(String id) {
        for (Object item : where(data.getJSONArray("channels"), "id", id)) return (JSONObject) item;
        return reply(NO_DATA, null);
    }

    /**
     * A page of the channel's programmes, with this server's time. The data file times each
     * programme in minutes from now; the times go out in Beijing time, as the app reads them.
     */
    private JSONObject playbill(Map<String, String> params) {
        long now = System.currentTimeMillis();
        SimpleDateFormat beijing = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        beijing.setTimeZone(TimeZone.getTimeZone("GMT+8"));
        JSONArray bill = new JSONArray();
        for (Object item : data.getJSONArray("playbill")) {
            JSONObject programme = new JSONObject(new LinkedHashMap<>((JSONObject) item));
            for (String key : new String[]{"startTime", "endTime"}) {
                programme.put(key, beijing.format(new Date(now + programme.getLongValue(key) * 60000)));
            }
            bill.add(programme);
        }
        JSONObject reply = page(bill, params);
        reply.put("id", params.get("assetId"));
        reply.put("currentTime", beijing.format(new Date(now)));
        return reply;
    }

    /** A page of items for a device signed in by WeChat. */
    private JSONObject signedIn(String token, JSONArray items, Map<String, String> params) {
        return signedIn.contains(token) ? page(items, params) : reply(WX_SIGNED_OUT, null);
    }

    /** Where a product stands in the product list, for the given page size; 5001 once withdrawn. */
    private JSONObject productPlace(Map<String, String> params, String token) {
        JSONArray products = data.getJSONArray("products");
        int size = params.containsKey("pageSize") ? Integer.parseInt(params.get("pageSize")) : 15;
        for (int i = 0; i < products.size(); i++) {
            JSONObject product = products.getJSONObject(i);
            JSONObject goods = product.getJSONObject("goods");
            if (!goods.getString("productId").equals(params.get("productId"))) continue;
            if (product.getBooleanValue("withdrawn")) return reply(WITHDRAWN, null);
            watch(token, goods, goods.getJSONObject("qianmi").get("price"));
            JSONObject reply = reply(OK, null);
            reply.put("productId", goods.get("productId"));
            reply.put("pageIdx", i / size + 1);
            reply.put("pageIndex", i / size + 1);
            reply.put("itemIndex", i % size);
            reply.put("pageSize", size);
            return reply;
        }
        return reply(NO_DATA, null);
    }

    /** 1100 with the sign-in QR code's url while the device is signed out, the WeChat user after. */
    private JSONObject wxUser(String token) {
        if (!signedIn.contains(token)) {
            JSONObject reply = reply(NO_DATA, null);
            reply.put("url", base + "/stub/wxscan?device=" + token);
            return reply;
        }
        JSONObject reply = reply(OK, null);
        reply.putAll(data.getJSONObject("wxuser"));
        reply.put("accessToken", token);
        reply.put("loginTime", String.format("%tF %<tT", System.currentTimeMillis()));
        return reply;
    }

    /** The orders of the data file and those the device made. */
    private JSONArray deviceOrders(String token) {
        JSONArray list = new JSONArray();
        synchronized (orders) {
            for (int i = orders.size() - 1; i >= 0; i--) {
                if (!token.equals(orders.get(i).getString("token"))) continue;
                JSONObject order = orders.get(i);
                JSONObject goods = order.getJSONObject("goods");
                JSONObject row = new JSONObject(new LinkedHashMap<>());
                row.put("createTime", order.get("createTime"));
                row.put("mobile", order.get("tel"));
                row.put("code", order.get("code"));
                row.put("status", order.get("status"));
                row.put("goodsId", goods.get("id"));
                row.put("goodsName", goods.get("name"));
                row.put("goodsImg", goods.get("image"));
                row.put("count", 1);
                row.put("price", goods.get("discountedPrice") != null ? goods.get("discountedPrice") : goods.get("price"));
                list.add(row);
            }
        }
        list.addAll(data.getJSONArray("orders"));
        return list;
    }

    /** The query's and the form body's parameters. */
    private static Map<String, String> params(HttpExchange exchange) throws IOException {
        Map<String, String> params = new HashMap<>();
        String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
        for (String text : new String[]{exchange.getRequestURI().getRawQuery(), body}) {
            if (text == null || text.isEmpty()) continue;
            for (String pair : text.split("&")) {
                int eq = pair.indexOf('=');
                if (eq > 0) {
                    params.put(URLDecoder.decode(pair.substring(0, eq), "UTF-8"), URLDecoder.decode(pair.substring(eq + 1), "UTF-8"));
                }
            }
        }
        return params;
    }

    private static void send(HttpExchange exchange, int code, byte[] body) throws IOException {
        exchange.getResponseHeaders().set("Content-Type", body.length > 0 && body[0] == '{' ? "application/json; charset=UTF-8" : "application/octet-stream");
        exchange.sendResponseHeaders(code, body.length == 0 ? -1 : body.length);
        try (OutputStream out = exchange.getResponseBody()) {
            out.write(body);
        }
    }
}
