// Stand-in for the app's REST server (not reachable from here): a small plain HTTP server on 127.0.0.1,
// written from the app's Retrofit interfaces (app.network.api, app.recommand.api, BindPushApi) and beans.
// Every endpoint answers in the app's envelope BaseBean {"code","description","msg","data"}, code "000000"
// on success. State (users, tokens, SMS codes, favourites, likes, drafts, activities, uploads, push
// bindings) lives in memory (Store); subjects, banners, child subjects, places, roadbooks, interests and
// seed users come from stubs/server/data.json (working directory first, then the class path).
// Login token: request header `token` (or `Authorization: Bearer <t>`); an unknown token answers "551006".
package server;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.JsonPrimitive;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;

import java.awt.Color;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.URLConnection;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import javax.imageio.ImageIO;

/**
 * Serves each request through handle, which parses the exchange into an HttpCall, runs route under
 * one lock so requests reach the in-memory Store one at a time, and turns exceptions into
 * envelopes: a Fail keeps its code under HTTP 200, a wrong method gives 405 with an Allow header,
 * and bad arguments give 400001. route checks exact paths, then the upload and file prefixes, then
 * the placeholder pattern, testing the HTTP method before each handler. ok passes data through
 * Store.absolute with baseUrl. The public helpers take the same lock, and stop tries to delete
 * recorded uploads and the upload folder.
 */
public final class ApiServer {

    public static final String SUCCESS = "000000";
    /** The token-invalid code answered for a missing or unknown token (handled by BaseObserver / callBack). */
    public static final String TOKEN_INVALID = "551006";
    public static final String BAD_REQUEST = "400001";
    public static final String ONEKEY_TOKEN_INVALID = "400002";
    public static final String NOT_FOUND = "404001";

    /** Token of the number-auth stand-in: onekey-<11-digit phone>-<hex nonce>. */
    static final Pattern ONEKEY_TOKEN = Pattern.compile("^onekey-(1\\d{10})-([0-9a-f]{8,})$");
    static final Pattern PHONE = Pattern.compile("^1\\d{10}$");
    static final Pattern PLACEHOLDER = Pattern.compile("^/placeholder/(\\d{1,4})x(\\d{1,4})/([0-9a-fA-F]{6})\\.png$");

    private static final Gson GSON = new GsonBuilder().serializeNulls().disableHtmlEscaping().create();

    private final HttpServer http;
    private final ExecutorService executor;
    private final Store store;
    private final Path uploadDir;
    private final Object lock = new Object();
    private final Map<String, byte[]> placeholders = new HashMap<>();

    private ApiServer(int port) throws IOException {
        this.store = new Store();
        this.uploadDir = Files.createTempDirectory("api-server-uploads");
        this.http = HttpServer.create(new InetSocketAddress(InetAddress.getByName("127.0.0.1"), port), 0);
        this.executor = Executors.newFixedThreadPool(4, r -> {
            Thread t = new Thread(r, "api-server");
            t.setDaemon(true);
            return t;
        });
        http.createContext("/", this::handle);
        http.setExecutor(executor);
    }

    /** Starts the stand-in on 127.0.0.1:port (0 = any free port). */
    public static ApiServer start(int port) {
        try {
            ApiServer s = new ApiServer(port);
            s.http.start();
            log("listening on " + s.baseUrl() + " (data: " + s.store.dataSource + ", uploads: " + s.uploadDir + ")");
            return s;
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the API server on port " + port + ": " + e, e);
        }
    }

    public int port() {
        return http.getAddress().getPort();
    }

    public String baseUrl() {
        return "http://127.0.0.1:" + port() + "/";
    }

    public void stop() {
        http.stop(0);
        executor.shutdownNow();
        synchronized (lock) {
            for (Store.Upload u : store.uploads.values()) {
                try {
                    Files.deleteIfExists(u.file);
                } catch (IOException ignored) {
                    // left in the temp dir
                }
            }
            store.uploads.clear();
        }
        try {
            Files.deleteIfExists(uploadDir);
        } catch (IOException ignored) {
            // not empty: left in the temp dir
        }
    }

    /** The last SMS code issued for the phone (null if none). */
    public String lastCode(String phone) {
        synchronized (lock) {
            return store.lastCodes.get(phone);
        }
    }

    /** The user id a login token belongs to (null if unknown). */
    public String userIdForToken(String token) {
        synchronized (lock) {
            Store.User u = store.userForToken(token);
            return u == null ? null : u.id;
        }
    }

    /** The user favourites a feed item (as the web pages do); false if user or item is unknown. */
    public boolean favorite(String userId, String itemId) {
        synchronized (lock) {
            Store.User u = store.usersById.get(userId);
            if (u == null || store.feedItem(itemId) == null) return false;
            u.favorites.remove(itemId);
            u.favorites.put(itemId, System.currentTimeMillis());
            return true;
        }
    }

