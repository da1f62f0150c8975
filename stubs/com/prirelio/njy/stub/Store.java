// Test stand-in for the app's backend server (not the real server): the content of
// stubs/data.json, the accounts, counters and favorites, and the answers built from them.
package com.prirelio.njy.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.IOException;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.SecureRandom;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/** All state of the server. Every entry point is synchronized, so one request runs at a time. */
final class Store {

    /** A request the server cannot honour: answered with this status and Chinese message. */
    static final class Refusal extends RuntimeException {
        private static final long serialVersionUID = 1L;
        final int status;

        Refusal(int status, String msg) {
            super(msg);
            this.status = status;
        }
    }

    /** A picture served by the server itself. */
    static final class Image {
        final byte[] data;
        final String contentType;

        Image(byte[] data, String contentType) {
            this.data = data;
            this.contentType = contentType;
        }
    }

    /** One content section of data.json. */
    private static final class Section {
        final String key;
        final String code;
        final String[] model;
        final boolean stats;
        final String[] titleFields;
        final String thumbField;
        final Map<String, String[]> chips;
        final Map<String, List<String>> fenlei = new LinkedHashMap<>();
        final List<JsonObject> items = new ArrayList<>();
        final Map<Integer, JsonObject> byId = new LinkedHashMap<>();

        Section(String key, String code, String[] model, boolean stats, String thumbField,
                String... titleFields) {
            this.key = key;
            this.code = code;
            this.model = model;
            this.stats = stats;
            this.thumbField = thumbField;
            this.titleFields = titleFields;
            this.chips = Models.chips(key);
        }
    }

    private static final class User {
        final int id;
        final String phone;
        String password;
        final Map<String, String> profile = new LinkedHashMap<>();

        User(int id, String phone, String password) {
            this.id = id;
            this.phone = phone;
            this.password = password;
            for (String f : Models.USER) {
                if (!f.equals("id")) {
                    profile.put(f, "");
                }
            }
            // default nickname: the phone number with its middle digits hidden
            profile.put("nic", phone.substring(0, 3) + "****" + phone.substring(7));
        }

        JsonObject json() {
            JsonObject o = new JsonObject();
            o.addProperty("id", id);
            for (Map.Entry<String, String> e : profile.entrySet()) {
                o.addProperty(e.getKey(), e.getValue());
            }
            return o;
        }
    }

    private static final String[] PROFILE_FIELDS = {"xingm", "xingb", "nic", "weix", "qq", "tongxdz",
        "youzbm", "sheng", "dis", "xians"};

    private final String base;
    private final File imgDir;
    private final Map<String, Section> sections = new LinkedHashMap<>();
    /** kjxd/xw/list items; they share the kjxd section (one id space, kjxd/xw/detail serves both). */
    private final Set<Integer> newsIds = new LinkedHashSet<>();
    private final List<JsonObject> ads = new ArrayList<>();

    private final Map<Integer, User> users = new LinkedHashMap<>();
    private final Map<String, User> usersByPhone = new HashMap<>();
    private int nextUserId = 1;
    private final Map<String, String> vcodes = new HashMap<>();
    /** user id -> favorites as "section:id", in the order added. */
    private final Map<Integer, LinkedHashSet<String>> favorites = new HashMap<>();
    private final Map<String, Image> uploads = new HashMap<>();
    private int uploadSeq;
    private int varietyCursor;
    private final Random random = new SecureRandom();

    Store(File dataFile, String base) throws IOException {
        this.base = base;
        this.imgDir = new File(dataFile.getAbsoluteFile().getParentFile(), "img");
        add(new Section("chengguo", "cg", Models.AWARD, true, "xiaot", "chenggmc"));
        add(new Section("zhuanli", "zl", Models.PATENT, true, "xiaot", "zhuanlmc"));
        add(new Section("ruanzhu", "rz", Models.SOFTWARE, true, "xiaot", "ruanzmc"));
        add(new Section("biaozhun", "bz", Models.STANDARD, true, "xiaot", "biaozmc"));
        add(new Section("pinzhong", "pz", Models.VARIETY, true, "xiaot", "pinzqc", "pinzmc"));
        add(new Section("jishu", "js", Models.TECH, true, "xiaot", "shiyjsmc"));
        add(new Section("jiaoyi", "jy", Models.INFO, true, "xiaot", "biaot"));
        add(new Section("kjxd", "xd", Models.SCIENCE, true, "tup", "biaot"));
        add(new Section("tepaiyuan", "tpy", Models.BOOKING, false, "zhongt", "xingm"));
        add(new Section("tuandui", "tpy_td", Models.TEAM, false, "tup", "shouxzj"));
        load(dataFile);
    }

