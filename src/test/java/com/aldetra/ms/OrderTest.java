/*
 * Robolectric tests that drive the buyer's order screens end to end. Each test logs in and builds
 * orders through the real confirm screen plus direct ShopServer calls, then opens the order tab,
 * detail, cancel, refund, comment and progress screens and checks rows, buttons, toasts, dialogs
 * and the server's resulting state. Every activity is built through open, which records its
 * controller in opened so the @After method destroys it. ShopServer's advance and resolve calls
 * move orders between states. The helpers at the end read the UI through ll_button/tv_button
 * button bars, BaseQuickAdapter data and the latest dialog and toast.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.home.store.order.ConfirmActivity;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.order.detail.OrderDetailActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.JsonObject;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.common.HybridBinarizer;
import com.google.zxing.qrcode.QRCodeReader;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

import stubserver.ShopServer;

/**
 * Every test runs on a narrow, very tall screen.
 */
@Config(qualifiers = "w360dp-h2000dp")
public class OrderTest extends AppTestBase {
    /**
     * Account every test logs in with and passes to ShopServer.call, so server-side changes land
     * on the same user's orders and cart.
     */
    private static final String ME = "13800000001";
    /**
     * Controllers of every activity built through open, in creation order; only open adds to this
     * list.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @After
    public void closeScreens() {
        // Destroys each screen opened during the test so no activity outlives it; screens are not
        // removed from the list, only torn down.
        for (ActivityController<?> c : opened) c.destroy();
    }

    /** The order tab lists my orders by status tab (rows, buttons, empty view) and pages by 10. */
    @Test
    public void browseOrdersByStatus() throws Exception {
        loginAs(ME);
        // One unpaid Alipay order is added, and the list shows three rows; row 0 is that new
        // order, since order_list returns newest first.
        checkout(false, false);
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        View row = row(rv, 0);
        assertEquals("鲜丰蔬菜批发", text(row, R.id.tv_store_name));
        assertEquals("待付款", text(row, R.id.tv_status));
        assertEquals("山东大白菜等共3件商品", text(row, R.id.tv_product));
        assertEquals("¥52.00", text(row, R.id.tv_money));
        assertEquals("[取消订单, 去支付]", buttons(row).toString());
        assertEquals("[联系商家, 确认收货]", buttons(row(rv, 2)).toString());

        // Switching to the unpaid tab filters the same list to the single unpaid order; the
        // after-sale tab then has no data, so rows counts 0 while the empty view still renders its
        // text.
        click(main.findViewById(R.id.rl_wait_pay));
        await(() -> rows(rv) == 1);
        click(main.findViewById(R.id.rl_refund_service));
        await(() -> rows(rv) == 0);
        assertTrue(texts(row(rv, 0)).contains("暂无数据"));

        // Nine more cash-on-delivery orders of one item each bring the total to 3 + 9 = 12.
        for (int i = 0; i < 9; i++) {
            ShopServer.call("/api/buyer/cart/update_cart", ME, "gid", "4", "sku_id", "0", "number", "1");
            ShopServer.call("/api/buyer/cart/create_order", ME, "shop_id", "1", "address_id", "1", "order_type", "0", "pay_method", "cod");
        }
        // With a page of 10, the all tab first shows rows 1–10. A pull up loads the last 2 for 12,
        // and a second pull finds nothing more, so the count stays 12.
        click(main.findViewById(R.id.rl_all));
        await(() -> rows(rv) == 10);
        pull((View) rv.getParent(), -600);
        await(() -> rows(rv) == 12);
        pull((View) rv.getParent(), -600);
        assertEquals(12, rows(rv));
    }

