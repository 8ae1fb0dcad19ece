/*
 * Robolectric tests of SearchCtilActivity, whose SEARCH_STATUS extra picks the kind of search:
 * with 0 a keyword starts SearchResultActivity, after switching to shops a word starts
 * SmProviderListActivity, and with 3 a search starts ProviderV3Activity. Search history is kept
 * per type in AppInitializer.dbCtrl and read back by the history helper, and the hot words fetched
 * from the stub server are stored there too. Tests assert both on the intents the screen starts
 * and on those stored lists.
 */
package com.dorratro.wanwumarket.search;

import android.content.Intent;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.dorratro.config.AppInitializer;
import com.dorratro.infomodel.SearchHistoryModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.SearchCtilActivity;
import com.dorratro.wanwumarket.ui.activity.SearchResultActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ProviderV3Activity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmProviderListActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The search entry: keyword, history, hot words, the goods/shop switch and where each search goes. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class SearchEntryTest {

    private static Intent entry(int type) {
        return Ui.intent(SearchCtilActivity.class).putExtra(SearchCtilActivity.SEARCH_STATUS, type);
    }

    /**
     * Names of the stored history for one type, read from the database rather than from the
     * screen.
     */
    private static List<String> history(int type) {
        List<String> names = new ArrayList<>();
        for (SearchHistoryModel m : AppInitializer.dbCtrl.getSearchHistoryInfos(type)) {
            names.add(m.getHistoryName());
        }
        return names;
    }

    @Test
    public void keywordSearchOpensTheResultsAndIsKeptInHistory() {
        Screens.server();
        SearchCtilActivity screen = Ui.open(SearchCtilActivity.class, entry(0), "方便面");
        // Opening the screen has already stored the goods hot words from the server in the
        // database.
        assertTrue(AppInitializer.dbCtrl.getSearchKey().contains("矿泉水"));

        // Submitting a keyword starts the result screen with it and finishes the entry screen.
        Ui.search((EditText) screen.findViewById(R.id.search_content_edittext), "雪碧");
        Intent result = Screens.nextStarted();
        assertEquals(SearchResultActivity.class.getName(), result.getComponent().getClassName());
        assertEquals("雪碧", result.getStringExtra("keyword"));
        assertTrue(screen.isFinishing());

        SearchCtilActivity back = Ui.open(SearchCtilActivity.class, entry(0), "雪碧");
        // Tapping a history entry searches it again; after two different keywords the goods
        // history holds two names.
        Ui.tap(back, "方便面");
        assertEquals("方便面", Screens.nextStarted().getStringExtra("keyword"));
        assertEquals(2, history(0).size());

        SearchCtilActivity third = Ui.open(SearchCtilActivity.class, entry(0), "方便面");
        // The newest search is listed first: 方便面, searched last, sits just before 雪碧; searching 雪碧
        // again adds no duplicate, so the count stays 2.
        assertEquals("方便面", Screens.texts(third).get(Screens.texts(third).lastIndexOf("雪碧") - 1));
        Ui.tap(third, "雪碧");
        assertEquals("雪碧", Screens.nextStarted().getStringExtra("keyword"));
        assertEquals(2, history(0).size());
    }

    @Test
    public void blankKeywordIsRefusedAndHistoryCanBeCleared() {
        Screens.server();
        // One history entry for goods (type 0) and one for shops (type 2) are stored so clearing
        // can be shown to touch only the open type.
        AppInitializer.dbCtrl.insertSearchHistroy(new SearchHistoryModel(0, "饼干"));
        AppInitializer.dbCtrl.insertSearchHistroy(new SearchHistoryModel(2, "鑫源"));
        SearchCtilActivity screen = Ui.open(SearchCtilActivity.class, entry(0), "饼干");

        // A keyword of only spaces is refused with a toast and starts nothing.
        Ui.search((EditText) screen.findViewById(R.id.search_content_edittext), "   ");
        assertEquals("关键字不允许为空", ShadowToast.getTextOfLatestToast());
        assertNull(Screens.nextStarted());

        // Clearing empties type 0's history, keeps type 2's entry and hides the history list.
        Ui.tap(screen, screen.getString(R.string.search_clear_history));
        assertTrue(history(0).isEmpty());
        assertEquals(1, history(2).size());
        assertFalse(screen.findViewById(R.id.search_histroy_list_view).isShown());
    }

    @Test
    public void switchingToShopsShowsShopWordsAndOpensTheShopList() throws Exception {
        StubServer server = Screens.server();
        SearchCtilActivity screen = Ui.open(SearchCtilActivity.class, entry(0), "方便面");
        Ui.tap(screen, "商品");
        // The type popup is a private field, read by reflection to reach its shop option.
        Field f = SearchCtilActivity.class.getDeclaredField("popupWindow");
        f.setAccessible(true);
        PopupWindow popup = (PopupWindow) f.get(screen);
        // Choosing shops fetches the shop hot words: the second searchwordsV2 request carries
        // type=1, and the names are shown and stored for getProviderSearchKey.
        popup.getContentView().findViewById(R.id.search_type_provider).performClick();
        Screens.await(() -> Screens.texts(screen).contains("鑫源食品批发"));
        assertTrue(Screens.texts(screen).contains("商铺"));
        assertTrue(Ui.requests(server, "/config/searchwordsV2").get(1).contains("type=1"));
        assertTrue(AppInitializer.dbCtrl.getProviderSearchKey().contains("百顺日化商行"));

        // Tapping a shop hot word opens the shop list with that name and records it in the type 2
        // history.
        Ui.tap(screen, "鑫源食品批发");
        Intent shops = Screens.nextStarted();
        assertEquals(SmProviderListActivity.class.getName(), shops.getComponent().getClassName());
        assertEquals("鑫源食品批发", shops.getStringExtra("KEY_FOR_SEARCH_KEY_NAME"));
        assertEquals(1, history(2).size());

        // With SEARCH_STATUS 3 a search goes to ProviderV3Activity, the keyword under
        // KEY_FOR_SEARCH_NAME.
        SearchCtilActivity v3 = Ui.open(SearchCtilActivity.class, entry(3), "方便面");
        Ui.search((EditText) v3.findViewById(R.id.search_content_edittext), "农夫山泉");
        Intent provider = Screens.nextStarted();
        assertEquals(ProviderV3Activity.class.getName(), provider.getComponent().getClassName());
        assertEquals("农夫山泉", provider.getStringExtra("KEY_FOR_SEARCH_NAME"));
    }
}
