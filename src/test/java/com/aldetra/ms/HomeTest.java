/*
 * Robolectric tests for the home tab of MainActivity and the screens it opens: banner, category
 * shortcuts, nearby shops with sorting and filtering, brand, discount and full-reduction lists,
 * the location picker, QR scanning, messages and the start-up ad popup. home() builds a fresh
 * MainActivity with the device placed at given coordinates and waits for the home lists. closeHome
 * tears it down and resets the static location fields of MyApplication, both after each test and
 * before each home() call. The tall qualifier lets lists lay out all their rows as children, and
 * the PlaceGeocoder shadow turns the fixes into place names. Started intents are read through
 * next() and started() without launching them, unless the test builds the next screen from them.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.location.Location;
import android.location.LocationManager;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.aldetra.ms.base.MyCaptureActivity;
import com.aldetra.ms.ui.dw.classify.bean.ClassifySecondBean;
import com.aldetra.ms.ui.dw.home.brand.BrandActivity;
import com.aldetra.ms.ui.dw.home.discount.DiscountActivity;
import com.aldetra.ms.ui.dw.home.location.HomeLocationActivity;
import com.aldetra.ms.ui.dw.home.location.LocationActivity;
import com.aldetra.ms.ui.dw.home.message.MessageActivity;
import com.aldetra.ms.ui.dw.home.minus.FullMinusActivity;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.journeyapps.barcodescanner.BarcodeResult;
import com.journeyapps.barcodescanner.CaptureManager;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;


import stubserver.ShopServer;

/** Home: the home tab of MainActivity and the screens it opens, against the shop API stand-in. */
@Config(qualifiers = "w360dp-h2000dp", shadows = AppTestBase.PlaceGeocoder.class)
public class HomeTest extends AppTestBase {
    /**
     * Shop names used to check the order of shop lists.
     */
    private static final String VEG = "鲜丰蔬菜批发", MEAT = "金牌鲜肉铺", GRAIN = "五谷粮油行", SPICE = "海沧调味坊";
    /**
     * Kept so closeHome can take the activity down; each home() call replaces it.
     */
    private ActivityController<MainActivity> main;

    @After
    public void closeHome() {
        // Stops and destroys the previous MainActivity, so at most one is running when home()
        // builds the next.
        if (main != null) main.pause().stop().destroy();
        // These static fields outlive activities and tests; clearing them makes each home() start
        // from the device fix alone.
        MyApplication.lat = MyApplication.lng = MyApplication.customAddress = MyApplication.customDetailAddress = null;
        // Gives any work posted during teardown a chance to run before the next test or home()
        // continues.
        await(() -> true);
    }

    /** Banner, category shortcuts (a shop, or the classify tab at that category) and the promotion tiles. */
    @Test
    public void browseHomeHeader() {
        View root = home(24.52, 118.16);
        ViewGroup pager = (ViewGroup) ((ViewGroup) root.findViewById(R.id.banner)).getChildAt(0);
        // The second banner page starts nothing, while the first opens shop 1.
        pager.getChildAt(1).performClick();
        assertNull(next());
        pager.getChildAt(0).performClick();
        assertEquals(1, started(StoreActivity.class).getIntExtra("shopId", 0));

        RecyclerView grid = root.findViewById(R.id.gridView);
        assertEquals("肉禽", text(row(grid, 1), R.id.tv_name));
        assertEquals("邀请好友", text(row(grid, 5), R.id.tv_name));
        // Grid row 4 opens a shop; row 1 opens a category, which relaunches MainActivity with an
        // index extra.
        click(row(grid, 4));
        assertEquals(1, started(StoreActivity.class).getIntExtra("shopId", 0));
        RecyclerView content = main.get().findViewById(R.id.rv_content);
        // The classify tab's right list is loaded first, so the check after switching reads loaded
        // data.
        await(() -> content.getAdapter().getItemCount() > 0);
        click(row(grid, 1));
        Intent tab = started(MainActivity.class);
        assertEquals(1, tab.getIntExtra("index", 0));
        // The test passes the intent to newIntent instead of starting a new activity, which
        // matches the app only for singleTask.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, launchMode(tab));
        main.newIntent(tab);
        FragmentManager fm = main.get().getSupportFragmentManager();
        await(() -> !fm.findFragmentById(R.id.fm_classify).isHidden());
        // After switching, the right list starts with the first second-level category of the
        // category at index 1.
        assertEquals("猪肉", ((ClassifySecondBean) ((BaseQuickAdapter<?, ?>) content.getAdapter()).getData().get(0)).getName());

        RecyclerView tiles = root.findViewById(R.id.rv_activity);
        // started() asserts the class of the next started activity, so these lines check tile 0
        // and tile 1 reach different screens.
        click(row(tiles, 0));
        started(DiscountActivity.class);
        click(row(tiles, 1));
        started(FullMinusActivity.class);
    }

