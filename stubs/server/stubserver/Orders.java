// Stand-in for the shop's backend API: carts, checkout, orders, payments, after-sale and comments.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.*;

import static stubserver.Db.*;
import static stubserver.ShopServer.*;

final class Orders {
    private Orders() { }

    static void routes() {
        on(true, "/api/buyer/cart/list_cart", r -> cartView(r.user, Shops.shop(r.i("shop_id"))));
        on(true, "/api/buyer/cart/update_cart", r -> {
            Goods g = goods.get(r.i("gid"));
            if (g == null) throw fail("商品不存在");
            setLine(r.user, g, r.i("sku_id"), r.i("number"), true);
            r.msg = "已加入购物车";
            return cartView(r.user, shops.get(g.shop_id));
        });
        on(true, "/api/buyer/cart/update_cart_multi", r -> {
            JsonArray rows = JsonParser.parseString(r.need("cart_list", "购物车数据为空")).getAsJsonObject().getAsJsonArray("cart_list");
            for (boolean apply : new boolean[]{false, true})
                for (JsonElement e : rows == null ? new JsonArray() : rows) {
                    JsonObject o = e.getAsJsonObject();
                    Goods g = goods.get(num(o, "goods_id"));
                    if (g == null) throw fail("商品不存在");
                    setLine(r.user, g, num(o, "sku_id"), num(o, "number"), apply);
                }
            return null;
        });
        on(true, "/api/buyer/cart/clear_cart", r -> {
            cart(r.user.id, Shops.shop(r.i("shop_id")).id).clear();
            return null;
        });
        on(true, "/api/buyer/cart/check_out", r -> {
            verified(r.user);
            Shop s = Shops.shop(r.i("shop_id"));
            Map<String, Object> cart = cartView(r.user, s);
            if (((List<?>) cart.get("cart_list")).isEmpty()) throw fail("购物车为空");
            double amount = Double.parseDouble((String) cart.get("cart_amount"));
            double[] t = totals(r.user, s, amount);
            double minus = t[0] + t[1], pay = round(amount - minus + s.peisong), minusReserve = round(minus + t[2]);
            List<String> slots = slots();
            List<Object> days = new ArrayList<>();
            Calendar c = Calendar.getInstance();
            String soon = new SimpleDateFormat("HH:mm", Locale.US).format(new Date(System.currentTimeMillis() + 30 * 60_000));
            List<String> today = new ArrayList<>();
            for (String slot : slots) if (slot.compareTo(soon) > 0) today.add(slot);
            if (!today.isEmpty()) days.add(m("date", day(c, 0), "time", today));
            days.add(m("date", day(c, 1), "time", slots));
            List<String> reserveDays = new ArrayList<>();
            for (int i = 1; i <= Math.max(s.pre_day, 1); i++) reserveDays.add(day(c, i));
            return m("cart_list", cart.get("cart_list"), "total_amount", money(amount),
                    "shop_info", m("shop_id", s.id, "cod_status", s.cod_status, "shop_name", s.shop_name, "file", s.logo, "order_phone", s.order_phone,
                            "office_phone", s.office_phone, "addr", s.addr, "lng", String.valueOf(s.lng), "lat", String.valueOf(s.lat), "notice", s.notice, "peisong", money(s.peisong)),
                    "default_address", address(defaultAddress(r.user)), "time_range", days, "time_range_for_self_pick", days,
                    "reserve_date_range", m("date", reserveDays, "time", slots), "user_score", money(r.user.score),
                    "total_minus", money(minus), "pay_amount", money(pay), "full_minus", minus(t[0]), "first_minus", minus(t[1]),
                    "reserve_status", s.reserve_status, "reserve_minus", money(t[2]), "total_minus_reserve", money(minusReserve),
                    "pay_amount_reserve", money(round(amount - minusReserve + s.peisong)), "pre_day", String.valueOf(s.pre_day), "reserve_rate", String.valueOf(s.reserve_rate));
        });
        on(true, "/api/buyer/cart/create_order", r -> {
            verified(r.user);
            Address a = null;
            for (Address x : addresses) if (x.id == r.i("address_id") && x.user == r.user.id) a = x;
            Map<String, Object> res = place(r.user, Shops.shop(r.i("shop_id")), r.i("order_type"), r.s("pay_method"), r.d("from_user_score"), a, r.s("require_time"), r.s("remark"));
            r.msg = res.get("order_id").equals(0) ? (String) res.get("msg") : "下单成功";
            return res;
        });
        on(true, "/api/buyer/order/order_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = expire(orders.get(i));
                if (o.user != r.user.id || (r.i("list_type") != 0 && state(o).get("list_type").getAsInt() != r.i("list_type"))) continue;
                if (r.i("pay_type") != 0 && o.pay_method.equals("cod") != (r.i("pay_type") == 2)) continue;
                Shop s = shops.get(o.shop);
                rows.add(m("order_code", o.sn, "order_id", o.id, "shop_id", s.id, "shop_name", s.shop_name, "shop_logo", s.logo,
                        "order_title", state(o).get("title").getAsString(), "time", o.created, "order_tips", state(o).get("tips").getAsString(),
                        "about_goods", summary(o), "goods_mount", money(o.pay - o.score), "deadline", o.state.equals("unpaid") ? o.deadline : 0,
                        "shop_phone", s.office_phone, "rider_phone", rider(o), "pick_code", o.pick_code, "button_list", buttons(o)));
            }
            return m("list", page(rows, r));
        });
        on(true, "/api/buyer/order/order_info", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            Shop s = shops.get(o.shop);
            List<Object> lines = new ArrayList<>();
            for (Line l : o.lines)
                lines.add(m("goods_id", l.goods_id, "goods_name", l.goods_name, "file", l.file, "sku_value", l.sku_value, "price", money(l.price), "number", l.number));
            return m("goods_list", lines, "order_info", m("id", o.id, "order_code", o.sn, "status_name", state(o).get("title").getAsString(),
                    "order_tips", state(o).get("tips").getAsString(), "consignee", o.consignee, "mobile", o.mobile, "address", o.address,
                    "shipping_method", seed.getAsJsonArray("shipping_names").get(o.type).getAsString(), "pay_method", seed.getAsJsonObject("pay_names").get(o.pay_method).getAsString(),
                    "created_at", o.created, "pay_amount", money(o.pay - o.score), "full_minus", minus(o.full_minus), "first_minus", minus(o.first_minus),
                    "youhui", minus(o.youhui), "rate", o.type == 1 ? "预约" + s.reserve_rate + "折" : "", "user_score", minus(o.score), "peisong", money(o.peisong),
                    "deadline", o.state.equals("unpaid") ? o.deadline : 0, "pick_code", o.pick_code, "shop_phone", s.office_phone, "rider_phone", rider(o), "button_list", buttons(o)),
                    "shop_info", m("shop_id", s.id, "shop_name", s.shop_name, "shop_mobile", s.office_phone));
        });
        on(true, "/api/buyer/order/cancel_order", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            if (!o.state.equals("unpaid")) throw fail("当前订单不可取消");
            cancel(o);
            r.msg = "订单已取消";
            return null;
        });
        on(true, "/api/buyer/order/order_remind", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            if (!o.state.equals("confirm") && !o.state.equals("send")) throw fail("当前订单无需催单");
            r.msg = "已提醒商家尽快处理";
            return null;
        });
        on(true, "/api/buyer/order/order_receive", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            if (!o.state.equals("receive")) throw fail("当前订单不可确认收货");
            o.state = "done";
            r.user.exp += Math.floor(o.pay);
            r.msg = "已确认收货";
            return null;
        });
        on(true, "/api/buyer/order/order_again", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            Map<String, Integer> cart = cart(r.user.id, o.shop);
            int added = 0;
            for (Line l : o.lines) {
                Goods g = goods.get(l.goods_id);
                Sku k = g == null ? null : sku(g, l.sku_id);
                int avail = g == null || (l.sku_id != 0 && k == null) ? 0 : k != null ? k.store : g.store;
                if (avail <= 0) continue;
                cart.merge(l.goods_id + ":" + l.sku_id, Math.min(l.number, avail), (x, y) -> Math.min(avail, Math.max(x, y)));
                added++;
            }
            if (added == 0) throw fail("商品已售罄或已下架");
            r.msg = "已加入购物车";
            return null;
        });
        on(true, "/api/buyer/order/do_pay", r -> {
            Order o = orderById(r.i("order_id"));
            if (o.user != r.user.id) throw fail("订单不存在");
            if (!o.state.equals("unpaid")) throw fail("订单已支付或已取消");
            return payInfo(o.sn, o.pay - o.score, r.s("pay_code"), shops.get(o.shop).shop_name);
        });
        on(true, "/api/buyer/user/score_charge", r -> {
            for (JsonElement e : seed.getAsJsonArray("recharge_list")) {
                JsonObject opt = e.getAsJsonObject();
                if (Math.abs(opt.get("money").getAsDouble() - r.d("money")) < 0.001 && !r.s("money").isEmpty()) {
                    String no = "R" + new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + next();
                    recharges.add(m("no", no, "user", r.user.id, "money", opt.get("money").getAsDouble(), "score", opt.get("score").getAsDouble(), "paid", false));
                    return payInfo(no, opt.get("money").getAsDouble(), r.s("pay_code"), "钱包充值");
                }
            }
            throw fail("充值金额错误");
        });
        on(true, "/api/buyer/order/service_info", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            List<Object> lines = new ArrayList<>();
            for (Line l : o.lines)
                lines.add(m("goods_id", l.goods_id, "sku_id", l.sku_id, "goods_name", l.goods_name, "file", l.file, "sku_value", l.sku_value, "number", l.number, "price", money(l.price)));
            boolean paidOnly = o.state.equals("confirm") || o.state.equals("send");
            return m("reason_list", seed.get(paidOnly ? "cancel_reasons" : "refund_reasons"), "good_list", lines);
        });
        on(true, "/api/buyer/order/service_apply", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            int type = r.i("type");
            if (type == 0 ? !o.state.equals("confirm") && !o.state.equals("send") : !o.state.equals("done") && !o.state.equals("reviewed")) throw fail("当前订单不可申请售后");
            String reason = r.need("reason", "请选择原因"), desc = r.need("desc", "请填写说明");
            List<Object> picked = new ArrayList<>();
            if (type == 1) {
                for (JsonElement e : JsonParser.parseString(r.need("goods_sku_ids", "请选择退款商品")).getAsJsonArray())
                    for (Line l : o.lines)
                        if (l.goods_id == num(e.getAsJsonObject(), "goods_id") && l.sku_id == num(e.getAsJsonObject(), "sku_id")) picked.add(m("goods_id", l.goods_id, "sku_id", l.sku_id));
                if (picked.isEmpty()) throw fail("请选择退款商品");
            }
            o.service = m("type", type, "reason", reason, "desc", desc, "goods", picked, "img", Accounts.upload(r.i("file")), "time", now());
            o.prev = o.state;
            o.state = "service";
            o.progress.add(m("title", type == 0 ? "申请取消订单" : "申请退款", "content", reason + "：" + desc, "time", now()));
            r.msg = "申请已提交，等待商家处理";
            return null;
        });
        on(true, "/api/buyer/order/refund_sche", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            return m("status_name", state(o).get("title").getAsString(), "list", o.progress);
        });
        on(true, "/api/buyer/order/order_comment", r -> {
            Order o = orderBySn(r.user, r.s("order_sn"));
            if (!o.state.equals("done")) throw fail(o.state.equals("reviewed") ? "该订单已评价" : "订单完成后才能评价");
            double sum = 0;
            int n = 0;
            for (JsonElement e : JsonParser.parseString(r.need("goods", "请为商品评分")).getAsJsonArray()) {
                int score = num(e.getAsJsonObject(), "score");
                if (score < 1 || score > 5) throw fail("评分应为1-5星");
                sum += score;
                n++;
            }
            if (n == 0 || r.i("send_score") < 1 || r.i("send_score") > 5) throw fail("请为商品和配送评分");
            Comment c = new Comment();
            c.shop = o.shop;
            c.user = r.user.id;
            c.order_sn = o.sn;
            c.content = r.s("content");
            c.img = Accounts.upload(r.i("imgs"));
            c.score = c.quality = Math.round(sum / n * 10) / 10.0;
            c.send = r.i("send_score");
            c.create_time = now();
            comments.add(c);
            o.state = "reviewed";
            r.msg = "评价成功";
            return null;
        });
        on(true, "/api/buyer/user/user_comment", r -> {
            List<Object> rows = new ArrayList<>();
            for (int i = orders.size() - 1; i >= 0; i--) {
                Order o = orders.get(i);
                if (o.user == r.user.id && (o.state.equals("done") || o.state.equals("reviewed")))
                    rows.add(m("logo", shops.get(o.shop).logo, "shop_name", shops.get(o.shop).shop_name, "created_at", o.created, "goods_name", summary(o), "order_sn", o.sn, "order_amount", money(o.pay)));
            }
            return m("list", page(rows, r));
        });
    }

    // ---- cart ----

    static Map<String, Object> cartView(User u, Shop s) {
        List<Object> items = new ArrayList<>();
        double amount = 0;
        for (Map.Entry<String, Integer> e : cart(u.id, s.id).entrySet()) {
            String[] key = e.getKey().split(":");
            Goods g = goods.get(Integer.parseInt(key[0]));
            Sku k = g == null ? null : sku(g, Integer.parseInt(key[1]));
            if (g == null || (k == null && !key[1].equals("0"))) continue;
            double p = price(g, k);
            amount += p * e.getValue();
            items.add(m("goods_id", g.id, "sku_id", k == null ? 0 : k.id, "goods_name", g.goods_name, "sku_value", k == null ? "0" : k.sku_value, "price", money(p),
                    "number", e.getValue(), "limit", g.discount.status == 1 ? g.discount.limit : 0, "file", g.thumb));
        }
        return m("cart_list", items, "cart_amount", money(amount), "activity", Shops.fullMinusText(s));
    }

    private static void setLine(User u, Goods g, int skuId, int number, boolean apply) {
        Sku k = sku(g, skuId);
        if (g.sku.isEmpty() ? skuId != 0 : k == null) throw fail("请选择商品规格");
        int avail = k != null ? k.store : g.store;
        if (number > avail) throw fail(g.goods_name + " 库存不足，仅剩" + avail + "件");
        if (!apply) return;
        Map<String, Integer> cart = cart(u.id, g.shop_id);
        if (number <= 0) cart.remove(g.id + ":" + skuId);
        else cart.put(g.id + ":" + skuId, number);
    }

    private static int num(JsonObject o, String key) {
        JsonElement e = o.get(key);
        return e == null || e.isJsonNull() ? 0 : (int) e.getAsDouble();
    }

    private static void verified(User u) {
        if (u.eatery_status != 1) throw fail(u.eatery_status == 2 ? "餐馆认证审核中，暂不能下单" : "请先完成餐馆认证");
    }

    /** {full-reduction, first-order, reservation} discounts for an amount. */
    private static double[] totals(User u, Shop s, double amount) {
        double full = fullMinus(s, amount), first = firstOrder(u) ? Math.min(s.first_minus, amount - full) : 0;
        return new double[]{full, first, s.reserve_status == 1 ? round((amount - full - first) * (1 - s.reserve_rate / 10)) : 0};
    }

    private static String minus(double v) { return v == 0 ? "0" : money(v); }

    private static List<String> slots() {
        List<String> l = new ArrayList<>();
        for (JsonElement e : seed.getAsJsonArray("time_slots")) l.add(e.getAsString());
        return l;
    }

    private static String day(Calendar today, int plus) {
        Calendar c = (Calendar) today.clone();
        c.add(Calendar.DAY_OF_MONTH, plus);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(c.getTime());
    }

    // ---- orders ----

    static Map<String, Object> place(User u, Shop s, int type, String payMethod, double useScore, Address a, String requireTime, String remark) {
        Order o = new Order();
        for (Map.Entry<String, Integer> e : cart(u.id, s.id).entrySet()) {
            String[] key = e.getKey().split(":");
            Goods g = goods.get(Integer.parseInt(key[0]));
            Sku k = g == null ? null : sku(g, Integer.parseInt(key[1]));
            if (g == null || (k == null && !key[1].equals("0"))) continue;
            int avail = k != null ? k.store : g.store;
            if (e.getValue() > avail)
                return m("order_id", 0, "go_pay", 0, "msg", "库存不足", "detail", g.goods_name + (k == null ? "" : "（" + k.sku_value + "）") + " 仅剩" + avail + "件，请修改购物车后再提交");
            Line l = new Line();
            l.goods_id = g.id;
            l.sku_id = k == null ? 0 : k.id;
            l.number = e.getValue();
            l.price = price(g, k);
            l.goods_name = g.goods_name;
            l.sku_value = k == null ? "0" : k.sku_value;
            l.file = g.thumb;
            o.lines.add(l);
            o.amount = round(o.amount + l.price * l.number);
        }
        if (o.lines.isEmpty()) throw fail("购物车为空");
        if (s.status == 0) throw fail("商家休息中，暂不接单");
        if (type < 0 || type > 2 || (type == 1 && s.reserve_status != 1)) throw fail("该店铺不支持此配送方式");
        if (a == null && type != 2) throw fail("请选择收货地址");
        if (!seed.getAsJsonObject("pay_names").has(payMethod)) throw fail("请选择支付方式");
        if (payMethod.equals("cod") && s.cod_status == 0) throw fail("该店铺不支持货到付款");
        double[] t = totals(u, s, o.amount);
        o.full_minus = t[0];
        o.first_minus = t[1];
        o.youhui = type == 1 ? t[2] : 0;
        o.peisong = s.peisong;
        o.pay = round(o.amount - o.full_minus - o.first_minus - o.youhui + o.peisong);
        if (useScore < 0 || useScore > u.score + 1e-9) throw fail("钱包余额不足");
        o.score = round(Math.min(useScore, o.pay));
        if (payMethod.equals("score") && o.pay - o.score > 0.001) throw fail("钱包余额不足以支付全部金额");
        o.id = next();
        o.user = u.id;
        o.shop = s.id;
        o.type = type;
        o.sn = new SimpleDateFormat("yyyyMMddHHmmss", Locale.US).format(new Date()) + o.id;
        o.created = now();
        o.require_time = requireTime;
        o.remark = remark;
        o.pay_method = o.pay - o.score <= 0.001 ? "score" : payMethod;
        o.state = o.pay_method.equals("score") || o.pay_method.equals("cod") ? "confirm" : "unpaid";
        o.deadline = o.state.equals("unpaid") ? System.currentTimeMillis() / 1000 + seed.get("pay_minutes").getAsInt() * 60L : 0;
        if (type == 2) o.pick_code = String.format("%06d", new Random().nextInt(1_000_000));
        if (a != null) {
            o.consignee = a.consignee;
            o.mobile = a.mobile;
            o.address = a.location + " " + a.address;
        }
        for (Line l : o.lines) {
            Goods g = goods.get(l.goods_id);
            Sku k = sku(g, l.sku_id);
            if (k != null) k.store -= l.number;
            else g.store -= l.number;
            g.sale_num += l.number;
            cart(u.id, s.id).remove(l.goods_id + ":" + l.sku_id);
        }
        if (o.score > 0) addLedger(u, "订单抵扣", o.score, false);
        orders.add(o);
        return m("order_id", o.id, "go_pay", o.pay_method.equals("score") ? 0 : 1, "msg", "", "detail", "");
    }

    static Order expire(Order o) {
        if (o.state.equals("unpaid") && o.deadline < System.currentTimeMillis() / 1000) cancel(o);
        return o;
    }

    private static void cancel(Order o) {
        o.state = "cancelled";
        restock(o);
        if (o.score > 0) addLedger(users.get(o.user), "订单取消退回", o.score, true);
    }

    private static void restock(Order o) {
        for (Line l : o.lines) {
            Goods g = goods.get(l.goods_id);
            Sku k = g == null ? null : sku(g, l.sku_id);
            if (g == null) continue;
            if (k != null) k.store += l.number;
            else g.store += l.number;
            g.sale_num -= l.number;
        }
    }

    static String advance(Order o) {
        switch (o.state) {
            case "confirm": o.state = o.type == 2 ? "pickup" : "send"; break;
            case "send": o.state = "receive"; break;
            case "pickup": o.state = "done"; break;
            default: throw new IllegalStateException("order " + o.sn + " is " + o.state);
        }
        return o.state;
    }

    static void resolve(Order o, boolean agree) {
        if (!o.state.equals("service")) throw new IllegalStateException("order " + o.sn + " is " + o.state);
        o.state = agree ? "refunded" : o.prev;
        if (agree && o.service.get("type").equals(0)) restock(o);
        if (agree && o.score > 0) addLedger(users.get(o.user), "订单退款", o.score, true);
        o.progress.add(m("title", agree ? "商家已同意" : "商家已拒绝", "content", agree ? "退款将原路退回" : "如有疑问请联系商家", "time", now()));
    }

    static void paid(String tradeNo) {
        for (Order o : orders)
            if (o.sn.equals(tradeNo) && expire(o).state.equals("unpaid")) {
                o.state = "confirm";
                return;
            }
        for (Map<String, Object> c : recharges)
            if (c.get("no").equals(tradeNo) && c.get("paid").equals(false)) {
                c.put("paid", true);
                addLedger(users.get((Integer) c.get("user")), "钱包充值", (Double) c.get("score"), true);
                return;
            }
        throw new IllegalStateException("no unpaid payment " + tradeNo);
    }

    private static JsonObject state(Order o) { return seed.getAsJsonObject("order_states").getAsJsonObject(o.state); }

    private static List<Object> buttons(Order o) {
        List<Object> l = new ArrayList<>();
        for (JsonElement e : state(o).getAsJsonArray("buttons")) l.add(m("code", e.getAsInt(), "name", seed.getAsJsonObject("buttons").get(e.getAsString()).getAsString()));
        return l;
    }

    private static String rider(Order o) {
        return o.type != 2 && Arrays.asList("receive", "done", "reviewed").contains(o.state) ? str("rider_phone") : "";
    }

    private static String summary(Order o) {
        int n = 0;
        for (Line l : o.lines) n += l.number;
        return o.lines.get(0).goods_name + (o.lines.size() > 1 ? "等" : "") + "共" + n + "件商品";
    }

    private static Map<String, Object> payInfo(String tradeNo, double amount, String code, String subject) {
        // The WeChat branch returns a fixed appid and partnerid, a prepay id built from the trade
        // number, and a sign that is the hex of Java's String.hashCode over the trade number plus
        // nonce. Parameters issued by WeChat Pay instead carry the app's registered appid and
        // merchant id and a sign computed over the sorted fields with the merchant key.
        if (code.equals("weixin")) {
            String nonce = UUID.randomUUID().toString().replace("-", "");
            return m("wxpay", m("appid", "wx-stand-in", "partnerid", "stand-in", "prepayid", "prepay_" + tradeNo, "package", "Sign=WXPay", "noncestr", nonce,
                    "timestamp", String.valueOf(System.currentTimeMillis() / 1000), "sign", Integer.toHexString((tradeNo + nonce).hashCode())));
        }
        // The Alipay "sign" field holds only the URL-encoded trade number, amount and subject. It
        // has no app_id and no RSA signature, both of which the order string passed to Alipay's
        // app payment SDK must carry.
        String order = "out_trade_no=" + tradeNo + "&total_amount=" + money(amount) + "&subject=" + subject;
        return m("alipay", m("sign", URLEncoder.encode(order, StandardCharsets.UTF_8)));
    }
}
