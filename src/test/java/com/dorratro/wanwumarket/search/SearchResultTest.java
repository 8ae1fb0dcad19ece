/*
 * Robolectric tests of SearchResultActivity fed by the stub server, where the keyword extra and,
 * for a shop search, the providerId and needStandarSearch extras decide what is asked for and
 * shown. Each sort or filter tap sends a new /v3/goods/getGoodsListInShop request, so tests count
 * and read those requests through Ui.requests and compare the order of names on screen with the
 * before helper. A plain search shows a link to NearbyShopsActivity; a search inside one shop
 * skips the getAppStandarGoods request and hides the title layout. Cart adds are checked on the
 * server's cart for user 10001.
 */
package com.dorratro.wanwumarket.search;

import android.content.Intent;
import android.widget.EditText;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.SearchResultActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.NearbyShopsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierSearchActivity;

import com.google.gson.JsonObject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Goods search results: sort orders, price range, category, standard-goods strip, add to cart, empty state. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // a tall screen, so the whole result list is laid out
public class SearchResultTest {

    /**
     * Two water goods whose order on screen shows the price sort: the first tap lists WATER_28
     * first, the second tap reverses it.
     */
    private static final String WATER_28 = "农夫山泉饮用天然水 550ml*24";
    private static final String WATER_24 = "农夫山泉 1.5L*12瓶";

    private static Intent search(String keyword) {
        return Ui.intent(SearchResultActivity.class).putExtra("keyword", keyword);
    }

    /**
     * Compares last occurrences, so an earlier copy of a name elsewhere on screen does not count;
     * if first is absent the check fails, and if second is absent its index is -1, so any index of
     * first is not below it and the result is false.
     */
    private static boolean before(SearchResultActivity screen, String first, String second) {
        List<String> texts = Screens.texts(screen);
        return texts.lastIndexOf(first) >= 0 && texts.lastIndexOf(first) < texts.lastIndexOf(second);
    }

