// Stand-in for the shop's backend API: home, shops, goods, categories and search.
package stubserver;

import java.util.*;

import static stubserver.Db.*;
import static stubserver.ShopServer.*;

final class Shops {
    private Shops() { }

    static void routes() {
        on(false, "/api/buyer/index/index", r -> m("banner_list", seed.get("banner_list"), "cate_list", seed.get("cate_list"), "act_list", seed.get("act_list")));
        on(false, "/api/buyer/index/get_publish_info", r -> seed.get("publish").isJsonNull() ? null : seed.get("publish"));
        on(false, "/api/buyer/index/getHotKey", r -> m("hot_key", seed.get("hot_key"), "hot_cate", seed.get("hot_cate")));
        on(false, "/api/buyer/goods/cate_list", r -> tree);
        on(false, "/api/buyer/index/shop_list", r -> {
            List<Shop> l = new ArrayList<>();
            for (Shop s : shops.values())
                if ((r.i("cid") == 0 || s.cid == r.i("cid")) && (r.i("is_yx") != 1 || s.tag_name.equals("品牌")) && (r.i("is_yx") != 2 || !s.full_minus.isEmpty())) l.add(s);
            Comparator<Shop> near = Comparator.comparingDouble(s -> distance(s, r));
            switch (r.s("sort")) {
                case "distance": l.sort(near); break;
                case "sales": l.sort(Comparator.comparingInt((Shop s) -> -sales(s)).thenComparing(near)); break;
                case "focus": l.sort(Comparator.comparingInt((Shop s) -> -focus(s)).thenComparing(near)); break;
                case "comment": l.sort(Comparator.comparingDouble((Shop s) -> -score(s)[0]).thenComparing(near)); break;
                case "min": l.sort(Comparator.comparingDouble((Shop s) -> s.send_min).thenComparing(near)); break;
                case "peisong": l.sort(Comparator.comparingDouble((Shop s) -> s.peisong).thenComparing(near)); break;
                default: l.sort(Comparator.comparingInt((Shop s) -> s.status == 0 ? 1 : 0).thenComparing(near));
            }
            List<Object> rows = new ArrayList<>();
            for (Shop s : page(l, r)) {
                Map<String, Object> row = shopRow(s, r);
                row.put("category_name", cates.get(s.cid).name);
                row.put("content", s.content);
                row.put("cod_status", s.cod_status);
                row.put("focus", focus(s));
                int n = 0;
                if (r.user != null) for (int k : cart(r.user.id, s.id).values()) n += k;
                row.put("select_count", n);
                rows.add(row);
            }
            return m("store_list", rows);
        });
        on(false, "/api/buyer/goods/search", r -> {
            String key = r.s("keyword").trim();
            boolean byShop = r.s("object").equals("shop");
            List<Shop> l = new ArrayList<>();
            Map<Shop, List<Goods>> hits = new HashMap<>();
            for (Shop s : shops.values()) {
                List<Goods> found = new ArrayList<>();
                for (Goods g : goods.values()) if (g.shop_id == s.id && (g.goods_name.contains(key) || cates.values().stream().anyMatch(c -> c.name.contains(key) && under(g.cid, c.cid)))) found.add(g);
                if (byShop ? s.shop_name.contains(key) : !found.isEmpty()) l.add(s);
                hits.put(s, byShop ? new ArrayList<>() : found);
            }
            Comparator<Shop> near = Comparator.comparingDouble(s -> distance(s, r));
            switch (byShop ? "" : r.s("order_type")) {
                case "sales": l.sort(Comparator.comparingInt((Shop s) -> -sales(s)).thenComparing(near)); break;
                case "score": l.sort(Comparator.comparingDouble((Shop s) -> -score(s)[0]).thenComparing(near)); break;
                case "price_asc": l.sort(Comparator.comparingDouble((Shop s) -> hits.get(s).stream().mapToDouble(g -> price(g, null)).min().orElse(0))); break;
                case "price_desc": l.sort(Comparator.comparingDouble((Shop s) -> -hits.get(s).stream().mapToDouble(g -> price(g, null)).max().orElse(0))); break;
                default: l.sort(near);
            }
            List<Object> rows = new ArrayList<>();
            for (Shop s : page(l, r)) {
                Map<String, Object> row = shopRow(s, r);
                row.put("cate_name", cates.get(s.cid).name);
                List<Object> gl = new ArrayList<>();
                for (Goods g : hits.get(s))
                    gl.add(m("goods_id", g.id, "thumb", g.thumb, "goods_name", g.goods_name, "price", money(price(g, null)), "sale_num", g.sale_num, "price_tag", g.price_tag));
                row.put("goods_list", gl);
                rows.add(row);
            }
            return m("shop_list", rows);
        });
        on(false, "/api/buyer/goods/search_by_category", r -> {
            int cid = r.i("cid");
            List<Goods> l = new ArrayList<>();
            for (Goods g : goods.values()) if (cid == 0 || (cid == -1 ? g.discount.status == 1 : under(g.cid, cid))) l.add(g);
            switch (r.s("order_type")) {
                case "score": l.sort(Comparator.comparingDouble(g -> -score(shops.get(g.shop_id))[0])); break;
                case "price_asc": l.sort(Comparator.comparingDouble(g -> price(g, null))); break;
                case "price_desc": l.sort(Comparator.comparingDouble(g -> -price(g, null))); break;
                default: l.sort(Comparator.comparingInt(g -> -g.sale_num));
            }
            List<Object> rows = new ArrayList<>();
            for (Goods g : page(l, r)) {
                String old = originalPrice(g);
                rows.add(m("goods_id", g.id, "shop_id", g.shop_id, "thumb", g.thumb, "goods_name", g.goods_name, "content", g.content,
                        "shop_name", shops.get(g.shop_id).shop_name, "price", money(price(g, null)), "sale_num", g.sale_num, "store", store(g),
                        "price_tag", g.price_tag, "original_price", old.equals("-1") ? "" : old, "activity", activity(g)));
            }
            return m("goods", rows);
        });
        on(false, "/api/buyer/shop/shop_index", r -> {
            Shop s = shop(r.i("shop_id"));
            Goods focus = goods.get(r.i("gid"));
            if (focus != null && focus.shop_id == s.id) footprint(r.user, focus);
            else focus = null;
            double[] sc = score(s);
            Collect c = collect(r.user, "shop", s.id);
            Map<String, Object> info = m("shop_id", String.valueOf(s.id), "shop_name", s.shop_name, "content", s.content, "file", s.logo, "tag_name", s.tag_name,
                    "status", s.status, "notice", s.notice, "coupon_list", coupons(s), "cate_name", cates.get(s.cid).name, "cod_status", s.cod_status,
                    "send_min", money(s.send_min), "peisong", money(s.peisong), "office_phone", s.office_phone, "order_phone", s.order_phone,
                    "collect_id", c == null ? 0 : c.id, "addr", s.addr, "business_time", s.business_time, "send_area", s.send_area,
                    "lat", s.lat, "lng", s.lng, "comment", sc[0], "month_sales", sales(s), "tag_id", s.tag_name.isEmpty() ? 0 : s.tag_name.equals("品牌") ? 1 : 2, "send_range", s.send_range);
            return m("shop_info", info, "comment_info", m("count", (int) sc[3], "score", sc[0], "quality_score", sc[1], "send_score", sc[2]),
                    "images", m("shop_img", s.shop_img, "blicense_img", s.blicense_img, "hlicense_img", s.hlicense_img),
                    "notInDistrict", hasPoint(r) && distance(s, r) > s.send_range ? 1 : 0,
                    "now_cate", focus == null ? "" : String.valueOf(menuId(focus)), "now_goods", focus == null ? "" : String.valueOf(focus.id));
        });
        on(false, "/api/buyer/shop/shop_comment", r -> {
            Shop s = shop(r.i("shop_id"));
            List<Object> rows = new ArrayList<>();
            for (int i = comments.size() - 1; i >= 0; i--) {
                Comment c = comments.get(i);
                if (c.shop != s.id) continue;
                User u = users.get(c.user);
                rows.add(m("user_name", u.nick_name.isEmpty() ? u.mobile.substring(0, 3) + "****" + u.mobile.substring(u.mobile.length() - 4) : u.nick_name,
                        "avatar", u.avatar, "create_time", c.create_time, "content", c.content, "img", c.img, "score", c.score, "reply", c.reply));
            }
            return m("comment_list", page(rows, r));
        });
        on(true, "/api/buyer/shop/complain", r -> {
            Shop s = shop(r.i("shop_id"));
            complaints.add(m("user", r.user.id, "shop", s.id, "content", r.need("content", "请输入举报内容"), "img", Accounts.upload(r.i("img")), "time", now()));
            r.msg = "举报已提交";
            return null;
        });
        on(false, "/api/buyer/shop/shop_menu", r -> {
            Shop s = shop(r.i("shop_id"));
            List<String> menus = menus(s.id);
            List<Object> l = new ArrayList<>();
            for (String name : menus) {
                List<Object> gl = new ArrayList<>();
                for (Goods g : goods.values()) if (g.shop_id == s.id && g.menu.equals(name)) gl.add(item(g, r.user));
                l.add(m("category_id", menus.indexOf(name) + 1, "category_name", name, "goods_list", gl));
            }
            return l;
        });
        on(false, "/api/buyer/shop/shop_search", r -> {
            Shop s = shop(r.i("shop_id"));
            List<Object> l = new ArrayList<>();
            for (Goods g : goods.values()) if (g.shop_id == s.id && g.goods_name.contains(r.s("keyword").trim())) l.add(item(g, r.user));
            return l;
        });
        on(false, "/api/buyer/shop/goods_info", r -> {
            Goods g = goods.get(r.i("gid"));
            if (g == null) throw fail("商品不存在");
            footprint(r.user, g);
            Map<String, Object> item = item(g, r.user);
            Collect c = collect(r.user, "goods", g.id);
            item.put("shop_id", g.shop_id);
            item.put("images", Collections.singletonList(g.thumb));
            item.put("collect_id", c == null ? 0 : c.id);
            return item;
        });
    }

