// Stand-in part: the in-memory state of the app's REST server stand-in (ApiServer) and the data it starts
// from (stubs/server/data.json): users, login tokens, SMS codes, third-party bindings, favourites, likes,
// messages, published activities, drafts, uploads, push bindings; subjects, banners, places, roadbooks.
package server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.SecureRandom;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.Period;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

final class Store {

    /** Where data.json is looked for first (relative to the working directory), then on the class path. */
    static final String DATA_FILE = "stubs/server/data.json";
    static final String DATA_RESOURCE = "/server/data.json";

    static final long SMS_CODE_LIFETIME_MS = 5 * 60 * 1000L;
    /** Wrong entries after which a code is dropped (a new one must be sent). */
    static final int SMS_CODE_MAX_WRONG = 5;
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");

    static final class User {
        String id;
        String phone;
        String nickName;
        String picture;
        String birthday;
        int sex;
        String province;
        String city;
        String region;
        String residence;
        String signature;
        List<String> interests = new ArrayList<>();
        boolean interestsSaved;
        /** item id -> when it was favourited, newest last */
        LinkedHashMap<String, Long> favorites = new LinkedHashMap<>();
        /** item id -> like record, newest last */
        LinkedHashMap<String, Like> likes = new LinkedHashMap<>();
        List<String> unreadMessages = new ArrayList<>();
    }

    static final class Like {
        final String id;
        final String itemId;
        final long time;

        Like(String id, String itemId, long time) {
            this.id = id;
            this.itemId = itemId;
            this.time = time;
        }
    }

    static final class SmsCode {
        final String code;
        final long expiresAt;
        int wrongTries;

        SmsCode(String code, long expiresAt) {
            this.code = code;
            this.expiresAt = expiresAt;
        }
    }

    static final class Draft {
        String id;
        String ownerId;
        String activityId;
        JsonObject content;
        long updateTime;
    }

    static final class Upload {
        final Path file;
        final String contentType;

        Upload(Path file, String contentType) {
            this.file = file;
            this.contentType = contentType;
        }
    }

    final JsonObject data;
    final String dataSource;
    final SecureRandom random = new SecureRandom();

    final Map<String, User> usersById = new LinkedHashMap<>();
    final Map<String, User> usersByPhone = new HashMap<>();
    final Map<String, String> tokens = new HashMap<>();            // token -> user id
    final Map<String, SmsCode> smsCodes = new HashMap<>();          // phone -> pending code
    final Map<String, String> lastCodes = new HashMap<>();          // phone -> last issued code
    final Set<String> usedOnekeyTokens = new HashSet<>();
    final Map<String, String> thirdBindings = new HashMap<>();      // "<third_type>:<id>" -> user id
    final Map<String, JsonObject> activities = new LinkedHashMap<>(); // activity id -> PublishActivityInfo
    final List<JsonObject> publishedFeed = new ArrayList<>();       // feed items of published activities, newest first
    final Map<String, Draft> drafts = new HashMap<>();
    final Map<String, Upload> uploads = new HashMap<>();            // served file name -> file
    final Map<String, String> pushDevices = new LinkedHashMap<>();  // devicePushNo -> user id

    private int nextUserId = 30001;
    private int nextActivityId = 5001;
    private int nextDraftId = 1;
    private int nextLikeId = 1;
    long nextUploadId = 1;

    Store() {
        String[] source = new String[1];
        this.data = loadData(source);
        this.dataSource = source[0];
        for (JsonElement e : array("users")) seedUser(e.getAsJsonObject());
    }

    // ---------------------------------------------------------------- data.json