    @Test
    public void resultsShowTheStandardGoodsStripAndAnEmptySearchLeadsHome() {
        Screens.server();
        // Ui.open is given the link to other shops selling a result; tapping it opens
        // NearbyShopsActivity for source 9003.
        SearchResultActivity screen = Ui.open(SearchResultActivity.class, search("农夫山泉"), "2个商铺");
        assertTrue(Screens.texts(screen).contains(WATER_24));
        Ui.tap(screen, "2个商铺");
        Intent nearby = Screens.nextStarted();
        assertEquals(NearbyShopsActivity.class.getName(), nearby.getComponent().getClassName());
        assertEquals(9003, nearby.getIntExtra("sourceId", 0));

        // A keyword with no matches shows the no-goods view, whose restock_go button goes home and
        // finishes the results.
        SearchResultActivity none = Screens.launch(SearchResultActivity.class, search("火星面包"));
        Screens.await(() -> none.findViewById(R.id.search_result_goods_list_no_goods).isShown());
        Ui.tap(none, none.getString(R.string.restock_go));
        assertEquals(MainActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
        assertTrue(none.isFinishing());
    }

    @Test
    public void priceSortTurnsOnTheSecondTap() {
        StubServer server = Screens.server();
        SearchResultActivity screen = Ui.open(SearchResultActivity.class, search("农夫山泉"), WATER_24);
        screen.findViewById(R.id.search_result_layout_price_sort).performClick();
        // The first tap sends a second list request, with sort=3, and the extra run lets the list
        // redraw before the order is compared.
        Screens.await(() -> Ui.requests(server, "/v3/goods/getGoodsListInShop").size() == 2);
        Screens.run(500);
        assertTrue(Ui.requests(server, "/v3/goods/getGoodsListInShop").get(1).contains("sort=3"));
        assertTrue(Screens.texts(screen).toString(), before(screen, WATER_28, WATER_24));

        // The second tap sends sort=2 and reverses the two waters.
        screen.findViewById(R.id.search_result_layout_price_sort).performClick();
        Screens.await(() -> before(screen, WATER_24, WATER_28));
        assertTrue(Ui.requests(server, "/v3/goods/getGoodsListInShop").get(2).contains("sort=2"));
    }

    @Test
    public void priceRangeMustBeInOrderAndFiltersWithTheCategory() {
        StubServer server = Screens.server();
        SearchResultActivity screen = Ui.open(SearchResultActivity.class, search("康师傅"), "康师傅红烧牛肉面 24袋/箱");
        screen.findViewById(R.id.class_view_layout).performClick();
        EditText min = screen.findViewById(R.id.price_min);
        EditText max = screen.findViewById(R.id.price_max);
        min.setText("70");
        max.setText("30");
        // A minimum above the maximum is refused with a toast: the filter panel stays shown and no
        // request follows the first.
        screen.findViewById(R.id.submit_search_content).performClick();
        Screens.run(300);
        assertEquals("最低价不能比最高价格高！", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.findViewById(R.id.shaixuan_layout).isShown());
        assertEquals(1, Ui.requests(server, "/v3/goods/getGoodsListInShop").size());

        min.setText("30");
        max.setText("70");
        // With the range in order and a category tapped, the next request carries topicIds=1 and
        // both bounds, and the panel closes.
        Ui.tap(screen, "休闲食品");
        screen.findViewById(R.id.submit_search_content).performClick();
        // Waiting for an item outside the filter to drop out shows the filtered reply has been
        // drawn.
        Screens.await(() -> !Screens.texts(screen).contains("康师傅冰红茶 500ml*15"));
        String sent = Ui.requests(server, "/v3/goods/getGoodsListInShop").get(1);
        assertTrue(sent, sent.contains("topicIds=1") && sent.contains("shopPriceMin=30") && sent.contains("shopPriceMax=70"));
        assertTrue(Screens.texts(screen).contains("康师傅香辣牛肉面 24袋/箱"));
        assertFalse(screen.findViewById(R.id.shaixuan_layout).isShown());
    }

    @Test
    public void addingFromTheResultsPutsTheMinimumInTheCart() {
        StubServer server = Screens.server();
        Screens.login("13800000001", "123456");
        SearchResultActivity screen = Ui.open(SearchResultActivity.class, search("康师傅"), "康师傅红烧牛肉面 24袋/箱");
        Ui.row(screen, "康师傅红烧牛肉面 24袋/箱").findViewById(R.id.goods_list_item_add_goods_btn).performClick();
        // The cart held two lines before, so the third is the new one: goods 3001 with 2 pieces,
        // after which the screen shows the count 2.
        Screens.await(() -> server.cartOf(10001).size() == 3);
        JsonObject line = server.cartOf(10001).get(2);
        assertEquals(3001, line.get("goodsId").getAsInt());
        assertEquals(2, line.get("goodsNumber").getAsInt());
        Screens.await(() -> Screens.texts(screen).contains("2"));
    }

    @Test
    public void shopSearchLooksOnlyInThatShop() {
        StubServer server = Screens.server();
        // A search started inside shop 201 passes providerId on and sets needStandarSearch false.
        Intent intent = Ui.intent(SmSupplierSearchActivity.class).putExtra("providerId", 201);
        SmSupplierSearchActivity box = Screens.launch(SmSupplierSearchActivity.class, intent);
        Ui.search((EditText) box.findViewById(R.id.search_content_edittext), "可乐");
        Intent result = Screens.nextStarted();
        assertEquals(201, result.getIntExtra("providerId", 0));
        assertFalse(result.getBooleanExtra("needStandarSearch", true));

        SearchResultActivity screen = Ui.open(SearchResultActivity.class, result, "可口可乐 2L*6瓶");
        assertFalse(Screens.texts(screen).contains("可口可乐 330ml*24罐"));
        // In that mode the title layout is hidden and getAppStandarGoods is never requested;
        // tapping the search box goes back to the shop's own search screen.
        assertFalse(screen.findViewById(R.id.search_result_title_layout).isShown());
        assertTrue(Ui.requests(server, "/sm/goods/getAppStandarGoods").isEmpty());
        screen.findViewById(R.id.search_result_edittext).performClick();
        assertEquals(SmSupplierSearchActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }
}