    private void add(Section s) {
        sections.put(s.key, s);
    }

    // ------------------------------------------------------------------ loading

    private void load(File dataFile) throws IOException {
        JsonObject root;
        try (Reader r = Files.newBufferedReader(dataFile.toPath(), StandardCharsets.UTF_8)) {
            root = JsonParser.parseReader(r).getAsJsonObject();
        } catch (RuntimeException e) {
            throw new IOException("cannot read " + dataFile + ": " + e.getMessage(), e);
        }
        for (Section s : sections.values()) {
            JsonObject sec = root.getAsJsonObject(s.key);
            if (sec == null) {
                throw new IOException("data.json: section " + s.key + " is missing");
            }
            if (sec.has("fenlei")) {
                for (Map.Entry<String, JsonElement> e : sec.getAsJsonObject("fenlei").entrySet()) {
                    if (e.getKey().length() < 3) {
                        throw new IOException("data.json: " + s.key + " fenlei name " + e.getKey()
                            + " needs a two-character prefix");
                    }
                    List<String> words = new ArrayList<>();
                    for (JsonElement w : e.getValue().getAsJsonArray()) {
                        words.add(w.getAsString());
                    }
                    s.fenlei.put(e.getKey(), words);
                }
            }
            loadItems(s, sec.getAsJsonArray("items"), false);
        }
        JsonObject news = root.getAsJsonObject("xinwen");
        if (news == null) {
            throw new IOException("data.json: section xinwen is missing");
        }
        loadItems(sections.get("kjxd"), news.getAsJsonArray("items"), true);
        if (root.has("ads")) {
            for (JsonElement e : root.getAsJsonArray("ads")) {
                ads.add(e.getAsJsonObject());
            }
        }
    }

    private void loadItems(Section s, JsonArray items, boolean news) throws IOException {
        if (items == null) {
            throw new IOException("data.json: " + s.key + " has no items");
        }
        for (JsonElement e : items) {
            JsonObject it = e.getAsJsonObject();
            if (!it.has("id")) {
                throw new IOException("data.json: an item of " + s.key + " has no id");
            }
            int id = it.get("id").getAsInt();
            if (s.byId.containsKey(id)) {
                throw new IOException("data.json: id " + id + " appears twice in " + s.key);
            }
            if (!s.fenlei.isEmpty()) {
                List<String> words = s.fenlei.get(text(it, "dal"));
                if (words == null || !words.contains(text(it, "xiaol"))) {
                    throw new IOException("data.json: " + s.key + " item " + id
                        + " has dal/xiaol outside its fenlei map");
                }
            }
            if (s.key.equals("pinzhong") && !isVarietyType(text(it, "type"))) {
                throw new IOException("data.json: pinzhong item " + id + " needs type 育成 or 品种权");
            }
            if (s.key.equals("jiaoyi") && !(text(it, "type").equals("1") || text(it, "type").equals("2"))) {
                throw new IOException("data.json: jiaoyi item " + id + " needs type 1 or 2");
            }
            if (s.key.equals("kjxd") && !news) {
                int dm = it.has("kejxddm") ? it.get("kejxddm").getAsInt() : 0;
                if (dm < 1 || dm > 9) {
                    throw new IOException("data.json: kjxd item " + id + " needs kejxddm 1..9");
                }
            }
            s.items.add(it);
            s.byId.put(id, it);
            if (news) {
                newsIds.add(id);
            }
        }
    }

    private static boolean isVarietyType(String t) {
        return t.equals("育成") || t.equals("品种权");
    }

    // ------------------------------------------------------------------ helpers

    private static String text(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? "" : v.getAsString();
    }

    private static int number(JsonObject o, String field) {
        JsonElement v = o.get(field);
        return v == null || v.isJsonNull() ? 0 : v.getAsInt();
    }

    private static String param(Map<String, String> p, String key) {
        String v = p.get(key);
        return v == null ? "" : v.trim();
    }