    /** A row opens the order's detail; the order code is copied to the clipboard (a copy tapped before the detail arrives does nothing). */
    @Test
    public void viewOrderDetail() {
        // The first detail screen is opened straight from the order code, and its copy button is
        // tapped while its data is still held back. The later clipboard check shows only the copy
        // on the loaded detail screen takes effect.
        loginAs(ME);
        String sn = checkout(false, true);
        synchronized (ShopServer.class) { // holds the server's answer until after the tap
            click(open(new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class).putExtra("orderCode", sn)).findViewById(R.id.tv_copy));
        }
        // A wallet-paid order shows as awaiting confirmation; the shop line comes from the order's
        // two goods lines (gid 1 and gid 2 in checkout).
        Activity detail = detail(orderTab());
        assertEquals("待确认", text(detail, R.id.tv_title));
        assertEquals("鲜丰蔬菜批发", text(detail, R.id.tv_shop_name));
        assertEquals(2, ((ViewGroup) detail.findViewById(R.id.ll_product)).getChildCount());
        assertEquals("-¥5.00", text(detail, R.id.tv_full_price));
        assertEquals("-¥52.00", text(detail, R.id.tv_wallet));
        assertEquals("¥3.00", text(detail, R.id.tv_delivery));
        assertEquals("张三 13800000001", text(detail, R.id.tv_receive_people));
        assertEquals("[申请取消, 催单, 联系商家]", buttons(detail.getWindow().getDecorView()).toString());

        // The copy button puts the order code, the same one checkout read from order_list, into
        // the clip's first item.
        click(detail.findViewById(R.id.tv_copy));
        ClipboardManager clip = (ClipboardManager) detail.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(sn, clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已将内容复制到剪贴板", toast());
    }

    /** An unpaid order is cancelled after the prompt; one the server no longer lets cancel shows its message. */
    @Test
    public void cancelUnpaidOrder() {
        loginAs(ME);
        // stale is the older of two unpaid orders, so after the second checkout it is row 1 and
        // the newer one is row 0.
        String stale = checkout(false, false);
        checkout(false, false);
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 4);
        // Cancelling stale on the server first means the later tap in the list sends a cancel the
        // server refuses, and the refusal shows as a toast.
        ShopServer.call("/api/buyer/order/cancel_order", ME, "order_sn", stale);
        tapButton(row(rv, 1), "取消订单");
        assertEquals("确定取消该订单吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        dialogTap(R.id.tv_sure);
        await(() -> "当前订单不可取消".equals(toast()));

        // Row 0 is still payable, so the same prompt leads to success, and the row is redrawn with
        // status cancelled and only the reorder button.
        tapButton(row(rv, 0), "取消订单");
        dialogTap(R.id.tv_sure);
        await(() -> "取消订单成功".equals(toast()));
        await(() -> "已取消".equals(text(row(rv, 0), R.id.tv_status)));
        assertEquals("[再来一单]", buttons(row(rv, 0)).toString());
    }