    /** The nearby list, re-sorted by the tag bar and its popup, filtered by a shop category; a row opens its shop. */
    @Test
    public void browseNearbyShopsWithSortAndFilter() {
        View root = home(24.52, 118.16);
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Position 0 of the home list is a header, so shop rows start at position 1; the header is
        // also why home() waits for more than one item.
        assertShops(list, 1, VEG, MEAT, SPICE, GRAIN);
        assertEquals("4.5", text(row(list, 1), R.id.tv_score));
        assertEquals("月售654", text(row(list, 1), R.id.tv_sell_num));
        assertEquals("起送¥30.00", text(row(list, 1), R.id.tv_send_money));
        assertEquals("0m", text(row(list, 1), R.id.tv_distance));
        assertEquals("蔬菜", text(row(list, 1), R.id.tv_classify));
        assertEquals(3, ((ViewGroup) row(list, 1).findViewById(R.id.fb_tag)).getChildCount());
        // Row 4 holds the last shop of the list and shows the rest marker.
        assertEquals(View.VISIBLE, row(list, 4).findViewById(R.id.tv_rest).getVisibility());

        // The distance tag reorders the list; the grain shop moves from the last place to the
        // second.
        root.findViewById(R.id.tv_distance_tag).performClick();
        await(() -> GRAIN.equals(text(row(list, 2), R.id.tv_store_name)));
        assertShops(list, 1, VEG, GRAIN, MEAT, SPICE);

        TextView sort = root.findViewById(R.id.tv_comprehensive_tag);
        sort.performClick();
        // type_third becomes the tag's label and orders by minimum order amount, which puts the
        // spice shop first.
        ShadowDialog.getLatestDialog().findViewById(R.id.type_third).performClick();
        assertEquals("起送价最低", sort.getText().toString());
        await(() -> SPICE.equals(text(row(list, 1), R.id.tv_store_name)));
        assertShops(list, 1, SPICE, VEG, MEAT, GRAIN);

        root.findViewById(R.id.tv_classify_tag).performClick();
        Dialog classify = ShadowDialog.getLatestDialog();
        await(() -> ((RecyclerView) classify.findViewById(R.id.rv_classify)).getChildCount() == 5);
        // Dialog row 2 filters by one shop category, leaving the header and one shop, which gives
        // the count of 2.
        click(row(classify.findViewById(R.id.rv_classify), 2));
        await(() -> list.getAdapter().getItemCount() == 2);
        assertShops(list, 1, MEAT);
        click(row(list, 1));
        assertEquals(2, started(StoreActivity.class).getIntExtra("shopId", 0));
    }

    /** The brand strip at home, and its footer's BrandActivity listing the brand shops. */
    @Test
    public void browseBrandShops() {
        View root = home(24.52, 118.16);
        RecyclerView brands = root.findViewById(R.id.brandView);
        assertEquals(View.VISIBLE, root.findViewById(R.id.ll_brand).getVisibility());
        assertEquals(VEG, text(row(brands, 0), R.id.tv_store_name));
        assertEquals("1人关注", text(row(brands, 0), R.id.tv_num));
        assertEquals(SPICE, text(row(brands, 1), R.id.tv_store_name));
        click(row(brands, 1));
        assertEquals(4, started(StoreActivity.class).getIntExtra("shopId", 0));
        // The third brand item is a footer, not a shop; it opens BrandActivity, whose list has no
        // header, so shops start at position 0.
        click(row(brands, 2));
        BrandActivity brand = Robolectric.buildActivity(BrandActivity.class, started(BrandActivity.class)).setup().get();
        assertEquals("品牌精选", ((TextView) brand.findViewById(R.id.toolbar_title)).getText().toString());
        RecyclerView list = brand.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertShops(list, 0, VEG, SPICE);
        click(row(list, 0));
        assertEquals(1, started(StoreActivity.class).getIntExtra("shopId", 0));
    }