    private static int intParam(Map<String, String> p, String key, String what) {
        String v = param(p, key);
        if (v.isEmpty()) {
            throw new Refusal(500, "缺少参数：" + what);
        }
        try {
            return Integer.parseInt(v);
        } catch (NumberFormatException e) {
            throw new Refusal(500, what + "格式不正确：" + v);
        }
    }

    /** A file name, a path or an absolute URL of data.json, as the URL the app loads. */
    private String url(String v) {
        if (v == null || v.isEmpty()) {
            return "";
        }
        if (v.startsWith("http://") || v.startsWith("https://")) {
            return v;
        }
        if (v.startsWith("/")) {
            return base + v;
        }
        return base + "/img/" + v;
    }

    private Section section(String key) {
        Section s = sections.get(key);
        if (s == null) {
            throw new Refusal(404, "栏目不存在：" + key);
        }
        return s;
    }

    private static JsonObject find(Section s, int id) {
        JsonObject it = s.byId.get(id);
        if (it == null) {
            throw new Refusal(500, "内容不存在或已删除（id=" + id + "）");
        }
        return it;
    }

    /** The item fields of a model, image fields as URLs, and the counters when the model has them. */
    private JsonObject view(Section s, JsonObject it, String[] model, boolean stats, Integer userId) {
        JsonObject o = new JsonObject();
        for (String f : model) {
            JsonElement v = it.get(f);
            if (v == null || v.isJsonNull()) {
                if (f.equals("tup")) {
                    o.addProperty(f, ""); // the detail screens call tup.endsWith(...)
                }
                continue;
            }
            if (Models.isImage(f) || Models.isLink(f)) {
                o.addProperty(f, url(v.getAsString()));
            } else {
                o.add(f, v.deepCopy());
            }
        }
        if (stats) {
            int id = number(it, "id");
            o.addProperty("pageView", number(it, "pageView"));
            o.addProperty("zanSelf", 0); // likes are not sent with a user id, so none is "own"
            o.addProperty("zanCount", number(it, "zanCount"));
            o.addProperty("favoriteCount", favoriteCount(s, id, userId));
        }
        return o;
    }

    private JsonObject view(Section s, JsonObject it, Integer userId) {
        return view(s, it, s.model, s.stats, userId);
    }

    private JsonArray views(Section s, List<JsonObject> items) {
        JsonArray a = new JsonArray();
        for (JsonObject it : items) {
            a.add(view(s, it, null));
        }
        return a;
    }

    private static JsonArray one(JsonObject o) {
        JsonArray a = new JsonArray();
        a.add(o);
        return a;
    }

    private String moduleCode(Section s, JsonObject it) {
        if (s.key.equals("kjxd")) {
            return newsIds.contains(number(it, "id")) ? "xw" : "xd";
        }
        return s.code;
    }

    private String title(Section s, JsonObject it) {
        for (String f : s.titleFields) {
            if (!text(it, f).isEmpty()) {
                return text(it, f);
            }
        }
        return "";
    }

    /** ModuleItem: what the favorite and home-recommend lists show of an item of any section. */
    private JsonObject moduleItem(Section s, JsonObject it) {
        JsonObject o = new JsonObject();
        o.addProperty("id", number(it, "id"));
        o.addProperty("module", moduleCode(s, it));
        o.addProperty("xiaot", url(text(it, s.thumbField)));
        o.addProperty("zuoz", text(it, "zuoz"));
        o.addProperty("fabrq", text(it, "fabrq"));
        o.addProperty("dal", text(it, "dal"));
        o.addProperty("xiaol", text(it, "xiaol"));
        o.addProperty("tongyfl", text(it, "tongyfl"));
        o.addProperty("biaot", title(s, it));
        return o;
    }

    private static final Comparator<JsonObject> NEWEST_FIRST =
        (a, b) -> text(b, "fabrq").compareTo(text(a, "fabrq"));

    // ------------------------------------------------------------------ content

    synchronized JsonArray ads() {
        JsonArray a = new JsonArray();
        for (JsonObject ad : ads) {
            a.add(view(null, ad, Models.LINK, false, null));
        }
        return a;
    }

