/*
 * Robolectric tests for browsing by category: the classify tab inside MainActivity,
 * ClassifySearchActivity listing one category's goods, and SearchActivity for goods or shops. Each
 * test builds a real activity and waits for its RecyclerViews to fill from ShopServer. It then
 * taps views and reads the Intent the activity started instead of following it, building the next
 * screen from that Intent only where its contents matter. openClassify and openSearch go through
 * each screen's own launch helper, so the extras are exactly the ones the app writes. The @After
 * step drains the main looper so no queued work leaks into the next test.
 */
package com.aldetra.ms;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.aldetra.ms.ui.dw.classify.search.ClassifySearchActivity;
import com.aldetra.ms.ui.dw.home.search.SearchActivity;
import com.aldetra.ms.ui.dw.main.MainActivity;
import com.aldetra.ms.util.LogoutUtil;
import com.aldetra.ms.util.SPUtils;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.ShopServer;

public class ClassifySearchTest extends AppTestBase {

    /** The classify tab shows three levels; taps open the goods of a category or the search. */
    @Test
    public void browseCategories() throws Exception {
        // setup() takes the activity through create, start and resume, so the fragments' views
        // exist on the next line; the controller is kept because newIntent is needed later.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = controller.get();
        // The classify tab is a fragment hosted by MainActivity, so its lists are found through
        // the fragment's view, while gridView is looked up on the activity itself.
        View tab = main.getSupportFragmentManager().findFragmentById(R.id.fm_classify).getView();
        RecyclerView home = main.findViewById(R.id.gridView), left = tab.findViewById(R.id.rv_title), right = tab.findViewById(R.id.rv_content);
        // Both lists fill asynchronously; the left list must hold its four top categories before
        // the shortcut at index 1 can select one of them.
        await(() -> home.getChildCount() > 2 && left.getAdapter().getItemCount() == 4);
        // The home shortcut does not switch tabs directly: it starts MainActivity again with an
        // index extra, which the next lines capture.
        click(home.getChildAt(1));
        Intent index = shadowOf(main).getNextStartedActivity();
        assertEquals(1, index.getIntExtra("index", 0));
        // The launch mode is asserted because the test hands the intent to newIntent instead of
        // starting a second activity, which only matches the app when MainActivity is singleTask.
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK, main.getPackageManager().getActivityInfo(main.getComponentName(), 0).launchMode);
        // Delivers the intent to the existing instance, which selects the classify tab and the top
        // category at index 1.
        controller.newIntent(index);
        await(() -> right.getChildCount() > 0);
        // The selected left row shows its line marker; row 1 is the category that the index extra
        // chose.
        assertEquals(View.VISIBLE, left.getChildAt(1).findViewById(R.id.line).getVisibility());
        assertEquals("肉禽", text(left.getChildAt(1), R.id.tv_classify));
        assertEquals("猪肉", text(right.getChildAt(0), R.id.tv_name));
        // Each right-hand row is a second-level category whose rv_product grid holds its
        // third-level entries; cell reads one entry of that grid.
        assertEquals("排骨", text(cell(right.getChildAt(0), 1), R.id.tv_product));
        // Tapping a whole second-level row opens ClassifySearchActivity for that category with
        // position 0, the leading entry of its strip, and passes its children as JSON.
        click(right.getChildAt(1));
        Intent second = shadowOf(main).getNextStartedActivity();
        assertEquals(ClassifySearchActivity.class.getName(), second.getComponent().getClassName());
        assertEquals(22, second.getIntExtra("allCid", 0));
        assertEquals(0, second.getIntExtra("classifyPosition", -1));
        assertTrue(second.getStringExtra("classifyJson").contains("鸭肉"));
        // Tapping a third-level cell passes its parent's cid and a position one past its index, so
        // cell 1 becomes strip position 2, because position 0 is taken by the leading entry.
        click(cell(right.getChildAt(0), 1));
        Intent third = shadowOf(main).getNextStartedActivity();
        assertEquals(21, third.getIntExtra("allCid", 0));
        assertEquals(2, third.getIntExtra("classifyPosition", -1));