    /** The user likes a feed item (as the web pages do); false if user or item is unknown. */
    public boolean like(String userId, String itemId) {
        synchronized (lock) {
            Store.User u = store.usersById.get(userId);
            if (u == null || store.feedItem(itemId) == null) return false;
            if (!u.likes.containsKey(itemId)) u.likes.put(itemId, new Store.Like(store.newLikeId(), itemId, System.currentTimeMillis()));
            return true;
        }
    }

    /** A new unread message for the user; false if the user is unknown. */
    public boolean addMessage(String userId, String text) {
        synchronized (lock) {
            Store.User u = store.usersById.get(userId);
            if (u == null) return false;
            u.unreadMessages.add(text);
            return true;
        }
    }

    /** Push device numbers bound to the user. */
    public List<String> pushDevices(String userId) {
        synchronized (lock) {
            List<String> out = new ArrayList<>();
            for (Map.Entry<String, String> e : store.pushDevices.entrySet()) {
                if (e.getValue().equals(userId)) out.add(e.getKey());
            }
            return out;
        }
    }

    public static void main(String[] args) throws InterruptedException {
        int port = Integer.parseInt(System.getProperty("server.port", "8089"));
        ApiServer server = start(port);
        Runtime.getRuntime().addShutdownHook(new Thread(server::stop));
        new CountDownLatch(1).await();
    }

    // ================================================================ HTTP

    /** An answer: HTTP status, content type, bytes; the envelope code for the log. */
    private static final class Reply {
        final int status;
        final String type;
        final byte[] bytes;
        final String code;

        Reply(int status, String type, byte[] bytes, String code) {
            this.status = status;
            this.type = type;
            this.bytes = bytes;
            this.code = code;
        }
    }

    private static final class Fail extends RuntimeException {
        final String code;

        Fail(String code, String description) {
            super(description);
            this.code = code;
        }
    }

    private void handle(HttpExchange ex) throws IOException {
        Reply reply;
        String method = ex.getRequestMethod();
        String path = ex.getRequestURI().getPath();
        try {
            HttpCall call = new HttpCall(ex);
            synchronized (lock) {
                reply = route(call);
            }
        } catch (Fail f) {
            reply = envelope(200, f.code, f.getMessage(), JsonNull.INSTANCE);
        } catch (MethodNotAllowed e) {
            ex.getResponseHeaders().set("Allow", e.getMessage());
            reply = envelope(405, "405", "method not allowed, use " + e.getMessage(), JsonNull.INSTANCE);
        } catch (JsonParseException | IllegalArgumentException | IllegalStateException | ClassCastException e) {
            reply = envelope(200, BAD_REQUEST, "参数错误: " + e.getMessage(), JsonNull.INSTANCE);
        } catch (IOException e) {
            reply = envelope(400, BAD_REQUEST, "请求读取失败: " + e.getMessage(), JsonNull.INSTANCE);
        } catch (RuntimeException e) {
            e.printStackTrace();
            reply = envelope(500, "500", "服务器内部错误: " + e, JsonNull.INSTANCE);
        }
        log(method + " " + path + " -> " + reply.status + (reply.code != null ? " " + reply.code : ""));
        ex.getResponseHeaders().set("Content-Type", reply.type);
        if ("HEAD".equalsIgnoreCase(method)) {
            ex.sendResponseHeaders(reply.status, -1);
        } else {
            ex.sendResponseHeaders(reply.status, reply.bytes.length == 0 ? -1 : reply.bytes.length);
            try (OutputStream out = ex.getResponseBody()) {
                out.write(reply.bytes);
            }
        }
        ex.close();
    }

    private Reply route(HttpCall c) throws IOException {
        String p = c.path;
        switch (p) {
            case "/api/user/v1/sendSMS": post(c); return sendSms(c);
            case "/api/user/v1/login": post(c); return login(c);
            case "/api/v1.0/user/queryUserInfo": post(c); return userInfo(c);
            case "/api/v1.0/user/queryInterest": post(c); return queryInterest(c);
            case "/api/v1.0/user/addInterest": post(c); return addInterest(c);
            case "/api/v1.0/travelNote/queryLikeTravelList": post(c); return likeList(c);
            case "/api/v1.0/app/favorite/lsit/all": get(c); return favoriteList(c);
            case "/api/v1.0/app/home/querySubjectContent": post(c); return subjectContent(c);
            case "/api/v1.0/app/home/unread-message": post(c); return unreadMessage(c);
            case "/api/v1.0/home/queryBasicConfig": get(c); return basicConfig(c);
            case "/api/v1.0/subject/childSubject": get(c); return childSubjects(c);
            case "/api/v1.0/poi/queryPoiList": post(c); return poiList(c);
            case "/api/v1.0/app/activity/save/publish": post(c); return publishActivity(c);
            case "/api/v1.0/app/activity": get(c); return getActivity(c);
            case "/api/v1.0/app/activity/draft":
                if ("GET".equals(c.method)) return getDraft(c);
                post(c);
                return saveDraft(c);
            case "/api/v1.0/app/roadbook": get(c); return getRoadbook(c);
            case "/api/v1.0/msg/binding": post(c); return bindPush(c);
            case "/api/v1.0/msg/binding/exit": post(c); return unbindPush(c);
            default:
                break;
        }
        if (p.startsWith("/api/v1.0/file/upload/image/")) {
            post(c);
            return upload(c, p.substring("/api/v1.0/file/upload/image/".length()), false);
        }
        if (p.startsWith("/api/v1.0/file/upload/images/")) {
            post(c);
            return upload(c, p.substring("/api/v1.0/file/upload/images/".length()), true);
        }
        if (p.startsWith("/files/")) {
            get(c);
            return file(p.substring("/files/".length()));
        }
        Matcher m = PLACEHOLDER.matcher(p);
        if (m.matches()) {
            get(c);
            return placeholder(Integer.parseInt(m.group(1)), Integer.parseInt(m.group(2)), m.group(3));
        }
        return envelope(404, "404", "no such endpoint: " + p, JsonNull.INSTANCE);
    }