    /** A confirmed order's cancellation request needs a reason and a text, and carries a photo. */
    @Test
    public void requestCancellationWithReason() throws Exception {
        loginAs(ME);
        // Paying by wallet leaves the order awaiting the shop, which is the state that offers the
        // cancellation request button.
        String sn = checkout(false, true);
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        tapButton(row(rv, 0), "申请取消");
        Activity cancel = next(main);
        assertEquals("申请取消", text(cancel, R.id.toolbar_title));
        RecyclerView reasons = cancel.findViewById(R.id.rv_reason);
        await(() -> rows(reasons) == 4);
        // Submit checks in a fixed order: first a chosen reason, then a non-empty description;
        // each missing part stops the submit with its own toast.
        click(cancel.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", toast());
        click(row(reasons, 1).findViewById(R.id.tv_title));
        click(cancel.findViewById(R.id.tv_submit));
        assertEquals("请简单描述您的具体原因", toast());
        ((EditText) cancel.findViewById(R.id.et_reason)).setText("门牌号写错了");
        pickPhoto(cancel);
        click(cancel.findViewById(R.id.tv_submit));
        // The screen finishes only after a successful submit; the list row then turns to
        // after-sale processing.
        await(cancel::isFinishing);
        assertEquals("已将取消订单请求发送给商家", toast());
        await(() -> "售后处理中".equals(text(row(rv, 0), R.id.tv_status)));
        // The first progress step's content joins the chosen reason title and the typed text with
        // a colon, showing reason row 1 and the text both reach the server.
        JsonObject sche = ShopServer.call("/api/buyer/order/refund_sche", ME, "order_sn", sn).getAsJsonObject("Result");
        assertEquals("地址填写错误：门牌号写错了", sche.getAsJsonArray("list").get(0).getAsJsonObject().get("content").getAsString());
    }

    /** Reorder puts the order's goods back into the shop's cart and opens the shop. */
    @Test
    public void reorder() {
        loginAs(ME);
        // A handed-over pick-up order is the state whose row offers reorder.
        done();
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        tapButton(row(rv, 0), "再来一单");
        // Reorder starts the store screen from the main activity; the intent is consumed here and
        // must carry shop id 1.
        await(() -> shadowOf(main).peekNextStartedActivity() != null);
        Intent store = shadowOf(main).getNextStartedActivity();
        assertEquals(StoreActivity.class.getName(), store.getComponent().getClassName());
        assertEquals(1, store.getIntExtra("shopId", 0));
        JsonObject cart = ShopServer.call("/api/buyer/cart/list_cart", ME, "shop_id", "1").getAsJsonObject("Result");
        // The cart total is read back from the server to show the order's goods were re-added to
        // shop 1's cart.
        assertEquals("54.00", cart.get("cart_amount").getAsString());
    }

    /** A refund needs goods, a reason and a text; the header sums the chosen goods as money, to the cent. */
    @Test
    public void applyForRefund() {
        loginAs(ME);
        // Three of gid 4 are added on top of checkout's two goods, so the finished order has three
        // goods rows to refund.
        ShopServer.call("/api/buyer/cart/update_cart", ME, "gid", "4", "sku_id", "0", "number", "3");
        String sn = done();
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        tapButton(row(rv, 0), "申请退款");
        Activity refund = next(main);
        assertEquals("申请退款", text(refund, R.id.toolbar_title));
        RecyclerView goods = refund.findViewById(R.id.rv_product);
        await(() -> rows(goods) == 3);
        click(refund.findViewById(R.id.tv_submit));
        assertEquals("请选择要退款的商品", toast());
        ViewGroup box = (ViewGroup) goods.getParent();
        // The money total sits in the view right after the goods list inside the same parent, so
        // it is found by position rather than by id.
        View total = box.getChildAt(box.indexOfChild(goods) + 1);
        // Tapping rows 1, 0, 1, 0 selects and then deselects each of them once, so the total
        // returns to "0".
        for (int i : new int[]{1, 0, 1, 0}) click(row(goods, i).findViewById(R.id.iv_select));
        assertEquals("0", text(total, R.id.tv_money));
        // Select-all sums all three rows to 61.65; deselecting row 0 then leaves 54, so row 0
        // alone was worth 7.65.
        click(refund.findViewById(R.id.ll_all_choose));
        assertEquals("61.65", text(total, R.id.tv_money));
        click(row(goods, 0).findViewById(R.id.iv_select));
        assertEquals("54", text(total, R.id.tv_money));
        click(refund.findViewById(R.id.tv_submit));
        assertEquals("请选择退款原因", toast());
        // Reason row 0 is the first reason offered; the refund screen's description prompt differs
        // in wording from the cancel screen's.
        click(row(refund.findViewById(R.id.rv_reason), 0).findViewById(R.id.tv_title));
        click(refund.findViewById(R.id.tv_submit));
        assertEquals("请简单描述您的退款具体原因", toast());
        ((EditText) refund.findViewById(R.id.et_reason)).setText("白菜烂叶多");
        click(refund.findViewById(R.id.tv_submit));
        await(refund::isFinishing);
        assertEquals("您的退款申请已发送给商家", toast());
        // The newest progress step recorded by the server is titled with the refund request.
        JsonObject step = ShopServer.call("/api/buyer/order/refund_sche", ME, "order_sn", sn).getAsJsonObject("Result").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("申请退款", step.get("title").getAsString());
    }

    /** The after-sale tab's row opens the refund progress, which a pull reloads. */
    @Test
    public void trackRefundProgress() {
        loginAs(ME);
        String sn = checkout(false, true);
        // The service request is filed directly on the server with type 0, so the order appears on
        // the after-sale tab without going through the cancel screen.
        ShopServer.call("/api/buyer/order/service_apply", ME, "order_sn", sn, "type", "0", "reason", "不想要了", "desc", "买多了");
        Activity main = orderTab();
        click(main.findViewById(R.id.rl_refund_service));
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 1);
        tapButton(row(rv, 0), "退款进度");
        Activity process = next(main);
        // With one step in the data, the step title is read at row index 1 and, after the refresh,
        // the second step at index 2.
        RecyclerView steps = process.findViewById(R.id.recyclerView);
        await(() -> rows(steps) == 1);
        assertTrue(texts(process.getWindow().getDecorView()).contains("售后处理中"));
        assertEquals("申请取消订单", text(row(steps, 1), R.id.tv_title));

        // The server accepts the request; a downward pull of 600 then reloads the progress so the
        // new step and the refunded status appear.
        ShopServer.resolveService(sn, true);
        pull(process.findViewById(R.id.smartRefresh), 600);
        await(() -> rows(steps) == 2);
        assertTrue(texts(process.getWindow().getDecorView()).contains("已退款"));
        assertEquals("商家已同意", text(row(steps, 2), R.id.tv_title));
    }