    private static JsonObject loadData(String[] source) {
        Path file = Paths.get(System.getProperty("server.data", DATA_FILE));
        try {
            if (Files.isRegularFile(file)) {
                try (Reader r = Files.newBufferedReader(file, StandardCharsets.UTF_8)) {
                    source[0] = file.toAbsolutePath().toString();
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
            InputStream in = Store.class.getResourceAsStream(DATA_RESOURCE);
            if (in != null) {
                try (Reader r = new InputStreamReader(in, StandardCharsets.UTF_8)) {
                    source[0] = "classpath:" + DATA_RESOURCE;
                    return JsonParser.parseReader(r).getAsJsonObject();
                }
            }
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + file + ": " + e, e);
        }
        throw new IllegalStateException("data file not found: " + file.toAbsolutePath() + " nor classpath " + DATA_RESOURCE);
    }

    JsonArray array(String name) {
        JsonElement e = data.get(name);
        return e != null && e.isJsonArray() ? e.getAsJsonArray() : new JsonArray();
    }

    private void seedUser(JsonObject o) {
        User u = new User();
        u.id = str(o, "userId");
        u.phone = str(o, "phone");
        u.nickName = str(o, "nickName");
        u.picture = str(o, "userPicture");
        u.birthday = str(o, "birthday");
        u.sex = intOr(o, "sex", 0);
        u.province = str(o, "province");
        u.city = str(o, "city");
        u.region = str(o, "region");
        u.residence = str(o, "residence");
        u.signature = str(o, "signature");
        u.interests.addAll(strings(o, "interests"));
        u.interestsSaved = !u.interests.isEmpty();
        long now = System.currentTimeMillis();
        for (String id : strings(o, "favorites")) u.favorites.put(id, now);
        for (String id : strings(o, "likes")) u.likes.put(id, new Like(String.valueOf(nextLikeId++), id, now));
        u.unreadMessages.addAll(strings(o, "messages"));
        usersById.put(u.id, u);
        usersByPhone.put(u.phone, u);
    }

    // ---------------------------------------------------------------- users and tokens

    User userForToken(String token) {
        if (token == null) return null;
        String id = tokens.get(token);
        return id == null ? null : usersById.get(id);
    }

    /** The user with this phone, created on first login (interests not yet saved, so interest_flag 1). */
    User userForPhone(String phone) {
        User u = usersByPhone.get(phone);
        if (u != null) return u;
        u = new User();
        u.id = String.valueOf(nextUserId++);
        u.phone = phone;
        u.nickName = "用户" + phone.substring(Math.max(0, phone.length() - 4));
        usersById.put(u.id, u);
        usersByPhone.put(phone, u);
        return u;
    }

    String issueToken(User u) {
        byte[] b = new byte[16];
        random.nextBytes(b);
        StringBuilder sb = new StringBuilder();
        for (byte x : b) sb.append(String.format("%02x", x & 0xff));
        String token = sb.toString();
        tokens.put(token, u.id);
        return token;
    }

    String issueSmsCode(String phone) {
        String code = String.format("%06d", random.nextInt(1_000_000));
        smsCodes.put(phone, new SmsCode(code, System.currentTimeMillis() + SMS_CODE_LIFETIME_MS));
        lastCodes.put(phone, code);
        return code;
    }

    /** null when the code is right (it is then used up), else the reason. */
    String checkSmsCode(String phone, String code) {
        SmsCode c = phone == null ? null : smsCodes.get(phone);
        if (c == null) return "验证码错误";
        if (code == null || !c.code.equals(code.trim())) {
            if (++c.wrongTries >= SMS_CODE_MAX_WRONG) smsCodes.remove(phone);
            return "验证码错误";
        }
        if (System.currentTimeMillis() > c.expiresAt) {
            smsCodes.remove(phone);
            return "验证码已过期";
        }
        smsCodes.remove(phone);
        return null;
    }

    /** The app's UserBean (login user_info). */
    JsonObject userBean(User u) {
        JsonObject o = new JsonObject();
        o.addProperty("user_id", u.id);
        o.addProperty("phone", u.phone);
        o.addProperty("province", u.province);
        o.addProperty("city", u.city);
        o.addProperty("region", u.region);
        o.addProperty("nick_name", u.nickName);
        o.addProperty("user_picture", u.picture);
        o.addProperty("birthday", u.birthday);
        o.addProperty("sex", u.sex);
        o.addProperty("flag", "0");
        o.addProperty("rp_flag", "0");
        o.addProperty("parent_id", 0);
        o.addProperty("interest_flag", u.interestsSaved ? 0 : 1);
        return o;
    }

    /** The app's UserInfo (queryUserInfo). */
    JsonObject userInfo(User u, boolean withExtend, boolean withInterest) {
        JsonObject o = new JsonObject();
        o.addProperty("userId", u.id);
        o.addProperty("userPicture", u.picture);
        o.addProperty("nickName", u.nickName);
        o.addProperty("birthday", u.birthday);
        o.addProperty("sex", String.valueOf(u.sex));
        o.addProperty("phone", u.phone);
        o.addProperty("rpFlag", "0");
        if (withExtend) {
            o.addProperty("residence", u.residence);
            o.addProperty("signature", u.signature);
            o.addProperty("likesNum", String.valueOf(likesReceived(u)));
        }
        if (withInterest) {
            JsonArray list = new JsonArray();
            for (String id : u.interests) {
                JsonObject interest = find(array("interests"), "id", id);
                if (interest == null) continue;
                JsonObject d = new JsonObject();
                d.addProperty("id", id);
                d.addProperty("interestName", str(interest, "interestName"));
                list.add(d);
            }
            o.add("interestList", list);
        }
        return o;
    }

    /** Likes given to the user's own feed items (the seeded count plus likes by known users). */
    int likesReceived(User u) {
        int n = 0;
        for (JsonObject item : feedItems()) {
            if (u.id.equals(str(item, "userId"))) n += likeNumber(item);
        }
        return n;
    }

    // ---------------------------------------------------------------- feed (subject content)

    /** Published activities (newest first), then the items of data.json. */
    List<JsonObject> feedItems() {
        List<JsonObject> all = new ArrayList<>(publishedFeed);
        for (JsonElement e : array("content")) all.add(e.getAsJsonObject());
        return all;
    }

    JsonObject feedItem(String id) {
        for (JsonObject item : feedItems()) {
            if (id != null && id.equals(str(item, "id"))) return item;
        }
        return null;
    }

    int likeNumber(JsonObject item) {
        int n = intOr(item, "likeNumber", 0);
        String id = str(item, "id");
        for (User u : usersById.values()) {
            if (u.likes.containsKey(id)) n++;
        }
        return n;
    }

    /** Parent subject id of a child subject id (null for a top-level subject). */
    String parentSubject(String subjectId) {
        JsonObject child = find(array("childSubjects"), "typeId", subjectId);
        return child == null ? null : str(child, "parentId");
    }

    static String bizType(String feedType) {
        if ("1".equals(feedType)) return "activity";
        if ("2".equals(feedType)) return "roadbook";
        if ("3".equals(feedType)) return "travelNote";
        return feedType;
    }

    // ---------------------------------------------------------------- interests

    /** FavoriteInfoBean list; recommFlag 1 where the interest fits the given sex (1/2) and age. */
    JsonArray interests(String birthday, int sex) {
        Integer age = null;
        if (birthday != null && !birthday.trim().isEmpty()) {
            try {
                age = Period.between(LocalDate.parse(birthday.trim().substring(0, 10)), LocalDate.now()).getYears();
            } catch (RuntimeException ignored) {
                age = null;
            }
        }
        JsonArray out = new JsonArray();
        for (JsonElement e : array("interests")) {
            JsonObject i = e.getAsJsonObject();
            int forSex = intOr(i, "sex", 0);
            boolean fits = forSex == 0 || sex == 0 || forSex == sex;
            if (age != null) {
                if (i.has("minAge") && age < intOr(i, "minAge", 0)) fits = false;
                if (i.has("maxAge") && age > intOr(i, "maxAge", 200)) fits = false;
            }
            JsonObject o = new JsonObject();
            o.addProperty("id", str(i, "id"));
            o.addProperty("interestName", str(i, "interestName"));
            o.addProperty("recommFlag", fits ? 1 : 0);
            o.addProperty("url", str(i, "url"));
            out.add(o);
        }
        return out;
    }

    // ---------------------------------------------------------------- activities and drafts

    String newActivityId() {
        return "A" + (nextActivityId++);
    }

    String newDraftId() {
        return "D" + (nextDraftId++);
    }

    String newLikeId() {
        return String.valueOf(nextLikeId++);
    }

    /** The feed item a published activity shows as. */
    JsonObject feedItemOf(String id, JsonObject info, User owner, long time) {
        JsonObject item = new JsonObject();
        item.addProperty("id", id);
        item.addProperty("type", "1");
        item.addProperty("status", 1);
        String subject = str(info, "level2SubjectId");
        item.addProperty("subjectId", subject != null ? subject : str(info, "subjectId"));
        item.addProperty("title", str(info, "title"));
        item.addProperty("briefIntroduction", str(info, "introduction"));
        JsonObject venue = obj(info, "venue");
        String city = null;
        JsonArray days = null;
        JsonObject itinerary = obj(info, "itinerary");
        if (itinerary != null && itinerary.get("dayList") != null && itinerary.get("dayList").isJsonArray()) {
            days = itinerary.getAsJsonArray("dayList");
            if (days.size() > 0 && days.get(0).isJsonObject()) {
                List<String> cities = strings(days.get(0).getAsJsonObject(), "dayCityList");
                if (!cities.isEmpty()) city = cities.get(0);
            }
        }
        if (city == null && venue != null) city = str(venue, "name");
        item.addProperty("cityName", city);
        item.addProperty("startCityName", city);
        if (days != null) item.addProperty("days", days.size());
        JsonArray covers = info.get("covers") != null && info.get("covers").isJsonArray() ? info.getAsJsonArray("covers") : null;
        if (covers != null && covers.size() > 0 && covers.get(0).isJsonObject()) {
            JsonObject c = covers.get(0).getAsJsonObject();
            item.addProperty("url", str(c, "fileUrl"));
            if (c.has("imageWidth")) item.addProperty("imageWidth", intOr(c, "imageWidth", 0));
            if (c.has("imageHeight")) item.addProperty("imageHeight", intOr(c, "imageHeight", 0));
        }
        item.addProperty("likeNumber", "0");
        item.addProperty("userId", owner.id);
        item.addProperty("userName", owner.nickName);
        item.addProperty("userPicture", owner.picture);
        item.addProperty("publishTime", TIME.format(LocalDateTime.now()));
        if (venue != null && venue.has("latitude") && venue.has("longitude")) {
            item.addProperty("latitude", dbl(venue, "latitude"));
            item.addProperty("longitude", dbl(venue, "longitude"));
        }
        return item;
    }

    // ---------------------------------------------------------------- JSON helpers

    static String str(JsonObject o, String key) {
        if (o == null) return null;
        JsonElement e = o.get(key);
        if (e == null || e.isJsonNull()) return null;
        return e.isJsonPrimitive() ? e.getAsString() : e.toString();
    }

    static Integer intOrNull(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return (int) Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " is not a number");
        }
    }

    static int intOr(JsonObject o, String key, int def) {
        Integer v = intOrNull(o, key);
        return v == null ? def : v;
    }

    static Double dbl(JsonObject o, String key) {
        String s = str(o, key);
        if (s == null || s.trim().isEmpty()) return null;
        try {
            return Double.parseDouble(s.trim());
        } catch (NumberFormatException e) {
            throw new IllegalArgumentException(key + " is not a number");
        }
    }

    static Long lng(JsonObject o, String key) {
        Double d = dbl(o, key);
        return d == null ? null : d.longValue();
    }

    static JsonObject obj(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        return e != null && e.isJsonObject() ? e.getAsJsonObject() : null;
    }

    static List<String> strings(JsonObject o, String key) {
        JsonElement e = o == null ? null : o.get(key);
        if (e == null || !e.isJsonArray()) return Collections.emptyList();
        List<String> out = new ArrayList<>();
        for (JsonElement x : e.getAsJsonArray()) {
            if (x != null && !x.isJsonNull()) out.add(x.isJsonPrimitive() ? x.getAsString() : x.toString());
        }
        return out;
    }

    static JsonObject find(JsonArray list, String key, String value) {
        if (value == null) return null;
        for (JsonElement e : list) {
            if (e.isJsonObject() && value.equals(str(e.getAsJsonObject(), key))) return e.getAsJsonObject();
        }
        return null;
    }

    /** Great-circle distance in kilometres. */
    static double km(double lat1, double lon1, double lat2, double lon2) {
        double r = 6371.0;
        double dLat = Math.toRadians(lat2 - lat1);
        double dLon = Math.toRadians(lon2 - lon1);
        double a = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(Math.toRadians(lat1)) * Math.cos(Math.toRadians(lat2)) * Math.sin(dLon / 2) * Math.sin(dLon / 2);
        return 2 * r * Math.asin(Math.min(1.0, Math.sqrt(a)));
    }

    /** Keys whose values, when they start with '/', are paths served by the stand-in itself. */
    static final Set<String> URL_KEYS = new LinkedHashSet<>(Arrays.asList(
            "url", "bannerUrl", "routeUrl", "fileUrl", "previewPic", "coverUrl", "userPicture", "user_picture"));

    /** A deep copy with the stand-in's own paths made absolute on baseUrl ("http://127.0.0.1:<port>/"). */
    static JsonElement absolute(JsonElement e, String baseUrl) {
        if (e == null) return null;
        if (e.isJsonArray()) {
            JsonArray out = new JsonArray();
            for (JsonElement x : e.getAsJsonArray()) out.add(absolute(x, baseUrl));
            return out;
        }
        if (e.isJsonObject()) {
            JsonObject out = new JsonObject();
            for (Map.Entry<String, JsonElement> en : e.getAsJsonObject().entrySet()) {
                JsonElement v = en.getValue();
                if (URL_KEYS.contains(en.getKey()) && v.isJsonPrimitive() && v.getAsString().startsWith("/")) {
                    out.addProperty(en.getKey(), baseUrl + v.getAsString().substring(1));
                } else {
                    out.add(en.getKey(), absolute(v, baseUrl));
                }
            }
            return out;
        }
        return e.deepCopy();
    }
}
