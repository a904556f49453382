/*
 * Robolectric tests of Home's World and Events tabs, run against a fresh in-process server, logged
 * out, with the phone placed in Hangzhou by phone() before each launch. tab() taps a tab button
 * and returns that tab's page from the main pager. opened() reads the next started activity,
 * checks that it is WorldDetailActivity and takes its Article from the "data" extra. Server
 * replies fill the lists, so each test waits with AppRun.waitFor for the expected text or count
 * before it taps anything.
 */
package com.garnevex.youji;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.test.platform.app.InstrumentationRegistry;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import com.garnevex.youji.bean.Article;
import com.garnevex.youji.login.UserManager;

/** Home's World tab: banner, blocks and their "more" lists, search; the Events tab. */
@RunWith(RobolectricTestRunner.class)
public class WorldTabTest {

    /**
     * phone() launches a new one for each test.
     */
    private HomeActivity home;

    @Before
    public void phone() {
        // The server is reset and the user logged out before launch, so home loads its first data
        // from a known state.
        AppRun.freshServer();
        UserManager.logout();
        // The location is set before launch because the Events test expects Hangzhou's list as
        // soon as the tab opens.
        AppRun.setLocation(30.2741, 120.1551);
        home = AppRun.launchToHome().get();
    }

    /** The tab's page, once the tab's button is tapped. */
    private View tab(int button, int page) {
        home.findViewById(button).performClick();
        // runFor(100) lets the pager move to the tab. The page index follows the pager's child
        // order: 1 for World and 2 for Events, as the tests use them.
        AppRun.runFor(100);
        return ((ViewGroup) home.findViewById(R.id.main_pager_view)).getChildAt(page);
    }

    /** The article that the screen started the detail page for. */
    private static Article opened(Activity from) {
        // getNextStartedActivity removes the intent it returns, so each call to opened() sees only
        // the start that came after the previous call.
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertEquals(WorldDetailActivity.class.getName(), intent.getComponent().getClassName());
        return (Article) intent.getSerializableExtra("data");
    }

    @Test
    public void theBannerScrollsByItselfAndBlocksOpenTheirArticles() {
        View world = tab(R.id.tab_two_tv, 1);
        ViewPager banner = world.findViewById(R.id.id_item_world_list_view_pager);
        // The banner holds 2 pictures once it is loaded; the next wait passes only when the
        // automatic scroll changes the current page.
        AppRun.waitFor("the banner", () -> banner.getAdapter() != null && banner.getAdapter().getCount() == 2);
        int first = banner.getCurrentItem();
        AppRun.waitFor("the banner's next picture", () -> banner.getCurrentItem() != first);
        ((ViewGroup) banner.getChildAt(0)).getChildAt(0).performClick();
        assertEquals("西湖十景，一次走完", opened(home).title);

        ListView blocks = world.findViewById(android.R.id.list);
        // More than 2 rows must be loaded before row 2 can be selected.
        AppRun.waitFor("the blocks", () -> blocks.getCount() > 2);
        // a block of template 2 shows two articles side by side, each opens its own
        blocks.setSelection(2);
        AppRun.runFor(100);
        View twoBlock = blocks.getChildAt(0);
        assertEquals("城市漫步", ((TextView) twoBlock.findViewById(R.id.groupTitleTv)).getText().toString());
        // Each of the two faces opens its own article, and opened() takes one start at a time.
        twoBlock.findViewById(R.id.face_img_2).performClick();
        assertEquals("成都吃货地图", opened(home).title);
        twoBlock.findViewById(R.id.face_img_1).performClick();
        assertEquals("外滩的夜，比白天更好看", opened(home).title);
    }

    @Test
    public void aBlocksMoreListsAllItsArticles() {
        ListView blocks = tab(R.id.tab_two_tv, 1).findViewById(android.R.id.list);
        AppRun.waitFor("the blocks", () -> AppRun.findText(blocks, "编辑推荐") != null);
        blocks.findViewById(R.id.group_more_layout).performClick();
        WorldMoreActivity more = AppRun.next(home);
        assertEquals("编辑推荐", ((TextView) more.findViewById(R.id.title_tv)).getText().toString());
        ListView list = more.findViewById(android.R.id.list);
        AppRun.waitFor("the block's articles", () -> AppRun.findText(list, "下雪了，去故宫") != null);
        // The title's parent row holds the face image that opens the article, which is checked by
        // its id, 3.
        View second = (View) AppRun.findText(list, "下雪了，去故宫").getParent();
        second.findViewById(R.id.face_img).performClick();
        assertEquals(3, opened(more).id);
    }

