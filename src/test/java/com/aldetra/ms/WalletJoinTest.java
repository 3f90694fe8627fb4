/*
 * Robolectric tests that drive the app's wallet, invitation/team and join (restaurant and supplier
 * verification) screens against the ShopServer stub server, checking what the screens show and
 * what the server records. Each test first builds server state, either through ShopServer calls or
 * the helpers payFromWallet, uploadAs and wechatPayAnswer. It then logs in with loginAs, opens a
 * screen and waits with await, because the screens load their data asynchronously. Screens that a
 * click opens are reached with next, which consumes the started intent. Private state such as
 * upload ids is read with field; pick and photo act out a gallery pick.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.home.location.LocationActivity;
import com.aldetra.ms.ui.dw.mine.address.AddressActivity;
import com.aldetra.ms.ui.dw.mine.invite.InvitationActivity;
import com.aldetra.ms.ui.dw.mine.invite.ResultActivity;
import com.aldetra.ms.ui.dw.mine.invite.RuleActivity;
import com.aldetra.ms.ui.dw.mine.join.JoinActivity;
import com.aldetra.ms.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.aldetra.ms.ui.dw.mine.join.supplier.SupplierActivity;
import com.aldetra.ms.ui.dw.mine.join.supplier.delivery.SendAreaActivity;
import com.aldetra.ms.ui.dw.mine.join.supplier.store_classify.StoreClassifyActivity;
import com.aldetra.ms.ui.dw.mine.wallet.MyWalletActivity;
import com.aldetra.ms.ui.dw.mine.wallet.WalletActivity;
import com.aldetra.ms.wxapi.WXPayEntryActivity;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.mm.opensdk.channel.MMessageActV2;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.Collections;
import java.util.Locale;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import stubserver.ShopServer;

public class WalletJoinTest extends AppTestBase {
    /**
     * ZHANG starts with a 200.00 wallet and is the inviter in the team tests. NEW starts with an
     * empty history and team, and shows as 138****0002 in ZHANG's team list.
     */
    private static final String ZHANG = "13800000001", NEW = "13800000002";

    /**
     * Some screens wrap their list in a pull-load-more view; then the id names that wrapper and
     * the inner rv_pull_load_more is returned. A view that is neither a RecyclerView nor a
     * ViewGroup fails with ClassCastException.
     */
    private static RecyclerView list(Activity a, int id) {
        View v = a.findViewById(id);
        return v instanceof RecyclerView ? (RecyclerView) v : ((ViewGroup) v).findViewById(R.id.rv_pull_load_more);
    }

    /**
     * Consumes the next started intent and builds the target with that same intent, so its extras
     * reach the new activity. If nothing was started, the intent is null and this fails with
     * NullPointerException rather than an assertion.
     */
    private static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /**
     * getDeclaredField searches only the runtime class, so a field declared in a superclass is not
     * found and the test fails with AssertionError.
     */
    private static Object field(Object o, String name) {
        try {
            java.lang.reflect.Field f = o.getClass().getDeclaredField(name);
            f.setAccessible(true);
            return f.get(o);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** Picks a photo from the gallery for a slot and waits until its upload id arrives in the given field. */
    private static void photo(Activity a, int slot, String field) throws Exception {
        // The upload is asynchronous; the named field stays null until the server's file id has
        // been stored in it.
        pick(a, slot);
        await(() -> field(a, field) != null);
    }

    /** Picks a photo from the gallery for a slot; its upload starts. */
    private static void pick(Activity a, int slot) throws IOException {
        click(a.findViewById(slot));
        // rl_pic in the chooser dialog starts the gallery pick for result.
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_pic).performClick();
        File img = File.createTempFile("pick", ".jpg");
        // Three bytes are enough for the file to exist and be uploaded; its content is never
        // checked.
        Files.write(img.toPath(), new byte[]{1, 2, 3});
        // Answers the pending pick as the gallery would, with the temp file's Uri, which runs the
        // activity's result handling and starts the upload.
        shadowOf(a).receiveResult(shadowOf(a).getNextStartedActivityForResult().intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(img)));
    }

    /** Uploads a picture as the account, as the app does (multipart), and returns its file id. */
    private static String uploadAs(String mobile) throws IOException {
        // Logs in on the server directly to get a token; every seeded and registered account here
        // uses password 123456.
        String token = ShopServer.call("/api/buyer/login/login", null, "username", mobile, "password", "123456").getAsJsonObject("Result").get("token").getAsString();
        RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM).addFormDataPart("token", token)
                .addFormDataPart("file", "a.jpg", RequestBody.create(MediaType.parse("image/jpeg"), new byte[]{1})).build();
        // The base URL comes from the ms.base_url system property, so this talks to the same stub
        // server as the app.
        Request upload = new Request.Builder().url(System.getProperty("ms.base_url") + "/api/buyer/index/img_upload").post(body).build();
        // try-with-resources closes the response body after it has been read.
        try (Response answer = new OkHttpClient().newCall(upload).execute()) {
            return JsonParser.parseString(answer.body().string()).getAsJsonObject().getAsJsonObject("Result").get("fid").getAsString();
        }
    }

    /** Checkout pays 30.00 of an order from the wallet. */
    private static void payFromWallet() {
        ShopServer.call("/api/buyer/cart/update_cart", ZHANG, "gid", "1", "sku_id", "0", "number", "2");
        // Two items of gid 1 are ordered and from_user_score 30 takes 30 from the wallet; ZHANG's
        // balance then drops from 200.00 to 170.00.
        JsonObject order = ShopServer.call("/api/buyer/cart/create_order", ZHANG, "shop_id", "1", "order_type", "0", "pay_method", "cod", "from_user_score", "30", "address_id", "1");
        // ReturnCode 100 is the server's success code; any other code stops the test here.
        assertEquals(100, order.get("ReturnCode").getAsInt());
    }

    /** WeChat hands its pay answer to WXPayEntryActivity, as the served SDK expects it. */
    private static void wechatPayAnswer(int errCode) {
        Application app = RuntimeEnvironment.getApplication();
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        MMessageActV2.Args args = new MMessageActV2.Args();
        args.targetPkgName = app.getPackageName();
        args.targetClassName = WXPayEntryActivity.class.getName();
        args.content = "weixin://pay";
        args.bundle = new Bundle();
        // The response is packed into the bundle in the form WXPayEntryActivity unpacks it.
        resp.toBundle(args.bundle);
        // The SDK's receiving side checks this token entry before it hands the answer to the
        // activity.
        args.bundle.putString("wx_token_key", "com.tencent.mm.openapi.token");
        MMessageActV2.send(app, args);
        // send only starts an intent; building the activity from it is what lets the app handle
        // the answer.
        Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        // Runs the posted main-thread work, so the toasts exist before the caller checks them.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Balance and options; Alipay stays unpaid, WeChat's cancel answer fails; wallet spent at checkout shows. */
    @Test
    public void balanceAndRecharge() {
        loginAs(ZHANG);
        // The controller is kept so that pause and resume can later make the screen reload its
        // balance.
        ActivityController<MyWalletActivity> controller = Robolectric.buildActivity(MyWalletActivity.class).setup();
        MyWalletActivity wallet = controller.get();
        await(() -> text(wallet, R.id.tv_money).equals("200.00"));
        RecyclerView options = list(wallet, R.id.rv_money);
        assertEquals(3, options.getAdapter().getItemCount());
        // The first option pays 100 and credits 110; walletHistory traces this as +110.00 and a
        // 280.00 balance.
        assertEquals("¥110", text(options.getChildAt(0), R.id.tv_recharge));
        assertEquals("售价100元", text(options.getChildAt(0), R.id.tv_unit_recharge));
        assertTrue(text(wallet, R.id.tv_explain).contains("充值后不可提现"));

        ViewGroup page = (ViewGroup) options.getParent();
        // The recharge button has no id used here; it is taken as the sibling right after the
        // options list, so this breaks if the layout order changes.
        View recharge = page.getChildAt(page.indexOfChild(options) + 1);
        click(recharge);
        // Submitting with the default method goes through the PayTask stub, which answers unpaid,
        // so both failure toasts appear.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        await(() -> ShadowToast.showedToast("充值失败，请稍候再试"));
        assertTrue(ShadowToast.showedToast("支付失败"));

        // Clears the earlier toasts, so the checks below see only the WeChat attempt.
        ShadowToast.reset();
        click(recharge);
        ShadowDialog.getLatestDialog().findViewById(R.id.rl_wechat).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_submit).performClick();
        // -2 is WeChat's user-cancel code, which the app reports as both cancelled and failed.
        wechatPayAnswer(-2);
        assertTrue(ShadowToast.showedToast("支付取消"));
        assertTrue(ShadowToast.showedToast("充值失败，请稍候再试"));

        payFromWallet();
        controller.pause().resume();
        // 200.00 minus the 30.00 paid by payFromWallet gives 170.00; nothing was credited by the
        // failed recharges.
        await(() -> text(wallet, R.id.tv_money).equals("170.00"));
    }

    /** The history lists the paid top-up (red, in) above the order paid from the wallet. */
    @Test
    public void walletHistory() {
        loginAs(ZHANG);
        payFromWallet();
        String sign = ShopServer.call("/api/buyer/user/score_charge", ZHANG, "pay_code", "AlipayOpen", "money", "100")
                .getAsJsonObject("Result").getAsJsonObject("alipay").get("sign").getAsString();
        // Takes the value of the first parameter, out_trade_no, from the decoded sign. The server
        // is then told that order is paid, so the client's Alipay path is bypassed.
        ShopServer.notifyPaid(Uri.decode(sign).replaceAll("^out_trade_no=([^&]+).*", "$1"));

        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        // 200.00 - 30.00 + 110.00 = 280.00.
        await(() -> text(wallet, R.id.tv_money).equals("280.00"));
        click(wallet.findViewById(R.id.tv_detail));
        WalletActivity history = next(wallet, WalletActivity.class);
        assertEquals("钱包明细", text(history, R.id.toolbar_title));
        RecyclerView rows = list(history, R.id.rv_wallet);
        // Three rows must be laid out; only rows 1 and 2 are checked, newest first: the top-up and
        // then the earlier order.
        await(() -> rows.getChildCount() == 3);
        TextView topUp = rows.getChildAt(1).findViewById(R.id.tv_money);
        assertEquals("钱包充值", text(rows.getChildAt(1), R.id.tv_title));
        assertEquals("+110.00", topUp.getText().toString());
        // Opaque red, the colour of an incoming entry.
        assertEquals(0xFFF35543, topUp.getCurrentTextColor());
        assertEquals("订单抵扣", text(rows.getChildAt(2), R.id.tv_title));
        assertEquals("-30.00", text(rows.getChildAt(2), R.id.tv_money));
    }

    /** 106 on the wallet and its history logs the user out; recharge without options only toasts. */
    @Test
    public void walletWithExpiredTokenLogsOut() {
        loginAs(ZHANG);
        // The server forgets the session just opened, so the wallet's requests come back with code
        // 106 and the app clears MyApplication.userBean.
        ShopServer.reset();
        MyWalletActivity wallet = Robolectric.buildActivity(MyWalletActivity.class).setup().get();
        await(() -> MyApplication.userBean == null);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        RecyclerView options = list(wallet, R.id.rv_money);
        ViewGroup page = (ViewGroup) options.getParent();
        // With no options loaded, recharge shows only a toast and opens no dialog.
        click(page.getChildAt(page.indexOfChild(options) + 1));
        assertEquals("未获取到充值信息，请稍候再试", ShadowToast.getTextOfLatestToast());

        // The first half logged the user out, so the history screen needs a fresh login before the
        // session is dropped again.
        loginAs(ZHANG);
        ShopServer.reset();
        Robolectric.buildActivity(WalletActivity.class).setup();
        await(() -> MyApplication.userBean == null);
    }

    /** A new member's empty wallet history shows the empty view; the team lists are empty too. */
    @Test
    public void emptyHistoryAndTeam() {
        loginAs(NEW);
        WalletActivity history = Robolectric.buildActivity(WalletActivity.class).setup().get();
        await(() -> history.findViewById(R.id.fl_pull_load_more_empty).getVisibility() == View.VISIBLE);
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        await(() -> text(invite, R.id.tv_reward).equals("¥0.00"));
        assertEquals("0人", text(invite, R.id.tv_register));
        click(invite.findViewById(R.id.ll_register));
        ResultActivity team = next(invite, ResultActivity.class);
        // An empty team gives no rows to wait for, so the closing of the progress dialog marks the
        // end of the load.
        await(() -> !team.progressDialog.isShowing());
        assertEquals(0, list(team, R.id.rv).getAdapter().getItemCount());
    }

    /** Team totals; sharing goes to the served WeChat SDK, which without WeChat sends nothing. */
    @Test
    public void inviteAndTeamTotals() {
        loginAs(ZHANG);
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        assertEquals("邀请好友", text(invite, R.id.toolbar_title));
        // ZHANG's seeded team has one registered member, NEW.
        await(() -> text(invite, R.id.tv_register).equals("1人"));
        assertEquals("0人", text(invite, R.id.tv_receiving));
        assertEquals("¥0.00", text(invite, R.id.tv_reward));
        click(invite.findViewById(R.id.tv_invitation));
        // Without WeChat the SDK starts nothing, so sharing leaves no started activity.
        assertNull(shadowOf(invite).getNextStartedActivity());
    }

    /** Both lists, from the account that joined with my invitation code and its received order; scrolling pages the team. */
    @Test
    public void registeredAndOrderedLists() throws IOException {
        // One picture id, uploaded by NEW, serves as licence and shop image for every verification
        // below.
        String fid = uploadAs(NEW);
        ShopServer.call("/api/buyer/login/user_verify", NEW, "shop_name", "王记", "real_name", "王五", "phone", NEW, "b_license", fid, "imgs", fid);
        // Approval makes NEW a verified restaurant before it orders.
        ShopServer.reviewVerification(NEW, true);
        ShopServer.call("/api/buyer/cart/update_cart", NEW, "gid", "4", "sku_id", "0", "number", "1");
        ShopServer.call("/api/buyer/cart/create_order", NEW, "shop_id", "1", "order_type", "2", "pay_method", "cod");
        // The newest order is at index 0 of NEW's list.
        String sn = ShopServer.call("/api/buyer/order/order_list", NEW).getAsJsonObject("Result").getAsJsonArray("list")
                .get(0).getAsJsonObject().get("order_code").getAsString();
        ShopServer.advanceOrder(sn);
        // The second advance brings the order to done, so it counts in ZHANG's
        // ordered-and-received list.
        assertEquals("done", ShopServer.advanceOrder(sn));
        // The invite code is everything after "code=" (5 characters) in the link, which assumes
        // the code is the link's last parameter.
        String link = ShopServer.call("/api/buyer/user/team_info", ZHANG).getAsJsonObject("Result").get("link_url").getAsString();
        // i runs from 10 to 30, giving 21 numbers 13900000010 to 13900000030, each registered and
        // verified under ZHANG's code.
        for (int i = 10; i < 31; i++) {
            String mobile = "139000000" + i;
            ShopServer.call("/api/buyer/login/send_message_code", null, "mobile", mobile, "scene", "1");
            ShopServer.call("/api/buyer/login/register", null, "mobile", mobile, "code", ShopServer.lastSmsCode(mobile), "pwd", "123456", "pwd2", "123456", "scene", "1");
            ShopServer.call("/api/buyer/login/user_verify", mobile, "shop_name", "店" + i, "real_name", "王五", "phone", mobile, "b_license", fid, "imgs", fid, "parent_code", link.substring(link.indexOf("code=") + 5));
        }
        loginAs(ZHANG);
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        click(invite.findViewById(R.id.ll_register));
        ResultActivity registered = next(invite, ResultActivity.class);
        assertEquals("成功注册", text(registered, R.id.toolbar_title));
        RecyclerView rows = list(registered, R.id.rv);
        // With NEW, the team has 22 members, and the first page holds 10; rows must also be laid
        // out before row 0 is read.
        await(() -> rows.getAdapter().getItemCount() == 10 && rows.getChildCount() > 0);
        // Phone numbers are shown masked in the middle.
        assertEquals("138****0002", text(rows.getChildAt(0), R.id.tv_title));
        assertEquals("2024-03-02 15:30:00", text(rows.getChildAt(0), R.id.tv_time));
        for (int n : new int[]{20, 22}) {
            // A large scroll reaches the list's end and loads the next page: 10, 20, then the
            // remaining 2 for 22.
            rows.scrollBy(0, 100000);
            await(() -> rows.getAdapter().getItemCount() == n);
        }

        // The invitation screen is still alive, so its second entry can be clicked after the first
        // result screen was opened.
        click(invite.findViewById(R.id.ll_receiving));
        ResultActivity ordered = next(invite, ResultActivity.class);
        assertEquals("下单并收货", text(ordered, R.id.toolbar_title));
        RecyclerView orders = list(ordered, R.id.rv);
        await(() -> orders.getChildCount() == 1);
        // Only NEW's order was received, so one row shows the masked buyer and that order code.
        assertEquals("138****0002 订单" + sn, text(orders.getChildAt(0), R.id.tv_title));
    }

    /** The rules page shows the rule loaded with the team info. */
    @Test
    public void invitationRules() {
        loginAs(ZHANG);
        InvitationActivity invite = Robolectric.buildActivity(InvitationActivity.class).setup().get();
        // The rule text arrives with the team info, so the rules page is opened only after that
        // has loaded.
        await(() -> text(invite, R.id.tv_register).equals("1人"));
        click(invite.findViewById(R.id.tv_rule));
        RuleActivity rule = next(invite, RuleActivity.class);
        assertEquals("邀请规则", text(rule, R.id.toolbar_title));
        assertTrue(text(rule, R.id.tv).startsWith("好友填写您的邀请码完成餐馆认证"));
    }

    /** A new account verifies its restaurant with an inviter's code; it goes under review and joins the team. */
    @Test
    public void verifyAsRestaurant() throws Exception {
        String mobile = "13900000009";
        ShopServer.call("/api/buyer/login/send_message_code", null, "mobile", mobile, "scene", "1");
        ShopServer.call("/api/buyer/login/register", null, "mobile", mobile, "code", ShopServer.lastSmsCode(mobile), "pwd", "123456", "pwd2", "123456", "scene", "1");
        // One default address gives the address picker exactly one row.
        ShopServer.call("/api/buyer/address/address_update", mobile, "address_id", "0", "address", "2号店面", "consignee", "李四", "mobile", mobile, "location", "厦门市思明区", "is_default", "1");
        String link = ShopServer.call("/api/buyer/user/team_info", ZHANG).getAsJsonObject("Result").get("link_url").getAsString();
        loginAs(mobile);

        // Status 0 gives the unverified entry; 1 and 2 are used below for verified and under
        // review.
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, new Intent().putExtra("status", 0)).setup().get();
        assertEquals("立即认证", text(join, R.id.tv_restaurant));
        click(join.findViewById(R.id.tv_restaurant));
        RestaurantActivity form = next(join, RestaurantActivity.class);
        // The contact phone is prefilled with the logged-in account.
        assertEquals(mobile, text(form, R.id.et_phone));
        // MS0000 is not a valid code; it passes the form's own checks and is refused by the
        // server.
        type(form, R.id.et_recommend, "MS0000");
        type(form, R.id.et_name, "李记小厨");
        type(form, R.id.et_contracts, "李四");
        click(form.findViewById(R.id.ll_address));
        AddressActivity pick = next(form, AddressActivity.class);
        RecyclerView addresses = list(pick, R.id.rv_address);
        await(() -> addresses.getChildCount() == 1);
        click(addresses.getChildAt(0));
        // Picking an address closes the picker and writes its location text into the form.
        assertEquals("厦门市思明区", text(form, R.id.tv_address));
        click(form.findViewById(R.id.tv_submit));
        // The form checks the licence first, then the shop photos, before anything is sent.
        assertEquals("请上传营业执照", ShadowToast.getTextOfLatestToast());
        photo(form, R.id.iv_license, "b_license");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请上传门店照片", ShadowToast.getTextOfLatestToast());
        photo(form, R.id.iv_out, "out");
        photo(form, R.id.iv_in, "in");
        click(form.findViewById(R.id.tv_submit));
        await(() -> "邀请码不存在".equals(ShadowToast.getTextOfLatestToast()));
        // A refused submission leaves the form open with its entries.
        assertFalse(form.isFinishing());

        type(form, R.id.et_recommend, link.substring(link.indexOf("code=") + 5));
        click(form.findViewById(R.id.tv_submit));
        await(form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // 2 is the same value that, passed as the status extra below, gives the under-review
        // toast.
        assertEquals(2, ShopServer.call("/api/buyer/user/center", mobile).getAsJsonObject("Result").get("eatery_status").getAsInt());
        // The new account's masked number now appears in the inviter's team.
        assertTrue(ShopServer.call("/api/buyer/user/team_list", ZHANG).toString().contains("139****0009"));

        JoinActivity again = Robolectric.buildActivity(JoinActivity.class, new Intent().putExtra("status", 2)).setup().get();
        click(again.findViewById(R.id.tv_restaurant));
        assertEquals("资料正在审核中，请耐心等待！", ShadowToast.getTextOfLatestToast());
    }

    /** The restaurant form's checks, in form order, and a verified restaurant's disabled entry; a photo keeps to its slot when another is tapped before its upload returns. */
    @Test
    public void restaurantFormChecks() throws IOException {
        loginAs(NEW);
        JoinActivity verified = Robolectric.buildActivity(JoinActivity.class, new Intent().putExtra("status", 1)).setup().get();
        assertEquals("已经认证", text(verified, R.id.tv_restaurant));
        // A verified restaurant's entry is shown but disabled.
        assertFalse(verified.findViewById(R.id.tv_restaurant).isEnabled());

        RestaurantActivity form = Robolectric.buildActivity(RestaurantActivity.class).setup().get();
        // The phone is cleared so that its empty check is reached.
        type(form, R.id.et_phone, "");
        // The toast and the field to fill next, in the order the form checks them; the address
        // step has no field because an address can only be picked.
        String[][] steps = {{"餐厅名称不能为空", "et_name"}, {"联系人不能为空", "et_contracts"}, {"联系电话不能为空", "et_phone"}, {"请选择一个收货地址", null}};
        for (String[] step : steps) {
            click(form.findViewById(R.id.tv_submit));
            assertEquals(step[0], ShadowToast.getTextOfLatestToast());
            // The field is found by its resource name, and filling it with x lets the next submit
            // reach the next check.
            if (step[1] != null) type(form, form.getResources().getIdentifier(step[1], "id", form.getPackageName()), "x");
        }
        // Both the licence pick and the iv_out tap run while this thread holds the
        // ShopServer.class lock.
        synchronized (ShopServer.class) {
            pick(form, R.id.iv_license);
            // Only iv_out's chooser opens and no picture is picked for it, so out must stay null
            // while the licence id lands in b_license.
            click(form.findViewById(R.id.iv_out));
        }
        await(() -> field(form, "b_license") != null);
        assertNull(field(form, "out"));
    }

    /** Store class, delivery area, place, seven photos and the form go to shop_verify; the form closes. */
    @Test
    public void joinAsSupplier() throws Exception {
        loginAs(ZHANG);
        // Status 1 is a verified restaurant, which opens the supplier form.
        JoinActivity join = Robolectric.buildActivity(JoinActivity.class, new Intent().putExtra("status", 1)).setup().get();
        click(join.findViewById(R.id.tv_supplier));
        SupplierActivity form = next(join, SupplierActivity.class);
        assertEquals(ZHANG, text(form, R.id.tv_account));
        // The store classes load asynchronously and must be present before the class picker is
        // opened.
        await(() -> !((java.util.List<?>) field(form, "list")).isEmpty());

        click(form.findViewById(R.id.rl_classify));
        StoreClassifyActivity classes = next(form, StoreClassifyActivity.class);
        // Picks the second primary class; submitting returns its name to the form.
        click(list(classes, R.id.rv_primary).getChildAt(1).findViewById(R.id.tv_title));
        click(classes.findViewById(R.id.tv_submit));
        assertEquals("肉禽", text(form, R.id.tv_classify));

        click(form.findViewById(R.id.rl_send_area));
        SendAreaActivity area = next(form, SendAreaActivity.class);
        RecyclerView districts = list(area, R.id.rv_area);
        await(() -> districts.getChildCount() == 4);
        // Districts 0 and 2 are chosen and come back joined with a comma in that order.
        click(districts.getChildAt(0));
        click(districts.getChildAt(2));
        click(area.findViewById(R.id.tv_tag));
        assertEquals("思明区,湖里区", text(form, R.id.tv_send_area));

        click(form.findViewById(R.id.rl_location));
        LocationActivity place = next(form, LocationActivity.class);
        Address found = new Address(Locale.CHINA);
        found.setFeatureName("软件园二期");
        found.setAdminArea("福建省");
        found.setLocality("厦门市");
        found.setSubLocality("思明区");
        found.setLatitude(24.49);
        found.setLongitude(118.18);
        // The location screen's private Geocoder is reached by reflection and made to answer any
        // search with this one address.
        shadowOf((Geocoder) field(place, "geocoder")).setFromLocation(Collections.singletonList(found));
        type(place, R.id.et_search, "软件园");
        click(place.findViewById(R.id.tv_search));
        RecyclerView places = list(place, R.id.rv_location);
        await(() -> places.getChildCount() == 1);
        click(places.getChildAt(0));
        // The form shows province, city and district joined; the feature name is left out.
        assertEquals("福建省厦门市思明区", text(form, R.id.tv_location));

        // Each pair is the photo slot's view id name and the form field that receives its upload
        // id; the uploads run one after another.
        String[][] photos = {{"iv_head", "logo_id"}, {"iv_out", "shop_img1"}, {"iv_in", "shop_img2"}, {"iv_license", "b_license_img"},
                {"iv_hygiene", "h_license_img"}, {"iv_identify_head", "card_img1"}, {"iv_identify_tail", "card_img2"}};
        for (String[] p : photos) photo(form, form.getResources().getIdentifier(p[0], "id", form.getPackageName()), p[1]);
        type(form, R.id.et_store_name, "张记冻品");
        type(form, R.id.et_detail_address, "软件园二期 1 号");
        type(form, R.id.et_real_name, "张三");
        type(form, R.id.et_identify_num, "350203199001011234");
        click(form.findViewById(R.id.ll_rider));
        click(form.findViewById(R.id.tv_submit));
        await(form::isFinishing);
        assertEquals("提交成功，请等待审核", ShadowToast.getTextOfLatestToast());
        // Asking shop_verify again returns the under-review message, which shows the first
        // submission was recorded.
        assertEquals("入驻申请正在审核中，请耐心等待", ShopServer.call("/api/buyer/login/shop_verify", ZHANG).get("ReturnMsg").getAsString());
    }

    /** The supplier form without login asks to log in; an empty form is refused by the server with its message; a picture keeps to its slot when another is tapped before its upload returns. */
    @Test
    public void supplierFormNeedsLoginAndFields() throws IOException {
        SupplierActivity form = Robolectric.buildActivity(SupplierActivity.class).setup().get();
        // Without a login the account line is empty.
        assertEquals("", text(form, R.id.tv_account));
        click(form.findViewById(R.id.tv_submit));
        // The login check runs in the form before any request.
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        loginAs(ZHANG);
        click(form.findViewById(R.id.tv_submit));
        // The server answers the empty form, so its message is awaited rather than read at once.
        await(() -> "请填写店铺名称".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(form.isFinishing());
        synchronized (ShopServer.class) {
            pick(form, R.id.iv_head);
            click(form.findViewById(R.id.iv_out));
        }
        await(() -> field(form, "logo_id") != null);
        // As in restaurantFormChecks, only the head picture was picked, so shop_img1 stays null.
        assertNull(field(form, "shop_img1"));
    }
}
