// Stand-in for the shop's backend API: the seed data and the in-memory state.
package stubserver;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.reflect.TypeToken;

import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.ShopServer.*;

/** The stand-in's state: loaded from seed.json, then changed by the calls. */
final class Db {
    static class Cate { int cid; String name, logo = ""; List<Cate> children = new ArrayList<>(); transient int parent; }
    static class Discount { int status, limit; double rate = 10; }
    static class Sku { int id, store; String sku_value, unit = "", unit_price = ""; double price; }
    static class Goods { int id, shop_id, cid, store, sale_num; double price, original_price = -1; String goods_name, content = "", thumb, menu, unit = "", unit_price = "", price_tag = ""; Discount discount = new Discount(); List<Sku> sku = new ArrayList<>(); }
    static class Shop { int id, cid, status, cod_status, reserve_status, pre_day; double lat, lng, send_range, send_min, peisong, first_minus, reserve_rate; String shop_name, logo, content, tag_name = "", notice = "", addr, send_area, business_time, office_phone, order_phone; List<double[]> full_minus = new ArrayList<>(); List<String> shop_img, blicense_img, hlicense_img; }
    static class User { int id, eatery_status, parent; double score, exp; String mobile, password, nick_name = "", avatar = "", openid = "", created; }
    static class Address { int id, user, is_default; String consignee, mobile, location, address, province_id, city_id, district_id, lat, lng; }
    static class Collect { int id, user, object_id; double price; String object, created; }
    static class Comment { int shop, user; double score, quality, send; String order_sn, content, img = "", create_time; List<Map<String, String>> reply = new ArrayList<>(); }
    static class Line { int goods_id, sku_id, number; double price; String goods_name, sku_value, file; }
    static class Order { int id, user, shop, type; double amount, full_minus, first_minus, youhui, score, peisong, pay; long deadline; String sn, state, prev, pay_method, require_time, remark, created, pick_code = "", consignee = "", mobile = "", address = ""; List<Line> lines = new ArrayList<>(); Map<String, Object> service; List<Map<String, Object>> progress = new ArrayList<>(); }

    static JsonObject seed;
    static Map<Integer, Cate> cates;
    static List<Cate> tree;
    static Map<Integer, Shop> shops;
    static Map<Integer, Goods> goods;
    static Map<Integer, User> users;
    static List<Address> addresses;
    static List<Collect> collects;
    static List<Comment> comments;
    static List<Order> orders;
    static Map<String, Integer> tokens;
    static Map<String, String[]> codes;
    static Map<String, Map<String, Integer>> carts;
    static List<Map<String, Object>> ledger, footprints, feedback, complaints, applications, recharges;
    static Map<Integer, Set<Integer>> noticesRead;
    static int seq;

    static void load() {
        try (Reader in = new InputStreamReader(Db.class.getResourceAsStream("/stubserver/seed.json"), StandardCharsets.UTF_8)) {
            seed = JsonParser.parseReader(in).getAsJsonObject();
        } catch (Exception e) {
            throw new IllegalStateException("seed.json", e);
        }
        tree = list("categories", Cate.class);
        cates = new HashMap<>();
        index(tree, 0);
        shops = byId(list("shops", Shop.class), s -> s.id);
        goods = byId(list("goods", Goods.class), g -> g.id);
        users = byId(list("users", User.class), u -> u.id);
        addresses = list("addresses", Address.class);
        collects = list("collects", Collect.class);
        comments = list("comments", Comment.class);
        orders = new ArrayList<>();
        tokens = new HashMap<>();
        codes = new HashMap<>();
        carts = new HashMap<>();
        ledger = new ArrayList<>();
        footprints = new ArrayList<>();
        feedback = new ArrayList<>();
        complaints = new ArrayList<>();
        applications = new ArrayList<>();
        recharges = new ArrayList<>();
        noticesRead = new HashMap<>();
        seq = 1000;
        for (JsonElement e : seed.getAsJsonArray("orders")) {
            JsonObject o = e.getAsJsonObject();
            User u = users.get(o.get("user").getAsInt());
            Map<String, Integer> cart = cart(u.id, o.get("shop").getAsInt());
            for (JsonElement l : o.getAsJsonArray("lines")) cart.put(l.getAsJsonArray().get(0).getAsInt() + ":" + l.getAsJsonArray().get(1).getAsInt(), l.getAsJsonArray().get(2).getAsInt());
            Map<String, Object> r = Orders.place(u, shops.get(o.get("shop").getAsInt()), o.get("type").getAsInt(), o.get("pay_method").getAsString(), 0, defaultAddress(u), "", "");
            orderById((Integer) r.get("order_id")).state = o.get("state").getAsString();
        }
    }

    static <T> List<T> list(String key, Class<T> c) {
        return new ArrayList<>(GSON.<List<T>>fromJson(seed.get(key), TypeToken.getParameterized(List.class, c).getType()));
    }

    interface Key<T> { int of(T t); }

    static <T> Map<Integer, T> byId(List<T> l, Key<T> k) {
        Map<Integer, T> m = new LinkedHashMap<>();
        for (T t : l) m.put(k.of(t), t);
        return m;
    }

    private static void index(List<Cate> l, int parent) {
        for (Cate c : l) {
            c.parent = parent;
            cates.put(c.cid, c);
            index(c.children, c.cid);
        }
    }