    private static void post(HttpCall c) {
        if (!"POST".equals(c.method)) throw new MethodNotAllowed("POST");
    }

    private static void get(HttpCall c) {
        if (!"GET".equals(c.method) && !"HEAD".equals(c.method)) throw new MethodNotAllowed("GET");
    }

    private static final class MethodNotAllowed extends RuntimeException {
        MethodNotAllowed(String allowed) {
            super(allowed);
        }
    }

    /** The logged-in user of the request, or a token-invalid answer. */
    private Store.User requireUser(HttpCall c) {
        Store.User u = store.userForToken(c.token());
        if (u == null) throw new Fail(TOKEN_INVALID, "token失效，请重新登录");
        return u;
    }

    private Reply ok(JsonElement data) {
        return envelope(200, SUCCESS, "", data == null ? JsonNull.INSTANCE : Store.absolute(data, baseUrl()));
    }

    private static Reply envelope(int status, String code, String description, JsonElement data) {
        JsonObject o = new JsonObject();
        o.addProperty("code", code);
        o.addProperty("description", description);
        o.addProperty("msg", description);
        o.add("data", data);
        return new Reply(status, "application/json; charset=utf-8", GSON.toJson(o).getBytes(StandardCharsets.UTF_8), code);
    }

    // ================================================================ login

