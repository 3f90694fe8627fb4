/*
 * Drives the store, cart sheet, checkout and payment screens with seed accounts, and checks both
 * what the screens show and what ShopServer has stored. Each test first sets up server state
 * directly through `ShopServer.call` (cart rows, addresses, orders), then logs in through the real
 * login screen and opens screens with `start`. Cart contents are read back from the server with
 * `cart` and compared as short strings. Popups are found through the latest dialog, and rows in
 * lists are found by their text. Payment answers from WeChat are simulated by calling
 * `WXPayEntryActivity.onResp` once the SDK has logged its send request.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.home.store.order.ConfirmActivity;
import com.aldetra.ms.ui.dw.home.store.order.ConfirmBean;
import com.aldetra.ms.ui.dw.home.store.search.StoreSearchActivity;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.address.AddressActivity;
import com.aldetra.ms.ui.dw.mine.join.restaurant.RestaurantActivity;
import com.aldetra.ms.ui.dw.order.pay.OnlinePayActivity;
import com.aldetra.ms.wxapi.WXPayEntryActivity;
import com.flipboard.bottomsheet.BottomSheetLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

public class CartTest extends AppTestBase {
    /**
     * Seed account that logs in and settles; `openApp` shows it passing the verification check.
     */
    private static final String ZHANG = "13800000001";
    /**
     * Seed account whose eatery is not verified, so settling is refused.
     */
    private static final String NOT_VERIFIED = "13800000002";
    /**
     * Second seed account, used to place a competing order against the same stock.
     */
    private static final String LI = "13800000003";
    /**
     * Matches a time slot: a date in digits, a space, then a start and an end time such as
     * 09:00-10:00.
     */
    private static final String TIME = "\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d-\\d\\d:\\d\\d";

    /** The bar sums the cart; in the sheet + saves a count (limit notice), - to 0 drops a row, clear empties it. */
    @Test
    public void viewAndEditCart() {
        // Five of goods 4 plus one of goods 2 gives the badge count 6 awaited below.
        put(ZHANG, 4, 5);
        put(ZHANG, 2, 1);
        loginAs(ZHANG);
        StoreActivity store = openStore(1);
        await(() -> "6".equals(text(store, R.id.tv_car_num)));
        assertEquals("¥16.75", text(store, R.id.tv_total_money));
        assertEquals(store.getString(R.string.go_settle), text(store, R.id.tv_settle));

        click(store.findViewById(R.id.rl_car));
        // Going from 5 to 6 of goods 4 passes the discount limit of 5, so the toast appears, but
        // the count is still saved as 6.
        click(row(store.findViewById(R.id.rv_car), "白萝卜").findViewById(R.id.iv_circle_add));
        assertEquals("折扣商品限购5份，超出按原价计算", ShadowToast.getTextOfLatestToast());
        // Cart strings list goods id × count in the server's order, so this means 6 of goods 4 and
        // 1 of goods 2.
        await(() -> cart(ZHANG, 1).equals("[4x6, 2x1]") && "7".equals(text(store, R.id.tv_car_num)));

        // Lowering a count of 1 removes the row both on the server and from the sheet's adapter.
        click(row(store.findViewById(R.id.rv_car), "本地菠菜").findViewById(R.id.iv_circle_sub));
        await(() -> cart(ZHANG, 1).equals("[4x6]") && ((RecyclerView) store.findViewById(R.id.rv_car)).getAdapter().getItemCount() == 1);

        click(store.findViewById(R.id.ll_clear));
        // Clearing also closes the sheet.
        assertFalse(((BottomSheetLayout) store.findViewById(R.id.bottomSheet)).isSheetShowing());
        await(() -> cart(ZHANG, 1).equals("[]") && store.findViewById(R.id.tv_car_num).getVisibility() == View.GONE);
        // With an empty cart, the settle button shows the shop's minimum order instead of "go
        // settle".
        assertEquals("¥0.1起送", text(store, R.id.tv_settle));
    }

    /** The sheet opened, closed and opened again saves once when it closes (here an edit over the stock, refused each time). */
    @Test
    public void sheetClosedSavesOnce() {
        put(ZHANG, 2, 15);
        loginAs(ZHANG);
        StoreActivity store = openStore(1);
        await(() -> "15".equals(text(store, R.id.tv_car_num)));
        // Three clicks leave the sheet open (open, close, open), and the close in between has
        // nothing changed to save.
        for (int i = 0; i < 3; i++) click(store.findViewById(R.id.rl_car));
        // The cart holds 15 of goods 2, which is all the stock, so raising it to 16 is refused
        // when the save happens.
        click(row(store.findViewById(R.id.rv_car), "本地菠菜").findViewById(R.id.iv_circle_add));
        awaitRequests();
        // Toasts shown so far are counted so that only the toast from the final close is measured.
        int toasts = ShadowToast.shownToastCount();
        click(store.findViewById(R.id.rl_car));
        awaitRequests();
        // Exactly one more toast shows that closing the sheet sent one save, not one for each
        // earlier open and close.
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertEquals("本地菠菜 库存不足，仅剩15件", ShadowToast.getTextOfLatestToast());
    }

    /** Where the decimal mark is a comma, a count change in the sheet still totals and saves, the wallet at checkout lowers the total, and the in-shop search's sheet still totals. */
    @Test
    @Config(qualifiers = "de")
    public void editCartCommaDecimal() {
        put(ZHANG, 4, 1);
        loginAs(ZHANG);
        StoreActivity store = openStore(1);
        await(() -> "1".equals(text(store, R.id.tv_car_num)));
        click(store.findViewById(R.id.rl_car));
        click(row(store.findViewById(R.id.rv_car), "白萝卜").findViewById(R.id.iv_circle_add));
        // One of goods 4 raised to two.
        await(() -> cart(ZHANG, 1).equals("[4x2]") && "2".equals(text(store, R.id.tv_car_num)));
        ConfirmActivity confirm = checkout(1);
        ((EditText) confirm.findViewById(R.id.et_wallet)).setText("1");
        assertEquals("7.1", text(confirm, R.id.tv_total));

        // Searching within the shop uses its own cart bar and sheet, which are fed by the same
        // server cart.
        StoreSearchActivity search = start(StoreSearchActivity.class, new Intent().putExtra("shopId", 1).putExtra("sendMin", "0.1"));
        await(() -> "2".equals(text(search, R.id.tv_car_num)));
        click(search.findViewById(R.id.rl_car));
        click(row(search.findViewById(R.id.rv_car), "白萝卜").findViewById(R.id.iv_circle_add));
        // The count saved from the search screen is 3, and it is read back from the server.
        await(() -> cart(ZHANG, 1).equals("[4x3]") && "3".equals(text(search, R.id.tv_car_num)));
    }

    /** A verified eatery settles its cart and gets the checkout of this shop. */
    @Test
    public void settleCart() {
        put(ZHANG, 1, 2);
        openApp(ZHANG);
        StoreActivity store = openStore(1);
        // Waits for the cart badge, which shows once the cart has loaded.
        await(() -> store.findViewById(R.id.tv_car_num).isShown());
        click(store.findViewById(R.id.tv_settle));
        // `openApp` ran first, so the mine tab has stored this account's verified status and
        // settling goes straight to checkout.
        Intent next = next(store);
        assertEquals(ConfirmActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(1, next.getIntExtra("shopId", 0));
    }

    /** Settling needs verification: not verified → toast and the restaurant form; under review → its message. */
    @Test
    public void settleNeedsVerification() {
        put(NOT_VERIFIED, 1, 2);
        openApp(NOT_VERIFIED);
        StoreActivity store = openStore(1);
        await(() -> store.findViewById(R.id.tv_car_num).isShown());
        click(store.findViewById(R.id.tv_settle));
        assertEquals("您尚未认证，请先进行认证", ShadowToast.getTextOfLatestToast());
        // Besides the toast, the restaurant verification form is started.
        assertEquals(RestaurantActivity.class.getName(), next(store).getComponent().getClassName());

        // Set directly, without the mine tab, to test the under-review branch.
        MyApplication.identifyStatus = 2; // what the mine tab stores while the review runs
        click(store.findViewById(R.id.tv_settle));
        assertEquals("资料正在审核中，请耐心等待!", ShadowToast.getTextOfLatestToast());
        // Under review, nothing is started.
        assertNull(next(store));
        // Restored here as well, although `resetState` clears it before the next test.
        MyApplication.identifyStatus = 0;
    }

    /** Totals, another address, a time, a remark, the wallet paying all, then the order. */
    @Test
    public void confirmAndSubmitOrder() {
        put(ZHANG, 1, 2);
        // An address id of 0 adds a new, non-default address for the account, which the address
        // list below shows under its consignee's name.
        ShopServer.call("/api/buyer/address/address_update", ZHANG, "address_id", "0", "address", "2号仓库", "consignee", "李四",
                "mobile", "13900000009", "location", "厦门市思明区湖滨南路", "is_default", "0");
        loginAs(ZHANG);
        ConfirmActivity confirm = checkout(1);
        assertEquals(1, ((ViewGroup) confirm.findViewById(R.id.ll_product)).getChildCount());
        // Two of goods 1 come to 48.00 after the 5.00 full-price reduction and the 3.00 delivery
        // fee.
        assertEquals("48.00", text(confirm, R.id.tv_total));
        assertEquals("已优惠¥5.00", text(confirm, R.id.tv_discount));
        assertEquals("-¥5.00", text(confirm, R.id.tv_full_price));
        assertEquals(View.GONE, confirm.findViewById(R.id.rl_first_reduction).getVisibility());
        assertEquals("¥3.00", text(confirm, R.id.tv_delivery));
        assertEquals("钱包可用余额¥200.00", ((EditText) confirm.findViewById(R.id.et_wallet)).getHint().toString());
        assertEquals("厦门市湖里区江头北路", text(confirm, R.id.tv_address));

        click(confirm.findViewById(R.id.rl_address));
        AddressActivity addresses = start(AddressActivity.class, next(confirm));
        // Picking a row in the address list sends it back to checkout, which then shows that
        // address and contact.
        click(row(addresses.getWindow().getDecorView(), "李四"));
        assertEquals("厦门市思明区湖滨南路", text(confirm, R.id.tv_address));
        assertEquals("李四 13900000009", text(confirm, R.id.tv_contact));
        assertTrue(pickTime(confirm).matches(TIME));
        ((EditText) confirm.findViewById(R.id.et_remark)).setText("少放辣");
        // The counter shows the remark's length out of 50 characters.
        assertEquals("3/50个字", text(confirm, R.id.tv_remark));
        ((EditText) confirm.findViewById(R.id.et_wallet)).setText("100");
        assertEquals("钱包金额付款不能多于实付金额", ShadowToast.getTextOfLatestToast());
        assertEquals("48.0", text(confirm, R.id.et_wallet));
        assertEquals("0.0", text(confirm, R.id.tv_total));

        click(confirm.findViewById(R.id.tv_submit));
        // With nothing left to pay, the popup only asks for confirmation; once the order is
        // placed, checkout closes and the order tab opens.
        click(popup(R.id.tv_sure));
        await(confirm::isFinishing);
        assertOrderTab(next(confirm));
        JsonObject order = lastOrder(ZHANG);
        assertEquals("待确认", order.get("status_name").getAsString());
        assertEquals("钱包余额", order.get("pay_method").getAsString());
        // `user_score` is the amount taken from the wallet, which here is the whole 48.00.
        assertEquals("48.00", order.get("user_score").getAsString());
        assertEquals("李四", order.get("consignee").getAsString());
    }

    /** Checkout checks: time missing, also for the mode shown, the three modes (another date's times start at the first, shown so), the wallet capped at its balance; no address; no reservation; an answer without the wallet balance. */
    @Test
    public void checkoutChecks() {
        put(ZHANG, 1, 9);
        loginAs(ZHANG);
        ConfirmActivity confirm = checkout(1);
        // Submitting with no time picked is refused.
        click(confirm.findViewById(R.id.tv_submit));
        assertEquals(confirm.getString(R.string.please_choose_time), ShadowToast.getTextOfLatestToast());
        click(confirm.findViewById(R.id.tv_tag_reserve));
        assertEquals("预约时间", text(confirm, R.id.tv_time_tag));
        assertEquals(confirm.getString(R.string.please_choose_reservation_time), text(confirm, R.id.tv_time));
        click(confirm.findViewById(R.id.rl_time));
        // Picks a time on the first date; the second date is picked next, so this choice must not
        // carry over to it.
        click(row(popup(R.id.rv_content), "09:00-10:00"));
        click(((RecyclerView) popup(R.id.rv_title)).getChildAt(1));
        // On a different date, the first slot is highlighted as the current choice, not the slot
        // picked on the first date.
        assertEquals(confirm.getResources().getColor(R.color.color_23A3FF), ((TextView) find(popup(R.id.rv_content), "07:00-08:00")).getCurrentTextColor());
        click(popup(R.id.tv_confirm));
        assertTrue(text(confirm, R.id.tv_time).endsWith(" 07:00-08:00"));
        String reserved = pickTime(confirm);
        assertTrue(reserved.matches(TIME));
        // Switching mode shows that mode's own label and prompt, and clears the time shown.
        click(confirm.findViewById(R.id.tv_tag_take_in));
        assertEquals("提取时间", text(confirm, R.id.tv_time_tag));
        assertEquals(confirm.getString(R.string.please_choose_self_time), text(confirm, R.id.tv_time));
        ShadowToast.reset();
        click(confirm.findViewById(R.id.tv_submit));
        // The self-pickup mode has no time yet, so submitting is refused again.
        assertEquals(confirm.getString(R.string.please_choose_time), ShadowToast.getTextOfLatestToast());
        click(confirm.findViewById(R.id.tv_tag_reserve));
        // Switching back to reserve brings back the time that was reserved for it.
        assertEquals(reserved, text(confirm, R.id.tv_time));
        ((EditText) confirm.findViewById(R.id.et_wallet)).setText("300");
        assertEquals("钱包余额不够, 已调整到最大值", ShadowToast.getTextOfLatestToast());
        // 300 is more than the 200 balance, so the field is capped at 200.0; a total of 16.0 after
        // that means 216.0 was due before the wallet.
        assertEquals("200.0", text(confirm, R.id.et_wallet));
        assertEquals("16.0", text(confirm, R.id.tv_total));

        // Puts items in the cart of shop 2, then deletes the account's only seed address so
        // checkout there has none.
        put(ZHANG, 8, 2);
        ShopServer.call("/api/buyer/address/address_del", ZHANG, "address_id", "1");
        ConfirmActivity other = checkout(2);
        assertEquals(View.VISIBLE, other.findViewById(R.id.tv_add_address).getVisibility());
        click(other.findViewById(R.id.tv_tag_reserve));
        // Shop 2 does not accept reservations, so the reserve mode cannot be chosen.
        assertEquals("暂不支持预约下单", ShadowToast.getTextOfLatestToast());
        click(other.findViewById(R.id.tv_submit));
        assertEquals(other.getString(R.string.please_choose_address), ShadowToast.getTextOfLatestToast());
        // The checkout answer is taken from the server, `user_score` is removed and it is fed back
        // in, to see how checkout handles an answer with no balance.
        JsonObject noScore = ShopServer.call("/api/buyer/cart/check_out", ZHANG, "shop_id", "2").getAsJsonObject("Result");
        noScore.remove("user_score");
        other.setData(new Gson().fromJson(noScore, ConfirmBean.class));
        ((EditText) other.findViewById(R.id.et_wallet)).setText("5");
        // With no balance in the answer, any wallet amount is capped at 0.0.
        assertEquals("0.0", text(other, R.id.et_wallet));
    }

    /** The stand-in refuses an order over the stock left; the tip closes checkout and reopens the cart. */
    @Test
    public void stockRefusalShowsTip() {
        // Fifteen of goods 2 is the whole stock; once the other account orders one, 14 are left.
        put(ZHANG, 2, 15);
        put(LI, 2, 1);
        // Cash on delivery (`cod`) places the order without any payment step, so the stock drops
        // right away.
        ShopServer.call("/api/buyer/cart/create_order", LI, "shop_id", "1", "order_type", "2", "pay_method", "cod", "from_user_score", "0");
        loginAs(ZHANG);
        StoreActivity store = openStore(1);
        await(() -> "15".equals(text(store, R.id.tv_car_num)));
        ConfirmActivity confirm = checkout(1);
        pickTime(confirm);
        click(confirm.findViewById(R.id.tv_submit));
        // The stock check happens when the order is created, after the pay popup is confirmed.
        click(popup(R.id.tv_submit));
        // The refusal arrives through the network, so the test waits until the latest dialog is
        // the stock tip.
        await(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_detail) != null);
        assertEquals("库存不足", ((TextView) popup(R.id.tv_tag)).getText().toString());
        assertEquals("本地菠菜 仅剩14件，请修改购物车后再提交", ((TextView) popup(R.id.tv_detail)).getText().toString());
        click(popup(R.id.iv_close));
        assertTrue(confirm.isFinishing());
        // Closing the tip finishes checkout and opens the store's cart sheet so the count can be
        // changed.
        assertTrue(((BottomSheetLayout) store.findViewById(R.id.bottomSheet)).isSheetShowing());
    }

    /** Alipay's stand-in answers unpaid (the order stays unpaid); WeChat's answer comes back through WXPayEntryActivity. */
    @Test
    public void payAtCheckout() {
        put(ZHANG, 1, 1);
        loginAs(ZHANG);
        ConfirmActivity wx = checkout(1);
        pickTime(wx);
        click(wx.findViewById(R.id.tv_submit));
        // Chooses WeChat in the pay popup before confirming it.
        click(popup(R.id.rl_wechat));
        click(popup(R.id.tv_submit));
        // Code -2 is passed as WeChat's answer; the app shows "payment cancelled".
        wxAnswer(-2);
        await(() -> "支付取消".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(wx.isFinishing());
        assertOrderTab(next(wx));

        put(ZHANG, 1, 2);
        ConfirmActivity ali = checkout(1);
        pickTime(ali);
        click(ali.findViewById(R.id.tv_submit));
        // Delivery is not offered in the pay popup, so Alipay, the default, is used.
        assertEquals(View.GONE, popup(R.id.rl_delivery).getVisibility());
        click(popup(R.id.tv_submit));
        await(ali::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        assertOrderTab(next(ali));
        // A failed Alipay payment leaves the order unpaid on the server.
        assertEquals("待付款", lastOrder(ZHANG).get("status_name").getAsString());
    }

    /** An unpaid order's pay button opens the countdown; WeChat's success answer closes it with RESULT_OK. */
    @Test
    public void payUnpaidOrderOnline() {
        placeUnpaid();
        loginAs(ZHANG);
        MainActivity main = start(MainActivity.class, null);
        click(main.findViewById(R.id.tab_order));
        // The unpaid order's pay button is found by its text in the order tab.
        click(find(main.getWindow().getDecorView(), "去支付"));
        OnlinePayActivity pay = start(OnlinePayActivity.class, next(main));
        assertEquals("鲜丰蔬菜批发", text(pay, R.id.tv_name));
        assertEquals("¥48.00", text(pay, R.id.tv_money));
        // Advancing the clock by 2 s lets the countdown tick.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        // The pattern accepts 14:00 to 15:59, which covers a countdown from a fifteen-minute
        // window after a short delay.
        assertTrue(text(pay, R.id.tv_surplus_time).matches("1[45]:[0-5]\\d"));

        click(pay.findViewById(R.id.rl_wx));
        click(pay.findViewById(R.id.tv_confirm_pay));
        // Code 0 is passed as WeChat's success answer.
        wxAnswer(0);
        await(() -> "支付成功".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(pay.isFinishing());
        // A successful payment finishes the screen with RESULT_OK, which is then checked.
        assertEquals(Activity.RESULT_OK, shadowOf(pay).getResultCode());
        assertOrderTab(next(pay));
    }

    /** Past deadline → pay disabled; no deadline → shop and price only; Alipay unpaid → back to orders, no result. */
    @Test
    public void deadlineAndUnpaidAlipay() {
        // The deadline is given in seconds, 60 s in the past.
        OnlinePayActivity expired = onlinePay("1", System.currentTimeMillis() / 1000 - 60);
        assertEquals(expired.getString(R.string.pay_time_exceed), text(expired, R.id.tv_surplus_time));
        assertEquals(View.GONE, expired.findViewById(R.id.tv_surplus_tag).getVisibility());
        assertFalse(expired.findViewById(R.id.tv_confirm_pay).isEnabled());
        assertEquals(expired.getString(R.string.order_cancel_not_pay), text(expired, R.id.tv_confirm_pay));

        JsonObject order = placeUnpaid();
        loginAs(ZHANG);
        // A deadline of 0 is taken as no deadline: the info row is hidden and the countdown views
        // show the shop name and price.
        OnlinePayActivity pay = onlinePay(order.get("order_id").getAsString(), 0);
        assertEquals(View.GONE, pay.findViewById(R.id.rl_info).getVisibility());
        assertEquals("鲜丰蔬菜批发", text(pay, R.id.tv_surplus_tag));
        assertEquals("¥48.00", text(pay, R.id.tv_surplus_time));
        click(pay.findViewById(R.id.tv_confirm_pay));
        await(pay::isFinishing);
        assertEquals("支付失败", ShadowToast.getTextOfLatestToast());
        // An unpaid Alipay answer finishes the screen without RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(pay).getResultCode());
        assertOrderTab(next(pay));
    }

    /** 106: the store's cart load and the checkout log a user out whose token the server no longer knows. */
    @Test
    public void expiredTokenLogsOut() {
        loginAs(ZHANG);
        // Resetting the server after login drops the token it issued, so the store's next
        // authenticated request is refused.
        ShopServer.reset();
        openStore(1);
        await(() -> MyApplication.userBean == null);
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());

        loginAs(ZHANG);
        ShopServer.reset();
        // Checkout is started directly, with no store screen, so only its own request can log the
        // user out.
        ConfirmActivity confirm = start(ConfirmActivity.class, new Intent().putExtra("shopId", 1));
        await(confirm::isFinishing);
        assertNull(MyApplication.userBean);
    }

    // ---- helpers ----

    private static void put(String mobile, int gid, int number) {
        // A sku id of 0 saves the goods' count as given; a later call replaces it rather than
        // adding to it.
        ShopServer.call("/api/buyer/cart/update_cart", mobile, "gid", "" + gid, "sku_id", "0", "number", "" + number);
    }

    /** The stand-in's cart of this shop as [goodsxnumber, ...]. */
    private static String cart(String mobile, int shopId) {
        // Each row is turned into "goodsxnumber", separated by ", "; for example, rows (4, 6) and
        // (2, 1) give "[4x6, 2x1]", and an empty cart gives "[]".
        JsonArray rows = ShopServer.call("/api/buyer/cart/list_cart", mobile, "shop_id", "" + shopId)
                .getAsJsonObject("Result").getAsJsonArray("cart_list");
        StringBuilder s = new StringBuilder("[");
        for (int i = 0; i < rows.size(); i++) {
            JsonObject r = rows.get(i).getAsJsonObject();
            s.append(i > 0 ? ", " : "").append(r.get("goods_id").getAsInt()).append('x').append(r.get("number").getAsInt());
        }
        return s.append(']').toString();
    }

    /** Zhang's order of 2 cabbages (48.00), left unpaid for Alipay; returns its order_list row. */
    private static JsonObject placeUnpaid() {
        // Two of goods 1 with Alipay as the pay method comes to 48.00 and stays unpaid, since
        // nothing answers the payment.
        put(ZHANG, 1, 2);
        ShopServer.call("/api/buyer/cart/create_order", ZHANG, "shop_id", "1", "address_id", "1", "order_type", "0",
                "pay_method", "AlipayOpen", "from_user_score", "0");
        // List type 1 is assumed to hold only this order, because the seed data starts with none.
        return ShopServer.call("/api/buyer/order/order_list", ZHANG, "list_type", "1")
                .getAsJsonObject("Result").getAsJsonArray("list").get(0).getAsJsonObject();
    }

    private static JsonObject lastOrder(String mobile) {
        // Takes the first row of list type 0 as the newest order, then looks up its details by
        // order code.
        String sn = ShopServer.call("/api/buyer/order/order_list", mobile, "list_type", "0")
                .getAsJsonObject("Result").getAsJsonArray("list").get(0).getAsJsonObject().get("order_code").getAsString();
        return ShopServer.call("/api/buyer/order/order_info", mobile, "order_sn", sn).getAsJsonObject("Result").getAsJsonObject("order_info");
    }

    /** Logs in and opens the main screen, whose mine tab stores the eatery status. */
    private static void openApp(String mobile) {
        loginAs(mobile);
        MainActivity main = start(MainActivity.class, null);
        View mine = main.getSupportFragmentManager().findFragmentById(R.id.fm_mine).getView();
        // The phone number on the mine tab shows that the profile request has answered, and with
        // it the stored verification status.
        await(() -> !text(mine, R.id.tv_phone).isEmpty());
    }

    private static StoreActivity openStore(int shopId) {
        StoreActivity store = start(StoreActivity.class, new Intent().putExtra("shopId", shopId));
        // A non-empty store name shows that the shop's data has arrived.
        await(() -> !text(store, R.id.tv_store_name).isEmpty());
        return store;
    }

    private static ConfirmActivity checkout(int shopId) {
        ConfirmActivity confirm = start(ConfirmActivity.class, new Intent().putExtra("shopId", shopId));
        // A non-empty shop name shows that the checkout answer has arrived.
        await(() -> !text(confirm, R.id.tv_shop_name).isEmpty());
        return confirm;
    }

    private static OnlinePayActivity onlinePay(String orderId, long deadline) {
        // The activity is started with no network call of its own; the shop name and price go in
        // as extras.
        return start(OnlinePayActivity.class, new Intent().putExtra("orderId", orderId).putExtra("endTime", deadline)
                .putExtra("shopName", "鲜丰蔬菜批发").putExtra("price", "48.00"));
    }

    /** Opens the time popup and confirms its first date and time. */
    private static String pickTime(ConfirmActivity confirm) {
        // Confirming with nothing changed takes the popup's first date and first slot.
        click(confirm.findViewById(R.id.rl_time));
        click(popup(R.id.tv_confirm));
        return text(confirm, R.id.tv_time);
    }

    /**
     * Once the served SDK has had the pay request (WeChat is not installed: it refuses it), what
     * WXPayEntryActivity does when WeChat returns with this answer.
     */
    private static void wxAnswer(int errCode) {
        // The SDK logs its `sendReq` under this tag even when it refuses the request, so the log
        // shows that the pay request has been made.
        await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        PayResp resp = new PayResp();
        resp.errCode = errCode;
        // A new entry activity is created (not resumed) just to deliver the answer, which it
        // passes on to the screen that started the payment.
        Robolectric.buildActivity(WXPayEntryActivity.class).create().get().onResp(resp);
    }

    private static void assertOrderTab(Intent intent) {
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        // Index 2 selects the order tab of MainActivity.
        assertEquals(2, intent.getIntExtra("index", 0));
    }

    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        Intent i = intent == null ? new Intent() : intent;
        // `setClass` replaces any component the intent already had, so an intent taken from `next`
        // can be reused to start that screen.
        return Robolectric.buildActivity(type, i.setClass(RuntimeEnvironment.getApplication(), type)).setup().get();
    }

    /** The next screen started (permission requests, which name no screen, are passed over). */
    private static Intent next(Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        // Intents with no component are skipped one by one; null means nothing else was started.
        return next == null || next.getComponent() != null ? next : next(activity);
    }

    private static View popup(int id) {
        // Always reads from the latest dialog, so an older popup that is still open cannot be
        // reached here.
        return ShadowDialog.getLatestDialog().findViewById(id);
    }

    /** The list row showing this text, once the views have laid out. */
    private static View row(View root, String text) {
        View v = find(root, text);
        // Climbs from the matching text up to the child of the RecyclerView; if the text is not
        // inside a list, it climbs past the root and fails with NullPointerException or
        // ClassCastException.
        while (!(v.getParent() instanceof RecyclerView)) {
            v = (View) v.getParent();
        }
        return v;
    }

    /** The shown view with this text, once the views have laid out. */
    private static View find(View root, String text) {
        // A one-element array lets the lambda give the found view back out of `await`.
        View[] found = new View[1];
        await(() -> {
            ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
            return (found[0] = search(root, text)) != null;
        });
        return found[0];
    }

    private static View search(View v, String text) {
        // Only shown views count, so hidden copies of the same text are skipped.
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString()) && v.isShown()) {
            return v;
        }
        // Depth-first, in child order, so the first shown match in the tree wins.
        for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
            View f = search(((ViewGroup) v).getChildAt(i), text);
            if (f != null) {
                return f;
            }
        }
        return null;
    }
}