    static Shop shop(int id) {
        Shop s = shops.get(id);
        if (s == null) throw fail("店铺不存在");
        return s;
    }

    static List<Object> coupons(Shop s) {
        List<Object> l = new ArrayList<>();
        for (double[] f : s.full_minus) l.add(m("name", "满" + num(f[0]) + "减" + num(f[1]), "type", 1));
        if (s.first_minus > 0) l.add(m("name", "新用户立减" + num(s.first_minus), "type", 3));
        return l;
    }

    static String fullMinusText(Shop s) {
        StringBuilder b = new StringBuilder();
        for (double[] f : s.full_minus) b.append(b.length() == 0 ? "" : ",").append("满").append(num(f[0])).append("减").append(num(f[1]));
        return b.toString();
    }

    private static String num(double v) { return v == Math.rint(v) ? String.valueOf((long) v) : String.valueOf(v); }

    /** {score, quality, send, count} from the shop's comments. */
    static double[] score(Shop s) {
        double[] t = new double[4];
        for (Comment c : comments) if (c.shop == s.id) { t[0] += c.score; t[1] += c.quality; t[2] += c.send; t[3]++; }
        for (int i = 0; i < 3; i++) t[i] = t[3] == 0 ? 0.0 : Math.round(t[i] / t[3] * 10) / 10.0;
        return t;
    }