    /** Urging sends the reminder; an order the shop has moved on gets the server's refusal. */
    @Test
    public void urgeShop() {
        loginAs(ME);
        String sn = checkout(false, true);
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        tapButton(row(rv, 0), "催单");
        await(() -> "已将催单请求发送给商家，请耐心等待".equals(toast()));
        // Two server advances move the order past the point where urging is allowed, so the second
        // tap gets the server's refusal toast.
        ShopServer.advanceOrder(sn);
        ShopServer.advanceOrder(sn);
        tapButton(row(rv, 0), "催单");
        await(() -> "当前订单无需催单".equals(toast()));
    }

    /** Rating each good and the delivery (with a photo) records the shop comment. */
    @Test
    public void rateOrder() throws Exception {
        loginAs(ME);
        done();
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        tapButton(row(rv, 0), "去评价");
        Activity comment = next(main);
        assertEquals("评价订单", text(comment, R.id.toolbar_title));
        ViewGroup goods = comment.findViewById(R.id.ll_product);
        await(() -> goods.getChildCount() == 2);
        // Tapping the fourth star of the first good sets its label; the delivery rating gets three
        // stars.
        click(goods.getChildAt(0).findViewById(R.id.iv_four));
        assertEquals("好", text(goods.getChildAt(0), R.id.tv_comment));
        click(comment.findViewById(R.id.rating_send).findViewById(R.id.iv_three));
        ((EditText) comment.findViewById(R.id.et_comment)).setText("菜不错，送得慢");
        pickPhoto(comment);
        click(comment.findViewById(R.id.tv_submit));
        await(comment::isFinishing);
        assertEquals("评价成功", toast());
        // After rating, the row drops the rating button and keeps refund and reorder.
        await(() -> "[申请退款, 再来一单]".equals(buttons(row(rv, 0)).toString()));
        // The shop's comment list is read without a user; its first entry must carry the typed
        // text, a score of 4.5 and a non-empty image from the picked photo.
        JsonObject c = ShopServer.call("/api/buyer/shop/shop_comment", null, "shop_id", "1").getAsJsonObject("Result").getAsJsonArray("comment_list").get(0).getAsJsonObject();
        assertEquals("菜不错，送得慢", c.get("content").getAsString());
        assertEquals(4.5, c.get("score").getAsDouble(), 0.001);
        assertFalse(c.get("img").getAsString().isEmpty());
    }

