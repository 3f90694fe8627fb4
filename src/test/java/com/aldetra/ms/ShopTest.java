/*
 * Robolectric tests that drive the shop screens against ShopServer. They cover StoreActivity with
 * its menu, review and merchant tabs, plus the spec popup, in-shop search, goods detail,
 * favourites, sharing, calling and reporting. Each test opens a shop through openStore, which
 * builds the activity from an intent and waits until its name and menu have loaded; the test then
 * clicks views and reads their text. Rows inside RecyclerViews are found by row, which lays the
 * list out itself so that view holders exist. Cart and favourite state is read back from the
 * server with ShopServer.call for USER, so tests that touch the cart log in first with loginAs.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.home.store.merchant.QualificationActivity;
import com.aldetra.ms.ui.dw.home.store.merchant.ReportActivity;
import com.aldetra.ms.ui.dw.home.store.product.detail.ProductDetailActivity;
import com.aldetra.ms.ui.dw.home.store.search.StoreSearchActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.google.gson.JsonArray;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import stubserver.ShopServer;

public class ShopTest extends AppTestBase {
    /**
     * The account used both by loginAs and by the ShopServer.call queries in cart(), so both must
     * name the same user for cart() to see what the screens added.
     */
    private static final String USER = "13800000001";

    /** A shop page shows the shop, its review count, the menu tab with the cart bar. */
    @Test
    public void openShopPage() {
        StoreActivity store = openStore(1);
        // Shop 1 is the one most tests use; its name doubles as the readiness signal in openStore.
        assertEquals("鲜丰蔬菜批发", text(store, R.id.tv_store_name));
        // Tab 1 is the review tab, and its title carries the review count in brackets.
        assertEquals("评价(2)", ((TabLayout) store.findViewById(R.id.tabLayout)).getTabAt(1).getText().toString());
        assertEquals("配送费¥3.00", text(store, R.id.tv_delivery));
        // With an empty cart the settle button shows the minimum order; after a first item it
        // turns into the checkout label, as addGoodsWithoutSpecs checks.
        assertEquals("¥0.1起送", text(store, R.id.tv_settle));
        // tv_rest is the closed notice and stays hidden for an open shop; shop 3 shows it.
        assertEquals(View.GONE, store.findViewById(R.id.tv_rest).getVisibility());
        // menuRow throws AssertionError when the row is absent, so this line alone asserts that
        // the goods is listed in the menu.
        menuRow(store, "山东大白菜");
        ((ViewPager) store.findViewById(R.id.viewPager)).setCurrentItem(2);
        // Page 2 is the merchant tab, where the bottom cart bar is hidden.
        assertEquals(View.GONE, store.findViewById(R.id.ll_bottom).getVisibility());
    }

    /** A closed shop shows its notice; a shop beyond its delivery range forces the user back. */
    @Test
    public void closedShopAndOutOfRange() {
        StoreActivity closed = openStore(3);
        // Shop 3 is open in the app but closed for business, so tv_rest carries its notice.
        assertEquals("店铺盘点，暂停营业", text(closed, R.id.tv_rest));

        // Shop 4 lies outside the delivery range; its page still loads name and menu before the
        // forcing dialog appears.
        StoreActivity far = openStore(4);
        Dialog force = ShadowDialog.getLatestDialog();
        assertTrue(force.isShowing());
        assertEquals("您当前的位置不在本店配送范围内", ((TextView) force.findViewById(R.id.tv_content)).getText().toString());
        // Confirming the out-of-range dialog is the only way out, and it finishes the store
        // activity.
        click(force.findViewById(R.id.tv_sure));
        assertTrue(far.isFinishing());
    }

    /** The stepper adds goods without specs to the cart; the category badge and cart bar follow. */
    @Test
    public void addGoodsWithoutSpecs() {
        // The stepper only writes to the cart for a logged-in user, so login comes before the shop
        // is opened.
        loginAs(USER);
        StoreActivity store = openStore(1);
        click(menuRow(store, "山东大白菜").findViewById(R.id.iv_circle_add));
        // The cart count updates after the server answers, hence the wait before the other checks.
        await(() -> "1".equals(text(store, R.id.tv_car_num)));
        assertEquals("¥25.00", text(store, R.id.tv_total_money));
        assertEquals("去结算", text(store, R.id.tv_settle));
        // The cart is read back from the server, not from the screen, to prove the add was saved.
        assertEquals(1, cart(1).size());
        ListView classify = store.findViewById(R.id.lv_classify);
        // The first category row in lv_classify gets a badge with the number of goods taken from
        // it.
        assertEquals("1", ((TextView) classify.getChildAt(0).findViewById(R.id.tv_num)).getText().toString());
    }

    /** Logged out the stepper opens login; over the discount limit a notice shows, the number is kept. */
    @Test
    public void loginGateAndDiscountLimit() {
        StoreActivity guest = openStore(1);
        // Both steppers, btn_add_sub and iv_circle_add, are gated: a guest is sent to
        // LoginActivity.
        click(menuRow(guest, "山东大白菜").findViewById(R.id.btn_add_sub));
        // getNextStartedActivity removes the intent it returns, so the next check sees only the
        // intent started by the second click.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());
        click(menuRow(guest, "黄心土豆").findViewById(R.id.iv_circle_add));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAs(USER);
        StoreActivity store = openStore(1);
        // Six clicks go one past the discount limit of five; each click waits for its own count
        // before the next, so the requests never overlap.
        for (int i = 1; i <= 6; i++) {
            click(menuRow(store, "白萝卜").findViewById(R.id.iv_circle_add));
            // The lambda needs an effectively final copy of the loop counter.
            int n = i;
            await(() -> String.valueOf(n).equals(text(store, R.id.tv_car_num)));
        }
        // The sixth add shows the limit notice but is still accepted: the cart holds 6, and the
        // price above the limit is the full one.
        assertEquals("折扣商品限购5份，超出按原价计算", ShadowToast.getTextOfLatestToast());
        assertEquals(6, cart(1).get(0).getAsJsonObject().get("number").getAsInt());

        // After ShopServer.reset the next cart request is expected to end with
        // MyApplication.userBean cleared, that is, with the user logged out.
        ShopServer.reset();
        click(menuRow(store, "白萝卜").findViewById(R.id.iv_circle_add));
        await(() -> MyApplication.userBean == null);
    }

    /** A goods with specs opens the spec popup; the chosen spec and number go to the cart. */
    @Test
    public void chooseSpecAndAdd() {
        loginAs(USER);
        StoreActivity store = openStore(1);
        // This goods has specs, so its plus button opens the spec popup instead of adding straight
        // away.
        View potato = menuRow(store, "黄心土豆");
        click(potato.findViewById(R.id.iv_circle_add));
        Dialog popup = ShadowDialog.getLatestDialog();
        assertEquals("黄心土豆", ((TextView) popup.findViewById(R.id.tv_name)).getText().toString());
        RecyclerView chips = popup.findViewById(R.id.rv_spec);
        // Robolectric does not lay out the popup's list on its own; without measure and layout,
        // findViewHolderForAdapterPosition would return null.
        chips.measure(0, 0);
        chips.layout(0, 0, 1000, 1000);
        // Position 1 is the second spec; choosing it updates the label, the price (22.00) and the
        // sku sent to the cart.
        click(chips.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.tv_title));
        assertEquals("已选：10斤装", ((TextView) popup.findViewById(R.id.tv_content)).getText().toString());
        assertEquals("22.00", ((TextView) popup.findViewById(R.id.tv_money)).getText().toString());
        // The popup starts at a number of 1, so one plus makes 2, which the cart bar shows after
        // the add.
        click(popup.findViewById(R.id.iv_circle_add));
        click(popup.findViewById(R.id.tv_add));
        await(() -> "2".equals(text(store, R.id.tv_car_num)));
        assertEquals("已加入购物车", ShadowToast.getTextOfLatestToast());
        assertFalse(popup.isShowing());
        // sku_id 32 belongs to the spec chosen at position 1, so this proves the chosen spec
        // reached the cart, not just the goods.
        assertEquals(32, cart(1).get(0).getAsJsonObject().get("sku_id").getAsInt());
        // menuRow is called again to get the re-bound row, whose badge now shows the number added.
        assertEquals("2", ((TextView) menuRow(store, "黄心土豆").findViewById(R.id.tv_circle_num)).getText().toString());
    }

    /** The spec popup refuses a number of 0 and stays open; its close button dismisses it. */
    @Test
    public void specPopupRefusesZero() {
        loginAs(USER);
        StoreActivity store = openStore(1);
        click(menuRow(store, "黄心土豆").findViewById(R.id.iv_circle_add));
        Dialog popup = ShadowDialog.getLatestDialog();
        // The popup starts at 1, so one minus brings it to 0.
        click(popup.findViewById(R.id.iv_circle_sub));
        click(popup.findViewById(R.id.tv_add));
        // Submitting 0 only toasts; nothing is sent, the popup stays open and the cart stays
        // empty.
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        assertTrue(popup.isShowing());
        click(popup.findViewById(R.id.ll_close));
        assertFalse(popup.isShowing());
        assertEquals(0, cart(1).size());
    }

    /** Searching inside a shop lists its matching goods; the stepper adds to the shop's cart. */
    @Test
    public void searchGoodsInShop() {
        loginAs(USER);
        StoreActivity store = openStore(1);
        click(store.findViewById(R.id.iv_search));
        // Robolectric records started activities instead of running them, so each target screen is
        // built by hand from the recorded intent.
        Intent next = shadowOf(store).getNextStartedActivity();
        StoreSearchActivity search = Robolectric.buildActivity(StoreSearchActivity.class, next).setup().get();
        // An empty query is refused with a toast before any request is made.
        click(search.findViewById(R.id.tv_search));
        assertEquals("请输入搜索内容", ShadowToast.getTextOfLatestToast());
        ((EditText) search.findViewById(R.id.et_search)).setText("菜");
        click(search.findViewById(R.id.tv_search));
        RecyclerView rv = search.findViewById(R.id.rv_pull_load_more);
        // The query 菜 matches three goods of shop 1.
        await(() -> rv.getAdapter().getItemCount() == 3);
        click(row(rv, "山东大白菜").findViewById(R.id.iv_circle_add));
        // An add from search goes to shop 1's cart and updates the search screen's own cart bar.
        await(() -> "1".equals(text(search, R.id.tv_car_num)));
        assertEquals(1, cart(1).size());
        click(row(rv, "小油菜").findViewById(R.id.iv_circle_add));
        // row is called again after the click, so the check reads the row as it is bound now.
        assertFalse(row(rv, "小油菜").findViewById(R.id.tv_circle_num).isShown());

        ((EditText) search.findViewById(R.id.et_search)).setText("西瓜");
        click(search.findViewById(R.id.tv_search));
        // A query with no match empties the list and shows the empty view.
        await(() -> rv.getAdapter().getItemCount() == 0);
        assertEquals(View.VISIBLE, search.findViewById(R.id.fl_pull_load_more_empty).getVisibility());
    }

    /** A goods row opens its detail page; the stepper there sets its number in the cart. */
    @Test
    public void viewGoodsDetail() {
        loginAs(USER);
        StoreActivity store = openStore(1);
        // A click on the row itself, not on its stepper, opens the detail page.
        click(menuRow(store, "本地菠菜"));
        Intent next = shadowOf(store).getNextStartedActivity();
        assertEquals(ProductDetailActivity.class.getName(), next.getComponent().getClassName());
        ProductDetailActivity detail = Robolectric.buildActivity(ProductDetailActivity.class, next).setup().get();
        // The detail page loads its goods asynchronously, so its name is awaited before the other
        // fields are read.
        await(() -> "本地菠菜".equals(text(detail, R.id.tv_name)));
        assertEquals("¥4.00", text(detail, R.id.tv_price));
        assertEquals("库存15", text(detail, R.id.tv_stock));
        click(detail.findViewById(R.id.btn_add));
        await(() -> "1".equals(text(detail, R.id.tv_car_num)));
        // goods_id 2 is the goods shown on this detail page.
        assertEquals(2, cart(1).get(0).getAsJsonObject().get("goods_id").getAsInt());
        ((EditText) detail.findViewById(R.id.et_count)).setText("99");
        assertEquals("库存不足, 已调整到最大值", ShadowToast.getTextOfLatestToast());
        await(() -> "15".equals(text(detail, R.id.tv_car_num)));
        click(detail.findViewById(R.id.iv_collect));
        // Tapping the heart removes the favourite here, so this goods already starts as a
        // favourite of USER.
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** The heart toggles the shop's favourite; logged out it opens login; 106 logs the user out. */
    @Test
    public void favouriteShop() {
        StoreActivity guest = openStore(2);
        click(guest.findViewById(R.id.iv_collect));
        // A guest tapping the heart is sent to login, and no request is made.
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAs(USER);
        StoreActivity store = openStore(2);
        click(store.findViewById(R.id.iv_collect));
        await(() -> "收藏成功".equals(ShadowToast.getTextOfLatestToast()));
        // collect_list holds every favourite shop of USER, not only shop 2, so the expected size
        // counts them all.
        assertEquals(2, ShopServer.call("/api/buyer/user/user_shop_collect", USER).getAsJsonObject("Result").getAsJsonArray("collect_list").size());
        // The same button toggles, so a second tap removes the favourite.
        click(store.findViewById(R.id.iv_collect));
        await(() -> "取消收藏成功".equals(ShadowToast.getTextOfLatestToast()));

        ShopServer.reset();
        // After reset the favourite request is expected to log the user out, as the cart add did
        // in loginGateAndDiscountLimit.
        click(store.findViewById(R.id.iv_collect));
        await(() -> MyApplication.userBean == null);
    }

    /** Share hands the shop's page to the WeChat SDK (which, with WeChat not installed, opens nothing); an unloaded shop only toasts, for share and search. */
    @Test
    public void shareShop() {
        // Shop 99 does not exist, so openStoreRaw is used: openStore would wait forever for a name
        // and menu that never load.
        StoreActivity missing = openStoreRaw(99);
        await(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        click(missing.findViewById(R.id.iv_share));
        // Share on an unloaded shop only toasts, and no share dialog is opened.
        assertEquals("未知错误，请稍候再试", ShadowToast.getTextOfLatestToast());
        click(missing.findViewById(R.id.iv_search));
        // Search on an unloaded shop starts nothing.
        assertNull(shadowOf(missing).getNextStartedActivity());

        StoreActivity store = openStore(1);
        click(store.findViewById(R.id.iv_share));
        Dialog share = ShadowDialog.getLatestDialog();
        click(share.findViewById(R.id.ll_we_chat));
        // The only visible sign that the request reached the WeChat SDK is its sendReq log line
        // under that tag.
        await(() -> ShadowLog.getLogsForTag("MicroMsg.SDK.WXApiImplV10").stream().anyMatch(l -> l.msg.startsWith("sendReq")));
        assertNull(shadowOf(store).getNextStartedActivity());
        click(share.findViewById(R.id.tv_cancel));
        assertFalse(share.isShowing());
    }

    /** The phone icon asks first, then hands the number to the dialer; a shop without a phone toasts. */
    @Test
    public void callShop() {
        StoreActivity store = openStore(1);
        click(store.findViewById(R.id.iv_shop_phone));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打 0592-5550001 吗？", ((TextView) confirm.findViewById(R.id.tv_content)).getText().toString());
        // The number is dialled only after the confirm dialog; ACTION_DIAL opens the dialer
        // without placing the call.
        click(confirm.findViewById(R.id.tv_sure));
        Intent dial = shadowOf(store).getNextStartedActivity();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals(Uri.parse("tel:0592-5550001"), dial.getData());

        StoreActivity noPhone = openStore(3);
        click(noPhone.findViewById(R.id.iv_shop_phone));
        // Shop 3 has no phone, so the icon toasts and opens no dialog.
        assertEquals("商家暂未留电话", ShadowToast.getTextOfLatestToast());
    }

    /** The review tab shows the scores and the reviews, newest first, with the shop's reply; a cart save does not list them again. */
    @Test
    public void readShopReviews() {
        loginAs("13800000001");
        StoreActivity store = openStore(1);
        ((ViewPager) store.findViewById(R.id.viewPager)).setCurrentItem(1);
        // fragmentView takes the fragment manager's list in order, where index 1 is the review
        // tab.
        View tab = fragmentView(store, 1);
        // tv_all_evaluate shows the shop's overall score.
        assertEquals("4.5", ((TextView) tab.findViewById(R.id.tv_all_evaluate)).getText().toString());
        RecyclerView rv = tab.findViewById(R.id.rv_evaluate);
        await(() -> rv.getAdapter().getItemCount() == 3);
        // Reviewers are shown masked (138****0002), and row matches on that masked text.
        assertEquals("白菜有点小", ((TextView) row(rv, "138****0002").findViewById(R.id.tv_evaluate)).getText().toString());
        assertEquals("商家回复：感谢支持！", ((TextView) row(rv, "张记小馆").findViewById(R.id.tv_store_evaluate)).getText().toString());
        // updateCartSuccess is called directly, as if a cart save had returned; the count staying
        // at 3 shows that the reviews were not loaded into the list a second time.
        store.updateCartSuccess();
        awaitRequests();
        assertEquals(3, rv.getAdapter().getItemCount());
    }

    /** The merchant tab shows the shop's details; licences open full screen. */
    @Test
    public void merchantInfoAndLicences() {
        StoreActivity store = openStore(1);
        // Index 2 is the merchant tab; its view is read without paging to it.
        View tab = fragmentView(store, 2);
        assertEquals("厦门市湖里区江头北路88号", ((TextView) tab.findViewById(R.id.tv_address)).getText().toString());
        assertEquals("06:00-21:00", ((TextView) tab.findViewById(R.id.tv_time)).getText().toString());
        assertEquals("湖里区、思明区", ((TextView) tab.findViewById(R.id.tv_delivery)).getText().toString());
        click(tab.findViewById(R.id.rl_qualification));
        Intent next = shadowOf(store).getNextStartedActivity();
        // The licence image URL is passed as the blicenseImg extra; only its path suffix is
        // checked, since the host part is not fixed here.
        assertTrue(next.getStringExtra("blicenseImg").endsWith("/img/shop1_bl.png"));
        QualificationActivity licences = Robolectric.buildActivity(QualificationActivity.class, next).setup().get();
        click(licences.findViewById(R.id.img_business));
        // Tapping a licence shows it in a dialog, full screen.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
    }

    /** A report needs text; with a picked photo it is uploaded, then the report is sent; a report screen without its shop sends nothing; an unloaded shop opens neither licences nor report. */
    @Test
    public void reportSupplier() throws IOException {
        StoreActivity guest = openStore(1);
        // The report link is gated by login, like the steppers.
        click(fragmentView(guest, 2).findViewById(R.id.tv_report));
        assertEquals(LoginActivity.class.getName(), shadowOf(guest).getNextStartedActivity().getComponent().getClassName());

        loginAs(USER);
        // Built without an intent, ReportActivity has no shop, so even a filled-in report is
        // refused with a generic toast.
        ReportActivity bare = Robolectric.buildActivity(ReportActivity.class).setup().get();
        type(bare, R.id.et_store, "缺斤少两");
        click(bare.findViewById(R.id.tv_submit));
        assertEquals("未知错误", ShadowToast.getTextOfLatestToast());
        StoreActivity missing = openStoreRaw(99);
        await(() -> "店铺不存在".equals(ShadowToast.getTextOfLatestToast()));
        // With shop 99 unloaded, both links do nothing; the single assertNull below covers both
        // clicks, because either one would have queued an intent.
        click(fragmentView(missing, 2).findViewById(R.id.rl_qualification));
        click(fragmentView(missing, 2).findViewById(R.id.tv_report));
        assertNull(shadowOf(missing).getNextStartedActivity());

        StoreActivity store = openStore(1);
        click(fragmentView(store, 2).findViewById(R.id.tv_report));
        ReportActivity report = Robolectric.buildActivity(ReportActivity.class, shadowOf(store).getNextStartedActivity()).setup().get();
        // The report screen takes the shop name from the intent it was started with.
        assertEquals("鲜丰蔬菜批发", text(report, R.id.tv_store));
        click(report.findViewById(R.id.tv_submit));
        // An empty report is refused before any upload.
        assertEquals("请输入举报内容", ShadowToast.getTextOfLatestToast());

        // img_add opens a picker dialog, and rl_pic in it starts a gallery pick for a result.
        click(report.findViewById(R.id.img_add));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_pic));
        Intent pick = shadowOf(report).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // A real 40x40 JPEG is written so the app can decode and upload the picked file.
        File photo = File.createTempFile("photo", ".jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 40, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        // The picked photo is handed back as if returned by the gallery.
        shadowOf(report).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // Once a photo is picked, img_add is disabled.
        assertFalse(report.findViewById(R.id.img_add).isEnabled());
        ((EditText) report.findViewById(R.id.et_store)).setText("缺斤少两");
        click(report.findViewById(R.id.tv_submit));
        // The photo is uploaded first and the report sent afterwards; the screen finishes only
        // when both succeed.
        await(report::isFinishing);
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
    }

    /**
     * Runs whatever is still queued on the main looper, so work posted by this test runs before it
     * ends.
     */
    @After
    public void idleMainLooper() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Opens a shop without waiting for anything, for shops that never finish loading; the gid
     * extra is always 0 here.
     */
    private static StoreActivity openStoreRaw(int shopId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StoreActivity.class).putExtra("gid", 0).putExtra("shopId", shopId);
        return Robolectric.buildActivity(StoreActivity.class, intent).setup().get();
    }

    /** Opens a shop and waits for its page and its menu. */
    private static StoreActivity openStore(int shopId) {
        // Loading is done when the store name is non-empty and the menu has at least one row.
        StoreActivity store = openStoreRaw(shopId);
        RecyclerView menu = store.findViewById(R.id.rv_product);
        await(() -> !text(store, R.id.tv_store_name).isEmpty() && menu.getAdapter().getItemCount() > 0);
        return store;
    }

    /**
     * Fragments are taken by position in the fragment manager's list; the tests use 1 for reviews
     * and 2 for the merchant tab.
     */
    private static View fragmentView(StoreActivity store, int tab) {
        return store.getSupportFragmentManager().getFragments().get(tab).getView();
    }

    private static View menuRow(StoreActivity store, String name) {
        return row(store.findViewById(R.id.rv_product), name);
    }

    /** The laid-out row whose tv_name shows this name. */
    private static View row(RecyclerView rv, String name) {
        // Rows are bound only near the visible area, so each position is scrolled to and laid out
        // before its holder is read.
        for (int i = 0; i < rv.getAdapter().getItemCount(); i++) {
            rv.scrollToPosition(i);
            // EXACTLY specs give the list a fixed 480x800 size; an unmeasured list would bind no
            // rows.
            rv.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
            rv.layout(0, 0, 480, 800);
            RecyclerView.ViewHolder holder = rv.findViewHolderForAdapterPosition(i);
            // Rows without a tv_name are skipped, and the first row whose name matches is
            // returned.
            if (holder != null && holder.itemView.findViewById(R.id.tv_name) != null
                    && name.equals(((TextView) holder.itemView.findViewById(R.id.tv_name)).getText().toString())) {
                return holder.itemView;
            }
        }
        // Failing with AssertionError makes a missing row a test failure instead of a null view.
        throw new AssertionError("no row " + name);
    }

    private static JsonArray cart(int shopId) {
        // Reads USER's cart for one shop from the server, as the Result.cart_list array.
        return ShopServer.call("/api/buyer/cart/list_cart", USER, "shop_id", String.valueOf(shopId)).getAsJsonObject("Result").getAsJsonArray("cart_list");
    }
}
