/*
 * Drives the account tab and the screens reached from it under Robolectric against ShopServer,
 * checking both what the views show and the server state read back through ShopServer.call. Tests
 * log in through a real LoginActivity with login, open screens with build or open, and wait on
 * asynchronous work with await, awaitRequests and settled. Every activity made by build is
 * recorded in screens and torn down after each test by closeScreens, while the LoginActivity
 * inside login is torn down at once. Tests that change data read it back with center, addresses or
 * a direct call to the matching endpoint.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Address;
import android.location.Geocoder;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.aldetra.ms.event.ConfirmAddressEvent;
import com.aldetra.ms.event.SetAddressEvent;
import com.aldetra.ms.ui.dw.home.location.LocationActivity;
import com.aldetra.ms.ui.dw.home.store.StoreActivity;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.ui.dw.mine.address.AddressActivity;
import com.aldetra.ms.ui.dw.mine.address.SetAddressActivity;
import com.aldetra.ms.ui.dw.mine.collect.CollectActivity;
import com.aldetra.ms.ui.dw.mine.evaluate.EvaluateActivity;
import com.aldetra.ms.ui.dw.mine.follow.FollowActivity;
import com.aldetra.ms.ui.dw.mine.footprints.FootPrintsActivity;
import com.aldetra.ms.ui.dw.mine.help.HelpActivity;
import com.aldetra.ms.ui.dw.mine.help.HelpDetailActivity;
import com.aldetra.ms.ui.dw.mine.join.JoinActivity;
import com.aldetra.ms.ui.dw.mine.level.LevelDetailActivity;
import com.aldetra.ms.ui.dw.mine.login.LoginActivity;
import com.aldetra.ms.ui.dw.mine.personal.PersonalActivity;
import com.aldetra.ms.ui.dw.mine.personal.edit.EditNameActivity;
import com.aldetra.ms.ui.dw.mine.setting.FeedbackActivity;
import com.aldetra.ms.ui.dw.mine.setting.SettingActivity;
import com.aldetra.ms.ui.dw.order.comment.CommentActivity;
import com.aldetra.ms.wxapi.WXEntryActivity;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import stubserver.ShopServer;

/**
 * Relies on helpers inherited through AppTestBase, such as click, type, text, row, started, drag,
 * await and awaitRequests, which every test combines with the private helpers at the end.
 */