    synchronized JsonObject fenlei(String key) {
        Section s = section(key);
        JsonObject o = new JsonObject();
        for (Map.Entry<String, List<String>> e : s.fenlei.entrySet()) {
            JsonArray words = new JsonArray();
            for (String w : e.getValue()) {
                words.add(w);
            }
            o.add(e.getKey(), words);
        }
        return o;
    }

    /** chengguo/zhuanli/ruanzhu/biaozhun/jishu/pinzhong list: filter (fenlei + keyword) or search. */
    synchronized JsonArray list(String key, Map<String, String> p) {
        Section s = section(key);
        List<JsonObject> pool = s.items;
        if (key.equals("pinzhong")) {
            String type = param(p, "type");
            if (!isVarietyType(type)) {
                throw new Refusal(500, "品种类型不正确，应为育成或品种权");
            }
            pool = new ArrayList<>();
            for (JsonObject it : s.items) {
                if (text(it, "type").equals(type)) {
                    pool.add(it);
                }
            }
        }
        if (p.containsKey("searchKeyword") || p.containsKey("searchContent")) {
            return views(s, search(s, pool, param(p, "searchKeyword"), param(p, "searchContent")));
        }
        return views(s, filter(s, pool, param(p, "fenlei"), param(p, "keyword")));
    }

    private List<JsonObject> filter(Section s, List<JsonObject> pool, String fenlei, String keyword) {
        String name = null;
        if (!fenlei.isEmpty()) {
            for (String k : s.fenlei.keySet()) {
                // the app sends the map key; the name without its prefix is taken as well
                if (k.equals(fenlei) || k.substring(2).equals(fenlei)) {
                    name = k;
                }
            }
            if (name == null) {
                throw new Refusal(500, "分类不存在：" + fenlei);
            }
        }
        if (!keyword.isEmpty()) {
            boolean known = false;
            for (Map.Entry<String, List<String>> e : s.fenlei.entrySet()) {
                if ((name == null || e.getKey().equals(name)) && e.getValue().contains(keyword)) {
                    known = true;
                }
            }
            if (!known) {
                throw new Refusal(500, "筛选关键词不存在：" + keyword);
            }
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : pool) {
            if (name != null && !text(it, "dal").equals(name)) {
                continue;
            }
            if (!keyword.isEmpty() && !text(it, "xiaol").equals(keyword)) {
                continue;
            }
            out.add(it);
        }
        return out;
    }