    private Reply sendSms(HttpCall c) {
        String phone = Store.str(c.json(), "phone");
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) throw new Fail(BAD_REQUEST, "请输入正确的手机号码");
        phone = phone.trim();
        String code = store.issueSmsCode(phone);
        log("SMS code for " + phone + ": " + code);
        JsonObject msg = new JsonObject();
        msg.addProperty("msg", "验证码已发送");
        // data is a JSON text: LoginVerifyCodeActivity reads it with JSONObject(data.toString())
        return ok(new JsonPrimitive(GSON.toJson(msg)));
    }

    private Reply login(HttpCall c) {
        JsonObject b = c.json();
        Integer type = Store.intOrNull(b, "login_type");
        if (type == null) throw new Fail(BAD_REQUEST, "缺少登录方式");
        Store.User user;
        switch (type) {
            case 3: { // phone + SMS code
                String phone = phoneOf(b);
                String wrong = store.checkSmsCode(phone, Store.str(b, "code"));
                if (wrong != null) throw new Fail("error", wrong);
                user = store.userForPhone(phone);
                break;
            }
            case 4: { // one-key login: token of the number-auth stand-in
                String token = Store.str(b, "onekey_token");
                Matcher m = token == null ? null : ONEKEY_TOKEN.matcher(token.trim());
                if (m == null || !m.matches() || store.usedOnekeyTokens.contains(token.trim())) {
                    throw new Fail(ONEKEY_TOKEN_INVALID, "一键登录token无效");
                }
                store.usedOnekeyTokens.add(token.trim());
                user = store.userForPhone(m.group(1));
                break;
            }
            case 1: { // third-party (WeChat): known only once bound to a phone
                String key = thirdKey(b);
                String userId = store.thirdBindings.get(key);
                if (userId == null || !store.usersById.containsKey(userId)) throw new Fail("error", "第三方账号未绑定手机号");
                user = store.usersById.get(userId);
                break;
            }
            case 5: { // bind phone (SMS code) + third-party info
                String phone = phoneOf(b);
                String key = thirdKey(b);
                String wrong = store.checkSmsCode(phone, Store.str(b, "code"));
                if (wrong != null) throw new Fail("error", wrong);
                user = store.userForPhone(phone);
                store.thirdBindings.put(key, user.id);
                JsonObject info = Store.obj(b, "third_info");
                String nick = Store.str(info, "nick_name");
                String avatar = Store.str(info, "avatar_url");
                if (nick != null && !nick.isEmpty() && user.nickName.startsWith("用户")) user.nickName = nick;
                if (avatar != null && !avatar.isEmpty() && user.picture == null) user.picture = avatar;
                if (user.sex == 0) user.sex = sexOf(Store.str(info, "sex"));
                break;
            }
            default:
                throw new Fail(BAD_REQUEST, "不支持的登录方式: " + type);
        }
        JsonObject data = new JsonObject();
        data.addProperty("msg", "登录成功");
        data.addProperty("token", store.issueToken(user));
        data.add("user_info", store.userBean(user));
        return ok(data);
    }

    private static String phoneOf(JsonObject b) {
        String phone = Store.str(b, "phone");
        if (phone == null || !PHONE.matcher(phone.trim()).matches()) throw new Fail(BAD_REQUEST, "请输入正确的手机号码");
        return phone.trim();
    }

    private static String thirdKey(JsonObject b) {
        JsonObject info = Store.obj(b, "third_info");
        String id = Store.str(info, "union_id");
        if (id == null || id.isEmpty()) id = Store.str(info, "open_id");
        if (id == null || id.isEmpty()) throw new Fail(BAD_REQUEST, "缺少第三方账号信息");
        return Store.intOr(b, "third_type", 0) + ":" + id;
    }

    private static int sexOf(String s) {
        if (s == null) return 0;
        String v = s.trim().toLowerCase(Locale.ROOT);
        if (v.equals("1") || v.equals("男") || v.equals("m") || v.equals("male")) return 1;
        if (v.equals("2") || v.equals("女") || v.equals("f") || v.equals("female")) return 2;
        return 0;
    }

    // ================================================================ user

    private Reply userInfo(HttpCall c) {
        Store.User me = requireUser(c);
        JsonObject b = c.json();
        String userId = Store.str(b, "userId");
        Store.User u = userId == null || userId.isEmpty() ? me : store.usersById.get(userId);
        if (u == null) throw new Fail(NOT_FOUND, "用户不存在");
        return ok(store.userInfo(u, Store.intOr(b, "withExtend", 1) == 1, Store.intOr(b, "withInterest", 0) == 1));
    }

    private Reply queryInterest(HttpCall c) {
        JsonObject b = c.json();
        return ok(store.interests(Store.str(b, "birthday"), Store.intOr(b, "sex", 0)));
    }

    private Reply addInterest(HttpCall c) {
        Store.User u = requireUser(c);
        JsonObject b = c.json();
        List<String> ids = Store.strings(b, "userInterest");
        List<String> known = new ArrayList<>();
        for (String id : ids) {
            if (Store.find(store.array("interests"), "id", id) == null) throw new Fail(BAD_REQUEST, "未知的兴趣: " + id);
            if (!known.contains(id)) known.add(id);
        }
        if (known.isEmpty()) throw new Fail(BAD_REQUEST, "请选择兴趣");
        String birthday = Store.str(b, "birthday");
        if (birthday != null && !birthday.isEmpty()) u.birthday = birthday;
        int sex = Store.intOr(b, "sex", 0);
        if (sex != 0) u.sex = sex;
        String nick = Store.str(b, "nickName");
        if (nick != null && !nick.isEmpty()) u.nickName = nick;
        String picture = Store.str(b, "userPicture");
        if (picture != null && !picture.isEmpty()) u.picture = picture;
        u.interests = known;
        u.interestsSaved = true;
        return ok(null);
    }

    private Reply likeList(HttpCall c) {
        Store.User u = requireUser(c);
        JsonObject b = c.json();
        List<Store.Like> likes = new ArrayList<>(u.likes.values());
        java.util.Collections.reverse(likes);
        JsonArray items = new JsonArray();
        for (Store.Like like : likes) {
            JsonObject item = store.feedItem(like.itemId);
            if (item == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("id", like.id);
            o.addProperty("userId", Store.str(item, "userId"));
            o.addProperty("activityId", like.itemId);
            o.addProperty("title", Store.str(item, "title"));
            o.addProperty("publishTime", Store.str(item, "publishTime"));
            o.addProperty("coverUrl", Store.str(item, "url"));
            copyInt(item, "imageHeight", o, "imageHeight");
            copyInt(item, "imageWidth", o, "imageWidth");
            o.addProperty("nickName", Store.str(item, "userName"));
            o.addProperty("startCityName", Store.str(item, "startCityName"));
            o.addProperty("userPicture", Store.str(item, "userPicture"));
            items.add(o);
        }
        return ok(page(items, Store.intOr(b, "pageIndex", 1), Store.intOr(b, "pageSize", 10)));
    }

    private Reply favoriteList(HttpCall c) {
        Store.User u = requireUser(c);
        List<Map.Entry<String, Long>> favs = new ArrayList<>(u.favorites.entrySet());
        java.util.Collections.reverse(favs);
        JsonArray items = new JsonArray();
        for (Map.Entry<String, Long> f : favs) {
            JsonObject item = store.feedItem(f.getKey());
            if (item == null) continue;
            JsonObject o = new JsonObject();
            o.addProperty("bizId", f.getKey());
            o.addProperty("bizType", Store.bizType(Store.str(item, "type")));
            o.addProperty("briefIntroduction", Store.str(item, "briefIntroduction"));
            copyInt(item, "imageHeight", o, "coverHeight");
            copyInt(item, "imageWidth", o, "coverWidth");
            o.addProperty("coverUrl", Store.str(item, "url"));
            o.addProperty("endCityCode", Store.str(item, "endCityCode"));
            o.addProperty("endCityName", Store.str(item, "endCityName"));
            o.addProperty("startCityCode", Store.str(item, "startCityCode"));
            o.addProperty("startCityName", Store.str(item, "startCityName"));
            o.addProperty("title", Store.str(item, "title"));
            o.addProperty("totalDay", Store.str(item, "days"));
            o.addProperty("updateTime", Store.TIME.format(LocalDateTime.ofInstant(Instant.ofEpochMilli(f.getValue()), ZoneId.systemDefault())));
            items.add(o);
        }
        return ok(page(items, queryInt(c, "pageIndex", 1), queryInt(c, "pageSize", 10)));
    }

    private static void copyInt(JsonObject from, String key, JsonObject to, String toKey) {
        Integer v = Store.intOrNull(from, key);
        if (v != null) to.addProperty(toKey, v);
    }

    private static int queryInt(HttpCall c, String name, int def) {
        String v = c.query.get(name);
        if (v == null || v.trim().isEmpty()) return def;
        try {
            return Integer.parseInt(v.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(name + " is not a number");
        }
    }

    /** A page of a list: hasNextPage, pageSize, totalSize, totalPages, pageNum (1-based; 0 is read as 1), content. */
    static JsonObject page(JsonArray all, int pageIndex, int pageSize) {
        int size = pageSize <= 0 ? 10 : Math.min(pageSize, 100);
        int num = Math.max(1, pageIndex);
        int total = all.size();
        int pages = (total + size - 1) / size;
        JsonArray content = new JsonArray();
        for (int i = (num - 1) * size; i < Math.min(total, num * size); i++) content.add(all.get(i));
        JsonObject o = new JsonObject();
        o.addProperty("hasNextPage", num < pages);
        o.addProperty("pageSize", size);
        o.addProperty("totalSize", total);
        o.addProperty("totalPages", pages);
        o.addProperty("pageNum", num);
        o.add("content", content);
        return o;
    }

    // ================================================================ home: subjects, banners, messages

    private Reply basicConfig(HttpCall c) {
        JsonObject o = new JsonObject();
        JsonArray banners = new JsonArray();
        for (JsonElement e : store.array("banners")) banners.add(pick(e.getAsJsonObject(), "id", "bannerUrl", "routeUrl", "title", "requiredLogin"));
        JsonArray subjects = new JsonArray();
        for (JsonElement e : store.array("subjects")) subjects.add(pick(e.getAsJsonObject(), "name", "type", "typeId"));
        JsonArray positions = new JsonArray();
        for (JsonElement e : store.array("positions")) positions.add(pick(e.getAsJsonObject(), "id", "name", "url", "routeUrl", "requiredLogin"));
        o.add("bannerInfo", banners);
        o.add("subjectInfo", subjects);
        o.add("positionInfo", positions);
        return ok(o);
    }

    private Reply childSubjects(HttpCall c) {
        String parentId = c.query.get("parentId");
        JsonArray out = new JsonArray();
        for (JsonElement e : store.array("childSubjects")) {
            JsonObject s = e.getAsJsonObject();
            if (parentId != null && !parentId.isEmpty() && !parentId.equals(Store.str(s, "parentId"))) continue;
            out.add(pick(s, "name", "parentId", "type", "typeId"));
        }
        return ok(out);
    }

    /**
     * Feed of a subject tab. type "recommend" (or no typeId): everything; type "nearby": everything, nearest
     * first (with longitude/latitude); otherwise the items of subject typeId and of its child subjects.
     */
    private Reply subjectContent(HttpCall c) {
        JsonObject b = c.json();
        String type = Store.str(b, "type");
        String typeId = Store.str(b, "typeId");
        Double lat = Store.dbl(b, "latitude");
        Double lng = Store.dbl(b, "longitude");
        Store.User viewer = store.userForToken(c.token());
        JsonObject subject = Store.find(store.array("subjects"), "typeId", typeId);
        if (subject == null) subject = Store.find(store.array("childSubjects"), "typeId", typeId);
        if ((type == null || type.isEmpty()) && subject != null) type = Store.str(subject, "type");
        boolean all = typeId == null || typeId.isEmpty() || "recommend".equals(type) || "nearby".equals(type);
        if (!all && subject == null) throw new Fail(NOT_FOUND, "专题不存在: " + typeId);

        List<JsonObject> items = new ArrayList<>();
        for (JsonObject item : store.feedItems()) {
            String sid = Store.str(item, "subjectId");
            if (all || typeId.equals(sid) || typeId.equals(store.parentSubject(sid))) items.add(item);
        }
        Map<JsonObject, Double> distance = new HashMap<>();
        if (lat != null && lng != null) {
            for (JsonObject item : items) {
                Double ilat = Store.dbl(item, "latitude"), ilng = Store.dbl(item, "longitude");
                if (ilat != null && ilng != null) distance.put(item, Store.km(lat, lng, ilat, ilng));
            }
            if ("nearby".equals(type)) {
                items.sort(Comparator.comparing(i -> distance.getOrDefault(i, Double.MAX_VALUE)));
            }
        }
        JsonArray out = new JsonArray();
        for (JsonObject item : items) {
            JsonObject o = pick(item, "cityName", "days", "id", "imageHeight", "imageWidth", "status", "title", "type", "url", "userId", "userName");
            if (distance.containsKey(item)) o.addProperty("distance", (int) Math.round(distance.get(item)));
            o.addProperty("isCollect", viewer != null && viewer.favorites.containsKey(Store.str(item, "id")) ? "1" : "0");
            o.addProperty("likeNumber", String.valueOf(store.likeNumber(item)));
            out.add(o);
        }
        return ok(page(out, Store.intOr(b, "pageIndex", 1), Store.intOr(b, "pageSize", 10)));
    }

    private Reply unreadMessage(HttpCall c) {
        Store.User u = requireUser(c);
        JsonObject o = new JsonObject();
        o.addProperty("newMessage", !u.unreadMessages.isEmpty());
        return ok(o);
    }

    private static JsonObject pick(JsonObject from, String... keys) {
        JsonObject o = new JsonObject();
        for (String k : keys) {
            JsonElement v = from.get(k);
            if (v != null) o.add(k, v.deepCopy());
        }
        return o;
    }

    // ================================================================ places (POI)

    private Reply poiList(HttpCall c) {
        JsonObject b = c.json();
        String name = Store.str(b, "poiName");
        String labelId = Store.str(b, "labelId");
        String province = Store.str(b, "provinceCode");
        String city = Store.str(b, "cityCode");
        String county = Store.str(b, "countyCode");
        List<String> ids = Store.strings(b, "poiIds");
        Integer enable = Store.intOrNull(b, "isEnable");
        Integer audit = Store.intOrNull(b, "auditState");
        Double lat = Store.dbl(b, "latitude");
        Double lng = Store.dbl(b, "longitude");
        Double within = Store.dbl(b, "distance");
        Integer sort = Store.intOrNull(b, "sortType");
        String needle = name == null ? null : name.trim().toLowerCase(Locale.ROOT);

        List<JsonObject> found = new ArrayList<>();
        Map<JsonObject, Double> distance = new HashMap<>();
        for (JsonElement e : store.array("pois")) {
            JsonObject poi = e.getAsJsonObject();
            JsonObject base = Store.obj(poi, "poiBase");
            if (base == null) continue;
            if (needle != null && !needle.isEmpty()) {
                boolean hit = false;
                for (String k : new String[]{"nameFull", "nameShort", "nameEn"}) {
                    String v = Store.str(base, k);
                    if (v != null && v.toLowerCase(Locale.ROOT).contains(needle)) hit = true;
                }
                if (!hit) continue;
            }
            // the place search tabs send the kind of place (poiType) as labelId
            if (labelId != null && !labelId.isEmpty() && !labelId.equals(Store.str(base, "poiType"))) continue;
            if (!matches(province, Store.str(base, "provinceCode"))) continue;
            if (!matches(city, Store.str(base, "cityCode"))) continue;
            if (!matches(county, Store.str(base, "countyCode"))) continue;
            if (!ids.isEmpty() && !ids.contains(Store.str(poi, "poiId"))) continue;
            // without the filters given, only enabled and approved places are listed
            if (Store.intOr(base, "isEnable", 0) != (enable == null ? 1 : enable)) continue;
            if (Store.intOr(base, "auditState", 0) != (audit == null ? 1 : audit)) continue;
            if (!inRange(base, "publishTime", b, "publishStartTime", "publishEndTime")) continue;
            if (!inRange(base, "disabledTime", b, "disabledStartTime", "disabledEndTime")) continue;
            if (!inRange(base, "updateTime", b, "updateStartTime", "updateEndTime")) continue;
            if (lat != null && lng != null) {
                Double plat = Store.dbl(base, "latitude"), plng = Store.dbl(base, "longitude");
                Double d = plat == null || plng == null ? null : Store.km(lat, lng, plat, plng);
                if (within != null && within > 0 && (d == null || d > within)) continue;
                if (d != null) distance.put(poi, d);
            }
            found.add(poi);
        }
        if (sort != null && sort == 1 && !distance.isEmpty()) {
            found.sort(Comparator.comparing(p -> distance.getOrDefault(p, Double.MAX_VALUE)));
        } else if (sort != null && sort == 2) {
            found.sort(Comparator.comparing((JsonObject p) -> -scoreOf(p)));
        } else if (sort != null && sort == 3) {
            found.sort(Comparator.comparing((JsonObject p) -> -timeOf(p, "publishTime")));
        }
        JsonArray out = new JsonArray();
        for (JsonObject poi : found) out.add(pick(poi, "poiId", "poiBase", "poiDetail", "poiFile"));
        JsonObject page = page(out, Store.intOr(b, "pageIndex", 1), Store.intOr(b, "pageSize", 20));
        page.remove("hasNextPage"); // PoiScenicBean has no such field
        return ok(page);
    }

    private static boolean matches(String wanted, String actual) {
        return wanted == null || wanted.isEmpty() || wanted.equals(actual);
    }

    private static boolean inRange(JsonObject base, String key, JsonObject req, String fromKey, String toKey) {
        Long from = Store.lng(req, fromKey), to = Store.lng(req, toKey);
        if (from == null && to == null) return true;
        Long t = Store.lng(base, key);
        if (t == null) return false;
        return (from == null || t >= from) && (to == null || t <= to);
    }

    private static double scoreOf(JsonObject poi) {
        Double s = Store.dbl(Store.obj(poi, "poiBase"), "score");
        return s == null ? 0 : s;
    }

    private static long timeOf(JsonObject poi, String key) {
        Long t = Store.lng(Store.obj(poi, "poiBase"), key);
        return t == null ? 0 : t;
    }

    // ================================================================ activities, drafts, roadbooks

    private Reply publishActivity(HttpCall c) {
        Store.User u = requireUser(c);
        JsonObject info = c.json();
        String title = Store.str(info, "title");
        if (title == null || title.trim().isEmpty()) throw new Fail(BAD_REQUEST, "活动标题不能为空");
        String id = store.newActivityId();
        info.addProperty("leaderId", Store.str(info, "leaderId") != null ? Store.str(info, "leaderId") : u.id);
        store.activities.put(id, info);
        store.publishedFeed.add(0, store.feedItemOf(id, info, u, System.currentTimeMillis()));
        return ok(new JsonPrimitive(id));
    }

    private Reply getActivity(HttpCall c) {
        String id = c.query.get("activityId");
        JsonObject info = id == null ? null : store.activities.get(id);
        if (info == null) {
            JsonObject item = store.feedItem(id);
            if (item == null || !"1".equals(Store.str(item, "type"))) throw new Fail(NOT_FOUND, "活动不存在");
            info = new JsonObject(); // an activity of data.json: what its feed item tells
            info.addProperty("title", Store.str(item, "title"));
            info.addProperty("introduction", Store.str(item, "briefIntroduction"));
            info.addProperty("subjectId", store.parentSubject(Store.str(item, "subjectId")));
            info.addProperty("level2SubjectId", Store.str(item, "subjectId"));
            info.addProperty("leaderId", Store.str(item, "userId"));
            info.addProperty("isPrivate", 0);
            JsonArray covers = new JsonArray();
            JsonObject cover = new JsonObject();
            cover.addProperty("fileType", 1);
            cover.addProperty("fileUrl", Store.str(item, "url"));
            copyInt(item, "imageWidth", cover, "imageWidth");
            copyInt(item, "imageHeight", cover, "imageHeight");
            covers.add(cover);
            info.add("covers", covers);
        }
        return ok(info);
    }

    private Reply saveDraft(HttpCall c) {
        Store.User u = requireUser(c);
        JsonObject b = c.json();
        JsonObject content = Store.obj(b, "draftContent");
        if (content == null) throw new Fail(BAD_REQUEST, "草稿内容为空");
        String id = Store.str(b, "draftId");
        Store.Draft d = id == null ? null : store.drafts.get(id);
        if (d == null || !d.ownerId.equals(u.id)) {
            d = new Store.Draft();
            d.id = store.newDraftId();
            d.ownerId = u.id;
            store.drafts.put(d.id, d);
        }
        content.addProperty("draftId", d.id);
        d.content = content;
        d.activityId = Store.str(b, "activityId");
        d.updateTime = System.currentTimeMillis();
        return ok(new JsonPrimitive(d.id));
    }

    private Reply getDraft(HttpCall c) {
        Store.User u = requireUser(c);
        String id = c.query.get("draftId");
        Store.Draft d = id == null ? null : store.drafts.get(id);
        if (d == null || !d.ownerId.equals(u.id)) throw new Fail(NOT_FOUND, "草稿不存在");
        JsonObject o = new JsonObject();
        o.addProperty("draftId", d.id);
        if (d.activityId != null) o.addProperty("activityId", d.activityId);
        o.add("draftContent", d.content);
        return ok(o);
    }

    private Reply getRoadbook(HttpCall c) {
        String id = c.query.get("roadBookId");
        JsonObject rb = Store.find(store.array("roadbooks"), "id", id);
        if (rb == null || Store.obj(rb, "info") == null) throw new Fail(NOT_FOUND, "路书不存在");
        return ok(Store.obj(rb, "info"));
    }

    // ================================================================ uploads

    private Reply upload(HttpCall c, String code, boolean many) throws IOException {
        Store.User u = requireUser(c);
        if (code.isEmpty() || !code.matches("[A-Za-z0-9_-]{1,32}")) throw new Fail(BAD_REQUEST, "文件编码错误");
        List<HttpCall.Part> files = new ArrayList<>();
        for (HttpCall.Part p : c.parts()) {
            if (p.fileName != null) files.add(p);
        }
        if (files.isEmpty()) throw new Fail(BAD_REQUEST, "没有上传文件");
        JsonArray out = new JsonArray();
        for (HttpCall.Part p : files) {
            out.add(store(code, p, u));
            if (!many) break;
        }
        return ok(many ? out : out.get(0));
    }

    private JsonObject store(String code, HttpCall.Part p, Store.User u) throws IOException {
        long id = store.nextUploadId++;
        String ext = "";
        int dot = p.fileName.lastIndexOf('.');
        if (dot >= 0 && p.fileName.substring(dot).matches("\\.[A-Za-z0-9]{1,5}")) ext = p.fileName.substring(dot).toLowerCase(Locale.ROOT);
        String name = code + "-" + u.id + "-" + id + ext;
        Path file = uploadDir.resolve(name);
        Files.write(file, p.data);
        String type = URLConnection.guessContentTypeFromName(name);
        if (type == null && p.contentType != null && !p.contentType.startsWith("application/octet-stream")) type = p.contentType;
        Integer w = null, h = null;
        try {
            BufferedImage img = ImageIO.read(new ByteArrayInputStream(p.data));
            if (img != null) {
                w = img.getWidth();
                h = img.getHeight();
                if (type == null) type = "image/*";
            }
        } catch (IOException | RuntimeException ignored) {
            // not a picture ImageIO reads: no size
        }
        store.uploads.put(name, new Store.Upload(file, type != null ? type : "application/octet-stream"));
        String now = Store.TIME.format(LocalDateTime.now());
        JsonObject o = new JsonObject();
        o.addProperty("createTime", now);
        o.addProperty("filePathUrl", baseUrl() + "files/" + name); // the app uses it as the file's full URL
        o.addProperty("fileType", type != null && type.startsWith("video/") ? 2 : 1);
        o.addProperty("fileUrlDomain", baseUrl());
        o.addProperty("id", id);
        if (w != null) o.addProperty("imageWidth", w);
        if (h != null) o.addProperty("imageHeight", h);
        o.addProperty("updateTime", now);
        return o;
    }

    private Reply file(String name) throws IOException {
        Store.Upload up = store.uploads.get(name);
        if (up == null || !Files.isRegularFile(up.file)) return envelope(404, "404", "no such file: " + name, JsonNull.INSTANCE);
        return new Reply(200, up.contentType, Files.readAllBytes(up.file), null);
    }

    /** A one-colour PNG picture (the stand-in's placeholder art). */
    private Reply placeholder(int w, int h, String rgb) throws IOException {
        if (w < 1 || h < 1 || w > 2000 || h > 2000) return envelope(400, BAD_REQUEST, "bad size", JsonNull.INSTANCE);
        String key = w + "x" + h + "/" + rgb.toLowerCase(Locale.ROOT);
        byte[] png = placeholders.get(key);
        if (png == null) {
            BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
            int color = new Color(Integer.parseInt(rgb, 16)).getRGB();
            for (int y = 0; y < h; y++) {
                for (int x = 0; x < w; x++) img.setRGB(x, y, color);
            }
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, "png", out);
            png = out.toByteArray();
            placeholders.put(key, png);
        }
        return new Reply(200, "image/png", png, null);
    }

    // ================================================================ push

    private Reply bindPush(HttpCall c) {
        Store.User u = requireUser(c);
        JsonObject b = c.json();
        String device = Store.str(b, "devicePushNo");
        if (device == null || device.trim().isEmpty()) throw new Fail(BAD_REQUEST, "缺少推送设备号");
        store.pushDevices.put(device.trim(), u.id);
        return ok(null);
    }

    /** Unbinding comes at logout, after the app has dropped its token: it names the user instead. */
    private Reply unbindPush(HttpCall c) {
        JsonObject b = c.json();
        String userId = Store.str(b, "userId");
        if (userId == null || userId.isEmpty()) {
            Store.User u = store.userForToken(c.token());
            if (u == null) throw new Fail(BAD_REQUEST, "缺少用户id");
            userId = u.id;
        }
        Iterator<Map.Entry<String, String>> it = store.pushDevices.entrySet().iterator();
        while (it.hasNext()) {
            if (it.next().getValue().equals(userId)) it.remove();
        }
        return ok(null);
    }

    private static void log(String line) {
        System.out.println("[api-server] " + line);
    }
}