    private static void search(SearchActivity search, String keyword) {
        AppRun.type(search, R.id.input_key_word, keyword);
        search.findViewById(R.id.search_button).performClick();
    }

    @Test
    public void searchKeepsItsHistoryShowsTheHotWordsAndOpensResults() {
        ListView blocks = tab(R.id.tab_two_tv, 1).findViewById(android.R.id.list);
        // This is set before search opens, so the activity starts in touch mode.
        InstrumentationRegistry.getInstrumentation().setInTouchMode(true);
        blocks.findViewById(R.id.img_search).performClick();
        SearchActivity search = AppRun.next(home);
        GridView hotWords = search.findViewById(R.id.hotWordGrid);
        // The server returns 5 hot words, and 西湖 is the first.
        AppRun.waitFor("the hot words", () -> hotWords.getAdapter() != null && hotWords.getAdapter().getCount() == 5);
        assertEquals("西湖", ((TextView) hotWords.getChildAt(0).findViewById(R.id.hotword_tv)).getText().toString());

        // a hot word searches for itself, tapped on a touch screen before the keyword field was
        hotWords.performItemClick(hotWords.getChildAt(2), 2, 2);
        ListView results = search.findViewById(R.id.fragment_container).findViewById(android.R.id.list);
        AppRun.waitFor("the results", () -> AppRun.findText(results, "下雪了，去故宫") != null);
        // Back from the results returns to the search page instead of closing it.
        search.findViewById(R.id.back_tv).performClick();
        AppRun.runFor(100);

        // nothing to search for: a tip, no search
        search(search, "  ");
        assertEquals("请输入搜索内容", AppRun.lastToast());

        search(search, "雪山");
        AppRun.waitFor("the results", () -> AppRun.findText(results, "玉龙雪山一日") != null);
        // The result row is clicked with position 1 and id 1, and it opens article 6.
        results.performItemClick(AppRun.findText(results, "玉龙雪山一日"), 1, 1);
        assertEquals(6, opened(search).id);
        search.findViewById(R.id.back_tv).performClick();
        AppRun.runFor(100);
        // The first back leaves the results and the second back finishes the activity.
        search.findViewById(R.id.back_tv).performClick();
        assertTrue(search.isFinishing());

        // the history is kept on the phone, until cleared
        blocks.findViewById(R.id.img_search).performClick();
        SearchActivity again = AppRun.next(home);
        GridView history = again.findViewById(R.id.historyGrid);
        // The blank keyword is not recorded, so the history holds 2 entries, and 故宫 is the first.
        assertEquals(2, history.getAdapter().getCount());
        assertEquals("故宫", ((TextView) history.getChildAt(0).findViewById(R.id.history_tv)).getText().toString());
        again.findViewById(R.id.clear_history_btn).performClick();
        assertEquals(0, history.getAdapter().getCount());
        // Finishing and reopening search shows that the cleared history was saved on the phone,
        // not only emptied from the adapter.
        again.finish();
        blocks.findViewById(R.id.img_search).performClick();
        assertEquals(0, ((GridView) AppRun.next(home).findViewById(R.id.historyGrid)).getAdapter().getCount());
    }

    @Test
    public void theEventsOfMyCityReloadWhenTheCityChanges() {
        ListView events = tab(R.id.tab_three_tv, 2).findViewById(android.R.id.list);
        AppRun.waitFor("Hangzhou's events", () -> AppRun.findText(events, "春日西湖骑行两日游") != null);
        // The footer views are subtracted so that only event rows are counted.
        assertEquals(1, events.getAdapter().getCount() - events.getFooterViewsCount());

        // the phone is in Beijing now: the user locates it again on the city screen
        home.findViewById(R.id.city_tv).performClick();
        Activity city = AppRun.next(home);
        // The new fix is set after the city screen opens and before re-locate is tapped, so the
        // tap reads Beijing.
        AppRun.setLocation(39.9042, 116.4074);
        city.findViewById(R.id.re_location_layout).performClick();
        AppRun.waitFor("the new city", () -> "北京市".equals(((TextView) city.findViewById(R.id.location_tv)).getText().toString()));
        city.finish();
        // Home comes back to the front, and there its events list reloads for the new city.
        AppRun.comeBack(home);

        AppRun.waitFor("Beijing's events", () -> AppRun.findText(events, "故宫深度游") != null);
        assertEquals(1, events.getAdapter().getCount() - events.getFooterViewsCount());
        assertEquals("北京市", ((TextView) home.findViewById(R.id.city_tv)).getText().toString());
        events.performItemClick(AppRun.findText(events, "故宫深度游"), 0, 0);
        assertEquals(3, opened(home).id);
    }
}