public class MineTest extends AppTestBase {
    /**
     * Two accounts with different server data: ZHANG has one default address, a followed shop, a
     * reviewed order and a level, while NEW starts with no addresses and no WeChat binding, as the
     * tests assert.
     */
    private static final String ZHANG = "13800000001", NEW = "13800000002";
    /**
     * Controllers from build, kept so closeScreens can run each one through pause, stop and
     * destroy; the controller in login never enters this list because login is static and closes
     * its own.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    /** Logged out the panel asks to log in and gated entries open login; logged in it shows the account. */
    @Test
    public void viewAccountSummary() {
        // Passing null skips login, so the panel is opened logged out and mineTab does not wait
        // for a phone number.
        MainActivity main = mineTab(null);
        View mine = mine(main);
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_not_login).getVisibility());
        // Both collect and settings are tapped while logged out: collect must lead to
        // LoginActivity, while settings opens directly.
        click(mine.findViewById(R.id.ll_collect));
        started(LoginActivity.class);
        click(mine.findViewById(R.id.iv_set));
        started(SettingActivity.class);

        // Logging in after the tab is already built checks that the same panel view updates itself
        // rather than needing a new MainActivity.
        login(ZHANG);
        await(() -> text(mine, R.id.tv_phone).equals(ZHANG));
        assertEquals(View.GONE, mine.findViewById(R.id.rl_not_login).getVisibility());
        assertEquals("张记小馆", text(mine, R.id.tv_name));
        assertEquals("白银会员", text(mine, R.id.tv_level));
        // identifyStatus is a static on MyApplication, so it is filled as a side effect of the
        // account load that also fills the panel.
        assertEquals(1, MyApplication.identifyStatus);
        click(mine.findViewById(R.id.ll_level));
        started(LevelDetailActivity.class);
    }

    /** The join entry, tapped before the account's details have arrived (the server holds its answer), opens the join screen. */
    @Test
    public void joinOpensBeforeTheAccountArrives() {
        login(ZHANG);
        // Building MainActivity, opening the tab and tapping join all happen while this thread
        // holds the ShopServer class monitor, so the tap comes before the monitor is released;
        // started is only checked after the block ends.
        synchronized (ShopServer.class) {
            MainActivity main = build(MainActivity.class, null);
            click(main.findViewById(R.id.tab_mine));
            click(mine(main).findViewById(R.id.ll_join));
        }
        started(JoinActivity.class);
    }

    /** A pulled refresh whose request fails on the network stops. */
    @Test
    public void refreshStopsWhenTheNetworkFails() {
        ViewGroup mine = (ViewGroup) mine(mineTab(ZHANG));
        // Waits for the tab's first load to end so the later refresh is the only request in flight
        // when the endpoint is taken down.
        awaitRequests();
        // Child 1 of the panel's root group is the pull-to-refresh header whose text moves from
        // the refreshing label back to the idle one.
        TextView header = (TextView) mine.getChildAt(1);
        ShopServer.down("/api/buyer/user/center");
        // Dragging from y 100 to y 700 pulls the panel down 600 pixels, enough to start a refresh
        // that then meets the downed center endpoint.
        drag(mine, 100, 700);
        assertEquals("正在刷新...", header.getText().toString());
        await(() -> "网络请求失败，请检查网络后重试".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("下拉刷新", header.getText().toString());
    }

    /** A photo taken through the camera (FileProvider) is uploaded and becomes the avatar. */
    @Test
    public void changeAvatar() throws Exception {
        // The camera permission is granted first so the photo option launches the capture intent
        // instead of asking for permission.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);
        PersonalActivity personal = personal(ZHANG);
        click(personal.findViewById(R.id.rl_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_photo));
        Intent capture = shadowOf(personal).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        Uri out = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        assertEquals("com.aldetra.ms.fileprovider", out.getAuthority());
        // The app reads the picture from the Uri it handed out, so an 8 by 8 PNG is written there
        // before the result is delivered with no data Intent.
        try (OutputStream os = personal.getContentResolver().openOutputStream(out)) {
            Bitmap.createBitmap(8, 8, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, os);
        }
        shadowOf(personal).receiveResult(capture, Activity.RESULT_OK, null);
        // Success is judged on the server: the account's avatar path changes to an uploaded image
        // path after the upload finishes.
        await(() -> center(ZHANG).get("avatar").getAsString().contains("/img/u"));
    }

    /** An empty nickname is refused; a new one is saved and shown on the personal screen. */
    @Test
    public void changeNickname() {
        PersonalActivity personal = personal(ZHANG);
        click(personal.findViewById(R.id.rl_nick));
        EditNameActivity edit = open(personal, EditNameActivity.class);
        // Submitting with the field still empty must only toast and keep the screen open.
        click(edit.findViewById(R.id.tv_sure));
        assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
        type(edit, R.id.et_name, "老张饭店");
        click(edit.findViewById(R.id.tv_sure));
        // Waiting for finish before reading personal checks that the saved name reaches the
        // still-open personal screen as well as the server.
        await(edit::isFinishing);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        assertEquals("老张饭店", text(personal, R.id.tv_name));
        assertEquals("老张饭店", center(ZHANG).get("nick_name").getAsString());
    }

    /** WeChat is not installed here; the sign-in answer WXEntryActivity passes on binds the account. */
    @Test
    public void bindWechat() {
        PersonalActivity personal = personal(NEW);
        assertEquals("未绑定", text(personal, R.id.tv_wx));
        // With no WeChat client on the device the bind row only toasts, so the answer is then fed
        // in directly.
        click(personal.findViewById(R.id.rl_wx));
        assertEquals("请先安装微信客户端!", ShadowToast.getTextOfLatestToast());

        SendAuth.Resp resp = new SendAuth.Resp();
        resp.code = "wx-new";
        // Calling onResp on a fresh WXEntryActivity with the code hands the sign-in answer to the
        // waiting personal screen, which binds the account on the server.
        build(WXEntryActivity.class, null).onResp(resp);
        await(() -> "已绑定".equals(text(personal, R.id.tv_wx)));
        assertEquals("恭喜您，绑定成功", ShadowToast.getTextOfLatestToast());
        assertEquals(1, center(NEW).get("is_wx_bind").getAsInt());
    }

    /** The list shows the addresses; a confirmed delete removes one and leaves the empty list. */
    @Test
    public void manageAddresses() {
        MainActivity main = mineTab(ZHANG);
        click(mine(main).findViewById(R.id.ll_address));
        AddressActivity book = open(main, AddressActivity.class);
        // Row 0 is the account's only address, so after one delete the list must become empty.
        View row = row(list(book), 0);
        assertEquals("厦门市湖里区江头北路", text(row, R.id.tv_title));
        assertEquals("张记小馆 1号店面", text(row, R.id.tv_detail));
        assertEquals("张三", text(row, R.id.tv_name));
        // The delete icon only opens a confirm dialog; nothing is removed until its sure button is
        // tapped.
        click(row.findViewById(R.id.iv_delete));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定删除该地址吗？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        click(confirm.findViewById(R.id.tv_sure));
        await(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, addresses(ZHANG).size());
        // settled is called on every poll so the adapter's removal and the next layout pass can
        // run before the child count is read.
        await(() -> settled() && list(book).getChildCount() == 0);
    }

    /** Ten addresses fill the first page; scrolling to the end finds no more and keeps them listed. */
    @Test
    public void addressesStayWhenNoFurtherPageComes() {
        // ZHANG already has one address, so nine more from 2 to 10 make exactly ten, one full
        // page.
        for (int i = 2; i <= 10; i++)
            ShopServer.call("/api/buyer/address/address_update", ZHANG, "address_id", "0", "address", i + "号店面", "consignee", "张三", "mobile", ZHANG);
        login(ZHANG);
        RecyclerView rv = list(build(AddressActivity.class, null));
        await(() -> rv.getAdapter().getItemCount() == 10 && settled());
        // Scrolling far past the end triggers the load-more request; awaitRequests lets it finish,
        // and the count must still be 10 because no further page exists.
        rv.scrollBy(0, 100000);
        awaitRequests();
        assertEquals(10, rv.getAdapter().getItemCount());
    }

    /** A new address takes the place picked in LocationActivity and becomes the default. */
    @Test
    public void addAddress() {
        login(ZHANG);
        AddressActivity book = build(AddressActivity.class, null);
        click(book.findViewById(R.id.tv_add_address));
        SetAddressActivity set = open(book, SetAddressActivity.class);
        assertEquals(ZHANG, text(set, R.id.et_phone));
        type(set, R.id.et_name, "李四");
        type(set, R.id.et_door, "3号楼201");
        click(set.findViewById(R.id.rl_address));
        LocationActivity location = open(set, LocationActivity.class);
        Address place = new Address(Locale.CHINA);
        place.setFeatureName("软件园二期");
        place.setAdminArea("福建省");
        place.setLocality("厦门市");
        place.setSubLocality("思明区");
        place.setLatitude(24.49);
        place.setLongitude(118.18);
        // The activity's own Geocoder is fetched by reflection and its shadow primed, so the
        // search below returns exactly this one place.
        shadowOf((Geocoder) ReflectionHelpers.getField(location, "geocoder")).setFromLocation(Collections.singletonList(place));
        type(location, R.id.et_search, "软件园");
        click(location.findViewById(R.id.tv_search));
        click(row(location.findViewById(R.id.rv_location), 0));
        // The chosen place fills the address line as province, city, district and feature name
        // joined without separators.
        assertEquals("福建省厦门市思明区软件园二期", text(set, R.id.tv_address));
        click(set.findViewById(R.id.tv_submit));
        await(set::isFinishing);
        JsonArray saved = addresses(ZHANG);
        // The new address is second in the list, and is now the default while the earlier one at
        // index 0 has lost that flag.
        JsonObject added = saved.get(1).getAsJsonObject();
        assertEquals("李四", added.get("consignee").getAsString());
        assertEquals("3号楼201", added.get("address").getAsString());
        assertEquals("福建省厦门市思明区软件园二期", added.get("location").getAsString());
        assertEquals("24.49", added.get("lat").getAsString());
        assertEquals(1, added.get("is_default").getAsInt());
        assertEquals(0, saved.get(0).getAsJsonObject().get("is_default").getAsInt());
    }

    /** Each field is checked in turn, with its own message. */
    @Test
    public void addressFormChecksEachField() {
        login(NEW);
        SetAddressActivity set = build(SetAddressActivity.class, null);
        // A name of spaces only must count as empty, so the first message is about the consignee
        // even though the phone is blank too.
        type(set, R.id.et_name, "  ");
        type(set, R.id.et_phone, "");
        assertToastOnSubmit(set, "收货人不能为空");
        type(set, R.id.et_name, "王五");
        assertToastOnSubmit(set, "手机号不能为空");
        // Seven digits is shorter than the eleven of the account numbers, which fails the length
        // check after the empty check passed.
        type(set, R.id.et_phone, "1380000");
        assertToastOnSubmit(set, "手机号长度不正确");
        type(set, R.id.et_phone, NEW);
        assertToastOnSubmit(set, "请选择所在地区");
        // Posting SetAddressEvent sets the region without opening LocationActivity, so only the
        // detail field remains unchecked.
        EventBus.getDefault().post(new SetAddressEvent(new PoiItem("", new LatLonPoint(24.5, 118.1), "软件园", "思明区")));
        assertToastOnSubmit(set, "详细地址不能为空");
        // After every refused submit the form stays open and the server still holds no address for
        // NEW.
        assertFalse(set.isFinishing());
        assertEquals(0, addresses(NEW).size());
    }

    /** Editing keeps the address's own place; in pick mode a tap hands the address back. */
    @Test
    public void addressEditKeepsPlaceAndPickModeHandsItBack() {
        login(ZHANG);
        AddressActivity book = build(AddressActivity.class, null);
        click(row(list(book), 0).findViewById(R.id.iv_edit));
        SetAddressActivity edit = open(book, SetAddressActivity.class);
        // Only the detail field changes; the saved district and coordinates must stay those of the
        // original address, not be cleared or replaced.
        type(edit, R.id.et_door, "张记小馆 2号店面");
        click(edit.findViewById(R.id.tv_submit));
        await(edit::isFinishing);
        JsonObject saved = addresses(ZHANG).get(0).getAsJsonObject();
        assertEquals("张记小馆 2号店面", saved.get("address").getAsString());
        assertEquals("350206", saved.get("district_id").getAsString());
        assertEquals("24.517197", saved.get("lat").getAsString());

        Picked picked = new Picked();
        // EventBus delivers on the posting thread by default, so the tap below fills picked before
        // unregister and the assertion run.
        EventBus.getDefault().register(picked);
        // The confirm-order action type switches the list to pick mode, where tapping a row posts
        // ConfirmAddressEvent and finishes instead of editing.
        AddressActivity pick = build(AddressActivity.class, new Intent().putExtra("actionType", AddressActivity.ACTION_TYPE_CONFIRM_ORDER));
        click(row(list(pick), 0));
        EventBus.getDefault().unregister(picked);
        assertEquals("张记小馆 2号店面", picked.address.getAddress());
        assertTrue(pick.isFinishing());
    }

    /** The favourites show by category with their price change; delete removes one. */
    @Test
    public void manageFavouriteGoods() {
        // Favouriting goods 6 adds a second favourite to the one ZHANG already has, so after one
        // delete the server list holds 1.
        ShopServer.call("/api/buyer/user/master_collect", ZHANG, "object", "goods", "object_id", "6");
        MainActivity main = mineTab(ZHANG);
        click(mine(main).findViewById(R.id.ll_collect));
        CollectActivity collect = open(main, CollectActivity.class);
        RecyclerView rows = list(collect), cats = collect.findViewById(R.id.rv_classify);
        assertEquals("土猪五花肉", text(row(rows, 0), R.id.tv_name));
        assertEquals(3, cats.getAdapter().getItemCount());
        // Tapping the third category filters the list down to the one favourite in that category,
        // which shows a price drop state.
        click(row(cats, 2).findViewById(R.id.tv_title));
        await(() -> rows.getAdapter().getItemCount() == 1);
        View row = row(rows, 0);
        assertEquals("本地菠菜", text(row, R.id.tv_name));
        assertEquals("降价", text(row, R.id.tv_state));
        click(row.findViewById(R.id.iv_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete));
        await(() -> settled() && rows.getChildCount() == 0);
        // The count is read from the server, so the delete must have been sent, not only removed
        // from the adapter.
        assertEquals(1, ShopServer.call("/api/buyer/user/user_collect", ZHANG).getAsJsonObject("Result").getAsJsonArray("collect_list").size());
    }

    /** Ten favourites a page; scrolling to the end appends the next page. */
    @Test
    public void favouritesLoadTheNextPageAtTheEnd() {
        // Twelve favourites make one full page of ten plus a second page of two, so the count
        // moves from 10 to 12 after scrolling.
        for (int g = 1; g <= 12; g++) ShopServer.call("/api/buyer/user/master_collect", ZHANG, "object", "goods", "object_id", "" + g);
        login(ZHANG);
        CollectActivity collect = build(CollectActivity.class, null);
        RecyclerView rv = list(collect);
        await(() -> rv.getAdapter().getItemCount() == 10 && settled());
        rv.scrollBy(0, 100000);
        await(() -> rv.getAdapter().getItemCount() == 12);
    }

    /** The followed shop shows with its coupons and opens the shop; delete unfollows it. */
    @Test
    public void manageFollowedShops() {
        MainActivity main = mineTab(ZHANG);
        click(mine(main).findViewById(R.id.ll_follow));
        FollowActivity follow = open(main, FollowActivity.class);
        View row = row(list(follow), 0);
        assertEquals("鲜丰蔬菜批发", text(row, R.id.tv_name));
        // The coupon count is taken from the server answer, so the row must show one tag view per
        // coupon in that list.
        int coupons = ShopServer.call("/api/buyer/user/user_shop_collect", ZHANG).getAsJsonObject("Result")
                .getAsJsonArray("collect_list").get(0).getAsJsonObject().getAsJsonArray("coupon_list").size();
        assertEquals(coupons, ((ViewGroup) row.findViewById(R.id.ll_tag)).getChildCount());
        click(row);
        // Tapping the row opens StoreActivity with the shop's id, which is 1 for the followed
        // shop.
        assertEquals(1, started(StoreActivity.class).getIntExtra("shopId", 0));

        // The same row is reused after the StoreActivity check; its delete opens a menu whose
        // delete entry unfollows the shop.
        click(row.findViewById(R.id.img_del));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete));
        await(() -> settled() && list(follow).getChildCount() == 0);
        assertEquals(0, ShopServer.call("/api/buyer/user/user_shop_collect", ZHANG).getAsJsonObject("Result").getAsJsonArray("collect_list").size());
    }

    /** The finished order shows with its shop and amount, and opens the review screen. */
    @Test
    public void seeReviewedOrders() {
        MainActivity main = mineTab(ZHANG);
        click(mine(main).findViewById(R.id.ll_evaluate));
        EvaluateActivity evaluate = open(main, EvaluateActivity.class);
        View row = row(list(evaluate), 0);
        // The expected shop amount and order number come from the server's first reviewed order,
        // so the row and the review screen's extra must match it.
        JsonObject order = ShopServer.call("/api/buyer/user/user_comment", ZHANG).getAsJsonObject("Result").getAsJsonArray("list").get(0).getAsJsonObject();
        assertEquals("鲜丰蔬菜批发", text(row, R.id.tv_store));
        assertEquals("¥ " + order.get("order_amount").getAsString(), text(row, R.id.tv_money));
        click(row.findViewById(R.id.tv_evaluate));
        assertEquals(order.get("order_sn").getAsString(), started(CommentActivity.class).getStringExtra("orderCode"));
    }

    /** Footprints are grouped by day, newest first, ten a page; delete removes one and lists from page 1 again. */
    @Test
    public void browseAndDeleteFootprints() {
        // Viewing twelve goods records twelve footprints today, so the first day's grid shows 10,
        // then 12 after the next page loads.
        for (int g = 1; g <= 12; g++) ShopServer.call("/api/buyer/shop/goods_info", ZHANG, "gid", "" + g);
        MainActivity main = mineTab(ZHANG);
        click(mine(main).findViewById(R.id.ll_foot));
        FootPrintsActivity foot = open(main, FootPrintsActivity.class);
        View day = row(list(foot), 0);
        // Footprints are grouped under today's date formatted as year, month and day, so the first
        // group must be today.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(new Date()), text(day, R.id.tv_time));
        RecyclerView cells = day.findViewById(R.id.rv_product);
        assertEquals(10, cells.getAdapter().getItemCount());
        list(foot).scrollBy(0, 100000);
        await(() -> cells.getAdapter().getItemCount() == 12);
        View first = row(cells, 0);
        assertEquals("广西八角", text(first, R.id.tv_title));
        click(first.findViewById(R.id.rl_more));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_delete));
        // A page size of 20 fetches all footprints at once, so the count drops from 12 to 11 once
        // the delete reaches the server.
        await(() -> ShopServer.call("/api/buyer/user/user_footer_list", ZHANG, "pagesize", "20").getAsJsonObject("Result").getAsJsonArray("footer_list").size() == 11);
        // After a delete the list reloads from page 1, so the first day's grid holds 10 again and
        // its first cell is the next newest footprint.
        await(() -> settled() && ((RecyclerView) row(list(foot), 0).findViewById(R.id.rv_product)).getAdapter().getItemCount() == 10);
        assertEquals("特级生抽", text(row((RecyclerView) row(list(foot), 0).findViewById(R.id.rv_product), 0), R.id.tv_title));
    }

    /** The level screen shows the current level and the progress to the next one. */
    @Test
    public void viewMembershipLevel() {
        login(ZHANG);
        LevelDetailActivity level = build(LevelDetailActivity.class, null);
        await(() -> "白银会员".equals(text(level, R.id.tv_level_tag)));
        // The text shows the raw point total of 1200, which the progress below is derived from.
        assertEquals("1200", text(level, R.id.tv_level));
        // 1200 points in 白银 (1000-4999): (1200-1000)*100/(5000-1000)
        assertEquals(5, ((ProgressBar) level.findViewById(R.id.progress)).getProgress());
        ViewGroup info = level.findViewById(R.id.ll_info);
        // One child per level range, with the lowest range starting at 0 first.
        assertEquals(4, info.getChildCount());
        assertEquals("0-999", text(info.getChildAt(0), R.id.tv_integral));
    }

    /** The help titles open their article, logged out too. */
    @Test
    public void readHelpCenter() {
        MainActivity main = mineTab(null);
        click(mine(main).findViewById(R.id.ll_help));
        HelpActivity help = open(main, HelpActivity.class);
        View second = row(help.findViewById(R.id.rv_help), 1);
        assertEquals("如何进行餐馆认证？", text(second, R.id.tv_title));
        // Help needs no login, so the logged-out tab opens the article directly.
        click(second);
        HelpDetailActivity detail = open(help, HelpDetailActivity.class);
        WebView wv = detail.findViewById(R.id.wv);
        // The article is loaded as data with a base URL, so the shadow's last call is polled until
        // the request returns.
        await(() -> shadowOf(wv).getLastLoadDataWithBaseURL() != null);
        assertTrue(shadowOf(wv).getLastLoadDataWithBaseURL().data.contains("加盟入驻"));
    }

    /** The service entry asks before dialing the service number. */
    @Test
    public void callCustomerService() {
        MainActivity main = mineTab(ZHANG);
        click(mine(main).findViewById(R.id.ll_service));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("确定拨打 400-800-1234 吗？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        click(confirm.findViewById(R.id.tv_sure));
        // started(null) returns the next started intent without checking its target, here the dial
        // intent made after confirming.
        Intent dial = started(null);
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }

    /** The loans entry asks a logged-out user to log in, and only tells a logged-in one. */
    @Test
    public void openLoans() {
        MainActivity main = mineTab(null);
        click(mine(main).findViewById(R.id.ll_loans));
        started(LoginActivity.class);
        // Logging in updates the existing panel, so the same loans entry now only toasts and
        // starts nothing.
        login(ZHANG);
        click(mine(main).findViewById(R.id.ll_loans));
        assertEquals("贷款功能暂未开放", ShadowToast.getTextOfLatestToast());
        assertNull(started(null));
    }

    /** The cache size is shown, and after a confirmed clear it is zero. */
    @Test
    public void clearCache() throws Exception {
        // Writes 2048 zero bytes into the cache directory, which the setting screen shows as 2KB
        // before clearing and 0B after.
        try (FileOutputStream os = new FileOutputStream(new File(RuntimeEnvironment.getApplication().getCacheDir(), "cached"))) {
            os.write(new byte[2048]);
        }
        SettingActivity setting = build(SettingActivity.class, null);
        assertEquals("2KB", text(setting, R.id.tv_cash));
        click(setting.findViewById(R.id.tv_clear));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("您确定清除全部缓存吗？", text(confirm.getWindow().getDecorView(), R.id.tv_content));
        // The size is read right after the tap, so the clear and the label update happen
        // synchronously on the main thread.
        click(confirm.findViewById(R.id.tv_sure));
        assertEquals("0B", text(setting, R.id.tv_cash));
    }

    /** Empty feedback is refused; feedback is sent, logged out too. */
    @Test
    public void sendFeedback() {
        // No login before the setting screen, so feedback is shown to be accepted for a logged-out
        // user.
        SettingActivity setting = build(SettingActivity.class, null);
        click(setting.findViewById(R.id.rl_feedback));
        FeedbackActivity feedback = open(setting, FeedbackActivity.class);
        click(feedback.findViewById(R.id.tv_submit));
        assertEquals("请输入反馈内容", ShadowToast.getTextOfLatestToast());
        type(feedback, R.id.et_feedback, "希望增加夜间配送");
        click(feedback.findViewById(R.id.tv_submit));
        await(feedback::isFinishing);
        assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
    }

    /** 106: the level screen logs the user out; the nickname and footprint screens only tell, the footprints closing their progress. */
    @Test
    public void expiredTokenLogsOutFromLevel() {
        MainActivity main = mineTab(NEW);
        View mine = mine(main);
        // Waits for the tab's own requests first so they finish with a good session before the
        // password change ends it.
        awaitRequests();
        // After this every request from NEW's session gets the expired answer checked below.
        expire(NEW);
        EditNameActivity edit = build(EditNameActivity.class, null);
        type(edit, R.id.et_name, "新名字");
        click(edit.findViewById(R.id.tv_sure));
        await(() -> "登录已过期，请重新登录".equals(ShadowToast.getTextOfLatestToast()));
        // The nickname screen only toasts, so the user stays logged in until the level screen
        // handles the same answer.
        assertNotNull(MyApplication.userBean);
        FootPrintsActivity foot = build(FootPrintsActivity.class, null);
        // progressDialog is read directly from the screen; its dismissal shows the footprints
        // screen handled the expired answer too.
        await(() -> !foot.progressDialog.isShowing());
        build(LevelDetailActivity.class, null);
        await(() -> MyApplication.userBean == null);
        // The panel built before the expiry is still observed and must switch back to the
        // logged-out view once userBean is cleared.
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rl_not_login).getVisibility());
    }

    /** An unreadable picked picture, a WeChat answer without code or a refused one only tell the user. */
    @Test
    public void personalScreenOnlyTellsWhenOutsideAnswersFail() {
        // Built without login, from a jsonStr extra saying WeChat is unbound, so only the unbound
        // state must remain at the end.
        PersonalActivity personal = build(PersonalActivity.class, new Intent().putExtra("jsonStr", "{\"is_wx_bind\":0}"));
        click(personal.findViewById(R.id.rl_head));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.rl_pic));
        Intent gallery = shadowOf(personal).getNextStartedActivityForResult().intent;
        // The gallery result points at a file that does not exist, which must end in a toast
        // rather than an upload.
        shadowOf(personal).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(new File("/missing.png"))));
        assertEquals("图片读取失败", ShadowToast.getTextOfLatestToast());

        // With no stored code, a response of 0 cannot bind and only tells the user to retry later.
        MyApplication.wxCode = null;
        personal.sendBroadcast(new Intent("com.aldetra.wxbind").putExtra("response", 0));
        await(() -> "未获取到相关信息，请稍候再试".equals(ShadowToast.getTextOfLatestToast()));
        // A response of -4 leads to the refused message and leaves the row unbound.
        personal.sendBroadcast(new Intent("com.aldetra.wxbind").putExtra("response", -4));
        await(() -> "授权被拒绝".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("未绑定", text(personal, R.id.tv_wx));
    }

    @After
    public void closeScreens() {
        // Controllers are torn down in build order; each test instance starts with an empty list.
        for (ActivityController<?> c : screens) c.pause().stop().destroy();
    }

    /**
     * Subscriber that records the address carried by the last ConfirmAddressEvent it receives.
     */
    public static class Picked {
        com.aldetra.ms.ui.dw.mine.address.AddressBean.Address address;

        @Subscribe
        public void on(ConfirmAddressEvent e) {
            address = e.getAddress();
        }
    }

    /** Logs in through LoginActivity, which is then closed as its finish() asks. */
    private static void login(String mobile) {
        // Any request still in flight from an earlier screen is let finish first so the login
        // answer is the one awaited below.
        awaitRequests();
        ActivityController<LoginActivity> c = Robolectric.buildActivity(LoginActivity.class).setup();
        type(c.get(), R.id.et_user, mobile);
        type(c.get(), R.id.et_password, "123456");
        click(c.get().findViewById(R.id.tv_login));
        // Login is complete only once MyApplication.userBean is set; the second awaitRequests lets
        // requests the login triggers finish too.
        await(() -> MyApplication.userBean != null);
        awaitRequests();
        c.pause().stop().destroy();
    }

    /** Ends every session of the account: its password is changed to the same one. */
    private static void expire(String mobile) {
        // The expired-token test calls this after the tab has loaded, so only later requests see
        // the ended session.
        ShopServer.call("/api/buyer/user/update_info", mobile, "old_passwd", "123456", "new_passwd", "123456", "check_passwd", "123456");
    }

    /**
     * Opens MainActivity on the account tab, logging in first when mobile is non-null and then
     * waiting until the panel shows that phone number.
     */
    private MainActivity mineTab(String mobile) {
        if (mobile != null) login(mobile);
        MainActivity main = build(MainActivity.class, null);
        click(main.findViewById(R.id.tab_mine));
        if (mobile != null) await(() -> text(mine(main), R.id.tv_phone).equals(mobile));
        return main;
    }

    /**
     * Reaches PersonalActivity the way a user does, through the logged-in header of the account
     * tab, so mobile must not be null.
     */
    private PersonalActivity personal(String mobile) {
        MainActivity main = mineTab(mobile);
        click(mine(main).findViewById(R.id.rl_login));
        return open(main, PersonalActivity.class);
    }

    /**
     * The account panel is the root view of the fragment in fm_mine, which exists only after the
     * tab has been selected.
     */
    private static View mine(MainActivity main) {
        return main.getSupportFragmentManager().findFragmentById(R.id.fm_mine).getView();
    }

    /**
     * setup runs create, start, resume and visible, so the returned activity has laid out its
     * views; intent may be null for a default launch.
     */
    private <T extends Activity> T build(Class<T> type, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(type, intent).setup();
        screens.add(c);
        return c.get();
    }

    /**
     * Replays the intent just started for type into a new built activity, so extras set by the
     * starting screen reach it.
     */
    private <T extends Activity> T open(Activity from, Class<T> type) {
        return build(type, started(type));
    }

    /** Lets queued work and one drawn frame run. */
    private static boolean settled() {
        // Always returns true so it can lead a condition inside await, letting queued main-thread
        // work and a 20 millisecond frame run before each check.
        ShadowLooper.idleMainLooper(20, TimeUnit.MILLISECONDS);
        return true;
    }

    private static RecyclerView list(Activity screen) {
        // All paging lists share the rv_pull_load_more id, so this works for every list screen
        // used here.
        return screen.findViewById(R.id.rv_pull_load_more);
    }

    /**
     * Each submit must leave its message as the latest toast, which is how the form checks are
     * told apart.
     */
    private static void assertToastOnSubmit(Activity screen, String message) {
        click(screen.findViewById(R.id.tv_submit));
        assertEquals(message, ShadowToast.getTextOfLatestToast());
    }

    /**
     * Reads the account summary from the server, the same data the tab and personal screens show.
     */
    private static JsonObject center(String mobile) {
        return ShopServer.call("/api/buyer/user/center", mobile).getAsJsonObject("Result");
    }

    /**
     * Returns the account's address list as stored on the server, in the order the list screen
     * shows.
     */
    private static JsonArray addresses(String mobile) {
        return ShopServer.call("/api/buyer/address/address_list", mobile).getAsJsonObject("Result").getAsJsonArray("list");
    }
}