    static int sales(Shop s) {
        int n = 0;
        for (Goods g : goods.values()) if (g.shop_id == s.id) n += g.sale_num;
        return n;
    }

    private static int focus(Shop s) {
        int n = 0;
        for (Collect c : collects) if (c.object.equals("shop") && c.object_id == s.id) n++;
        return n;
    }

    private static boolean hasPoint(Req r) { return r.d("lat") != 0 || r.d("lng") != 0; }

    /** Kilometres from the caller's point (0 without one). */
    private static double distance(Shop s, Req r) {
        if (!hasPoint(r)) return 0;
        double la1 = Math.toRadians(r.d("lat")), la2 = Math.toRadians(s.lat), dl = Math.toRadians(s.lng - r.d("lng"));
        double a = Math.pow(Math.sin((la2 - la1) / 2), 2) + Math.cos(la1) * Math.cos(la2) * Math.pow(Math.sin(dl / 2), 2);
        return 6371 * 2 * Math.asin(Math.sqrt(a));
    }

    private static Map<String, Object> shopRow(Shop s, Req r) {
        double km = distance(s, r);
        return m("id", s.id, "shop_name", s.shop_name, "logo", s.logo, "tag_name", s.tag_name, "status", s.status, "coupon_list", coupons(s),
                "score", score(s)[0], "sales", sales(s), "send_min", money(s.send_min),
                "distance", km < 1 ? String.valueOf(Math.round(km * 1000)) : String.format(Locale.US, "%.1f", km), "unit", km < 1 ? "m" : "km");
    }

    private static List<String> menus(int shop) {
        List<String> l = new ArrayList<>();
        for (Goods g : goods.values()) if (g.shop_id == shop && !l.contains(g.menu)) l.add(g.menu);
        return l;
    }

    private static int menuId(Goods g) { return menus(g.shop_id).indexOf(g.menu) + 1; }

    private static Map<String, Object> activity(Goods g) {
        return m("discount", m("status", g.discount.status, "rate", num(g.discount.rate), "limit", g.discount.limit));
    }

    /** A goods item as the shop menu, the in-shop search and the goods page show it. */
    static Map<String, Object> item(Goods g, User u) {
        List<Object> skus = new ArrayList<>(), selected = new ArrayList<>();
        for (Sku k : g.sku)
            skus.add(m("id", k.id, "sku_value", k.sku_value, "store", k.store, "price", money(price(g, k)), "unit", k.unit, "unit_price", k.unit_price, "is_selected", 0));
        if (u != null) for (Map.Entry<String, Integer> e : cart(u.id, g.shop_id).entrySet()) {
            String[] key = e.getKey().split(":");
            if (Integer.parseInt(key[0]) == g.id) selected.add(m("sku_id", Integer.parseInt(key[1]), "number", e.getValue()));
        }
        return m("goods_id", g.id, "category_id", menuId(g), "goods_name", g.goods_name, "thumb", g.thumb, "content", g.content,
                "price", money(price(g, null)), "original_price", originalPrice(g), "price_tag", g.price_tag, "sale_num", g.sale_num, "store", store(g),
                "unit", g.unit, "unit_price", g.unit_price, "sku", skus, "select_info", selected, "activity", activity(g));
    }
}