    static int next() { return ++seq; }

    static String now() { return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US).format(new Date()); }

    static String str(String key) { return seed.get(key).getAsString(); }

    /** True when category c is cid or lies under it. */
    static boolean under(int c, int cid) {
        for (Cate x = cates.get(c); x != null; x = cates.get(x.parent)) if (x.cid == cid) return true;
        return false;
    }

    static User userByToken(String token) {
        Integer id = tokens.get(token);
        return id == null ? null : users.get(id);
    }

    static User userByMobile(String mobile) {
        for (User u : users.values()) if (u.mobile.equals(mobile)) return u;
        return null;
    }

    static String login(User u) {
        String t = UUID.randomUUID().toString().replace("-", "");
        tokens.put(t, u.id);
        return t;
    }

    static Map<String, Object> userBean(User u) {
        return m("token", login(u), "mobile", u.mobile, "nickname", u.nick_name, "openid", u.openid);
    }

    static String inviteCode(User u) { return "MS" + (1000 + u.id); }

    static Map<String, Integer> cart(int user, int shop) { return carts.computeIfAbsent(user + ":" + shop, k -> new LinkedHashMap<>()); }

    static Sku sku(Goods g, int id) {
        for (Sku s : g.sku) if (s.id == id) return s;
        return null;
    }

    static int store(Goods g) {
        if (g.sku.isEmpty()) return g.store;
        int n = 0;
        for (Sku s : g.sku) n += s.store;
        return n;
    }

    static double price(Goods g, Sku s) {
        double p = s != null ? s.price : g.sku.isEmpty() ? g.price : g.sku.get(0).price;
        return g.discount.status == 1 ? round(p * g.discount.rate / 10) : p;
    }

    static String originalPrice(Goods g) { return g.discount.status == 1 ? money(g.price) : g.original_price > 0 ? money(g.original_price) : "-1"; }

    static double fullMinus(Shop s, double amount) {
        double best = 0;
        for (double[] r : s.full_minus) if (amount >= r[0]) best = Math.max(best, r[1]);
        return best;
    }

    static boolean firstOrder(User u) {
        for (Order o : orders) if (o.user == u.id && !o.state.equals("cancelled")) return false;
        return true;
    }

    static Address defaultAddress(User u) {
        Address first = null;
        for (Address a : addresses) if (a.user == u.id) {
            if (a.is_default == 1) return a;
            if (first == null) first = a;
        }
        return first;
    }

    static Order orderBySn(User u, String sn) {
        for (Order o : orders) if (o.sn.equals(sn) && (u == null || o.user == u.id)) return Orders.expire(o);
        throw fail("订单不存在");
    }

    static Order orderById(int id) {
        for (Order o : orders) if (o.id == id) return Orders.expire(o);
        throw fail("订单不存在");
    }

    static void addLedger(User u, String name, double amount, boolean in) {
        u.score = round(u.score + (in ? amount : -amount));
        ledger.add(0, m("user", u.id, "object_name", name, "created_at", now(), "score", (in ? "+" : "-") + money(amount), "type", in ? "in" : "out"));
    }

    static Collect collect(User u, String object, int id) {
        for (Collect c : collects) if (u != null && c.user == u.id && c.object.equals(object) && c.object_id == id) return c;
        return null;
    }

    static void footprint(User u, Goods g) {
        if (u == null || g == null) return;
        String day = now().substring(0, 10);
        footprints.removeIf(f -> f.get("user").equals(u.id) && f.get("goods").equals(g.id) && ((String) f.get("time")).startsWith(day));
        footprints.add(0, m("id", next(), "user", u.id, "goods", g.id, "time", now()));
    }

    static String regionName(String level, String no) {
        for (JsonElement p : seed.getAsJsonArray("region_list")) {
            JsonObject po = p.getAsJsonObject();
            if (level.equals("Province") && po.get("ProvinceSysNo").getAsString().equals(no)) return po.get("ProvinceName").getAsString();
            for (JsonElement c : po.getAsJsonArray("City")) {
                JsonObject co = c.getAsJsonObject();
                if (level.equals("City") && co.get("CitySysNo").getAsString().equals(no)) return co.get("CityName").getAsString();
                for (JsonElement d : co.getAsJsonArray("District"))
                    if (level.equals("District") && d.getAsJsonObject().get("DistrictSysNo").getAsString().equals(no)) return d.getAsJsonObject().get("DistrictName").getAsString();
            }
        }
        return "";
    }

    /** A region's name; a place picked by name (Android's Geocoder gives no region ids) keeps that name. */
    private static String region(String level, String no) {
        String name = regionName(level, no);
        return name.isEmpty() && no != null && !no.matches("\\d*") ? no : name;
    }

    static Map<String, Object> address(Address a) {
        if (a == null) return null;
        return m("id", a.id, "consignee", a.consignee, "mobile", a.mobile, "location", a.location, "address", a.address,
                "province_id", a.province_id, "city_id", a.city_id, "district_id", a.district_id,
                "province_name", region("Province", a.province_id), "city_name", region("City", a.city_id), "district_name", region("District", a.district_id),
                "lng", a.lng, "lat", a.lat, "is_default", a.is_default);
    }
}
