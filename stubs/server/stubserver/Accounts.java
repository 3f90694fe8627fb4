// Stand-in for the shop's backend API: accounts, profile, join, wallet, team, help and the other "mine" calls.
package stubserver;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.nio.file.Files;
import java.util.*;

import static stubserver.Db.*;
import static stubserver.ShopServer.*;

/**
 * Serves the account side of the shop's stub backend: each route registered through on takes a
 * request r, reads its parameters and changes the shared static tables (users, tokens, codes,
 * addresses, collects, applications and more). It then either returns the payload, with r.msg as
 * the message, or throws fail. Routes registered with true use r.user without a null check, while
 * routes registered with false test it where they need it. send_message_code stores a code under
 * mobile and scene, and register, binding and password reset consume it through code. Invite codes
 * link users into teams via parent, which the team routes read back.
 */
final class Accounts {
    private static final Random RANDOM = new Random();

    private Accounts() { }

    /**
     * Every handler here only returns data or throws; none writes a response itself.
     */
    static void routes() {
        on(false, "/api/buyer/login/send_message_code", r -> {
            String mobile = r.need("mobile", "请输入手机号");
            int scene = r.i("scene");
            // Scene 1 requires an unregistered number and scene 2 a registered one, while scene 4
            // skips the existence check.
            if (scene != 1 && scene != 2 && scene != 4) throw fail("验证码类型错误");
            if (scene == 1 && userByMobile(mobile) != null) throw fail("该手机号已注册");
            if (scene == 2 && userByMobile(mobile) == null) throw fail("该手机号未注册");
            // Always four digits, zero-padded, so a draw of 42 becomes "0042".
            String code = String.format("%04d", RANDOM.nextInt(10000));
            // The key is mobile plus ":" plus scene, so a new request for the same pair replaces
            // the older code. The second element is the expiry, ten minutes (600000 ms) from now,
            // which code() compares against the clock.
            codes.put(mobile + ":" + scene, new String[]{code, String.valueOf(System.currentTimeMillis() + 10 * 60_000), String.format("%019d", System.nanoTime())});
            // The code only reaches the server console; no message is sent anywhere.
            System.out.println("[ShopServer] SMS to " + mobile + " (scene " + scene + "): code " + code);
            r.msg = "验证码已发送";
            return null;
        });
        on(false, "/api/buyer/login/check_code", r -> {
            // consume is false here, so a code checked in this step stays valid for the register
            // or reset call that follows.
            code(r, false);
            return null;
        });
        on(false, "/api/buyer/login/register", r -> {
            if (userByMobile(r.s("mobile")) != null) throw fail("该手机号已注册");
            // The passwords are compared before the code is consumed, so a mismatch leaves the
            // code usable for a retry.
            String pwd = password(r, "pwd", "pwd2");
            code(r, true);
            r.msg = "注册成功";
            return userBean(newUser(r.s("mobile"), pwd));
        });
        on(false, "/api/buyer/login/login", r -> {
            // Only the user name is trimmed; the password must match exactly.
            User u = userByMobile(r.s("username").trim());
            if (u == null || !u.password.equals(r.s("password"))) throw fail("账号或密码错误");
            r.msg = "登录成功";
            return userBean(u);
        });
        on(false, "/api/buyer/login/login_by_wechat", r -> {
            String openid = openid(r);
            for (User u : users.values()) if (u.openid.equals(openid)) return userBean(u);
            // Code 304 with the openid in the data lets the client go on to weixin_bind_mobile
            // with that openid.
            throw new Fail(304, "该微信还未绑定账号", m("openid", openid));
        });
        on(false, "/api/buyer/login/weixin_bind_mobile", r -> {
            String openid = r.need("openid", "微信信息缺失"), pwd = password(r, "pwd", "pwd2");
            for (User u : users.values()) if (u.openid.equals(openid)) throw fail("该微信已绑定其他账号");
            User u = userByMobile(r.s("mobile"));
            if (u != null && !u.openid.isEmpty()) throw fail("该手机号已绑定其他微信");
            code(r, true);
            // An existing account without a WeChat link is reused with its old password, so the
            // pwd given here only applies to a newly created account.
            if (u == null) u = newUser(r.s("mobile"), pwd);
            u.openid = openid;
            r.msg = "绑定成功";
            return userBean(u);
        });
        on(false, "/api/buyer/login/find_passwd", r -> {
            User u = userByMobile(r.s("mobile"));
            if (u == null) throw fail("该手机号未注册");
            String pwd = password(r, "newpwd", "surepwd");
            code(r, true);
            u.password = pwd;
            // Every token mapped to this user's id is dropped, which ends all of the user's
            // sessions.
            tokens.values().removeIf(id -> id == u.id);
            r.msg = "密码已重置";
            return null;
        });
        on(true, "/api/buyer/login/third_party_bind", r -> {
            String openid = openid(r);
            // Re-binding the same openid to the same user passes, and any openid the user had
            // before is overwritten.
            for (User u : users.values()) if (u.openid.equals(openid) && u != r.user) throw fail("该微信已绑定其他账号");
            r.user.openid = openid;
            r.msg = "绑定成功";
            return null;
        });
        on(true, "/api/buyer/user/update_info", r -> {
            User u = r.user;
            // Each field changes only when its key is present, so a request with just eatery_name
            // leaves the password and avatar untouched.
            if (r.p.containsKey("old_passwd")) {
                if (!u.password.equals(r.s("old_passwd"))) throw fail("原密码错误");
                u.password = password(r, "new_passwd", "check_passwd");
                // This also drops the caller's own token, so the client must log in again after a
                // password change.
                tokens.values().removeIf(id -> id == u.id);
            }
            if (r.p.containsKey("eatery_name")) u.nick_name = r.need("eatery_name", "请输入名称");
            // upload(0) gives an empty string, so an avater of 0 clears the avatar.
            if (r.p.containsKey("avater")) u.avatar = upload(r.i("avater"));
            r.msg = "修改成功";
            return null;
        });
        on(true, "/api/buyer/user/center", r -> {
            // The level is the highest seed level whose exp_from the user's exp reaches, as
            // levelIndex picks it.
            JsonObject level = level(r.user.exp);
            return m("avatar", r.user.avatar, "nick_name", r.user.nick_name, "phone", r.user.mobile, "service_mobile", str("service_mobile"),
                    "eatery_status", r.user.eatery_status, "is_wx_bind", r.user.openid.isEmpty() ? 0 : 1,
                    "level_info", m("name", level.get("name").getAsString(), "logo", level.get("logo").getAsString()));
        });
        on(true, "/api/buyer/index/img_upload", r -> {
            byte[] data = r.files.get("file");
            if (data == null || data.length == 0) throw fail("请选择图片");
            // The fid returned here is what the later routes pass to upload, which maps it back to
            // the saved file.
            int fid = next();
            Files.write(uploads.resolve("u" + fid + ".jpg"), data);
            return m("fid", fid);
        });
        on(true, "/api/buyer/login/user_verify", r -> {
            User u = r.user;
            // eatery_status 1 means approved and 2 means under review; a successful submit below
            // sets it to 2.
            if (u.eatery_status == 1) throw fail("已通过认证，无需重复提交");
            if (u.eatery_status == 2) throw fail("资料正在审核中，请耐心等待");
            String shop = r.need("shop_name", "餐厅名称不能为空"), name = r.need("real_name", "联系人不能为空"), phone = r.need("phone", "联系电话不能为空");
            String licence = upload(r.i("b_license"));
            List<String> imgs = new ArrayList<>();
            // imgs is a comma-separated list of fids; blank entries are skipped.
            for (String fid : r.s("imgs").split(",")) if (!fid.trim().isEmpty()) imgs.add(upload(Integer.parseInt(fid.trim())));
            if (licence.isEmpty() || imgs.isEmpty()) throw fail("请上传营业执照和门店照片");
            String parent = r.s("parent_code").trim();
            if (!parent.isEmpty()) {
                User inviter = null;
                // Invite codes match without regard to case, and a user's own code never counts.
                // If several users match, the last one found wins.
                for (User x : users.values()) if (inviteCode(x).equalsIgnoreCase(parent) && x != u) inviter = x;
                if (inviter == null) throw fail("邀请码不存在");
                // An existing inviter is kept, although the code must still be valid for the
                // request to pass.
                if (u.parent == 0) u.parent = inviter.id;
            }
            applications.add(m("kind", "eatery", "user", u.id, "shop_name", shop, "real_name", name, "phone", phone, "b_license", licence, "imgs", imgs, "parent_code", parent, "time", now()));
            u.eatery_status = 2;
            r.msg = "提交成功，请等待审核";
            return null;
        });
        on(true, "/api/buyer/login/shop_verify", r -> {
            // Applications are never removed in this file, so any earlier supplier application by
            // this user blocks a new one.
            for (Map<String, Object> x : applications) if (x.get("kind").equals("supplier") && x.get("user").equals(r.user.id)) throw fail("入驻申请正在审核中，请耐心等待");
            // The array holds pairs of parameter name and error message, which is why the loop
            // steps by 2.
            String[] need = {"shop_name", "请填写店铺名称", "detail_address", "请填写详细地址", "real_name", "请填写真实姓名", "id_card", "请填写身份证号"};
            for (int i = 0; i < need.length; i += 2) r.need(need[i], need[i + 1]);
            if (!cates.containsKey(r.i("cids1"))) throw fail("请选择店铺分类");
            // send_area may come as JSON array text. Brackets, whitespace and quotes are stripped,
            // so ["12", "15"] becomes 12,15, and each id must name a known district.
            for (String d : r.s("send_area").replaceAll("[\\[\\]\\s\"]", "").split(",")) if (regionName("District", d).isEmpty()) throw fail("请选择配送范围");
            // Every request parameter is kept in the application; the token is removed, and the
            // image fids are replaced by their paths below.
            Map<String, Object> a = new LinkedHashMap<>(r.p);
            for (String k : new String[]{"logo_id", "shop_img1", "shop_img2", "b_license_img", "h_license_img", "card_img1", "card_img2"}) {
                String img = upload(r.i(k));
                if (img.isEmpty()) throw fail("请上传店铺logo、门店、证照和身份证照片");
                a.put(k, img);
            }
            a.remove("token");
            a.put("kind", "supplier");
            a.put("user", r.user.id);
            a.put("time", now());
            applications.add(a);
            r.msg = "提交成功，请等待审核";
            return null;
        });
        on(false, "/api/buyer/index/get_cate_list", r -> {
            List<Object> l = new ArrayList<>();
            // Only the top-level categories in tree are listed.
            for (Cate c : tree) l.add(m("id", c.cid, "name", c.name));
            return l;
        });
        on(false, "/api/buyer/address/region_list", r -> m("region_list", seed.get("region_list")));
        on(true, "/api/buyer/address/address_list", r -> {
            List<Object> l = new ArrayList<>();
            for (Address a : addresses) if (a.user == r.user.id) l.add(address(a));
            return m("list", page(l, r));
        });
        on(true, "/api/buyer/address/address_update", r -> {
            // An address_id of 0 creates a new address; any other id must belong to the caller, or
            // mine fails.
            Address a = r.i("address_id") == 0 ? new Address() : mine(r);
            a.address = r.need("address", "请输入详细地址");
            a.consignee = r.need("consignee", "请输入收货人");
            a.mobile = r.need("mobile", "请输入手机号");
            a.location = r.s("location");
            a.province_id = r.s("province_id");
            a.city_id = r.s("city_id");
            a.district_id = r.s("district_id");
            a.lat = r.s("lat");
            a.lng = r.s("lng");
            // A user's first address always becomes the default, because there is no default to
            // keep yet.
            a.is_default = r.i("is_default") == 1 || defaultAddress(r.user) == null ? 1 : 0;
            if (a.id == 0) {
                a.id = next();
                a.user = r.user.id;
                addresses.add(a);
            }
            // This keeps at most one default per user by clearing the flag on the user's other
            // addresses.
            if (a.is_default == 1) for (Address x : addresses) if (x.user == a.user && x != a) x.is_default = 0;
            r.msg = "保存成功";
            return null;
        });
        on(true, "/api/buyer/address/address_del", r -> {
            Address a = mine(r);
            addresses.remove(a);
            // This runs after the removal, so the deleted address cannot be returned; when it was
            // the default, the address now found is marked default.
            Address next = defaultAddress(r.user);
            if (a.is_default == 1 && next != null) next.is_default = 1;
            r.msg = "删除成功";
            return null;
        });
        on(true, "/api/buyer/user/master_collect", r -> {
            String object = r.s("object");
            int id = r.i("object_id");
            // Only "shop" with an existing shop id or "goods" with an existing goods id passes;
            // any other object value fails.
            if (object.equals("shop") ? !shops.containsKey(id) : !object.equals("goods") || !goods.containsKey(id)) throw fail("收藏对象不存在");
            Collect c = collect(r.user, object, id);
            // Either delete=1 or any nonzero collect_id counts as removal, and the response always
            // carries collect_id 0.
            if (r.s("delete").equals("1") || r.i("collect_id") != 0) {
                if (c != null) collects.remove(c);
                r.msg = object.equals("shop") ? "已取消关注" : "已取消收藏";
                return m("collect_id", 0);
            }
            // Collecting twice reuses the existing record, so the original price snapshot and id
            // are kept.
            if (c == null) {
                c = new Collect();
                c.id = next();
                c.user = r.user.id;
                c.object = object;
                c.object_id = id;
                c.created = now();
                // The price at collect time is stored so that user_collect can later report
                // whether the price has moved.
                if (object.equals("goods")) c.price = price(goods.get(id), null);
                collects.add(c);
            }
            r.msg = object.equals("shop") ? "关注成功" : "收藏成功";
            return m("collect_id", c.id);
        });
        on(true, "/api/buyer/user/user_collect", r -> {
            List<Object> cats = new ArrayList<>(), rows = new ArrayList<>();
            cats.add(m("id", 0, "name", "全部"));
            Set<Integer> seen = new HashSet<>();
            // Walking the list backwards lists the newest collections first.
            for (int i = collects.size() - 1; i >= 0; i--) {
                Collect c = collects.get(i);
                Goods g = goods.get(c.object_id);
                if (c.user != r.user.id || !c.object.equals("goods") || g == null) continue;
                Cate top = cates.get(g.cid);
                while (top.parent != 0) top = cates.get(top.parent);
                // Category tabs are built from all collected goods before the cid filter, so the
                // tabs stay the same when one of them is selected.
                if (seen.add(top.cid)) cats.add(m("id", top.cid, "name", top.name));
                if (r.i("cid") != 0 && !under(g.cid, r.i("cid"))) continue;
                double now = price(g, null);
                rows.add(m("id", c.id, "goods_id", g.id, "shop_id", g.shop_id, "thumb", g.thumb, "goods_name", g.goods_name, "remark", g.content,
                        "shop_name", shops.get(g.shop_id).shop_name, "price", money(now), "price_variation", (int) Math.signum(round(now - c.price))));
            }
            return m("cate_list", cats, "collect_list", page(rows, r));
        });
        on(true, "/api/buyer/user/user_shop_collect", r -> {
            List<Object> rows = new ArrayList<>();
            for (int i = collects.size() - 1; i >= 0; i--) {
                Collect c = collects.get(i);
                Shop s = shops.get(c.object_id);
                if (c.user == r.user.id && c.object.equals("shop") && s != null)
                    rows.add(m("id", c.id, "shop_id", s.id, "shop_name", s.shop_name, "logo", s.logo, "tag_name", s.tag_name, "coupon_list", Shops.coupons(s)));
            }
            return m("collect_list", page(rows, r));
        });
        on(true, "/api/buyer/user/user_footer_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> f : footprints) {
                // The goods of every footprint are looked up, including footprints of other users.
                Goods g = goods.get((Integer) f.get("goods"));
                if (f.get("user").equals(r.user.id))
                    rows.add(m("id", f.get("id"), "create_time", f.get("time"), "thumb", g.thumb, "goods_name", g.goods_name, "shop_name", shops.get(g.shop_id).shop_name, "price", money(price(g, null))));
            }
            return m("footer_list", page(rows, r));
        });
        on(true, "/api/buyer/user/user_footer_delete", r -> {
            // removeIf reports whether anything matched, so an id that is unknown or belongs to
            // another user fails.
            if (!footprints.removeIf(f -> f.get("user").equals(r.user.id) && f.get("id").equals(r.i("footer_id")))) throw fail("足迹不存在");
            r.msg = "删除成功";
            return null;
        });
        on(true, "/api/buyer/user/user_score", r -> m("cur_score", money(r.user.score), "recharge_list", seed.get("recharge_list"), "explain", str("explain")));
        on(true, "/api/buyer/user/score_detail", r -> {
            List<Object> rows = new ArrayList<>();
            for (Map<String, Object> l : ledger) if (l.get("user").equals(r.user.id)) {
                // Rows are copies, so removing user does not touch the ledger itself.
                Map<String, Object> row = new LinkedHashMap<>(l);
                row.remove("user");
                rows.add(row);
            }
            return m("wallet", page(rows, r));
        });
        on(true, "/api/buyer/user/level_info", r -> {
            JsonObject cur = level(r.user.exp);
            List<Object> desc = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("levels")) {
                JsonObject l = e.getAsJsonObject();
                desc.add(m("level_name", l.get("name").getAsString(), "exp_range", l.get("exp_from").getAsInt() + "-" + l.get("exp_to").getAsInt(), "logo", l.get("logo").getAsString()));
            }
            // next_exp is one past exp_to and Level is 1-based. With levels starting at 0, 100 and
            // 500 and exp 250, the second level applies and Level is "2".
            return m("cur_level_info", m("logo", cur.get("logo").getAsString(), "cur_exp", (int) r.user.exp, "name", cur.get("name").getAsString(),
                    "exp", cur.get("exp_from").getAsInt(), "next_exp", cur.get("exp_to").getAsInt() + 1, "Level", String.valueOf(levelIndex(r.user.exp) + 1)), "desc", desc);
        });
        on(true, "/api/buyer/user/team_info", r -> {
            List<User> team = team(r.user);
            List<Order> done = teamOrders(team);
            // Every completed team order earns the same invite_reward, so 3 orders at 5.0 give a
            // total_amount of 15.0 before money formats it.
            return m("team_count", team.size(), "order_count", done.size(), "total_amount", money(done.size() * seed.get("invite_reward").getAsDouble()),
                    "link_url", "@/home/public/download?code=" + inviteCode(r.user), "team_rule", seed.get("team_rule"));
        });
        on(true, "/api/buyer/user/team_list", r -> {
            List<Object> rows = new ArrayList<>();
            // Members without a nick name are shown by their masked mobile.
            for (User u : team(r.user)) rows.add(m("name", u.nick_name.isEmpty() ? masked(u.mobile) : u.nick_name, "create_time", u.created));
            return m("team_list", page(rows, r));
        });
        on(true, "/api/buyer/user/commission_list", r -> {
            List<Object> rows = new ArrayList<>();
            for (Order o : teamOrders(team(r.user))) rows.add(m("name", masked(users.get(o.user).mobile) + " 订单" + o.sn, "create_time", o.created));
            return m("team_list", page(rows, r));
        });
        on(false, "/api/buyer/user/helper_list", r -> {
            List<Object> l = new ArrayList<>();
            for (JsonElement e : seed.getAsJsonArray("help")) l.add(m("id", e.getAsJsonObject().get("id").getAsString(), "title", e.getAsJsonObject().get("title").getAsString()));
            return l;
        });
        on(false, "/api/buyer/user/helper_info", r -> {
            for (JsonElement e : seed.getAsJsonArray("help"))
                if (e.getAsJsonObject().get("id").getAsString().equals(r.s("id"))) return m("content", e.getAsJsonObject().get("content").getAsString());
            throw fail("文章不存在");
        });
        on(false, "/api/buyer/user/about_us", r -> seed.get("agreement"));
        on(false, "/api/buyer/user/feedback", r -> {
            // Feedback is accepted without login, with user id 0.
            feedback.add(m("user", r.user == null ? 0 : r.user.id, "content", r.need("content", "请输入反馈内容"), "time", now()));
            r.msg = "反馈成功";
            return null;
        });
        on(false, "/api/base/check_update", r -> m("version_info", seed.get("version_info")));
        on(false, "/api/buyer/index/notice_list", r -> {
            // Without login every notice reads as unseen (is_see 0), yet not_see stays 0 because
            // only logged-in users are counted.
            Set<Integer> read = r.user == null ? Collections.emptySet() : noticesRead.getOrDefault(r.user.id, Collections.emptySet());
            List<Object> rows = new ArrayList<>();
            int notSee = 0;
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                JsonObject n = e.getAsJsonObject();
                boolean seen = read.contains(n.get("id").getAsInt());
                if (r.user != null && !seen) notSee++;
                rows.add(m("id", n.get("id").getAsInt(), "title", n.get("title").getAsString(), "content", n.get("content").getAsString(), "created_at", n.get("created_at").getAsString(), "is_see", seen ? 1 : 0));
            }
            // This client pages with pageindex, so it is copied into page before page reads the
            // request.
            r.p.put("page", r.s("pageindex"));
            return m("page_info", m("not_see", notSee), "list", page(rows, r));
        });
        on(false, "/api/buyer/index/notice_status", r -> {
            if (r.user == null) return null;
            Set<Integer> read = noticesRead.computeIfAbsent(r.user.id, k -> new HashSet<>());
            for (JsonElement e : seed.getAsJsonArray("notices")) {
                int id = e.getAsJsonObject().get("id").getAsInt();
                // An id of 0 marks every notice as read; any other id marks just that notice.
                if (r.i("id") == 0 || r.i("id") == id) read.add(id);
            }
            return null;
        });
    }

    private static void code(Req r, boolean consume) {
        String key = r.s("mobile") + ":" + r.s("scene");
        String[] c = codes.get(key);
        // A code fails when none is stored for mobile and scene, when it differs after trimming,
        // or when its stored expiry is already past.
        if (c == null || !c[0].equals(r.s("code").trim()) || Long.parseLong(c[1]) < System.currentTimeMillis()) throw fail("验证码错误或已过期");
        // Only completing calls consume the code; check_code leaves it in place.
        if (consume) codes.remove(key);
    }

    private static String password(Req r, String a, String b) {
        String pwd = r.need(a, "请输入密码");
        if (!pwd.equals(r.s(b))) throw fail("两次输入的密码不一致");
        return pwd;
    }

    /** A WeChat sign-in code stands for one WeChat identity. */
    private static String openid(Req r) { return "openid_" + r.need("code", "未获取到微信授权"); }

    private static User newUser(String mobile, String pwd) {
        User u = new User();
        u.id = next();
        u.mobile = mobile;
        u.password = pwd;
        u.created = now();
        users.put(u.id, u);
        return u;
    }

    static String upload(int fid) {
        // A fid of zero or less means no image and gives an empty path, which callers test with
        // isEmpty.
        if (fid <= 0) return "";
        if (!Files.exists(uploads.resolve("u" + fid + ".jpg"))) throw fail("图片不存在，请重新上传");
        return "@/img/u" + fid + ".jpg";
    }

    private static Address mine(Req r) {
        // Another user's address fails just like a missing one.
        for (Address a : addresses) if (a.id == r.i("address_id") && a.user == r.user.id) return a;
        throw fail("地址不存在");
    }

    private static int levelIndex(double exp) {
        JsonArray levels = seed.getAsJsonArray("levels");
        int i = 0;
        while (i + 1 < levels.size() && exp >= levels.get(i + 1).getAsJsonObject().get("exp_from").getAsInt()) i++;
        return i;
    }

    private static JsonObject level(double exp) { return seed.getAsJsonArray("levels").get(levelIndex(exp)).getAsJsonObject(); }

    private static List<User> team(User u) {
        List<User> l = new ArrayList<>();
        // Only direct invitees count; invitees of invitees are not included.
        for (User x : users.values()) if (x.parent == u.id) l.add(x);
        return l;
    }

    private static List<Order> teamOrders(List<User> team) {
        List<Order> l = new ArrayList<>();
        // Only orders in state done or reviewed count, so open or cancelled orders add nothing to
        // the team totals.
        for (Order o : orders) if ((o.state.equals("done") || o.state.equals("reviewed")) && team.contains(users.get(o.user))) l.add(o);
        return l;
    }

    /**
     * Eleven-character numbers keep the first three and last four characters, so 12345678901
     * becomes 123****8901. Other lengths are returned unchanged.
     */
    private static String masked(String mobile) { return mobile.length() == 11 ? mobile.substring(0, 3) + "****" + mobile.substring(7) : mobile; }
}