    /** Confirming receipt in the detail finishes the order there and in the list. */
    @Test
    public void confirmReceipt() {
        loginAs(ME);
        String sn = checkout(false, true);
        // Two advances bring a wallet-paid delivery order to awaiting receipt.
        ShopServer.advanceOrder(sn);
        ShopServer.advanceOrder(sn);
        Activity main = orderTab();
        Activity detail = detail(main);
        assertEquals("待收货", text(detail, R.id.tv_title));
        tapButton(detail.getWindow().getDecorView(), "确认收货");
        assertEquals("是否确认收货？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        dialogTap(R.id.tv_sure);
        // The detail title changes first, and the main list's row 0 is then checked to show the
        // same finished status.
        await(() -> "已完成".equals(text(detail, R.id.tv_title)));
        assertEquals("已成功确认收货", toast());
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> "已完成".equals(text(row(rv, 0), R.id.tv_status)));
    }

    /** The list offers the shop's and the rider's numbers; the detail's service icon dials the shop. */
    @Test
    public void callShopOrRider() {
        loginAs(ME);
        String sn = checkout(false, true);
        ShopServer.advanceOrder(sn);
        ShopServer.advanceOrder(sn);
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        tapButton(row(rv, 0), "联系商家");
        // The contact popup shows two numbers; tapping the rider's line must start a dial intent
        // for that number from the main activity.
        View popup = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        assertEquals("0592-5550001", text(popup, R.id.tv_shop_phone));
        assertEquals("13900000000", text(popup, R.id.tv_rider_phone));
        dialogTap(R.id.ll_rider_phone);
        assertDial(main, "13900000000");

        Activity detail = detail(main);
        // The detail's service icon asks for confirmation before dialling, and the dial intent is
        // then started from the detail screen.
        click(detail.findViewById(R.id.iv_service));
        assertEquals("确定拨打 0592-5550001 吗？", text(ShadowDialog.getLatestDialog().getWindow().getDecorView(), R.id.tv_content));
        dialogTap(R.id.tv_sure);
        assertDial(detail, "0592-5550001");
    }