    /** The discount tile lists discounted goods, best sellers first, with their rate and limit; "go pay" opens the goods in its shop. */
    @Test
    public void browseDiscountedGoods() {
        // The discount tile is position 0 of rv_activity.
        click(row(home(24.52, 118.16).findViewById(R.id.rv_activity), 0));
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class, started(DiscountActivity.class)).setup().get();
        RecyclerView list = discount.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        // Goods are ordered by sales, best seller first.
        assertEquals("精品小排", text(row(list, 0), R.id.tv_name));
        // The price shown is the old price times the rate: 36.00 at a rate of 9 gives 32.40, and
        // the old price keeps its currency sign.
        assertEquals("32.40", text(row(list, 0), R.id.tv_money));
        assertEquals("¥36.00", text(row(list, 0), R.id.tv_old_price));
        assertEquals("9折", text(row(list, 0), R.id.tv_discount));
        assertEquals("限3份", text(row(list, 0), R.id.tv_discount_tag));
        assertEquals("8.5折", text(row(list, 1), R.id.tv_discount));
        // Go pay opens the goods' shop with the goods id, not a detail screen.
        row(list, 0).findViewById(R.id.tv_go_pay).performClick();
        Intent store = started(StoreActivity.class);
        assertEquals(7, store.getIntExtra("gid", 0));
        assertEquals(2, store.getIntExtra("shopId", 0));
    }

    /** The full-reduction tile lists the shops with full-reduction offers; a row opens its shop. */
    @Test
    public void browseFullReductionShops() {
        click(row(home(24.52, 118.16).findViewById(R.id.rv_activity), 1));
        FullMinusActivity minus = Robolectric.buildActivity(FullMinusActivity.class, started(FullMinusActivity.class)).setup().get();
        RecyclerView list = minus.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertShops(list, 0, VEG, MEAT, SPICE);
        click(row(list, 2));
        assertEquals(4, started(StoreActivity.class).getIntExtra("shopId", 0));
    }

    /** The fix names the place at home; a saved address picked in HomeLocationActivity becomes the home location, the fix stays the current place; addresses page by 10, a page that failed loads on the next pull. */
    @Test
    public void setHomeLocation() {
        // Saved addresses belong to the logged-in user, so a login is needed for the picker to
        // list any.
        loginAs("13800000001");
        // A different fix gives a different place name and puts the spice shop nearest.
        View root = home(24.48, 118.09);
        TextView location = root.findViewById(R.id.tv_location);
        assertEquals("马青路", location.getText().toString());
        RecyclerView list = root.findViewById(R.id.recyclerView);
        assertEquals(SPICE, text(row(list, 1), R.id.tv_store_name));

        location.performClick();
        HomeLocationActivity picker = Robolectric.buildActivity(HomeLocationActivity.class, started(HomeLocationActivity.class)).setup().get();
        // The picker shows the full address of the device fix as its current place.
        assertEquals("福建省厦门市湖里区马青路", ((TextView) picker.findViewById(R.id.tv_current)).getText().toString());
        RecyclerView addresses = picker.findViewById(R.id.rv_address);
        await(() -> addresses.getAdapter().getItemCount() == 1);
        assertEquals("福建省厦门市湖里区张记小馆 1号店面", text(row(addresses, 0), R.id.tv_address));
        // Picking a saved address finishes the picker, and home shows that address without its
        // region prefix, then reloads the nearby list from the new point, which makes the
        // vegetable shop nearest.
        click(row(addresses, 0));
        assertTrue(picker.isFinishing());
        assertEquals("张记小馆 1号店面", location.getText().toString());
        await(() -> VEG.equals(text(row(list, 1), R.id.tv_store_name)));
        // Ten more addresses give eleven in all, one more than a first page of ten.
        for (int i = 0; i < 10; i++) ShopServer.call("/api/buyer/address/address_update", "13800000001", "address", i + "号仓库", "consignee", "张三", "mobile", "13800000001");
        location.performClick();
        picker = Robolectric.buildActivity(HomeLocationActivity.class, started(HomeLocationActivity.class)).setup().get();
        // The current place in the picker is still the device fix, not the address picked before.
        assertEquals("福建省厦门市湖里区马青路", ((TextView) picker.findViewById(R.id.tv_current)).getText().toString());
        RecyclerView pages = picker.findViewById(R.id.rv_address);
        // Reaching row 9 first puts the first page of ten in place before the pull.
        row(pages, 9);
        ShopServer.down("/api/buyer/address/address_list");
        // The drag pulls up for load-more on the refresh layout; with the address list path down
        // that page fails, and the next drag loads the eleventh address.
        drag(picker.findViewById(R.id.smartRefresh), 900, 300);
        awaitRequests();
        ShopServer.down(null);
        drag(picker.findViewById(R.id.smartRefresh), 900, 300);
        await(() -> pages.getAdapter().getItemCount() == 11);
    }

    /** The location picker, further: relocating, going back to the device's place, and the place search (with its empty-keyword check). */
    @Test
    public void locationPickerRelocatesRestoresAndSearches() {
        View root = home(24.52, 118.16);
        TextView location = root.findViewById(R.id.tv_location);
        // Built without an extra and without a login, so the saved-address list stays empty and
        // only the current place is shown.
        HomeLocationActivity picker = Robolectric.buildActivity(HomeLocationActivity.class).setup().get();
        TextView current = picker.findViewById(R.id.tv_current);
        assertEquals(0, ((RecyclerView) picker.findViewById(R.id.rv_address)).getAdapter().getItemCount());
        assertEquals("福建省厦门市湖里区江头北路", current.getText().toString());
        // Moving the device and tapping tv_again locates again, updating both the picker and the
        // home label.
        locate(24.48, 118.09);
        picker.findViewById(R.id.tv_again).performClick();
        await(() -> "福建省厦门市湖里区马青路".equals(current.getText().toString()));
        assertEquals("马青路", location.getText().toString());

        picker.findViewById(R.id.rl_search).performClick();
        Intent search = started(LocationActivity.class);
        // The place search is opened with type 0.
        assertEquals(0, search.getIntExtra("type", -1));
        LocationActivity places = Robolectric.buildActivity(LocationActivity.class, search).setup().get();
        places.findViewById(R.id.tv_search).performClick();
        // A search with an empty box is refused with please_search_input.
        assertEquals(places.getString(R.string.please_search_input), ShadowToast.getTextOfLatestToast());
        ((EditText) places.findViewById(R.id.et_search)).setText("万达广场");
        places.findViewById(R.id.tv_search).performClick();
        RecyclerView found = places.findViewById(R.id.rv_location);
        await(() -> found.getAdapter().getItemCount() == 1);
        // Picking a found place finishes the search screen, names the home location after it and
        // stores its latitude as a string in MyApplication.lat.
        click(row(found, 0));
        assertTrue(places.isFinishing());
        assertEquals("万达广场", location.getText().toString());
        assertEquals("24.48", MyApplication.lat);

        // Tapping the current place returns home to the device's own place and closes the picker.
        picker.findViewById(R.id.tv_current).performClick();
        assertTrue(picker.isFinishing());
        assertEquals("马青路", location.getText().toString());
    }

    /** The scan button opens the capture screen for a result; a cancelled scan or a code that is no shop's (a web link) opens nothing, a shop's code opens that shop. */
    @Test
    public void scanShopQrCode() {
        View scanButton = home(24.52, 118.16).findViewById(R.id.iv_scan);
        scanButton.performClick();
        ShadowActivity.IntentForResult scan = shadowOf(main.get()).getNextStartedActivityForResult();
        // The scan is started for a result, so it is read from getNextStartedActivityForResult
        // rather than next().
        assertEquals(MyCaptureActivity.class.getName(), scan.intent.getComponent().getClassName());
        MyCaptureActivity capture = Robolectric.buildActivity(MyCaptureActivity.class, scan.intent).setup().get();
        assertEquals("扫一扫", ((TextView) capture.findViewById(R.id.toolbar_title)).getText().toString());
        while (next() != null) ;
        shadowOf(main.get()).receiveResult(scan.intent, Activity.RESULT_CANCELED, null);
        assertNull(next());
        click(scanButton);
        scan = shadowOf(main.get()).getNextStartedActivityForResult();
        while (next() != null) ;
        // A result that is a plain web link, not shop JSON, starts nothing.
        shadowOf(main.get()).receiveResult(scan.intent, Activity.RESULT_OK, CaptureManager.resultIntent(new BarcodeResult(new Result("https://example.com/", null, null, BarcodeFormat.QR_CODE), null), null));
        assertNull(next());

        scanButton.performClick();
        scan = shadowOf(main.get()).getNextStartedActivityForResult();
        // A code holding JSON with shop_id opens that shop.
        Intent code = CaptureManager.resultIntent(new BarcodeResult(new Result("{\"shop_id\":3}", null, null, BarcodeFormat.QR_CODE), null), null);
        shadowOf(main.get()).receiveResult(scan.intent, Activity.RESULT_OK, code);
        assertEquals(3, started(StoreActivity.class).getIntExtra("shopId", 0));
    }

    /** The unread badge, MessageActivity, and reading notices until the badge goes. */
    @Test
    public void openMessages() {
        loginAs("13800000001");
        View root = home(24.52, 118.16);
        View badge = root.findViewById(R.id.iv_circle);
        // The unread badge appears once the logged-in user's notices load.
        await(() -> badge.getVisibility() == View.VISIBLE);
        root.findViewById(R.id.iv_message).performClick();
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, started(MessageActivity.class)).setup().get();
        RecyclerView list = messages.findViewById(R.id.recyclerView);
        await(() -> list.getAdapter().getItemCount() == 2);
        assertEquals("平台公告", text(row(list, 0), R.id.tv_title));
        click(row(list, 0));
        // Reading the first notice clears its own dot, but the badge stays while the second is
        // unread; reading the second clears the badge.
        await(() -> row(list, 0).findViewById(R.id.iv_dot).getVisibility() == View.GONE);
        assertEquals(View.VISIBLE, badge.getVisibility());
        click(row(list, 1));
        await(() -> badge.getVisibility() == View.GONE);
    }

    /** The published ad pops up at start; its image opens the shop, or for a url the image address in the browser; close just closes. */
    @Test
    public void actOnPublishPopup() {
        // Publishes an ad whose target is shop 2; a later publish replaces it.
        ShopServer.publish("@/img/ad1.png", "shop", "2");
        home(24.52, 118.16);
        Dialog ad = ShadowDialog.getLatestDialog();
        assertTrue(ad.isShowing());
        // A tap on the image closes the popup before opening the shop.
        ad.findViewById(R.id.img).performClick();
        assertFalse(ad.isShowing());
        assertEquals(2, started(StoreActivity.class).getIntExtra("shopId", 0));

        ShopServer.publish("@/img/ad2.png", "url", "https://example.com/sale");
        home(24.52, 118.16);
        ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.img).performClick();
        // For the url target the browser is sent the image address, as the check on the data
        // string shows.
        Intent browser = next();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertTrue(browser.getDataString().endsWith("/img/ad2.png"));

        // The last published ad still pops up; closing it starts nothing.
        home(24.52, 118.16);
        ad = ShadowDialog.getLatestDialog();
        ad.findViewById(R.id.img_close).performClick();
        assertFalse(ad.isShowing());
        assertNull(next());
    }

    private View home(double lat, double lng) {
        // Loaded defaults to true, so callers get a home whose lists are filled.
        return home(lat, lng, true);
    }

    /** MainActivity with the permissions it asks for granted and the device at (lat, lng); the home lists load after the fix. */
    private View home(double lat, double lng, boolean loaded) {
        // Tears down any previous home first, so each call starts with cleared location fields.
        closeHome();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_PHONE_STATE);
        // The fix is set before setup so MainActivity finds it on its first location read.
        locate(lat, lng);
        main = Robolectric.buildActivity(MainActivity.class).setup();
        View root = main.get().getSupportFragmentManager().findFragmentById(R.id.fm_home).getView();
        RecyclerView list = root.findViewById(R.id.recyclerView);
        // Waits for the header plus at least one shop, and for the shortcut grid.
        if (loaded) await(() -> list.getAdapter().getItemCount() > 1 && ((RecyclerView) root.findViewById(R.id.gridView)).getChildCount() > 0);
        while (next() != null) ;
        return root;
    }

    private static void locate(double lat, double lng) {
        Location at = new Location(LocationManager.GPS_PROVIDER);
        at.setLatitude(lat);
        at.setLongitude(lng);
        // A current timestamp keeps the fix recent for any code that compares its age.
        at.setTime(System.currentTimeMillis());
        Application app = RuntimeEnvironment.getApplication();
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE)).setLastKnownLocation(LocationManager.GPS_PROVIDER, at);
    }

    private static Intent next() {
        // Reads the application shadow, which sees activities started from any activity or dialog.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static int launchMode(Intent intent) {
        try {
            return RuntimeEnvironment.getApplication().getPackageManager().getActivityInfo(intent.getComponent(), 0).launchMode;
        } catch (Exception e) {
            // Turns the checked lookup exception into a test failure.
            throw new AssertionError(e);
        }
    }

    /** The shop names of a list's rows from position first on. */
    private static void assertShops(RecyclerView list, int first, String... names) {
        // Compares each name with the tv_store_name of consecutive rows from position first on.
        for (int i = 0; i < names.length; i++) assertEquals(names[i], text(row(list, first + i), R.id.tv_store_name));
    }
}