        click(left.getChildAt(2));
        // Waiting on the first right-hand name makes sure the reload for the newly tapped category
        // has finished before the search tap.
        await(() -> "米面".equals(text(right.getChildAt(0), R.id.tv_name)));
        click(tab.findViewById(R.id.rl_search));
        Intent search = shadowOf(main).getNextStartedActivity();
        assertEquals(SearchActivity.class.getName(), search.getComponent().getClassName());
        // The tab's search bar opens SearchActivity with an empty keyword, not a missing one.
        assertEquals("", search.getStringExtra("keyWord"));
    }

    /** Goods of a category: the sorts, the sub-category strip, a row opening the shop. */
    @Test
    public void browseGoodsOfCategoryWithSort() {
        // Position 0 selects the leading entry of the strip, so the list holds the goods of the
        // whole cid 11, three rows here.
        ClassifySearchActivity a = openClassify(11, "[{\"cid\":111,\"name\":\"白菜\"},{\"cid\":112,\"name\":\"菠菜\"}]", 0);
        RecyclerView strip = a.findViewById(R.id.rv_classify), list = a.findViewById(R.id.rv_pull_load_more);
        await(() -> list.getAdapter().getItemCount() == 3);
        assertEquals("全部", text(strip.getChildAt(0), R.id.tv_title));
        // The sales sort is active before any tap, shown by its highlight colour.
        assertEquals(a.getColor(R.color.color_23A3FF), ((TextView) a.findViewById(R.id.tv_sales)).getCurrentTextColor());
        assertEquals("山东大白菜", text(list.getChildAt(0), R.id.tv_name));
        assertEquals("鲜丰蔬菜批发", text(list.getChildAt(0), R.id.tv_store));
        // Two taps on the price header flip the price order, seen as the first row changing and
        // then changing back.
        click(a.findViewById(R.id.rl_price));
        await(() -> "小油菜".equals(text(list.getChildAt(0), R.id.tv_name)));
        click(a.findViewById(R.id.rl_price));
        await(() -> "山东大白菜".equals(text(list.getChildAt(0), R.id.tv_name)));

        // Strip child 2 is the second sub-category, since child 0 is the leading entry, and
        // narrows the list to its two goods.
        click(strip.getChildAt(2));
        await(() -> list.getAdapter().getItemCount() == 2 && "本地菠菜".equals(text(list.getChildAt(0), R.id.tv_name)));
        assertEquals(View.VISIBLE, list.getChildAt(0).findViewById(R.id.tv_desc).getVisibility());
        // A goods row starts the shop screen with both the goods id and the shop id.
        click(list.getChildAt(0));
        Intent store = shadowOf(a).getNextStartedActivity();
        assertEquals(2, store.getIntExtra("gid", 0));
        assertEquals(1, store.getIntExtra("shopId", 0));
    }

    /** Goods of a category, further: an empty category shows the empty view, also after goods were shown; the whole list pages by 10, a page that failed loads on the next pull; good reviews sort by shop score. */
    @Test
    public void emptyViewPagingAndScoreSort() {
        // Position 2 selects the second sub-category, which has no goods, so the empty view shows
        // straight after launch.
        ClassifySearchActivity a = openClassify(22, "[{\"cid\":221,\"name\":\"鸡肉\"},{\"cid\":222,\"name\":\"鸭肉\"}]", 2);
        View empty = a.findViewById(R.id.fl_pull_load_more_empty);
        await(() -> empty.getVisibility() == View.VISIBLE);
        // Going to the leading entry hides the empty view; going back to the empty sub-category
        // must show it again and leave no rows from the earlier load.
        click(((RecyclerView) a.findViewById(R.id.rv_classify)).getChildAt(0));
        await(() -> empty.getVisibility() == View.GONE);
        click(((RecyclerView) a.findViewById(R.id.rv_classify)).getChildAt(2));
        RecyclerView goods = a.findViewById(R.id.rv_pull_load_more);
        await(() -> empty.getVisibility() == View.VISIBLE && goods.getChildCount() == 0);

        // cid 0 with an empty strip lists goods of every category; the first page holds 10.
        ClassifySearchActivity all = openClassify(0, "[]", 0);
        RecyclerView list = all.findViewById(R.id.rv_pull_load_more);
        await(() -> list.getAdapter().getItemCount() == 10);
        // With this path down the next page request fails; awaitRequests lets that failed call
        // finish before the path is restored.
        ShopServer.down("/api/buyer/goods/search_by_category");
        list.scrollBy(0, 100000);
        awaitRequests();
        ShopServer.down(null);
        // Scrolling up a little and then to the end again triggers a new load-more, which now
        // fetches the page that failed, taking the list from 10 to 12.
        list.scrollBy(0, -100);
        list.scrollBy(0, 100000);
        await(() -> list.getAdapter().getItemCount() == 12);
        // tv_comprehensive switches to the good-review sort, ordered by shop score; scrolling to
        // the top makes child 0 the first data row.
        click(all.findViewById(R.id.tv_comprehensive));
        list.scrollToPosition(0);
        await(() -> "特级生抽".equals(text(list.getChildAt(0), R.id.tv_name)));
    }

    /** The category goods' keyword box: blank is refused with its message, a keyword opens the search, which searches at once. */
    @Test
    public void keywordChecks() {
        // The two empty checks take different paths with different messages: a blank keyword
        // through the keyboard action, an empty box through the button.
        ClassifySearchActivity a = openClassify(11, "[]", 0);
        EditText box = a.findViewById(R.id.et_search);
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(a.getString(R.string.keyword_is_not_empty), ShadowToast.getTextOfLatestToast());
        box.setText("");
        click(a.findViewById(R.id.tv_search));
        assertEquals(a.getString(R.string.please_search_input), ShadowToast.getTextOfLatestToast());
        // Neither refused keyword started an activity.
        assertNull(shadowOf(a).getNextStartedActivity());
        box.setText("白菜");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // getNextStartedActivity consumes this intent, so the button tap below is checked against
        // its own intent only.
        assertEquals("白菜", shadowOf(a).getNextStartedActivity().getStringExtra("keyWord"));
        click(a.findViewById(R.id.tv_search));
        // The new SearchActivity fills its box from the keyWord extra and runs the search at once,
        // giving one result without any further tap.
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, shadowOf(a).getNextStartedActivity()).setup().get();
        assertEquals("白菜", ((EditText) search.findViewById(R.id.et_search)).getText().toString());
        await(() -> ((RecyclerView) search.findViewById(R.id.rv_pull_load_more)).getAdapter().getItemCount() == 1);
        click(a.findViewById(R.id.toolbar_back));
        assertTrue(a.isFinishing());
    }

    /** Hot keys and categories, goods search with its shop card, shop search, results opening the shop. */
    @Test
    public void searchGoodsOrShops() {
        // An empty keyword shows the start page, where hot keys and categories load as chips.
        SearchActivity a = openSearch("");
        ViewGroup hot = a.findViewById(R.id.fb_hot), cates = a.findViewById(R.id.fb_classify);
        RecyclerView list = a.findViewById(R.id.rv_pull_load_more);
        await(() -> hot.getChildCount() == 4 && cates.getChildCount() == 3);
        assertEquals("白菜", ((TextView) hot.getChildAt(0)).getText().toString());
        // Tapping a category chip runs a goods search; goods results come as one card per shop and
        // show the sort bar.
        click(cates.getChildAt(0));
        await(() -> list.getChildCount() == 1);
        assertEquals(View.VISIBLE, a.findViewById(R.id.tabBar).getVisibility());
        View card = list.getChildAt(0);
        assertEquals("鲜丰蔬菜批发", text(card, R.id.tv_store));
        // A shop card shows two of its goods collapsed; rl_more expands it to five and relabels
        // the toggle with the retract text.
        ViewGroup goods = card.findViewById(R.id.ll_product);
        assertEquals(2, goods.getChildCount());
        click(card.findViewById(R.id.rl_more));
        assertEquals(5, goods.getChildCount());
        assertEquals(a.getString(R.string.retract), text(card, R.id.tv_more));
        // A goods entry inside a card opens the shop with that goods id.
        click(goods.getChildAt(1));
        Intent item = shadowOf(a).getNextStartedActivity();
        assertEquals(2, item.getIntExtra("gid", 0));
        assertEquals(1, item.getIntExtra("shopId", 0));

        // rl_label opens a dialog choosing what to search; v_store switches to shops and updates
        // the label.
        click(a.findViewById(R.id.rl_label));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.v_store));
        assertEquals(a.getString(R.string.store), ((TextView) a.findViewById(R.id.tv_label)).getText().toString());
        ((EditText) a.findViewById(R.id.et_search)).setText("海沧");
        click(a.findViewById(R.id.tv_search));
        await(() -> "海沧调味坊".equals(text(list.getChildAt(0), R.id.tv_store)));
        // Shop results hide the goods sort bar.
        assertEquals(View.GONE, a.findViewById(R.id.tabBar).getVisibility());
        click(list.getChildAt(0));
        Intent shop = shadowOf(a).getNextStartedActivity();
        // A shop row sends gid as 0; the default of -1 shows that the extra is present, not merely
        // absent.
        assertEquals(0, shop.getIntExtra("gid", -1));
        assertEquals(4, shop.getIntExtra("shopId", 0));
    }

    /** Search checks: blank keyword messages, goods sorts, an empty result, history kept per user and cleared. */
    @Test
    public void checksSortsEmptyAndHistory() {
        // Logging in makes the search history be stored under that user's key.
        loginAs("13800000001");
        SearchActivity a = openSearch("");
        EditText box = a.findViewById(R.id.et_search);
        box.setText("x");
        click(a.findViewById(R.id.iv_clear));
        assertEquals("", box.getText().toString());
        box.setText(" ");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals(a.getString(R.string.keyword_is_not_empty), ShadowToast.getTextOfLatestToast());
        click(a.findViewById(R.id.tv_search));
        assertEquals(a.getString(R.string.please_search_input), ShadowToast.getTextOfLatestToast());

        // A search for this keyword finds three goods from different shops, which the sorts below
        // reorder.
        RecyclerView list = a.findViewById(R.id.rv_pull_load_more);
        box.setText("油");
        box.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        await(() -> list.getAdapter().getItemCount() == 3);
        // The evaluate sort and the two price taps are each checked by the shop of the first row.
        click(a.findViewById(R.id.rl_evaluate));
        await(() -> "海沧调味坊".equals(text(list.getChildAt(0), R.id.tv_store)));
        click(a.findViewById(R.id.rl_price));
        await(() -> "鲜丰蔬菜批发".equals(text(list.getChildAt(0), R.id.tv_store)));
        click(a.findViewById(R.id.rl_price));
        await(() -> "五谷粮油行".equals(text(list.getChildAt(0), R.id.tv_store)));
        // A keyword that finds nothing shows empty_view, and the next search that finds goods
        // hides it again.
        box.setText("火龙果");
        click(a.findViewById(R.id.tv_search));
        View empty = a.findViewById(R.id.empty_view);
        await(() -> empty.getVisibility() == View.VISIBLE);
        box.setText("油");
        click(a.findViewById(R.id.tv_search));
        await(() -> empty.getVisibility() == View.GONE);

        // The history shows the most recent keyword first and holds each keyword once: after
        // searching the first keyword, then the second, then the first again, it shows the first
        // keyword and then the second.
        SearchActivity again = openSearch("");
        ViewGroup history = again.findViewById(R.id.fb_history);
        assertEquals("油", ((TextView) history.getChildAt(0)).getText().toString());
        assertEquals("火龙果", ((TextView) history.getChildAt(1)).getText().toString());
        // After logout a fresh screen shows no history, while the older screen keeps its chips
        // until iv_delete clears them and the stored entry under the user's key.
        LogoutUtil.logout(again);
        assertEquals(0, ((ViewGroup) openSearch("").findViewById(R.id.fb_history)).getChildCount());
        click(again.findViewById(R.id.iv_delete));
        assertEquals(0, history.getChildCount());
        assertNull(SPUtils.getObject(again, "13800000001"));
    }

    private static ClassifySearchActivity openClassify(int cid, String json, int position) {
        // The launch helper needs a context to start from; a bare Activity serves as host, and the
        // captured intent builds the real screen.
        Activity host = Robolectric.setupActivity(Activity.class);
        ClassifySearchActivity.launch(host, cid, json, position);
        Intent i = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(ClassifySearchActivity.class, i).setup().get();
    }

    private static SearchActivity openSearch(String keyWord) {
        Activity host = Robolectric.setupActivity(Activity.class);
        SearchActivity.launch(host, keyWord);
        Intent i = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(SearchActivity.class, i).setup().get();
    }

    /** Leaves no queued runnable behind (ButterKnife re-enables its clicks through one). */
    @After
    public void idle() {
        // Runs everything still queued on the main looper so that nothing posted in one test runs
        // during the next.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static View cell(View row, int i) {
        // Reads child i of a right-hand row's inner rv_product grid.
        return ((ViewGroup) row.findViewById(R.id.rv_product)).getChildAt(i);
    }
}