    /** A pick-up order shows a QR code of its id and pick code. */
    @Test
    public void showPickUpQrCode() throws Exception {
        loginAs(ME);
        // A pick-up order paid by wallet and advanced once offers the pick-up button that opens
        // the QR dialog.
        String sn = checkout(true, true);
        ShopServer.advanceOrder(sn);
        Activity main = orderTab();
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) == 3);
        tapButton(row(rv, 0), "到店自取");
        Bitmap qr = ((BitmapDrawable) ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.iv_code)).getDrawable()).getBitmap();
        // The bitmap's ARGB pixels are copied row by row into one array, which is the form the
        // ZXing luminance source takes.
        int[] px = new int[qr.getWidth() * qr.getHeight()];
        qr.getPixels(px, 0, qr.getWidth(), 0, 0, qr.getWidth(), qr.getHeight());
        // The code is decoded back to text and must equal a small JSON string built from the
        // newest order's order_id and pick_code.
        String content = new QRCodeReader().decode(new BinaryBitmap(new HybridBinarizer(new RGBLuminanceSource(qr.getWidth(), qr.getHeight(), px)))).getText();
        JsonObject order = ShopServer.call("/api/buyer/order/order_list", ME, "list_type", "0").getAsJsonObject("Result").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("{\"order_id\":\"" + order.get("order_id").getAsInt() + "\",\"pick_code\":\"" + order.get("pick_code").getAsString() + "\"}", content);
        // The dialog's confirm button closes it.
        dialogTap(R.id.tv_sure);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    /** An expired session (106) on the order list logs the user out. */
    @Test
    public void expiredSessionLogsOut() {
        loginAs(ME);
        // Resetting the server after login leaves the stored session unknown to it, so the order
        // list request fails and the app clears MyApplication.userBean.
        ShopServer.reset();
        orderTab();
        await(() -> MyApplication.userBean == null);
        assertEquals("登录已过期，请重新登录", toast());
    }

    // ---- helpers ----

    /** Checks out two cabbages and a spinach of shop 1 through ConfirmActivity (wallet: paid in full by it; else Alipay, left unpaid). */
    private String checkout(boolean pickUp, boolean wallet) {
        // Cart gets two of gid 1 and one of gid 2 for shop 1 before the confirm screen loads, so
        // its price comes from these lines.
        ShopServer.call("/api/buyer/cart/update_cart", ME, "gid", "1", "sku_id", "0", "number", "2");
        ShopServer.call("/api/buyer/cart/update_cart", ME, "gid", "2", "sku_id", "0", "number", "1");
        ConfirmActivity confirm = open(new Intent(RuntimeEnvironment.getApplication(), ConfirmActivity.class).putExtra("shopId", 1));
        // The price text being non-empty marks that the confirm data has arrived; taps before that
        // would act on an empty screen.
        await(() -> text(confirm, R.id.tv_price).length() > 0);
        if (pickUp) click(confirm.findViewById(R.id.tv_tag_take_in));
        // A delivery or pick-up time has to be chosen through the time dialog before submitting.
        click(confirm.findViewById(R.id.rl_time));
        dialogTap(R.id.tv_confirm);
        // A wallet amount of 999 is entered to pay the whole order from the wallet.
        if (wallet) ((EditText) confirm.findViewById(R.id.et_wallet)).setText("999");
        click(confirm.findViewById(R.id.tv_submit));
        // A wallet order is confirmed in a prompt's tv_sure, while an Alipay order is closed from
        // the pay dialog's tv_submit without paying, leaving it unpaid.
        dialogTap(wallet ? R.id.tv_sure : R.id.tv_submit);
        await(confirm::isFinishing);
        // The confirm screen must finish and hand over to the main screen; this consumes that
        // started intent.
        assertEquals(MainActivity.class.getName(), shadowOf(confirm).getNextStartedActivity().getComponent().getClassName());
        // order_list with list_type 0 returns newest first, so entry 0 is the order just created.
        return ShopServer.call("/api/buyer/order/order_list", ME, "list_type", "0").getAsJsonObject("Result")
                .getAsJsonArray("list").get(0).getAsJsonObject().get("order_code").getAsString();
    }

    /** A self pick-up order the shop has handed over (done). */
    private String done() {
        String sn = checkout(true, true);
        ShopServer.advanceOrder(sn);
        ShopServer.advanceOrder(sn);
        return sn;
    }

    /** The app's main screen on its order tab (with the permissions it asks for granted). */
    private Activity orderTab() {
        // Permissions are granted before the main screen is built, so its permission requests find
        // them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        MainActivity main = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        // Selecting the order tab triggers the order list load the tests then wait on.
        click(main.findViewById(R.id.tab_order));
        return main;
    }

    /** Opens the first row's detail from the order tab. */
    private Activity detail(Activity main) {
        RecyclerView rv = main.findViewById(R.id.rv_order);
        await(() -> rows(rv) > 0);
        // Tapping row 0 starts the detail screen, which is then built from that started intent;
        // the order code text being filled marks the detail data as loaded.
        click(row(rv, 0));
        Activity detail = next(main);
        await(() -> text(detail, R.id.tv_order_code).length() > 0);
        return detail;
    }

    /** Picks a photo through the photo popup's gallery choice (TakePhoto's gallery intent). */
    private static void pickPhoto(Activity a) throws Exception {
        click(a.findViewById(R.id.iv_photo));
        dialogTap(R.id.rl_pic);
        // The photo popup's gallery choice must start a GET_CONTENT picker for a result; the
        // intent is captured so the result can be matched to it.
        Intent pick = shadowOf(a).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        File f = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(f)) {
            // An 8×8 bitmap is written as JPEG so the returned file URI points at a real decodable
            // image.
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(a).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(f)));
    }

    private static void assertDial(Activity from, String number) {
        // Takes the next started activity, so it must be called right after the tap that dials,
        // before anything else starts an activity.
        Intent dial = shadowOf(from).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:" + number, dial.getDataString());
    }

    /**
     * Resolves the class from the intent's component and runs setup, so the activity is created,
     * started and resumed before it is returned; every activity built here is destroyed in
     * closeScreens.
     */
    private <T extends Activity> T open(Intent intent) {
        try {
            @SuppressWarnings("unchecked")
            Class<T> c = (Class<T>) Class.forName(intent.getComponent().getClassName());
            ActivityController<T> controller = Robolectric.buildActivity(c, intent).setup();
            opened.add(controller);
            return controller.get();
        } catch (ClassNotFoundException e) {
            // A class name that does not load fails the test instead of returning null.
            throw new IllegalStateException(e);
        }
    }

    private <T extends Activity> T next(Activity from) {
        // Builds whatever activity the given screen started last; each call consumes one started
        // intent.
        return open(shadowOf(from).getNextStartedActivity());
    }

    private static void dialogTap(int id) {
        // Acts on the most recently shown dialog, so it must run after the tap that opens it.
        click(ShadowDialog.getLatestDialog().findViewById(id));
    }

    /**
     * Clicks the first button in the view's ll_button bar whose text equals name exactly.
     */
    private static void tapButton(View root, String name) {
        ViewGroup ll = root.findViewById(R.id.ll_button);
        for (int i = 0; i < ll.getChildCount(); i++) {
            TextView b = ll.getChildAt(i).findViewById(R.id.tv_button);
            if (b.getText().toString().equals(name)) {
                click(b);
                return;
            }
        }
        // A missing button fails with the labels that were present, read through buttons.
        throw new AssertionError("no button " + name + " in " + buttons(root));
    }

    /** Drags the refresh layout by dy (down > 0 refreshes, up < 0 loads more) with the content at that end. */
    private static void pull(View layout, int dy) {
        // The whole window is measured and laid out at 1080×1920 so the list has a real size
        // before and after scrolling.
        View root = layout.getRootView();
        layout(root, 1920);
        RecyclerView rv = (RecyclerView) ((ViewGroup) layout).getChildAt(0);
        // A down pull scrolls to the first item and an up pull to the last, so the drag starts
        // with the list at the end it pulls from.
        rv.scrollToPosition(dy > 0 ? 0 : rv.getAdapter().getItemCount() - 1);
        layout(root, 1920);
        long t = SystemClock.uptimeMillis();
        // Touches go in at x 500 and y 900, then move halfway and fully by dy before lifting: dy
        // -600 gives y 600 then 300, dy 600 gives 1200 then 1500.
        int[][] moves = {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, dy / 2}, {MotionEvent.ACTION_MOVE, dy}, {MotionEvent.ACTION_UP, dy}};
        for (int[] m : moves) layout.dispatchTouchEvent(MotionEvent.obtain(t, t, m[0], 500, 900 + m[1], 0));
        // Idling the main looper lets the refresh or load-more callbacks run before the caller
        // checks the rows.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void layout(View v, int height) {
        // Exact specs force the view to 1080 wide and the given height regardless of its layout
        // params.
        v.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        v.layout(0, 0, 1080, height);
    }

    private static String toast() {
        // Returns the text of the latest toast shown in the test.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text shown under a view. */
    private static List<String> texts(View v) {
        List<String> l = new ArrayList<>();
        // Walks depth first, a view's own text before its children's, and counts every TextView
        // subclass.
        if (v instanceof TextView) l.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) l.addAll(texts(((ViewGroup) v).getChildAt(i)));
        return l;
    }

    private static int rows(RecyclerView rv) {
        // Counts the adapter's data items, not its views, so an empty view or a leading header
        // never adds to the count.
        return ((BaseQuickAdapter<?, ?>) rv.getAdapter()).getData().size();
    }

    /**
     * Reads every button label in the view's ll_button bar, in bar order; the lists' toString
     * gives the bracketed form the tests compare against.
     */
    private static List<String> buttons(View root) {
        List<String> names = new ArrayList<>();
        ViewGroup ll = root.findViewById(R.id.ll_button);
        for (int i = 0; i < ll.getChildCount(); i++) names.add(text(ll.getChildAt(i), R.id.tv_button));
        return names;
    }
}