    private List<JsonObject> search(Section s, List<JsonObject> pool, String chip, String content) {
        String needle = content.toLowerCase(Locale.ROOT);
        if (needle.isEmpty()) {
            return pool;
        }
        String[] fields = s.chips.get(chip);
        if (fields == null && Arrays.asList(s.model).contains(chip)) {
            fields = new String[] {chip};
        }
        if (fields == null) {
            fields = s.titleFields; // 名称, 标题 and unknown chips search the title
        }
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : pool) {
            for (String f : fields) {
                if (text(it, f).toLowerCase(Locale.ROOT).contains(needle)) {
                    out.add(it);
                    break;
                }
            }
        }
        return out;
    }

    /** <section>/detail: counts a view and answers a one-item list with the counters. */
    synchronized JsonArray detail(String key, Map<String, String> p) {
        Section s = section(key);
        JsonObject it = find(s, intParam(p, "id", "id"));
        it.addProperty("pageView", number(it, "pageView") + 1);
        return one(view(s, it, knownUser(p)));
    }

    /** <section>/recommend: other items of the section, those of the same dal/xiaol/tongyfl first. */
    synchronized JsonArray recommend(String key, Map<String, String> p) {
        Section s = section(key);
        int id = intParam(p, "id", "id");
        JsonObject self = find(s, id);
        String type = text(self, "type");
        if (key.equals("pinzhong") && isVarietyType(param(p, "type"))) {
            type = param(p, "type");
        }
        List<JsonObject> pool = new ArrayList<>();
        for (JsonObject it : s.items) {
            if (number(it, "id") != id && (!key.equals("pinzhong") || text(it, "type").equals(type))) {
                pool.add(it);
            }
        }
        Map<JsonObject, Integer> score = new HashMap<>();
        for (JsonObject it : pool) {
            int sc = 0;
            sc += text(it, "dal").equals(text(self, "dal")) ? 4 : 0;
            sc += text(it, "xiaol").equals(text(self, "xiaol")) ? 2 : 0;
            sc += text(it, "tongyfl").equals(text(self, "tongyfl")) ? 1 : 0;
            score.put(it, sc);
        }
        pool.sort(Comparator.comparing((JsonObject it) -> -score.get(it))
            .thenComparing(it -> -number(it, "tuijd")));
        return views(s, pool.subList(0, Math.min(3, pool.size())));
    }

    /** pinzhong/recommend/list: two varieties at a time, the next two on each request. */
    synchronized JsonArray varietyBatch() {
        Section s = section("pinzhong");
        int n = s.items.size();
        List<JsonObject> batch = new ArrayList<>();
        for (int i = 0; i < Math.min(2, n); i++) {
            batch.add(s.items.get((varietyCursor + i) % n));
        }
        if (n > 0) {
            varietyCursor = (varietyCursor + 2) % n;
        }
        return views(s, batch);
    }

    synchronized JsonArray jiaoyiList(Map<String, String> p) {
        String type = param(p, "type");
        if (!type.equals("1") && !type.equals("2")) {
            throw new Refusal(500, "信息类型不正确，应为1或2");
        }
        Section s = section("jiaoyi");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : s.items) {
            if (text(it, "type").equals(type)) {
                out.add(it);
            }
        }
        return views(s, out);
    }

    /** jiaoyi/xwlist: the trade records of one item. */
    synchronized JsonArray jiaoyiRecords(Map<String, String> p) {
        JsonObject it = find(section("jiaoyi"), intParam(p, "id", "id"));
        JsonArray out = new JsonArray();
        JsonElement records = it.get("records");
        if (records != null && records.isJsonArray()) {
            for (JsonElement r : records.getAsJsonArray()) {
                out.add(view(null, r.getAsJsonObject(), Models.TRANSACTION, false, null));
            }
        }
        return out;
    }

    /** kjxd/list: the science-action items, of one category when dm (1..9) is given. */
    synchronized JsonArray kjxdList(Map<String, String> p) {
        int dm = 0;
        if (!param(p, "dm").isEmpty()) {
            dm = intParam(p, "dm", "类别");
            if (dm < 1 || dm > 9) {
                throw new Refusal(500, "科技行动类别不存在：" + dm);
            }
        }
        Section s = section("kjxd");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : s.items) {
            if (!newsIds.contains(number(it, "id")) && (dm == 0 || number(it, "kejxddm") == dm)) {
                out.add(it);
            }
        }
        out.sort(NEWEST_FIRST);
        return views(s, out);
    }

    synchronized JsonArray newsList() {
        Section s = section("kjxd");
        List<JsonObject> out = new ArrayList<>();
        for (JsonObject it : s.items) {
            if (newsIds.contains(number(it, "id"))) {
                out.add(it);
            }
        }
        return views(s, out);
    }

    /** kjxd/detailPx: a training article (a category-9 item) as ArticleItem. */
    synchronized JsonArray trainingDetail(Map<String, String> p) {
        Section s = section("kjxd");
        JsonObject it = find(s, intParam(p, "id", "id"));
        if (number(it, "kejxddm") != 9) {
            throw new Refusal(500, "培训文章不存在");
        }
        it.addProperty("pageView", number(it, "pageView") + 1);
        return one(view(s, it, Models.ARTICLE, true, null));
    }

    /** tepaiyuan/list, tepaiyuan/list/td. */
    synchronized JsonArray all(String key) {
        Section s = section(key);
        return views(s, s.items);
    }

    /** info/latest/list: the newest science-action and news items. */
    synchronized JsonArray latest() {
        Section s = section("kjxd");
        List<JsonObject> out = new ArrayList<>(s.items);
        out.sort(NEWEST_FIRST);
        return views(s, out.subList(0, Math.min(5, out.size())));
    }

    /** info/recommend/list: highly recommended achievements, techniques and varieties. */
    synchronized JsonArray recommendedModules() {
        List<Object[]> picks = new ArrayList<>();
        for (String key : new String[] {"chengguo", "jishu", "pinzhong"}) {
            Section s = section(key);
            for (JsonObject it : s.items) {
                if (number(it, "tuijd") >= 4) {
                    picks.add(new Object[] {s, it});
                }
            }
        }
        picks.sort(Comparator.comparing((Object[] a) -> -number((JsonObject) a[1], "tuijd"))
            .thenComparing((Object[] a) -> text((JsonObject) a[1], "fabrq"), Comparator.reverseOrder()));
        JsonArray out = new JsonArray();
        for (Object[] a : picks.subList(0, Math.min(6, picks.size()))) {
            out.add(moduleItem((Section) a[0], (JsonObject) a[1]));
        }
        return out;
    }

    // ------------------------------------------------------------------ actions

    /** The section an action category (detail screen code) belongs to. */
    private Section sectionOfCategory(String category) {
        switch (category) {
            case "cg": return sections.get("chengguo");
            case "zl": return sections.get("zhuanli");
            case "rz": return sections.get("ruanzhu");
            case "bz": return sections.get("biaozhun");
            case "pz": case "pz_yc": case "pz_pzq": return sections.get("pinzhong");
            case "js": return sections.get("jishu");
            case "jy": return sections.get("jiaoyi");
            case "xd": case "xw": case "px": return sections.get("kjxd");
            case "tpy": return sections.get("tepaiyuan");
            case "tpy_td": return sections.get("tuandui");
            default: throw new Refusal(500, "未知的栏目：" + category);
        }
    }

    private JsonObject target(Map<String, String> p, Section s) {
        JsonObject it = find(s, intParam(p, "yuanbid", "yuanbid"));
        if (param(p, "category").equals("px") && number(it, "kejxddm") != 9) {
            throw new Refusal(500, "培训文章不存在");
        }
        return it;
    }

    private User user(Map<String, String> p, String key) {
        String v = param(p, key);
        if (v.isEmpty() || v.equals("0")) {
            throw new Refusal(500, "请先登录");
        }
        User u;
        try {
            u = users.get(Integer.parseInt(v));
        } catch (NumberFormatException e) {
            throw new Refusal(500, "用户编号格式不正确：" + v);
        }
        if (u == null) {
            throw new Refusal(500, "用户不存在，请重新登录");
        }
        return u;
    }

    /** The user id of a request when it names a registered user, else null. */
    private Integer knownUser(Map<String, String> p) {
        try {
            int id = Integer.parseInt(param(p, "userId"));
            return users.containsKey(id) ? id : null;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    private int favoriteCount(Section s, int id, Integer userId) {
        if (s == null) {
            return 0;
        }
        String key = s.key + ":" + id;
        if (userId != null) {
            Set<String> mine = favorites.get(userId);
            return mine != null && mine.contains(key) ? 1 : 0;
        }
        int n = 0;
        for (Set<String> set : favorites.values()) {
            n += set.contains(key) ? 1 : 0;
        }
        return n;
    }

    private static void requireFavoriteAction(Map<String, String> p) {
        if (!param(p, "xingwlx").equals("favorite")) {
            throw new Refusal(500, "不支持的操作类型：" + param(p, "xingwlx"));
        }
    }

    /** user/action/zan: one more like; answers the new count. */
    synchronized int zan(Map<String, String> p) {
        Section s = sectionOfCategory(param(p, "category"));
        if (!s.stats) {
            throw new Refusal(500, "该内容不支持点赞");
        }
        JsonObject it = target(p, s);
        int n = number(it, "zanCount") + 1;
        it.addProperty("zanCount", n);
        return n;
    }

    /** user/action/add (xingwlx=favorite): answers 1, the item now being among the favorites. */
    synchronized int addFavorite(Map<String, String> p) {
        User u = user(p, "userId");
        requireFavoriteAction(p);
        Section s = sectionOfCategory(param(p, "category"));
        if (!s.stats) {
            throw new Refusal(500, "该内容不支持收藏");
        }
        JsonObject it = target(p, s);
        favorites.computeIfAbsent(u.id, k -> new LinkedHashSet<>()).add(s.key + ":" + number(it, "id"));
        return 1;
    }

    /** user/action/favorite: the user's favorites as ModuleItem, the latest first. */
    synchronized JsonArray favoriteList(Map<String, String> p) {
        User u = user(p, "userId");
        List<String> keys = new ArrayList<>(favorites.getOrDefault(u.id, new LinkedHashSet<>()));
        Collections.reverse(keys);
        JsonArray out = new JsonArray();
        for (String k : keys) {
            int colon = k.indexOf(':');
            Section s = sections.get(k.substring(0, colon));
            out.add(moduleItem(s, s.byId.get(Integer.parseInt(k.substring(colon + 1)))));
        }
        return out;
    }

    /** user/action/remove (xingwlx=favorite). */
    synchronized String removeFavorite(Map<String, String> p) {
        User u = user(p, "userId");
        requireFavoriteAction(p);
        Section s = sectionOfCategory(param(p, "category"));
        int id = intParam(p, "yuanbid", "yuanbid");
        Set<String> mine = favorites.get(u.id);
        if (mine == null || !mine.remove(s.key + ":" + id)) {
            throw new Refusal(500, "收藏记录不存在");
        }
        return "已取消收藏";
    }

    /** user/action/share: the item's web page on this server. */
    synchronized String share(Map<String, String> p) {
        String category = param(p, "category");
        Section s = sectionOfCategory(category);
        JsonObject it = target(p, s);
        return base + "/share/" + category + "/" + number(it, "id");
    }

    // ------------------------------------------------------------------ accounts

    private static String phone(Map<String, String> p) {
        String phone = param(p, "username");
        if (phone.isEmpty()) {
            throw new Refusal(500, "请输入手机号码");
        }
        if (!phone.matches("1\\d{10}")) {
            throw new Refusal(500, "手机号码格式不正确：" + phone);
        }
        return phone;
    }

    private static String password(Map<String, String> p) {
        String pw = param(p, "password");
        if (pw.isEmpty()) {
            throw new Refusal(500, "请输入密码");
        }
        return pw;
    }

    /** user/vcode: a new six-digit code for the phone number, "sent" to the server's log. */
    synchronized int vcode(Map<String, String> p) {
        String phone = phone(p);
        int code = 100000 + random.nextInt(900000);
        vcodes.put(phone, String.valueOf(code));
        System.out.println("[njy-stub] 短信 -> " + phone + "：您的验证码是" + code + "，请勿告诉他人。");
        return code;
    }

    synchronized String lastVcode(String phone) {
        return vcodes.get(phone);
    }

    synchronized JsonObject register(Map<String, String> p) {
        String phone = phone(p);
        String pw = password(p);
        if (usersByPhone.containsKey(phone)) {
            throw new Refusal(500, "该手机号码已注册");
        }
        User u = new User(nextUserId++, phone, pw);
        users.put(u.id, u);
        usersByPhone.put(phone, u);
        return u.json();
    }

    synchronized JsonObject login(Map<String, String> p) {
        String phone = param(p, "username");
        if (phone.isEmpty()) {
            throw new Refusal(500, "请输入手机号码");
        }
        User u = usersByPhone.get(phone);
        if (u == null) {
            throw new Refusal(500, "该用户不存在");
        }
        if (!u.password.equals(param(p, "password"))) {
            throw new Refusal(500, "密码错误");
        }
        return u.json();
    }

    synchronized void resetPwd(Map<String, String> p) {
        String phone = phone(p);
        String pw = password(p);
        User u = usersByPhone.get(phone);
        if (u == null) {
            throw new Refusal(500, "该手机号码未注册");
        }
        u.password = pw;
    }

    synchronized JsonObject getInfo(Map<String, String> p) {
        return user(p, "id").json();
    }

    /** user/modifyInfo: sets the fields sent (sheng/dis/xians are left out when no area is set). */
    synchronized JsonObject modifyInfo(Map<String, String> p) {
        User u = user(p, "id");
        String xingb = p.get("xingb");
        if (xingb != null && !(xingb.isEmpty() || xingb.equals("男") || xingb.equals("女"))) {
            throw new Refusal(500, "性别只能是男或女");
        }
        String youzbm = p.get("youzbm");
        if (youzbm != null && !(youzbm.isEmpty() || youzbm.matches("\\d{6}"))) {
            throw new Refusal(500, "邮政编码应为6位数字");
        }
        String qq = p.get("qq");
        if (qq != null && !(qq.isEmpty() || qq.matches("\\d{5,12}"))) {
            throw new Refusal(500, "QQ号码格式不正确");
        }
        for (String f : PROFILE_FIELDS) {
            if (p.containsKey(f)) {
                u.profile.put(f, p.get(f).trim());
            }
        }
        return u.json();
    }

    /** user/uploadPhoto: keeps the picture in memory and makes its URL the user's tup. */
    synchronized JsonObject uploadPhoto(Map<String, String> p, Multipart.Part file) {
        User u = user(p, "id");
        if (file == null || file.data.length == 0) {
            throw new Refusal(500, "请选择要上传的图片");
        }
        String ext = imageType(file.data);
        if (ext == null) {
            throw new Refusal(500, "上传的文件不是图片");
        }
        String name = "u" + u.id + "-" + (++uploadSeq) + "." + ext;
        uploads.put(name, new Image(file.data, contentType(name)));
        u.profile.put("tup", base + "/upload/" + name);
        return u.json();
    }

    private static String imageType(byte[] d) {
        if (d.length > 8 && (d[0] & 0xff) == 0x89 && d[1] == 'P' && d[2] == 'N' && d[3] == 'G') {
            return "png";
        }
        if (d.length > 3 && (d[0] & 0xff) == 0xff && (d[1] & 0xff) == 0xd8) {
            return "jpg";
        }
        if (d.length > 6 && d[0] == 'G' && d[1] == 'I' && d[2] == 'F') {
            return "gif";
        }
        return null;
    }

    // ------------------------------------------------------------------ served files and pages

    static String contentType(String name) {
        String n = name.toLowerCase(Locale.ROOT);
        if (n.endsWith(".png")) {
            return "image/png";
        }
        if (n.endsWith(".jpg") || n.endsWith(".jpeg")) {
            return "image/jpeg";
        }
        if (n.endsWith(".gif")) {
            return "image/gif";
        }
        return "application/octet-stream";
    }

    /** GET /img/<name> (stubs/img) or /upload/<name> (uploaded photos); null when there is none. */
    synchronized Image image(String dir, String name) throws IOException {
        if (!name.matches("[A-Za-z0-9_.-]+") || name.startsWith(".")) {
            return null;
        }
        if (dir.equals("upload")) {
            return uploads.get(name);
        }
        File f = new File(imgDir, name);
        return f.isFile() ? new Image(Files.readAllBytes(f.toPath()), contentType(name)) : null;
    }

    private static String esc(String s) {
        return s.replace("&", "&amp;").replace("<", "&lt;").replace(">", "&gt;").replace("\"", "&quot;");
    }

    private static String page(String title, String body) {
        return "<!DOCTYPE html><html><head><meta charset=\"utf-8\">"
            + "<meta name=\"viewport\" content=\"width=device-width\"><title>" + esc(title)
            + "</title></head><body><h2>" + esc(title) + "</h2>" + body + "</body></html>";
    }

    /** GET /share/<category>/<id>: the page a shared link opens; null when there is no such item. */
    synchronized String sharePage(String category, String id) {
        try {
            Section s = sectionOfCategory(category);
            JsonObject it = s.byId.get(Integer.parseInt(id));
            if (it == null) {
                return null;
            }
            String img = url(text(it, "tup"));
            String intro = "";
            for (String f : new String[] {"chenggjj", "zhuanljj", "ruanjjj", "biaozjj", "teztx", "shiyjsjj",
                "neir", "zhuanytc", "fuwcy"}) {
                if (!text(it, f).isEmpty()) {
                    intro = text(it, f); // stored as HTML, as the app's WebViews show it
                    break;
                }
            }
            return page(title(s, it), "<p>" + esc(text(it, "zuoz")) + " " + esc(text(it, "fabrq")) + "</p>"
                + (img.isEmpty() ? "" : "<img src=\"" + esc(img) + "\" width=\"240\">")
                + "<div>" + intro + "</div>");
        } catch (Refusal | NumberFormatException e) {
            return null;
        }
    }

    /** GET /ad/<n>: the page behind the n-th ad (1-based); null when there is none. */
    synchronized String adPage(String n) {
        try {
            int i = Integer.parseInt(n);
            if (i < 1 || i > ads.size()) {
                return null;
            }
            JsonObject ad = ads.get(i - 1);
            String img = url(text(ad, "tup"));
            return page(text(ad, "biaot"), "<img src=\"" + esc(img) + "\" width=\"320\"><p>"
                + esc(text(ad, "neir")) + "</p>");
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Section keys that have the fenlei/list/detail/recommend family of paths. */
    static final Set<String> LIST_SECTIONS = new HashSet<>(
        Arrays.asList("chengguo", "zhuanli", "ruanzhu", "biaozhun", "jishu", "pinzhong"));
}
