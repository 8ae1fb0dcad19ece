/*
 * Robolectric tests of three shop screens against the stub server. SmProviderListActivity lists
 * recommended shops or, with a search name extra, the shops matching it; ProviderV3Activity shows
 * shops with a preview of matching goods and loads the rest when asked; NearbyShopsActivity lists
 * the shops selling one source goods. Each test opens a screen with Ui.open, checks its texts and
 * the requests the server logged, then taps an item and checks the intent it starts.
 */
package com.dorratro.wanwumarket.search;

import android.content.Intent;

import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.SearchCtilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.NearbyShopsActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ProviderV3Activity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmProviderListActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Shop list and shop search, shop search with goods preview, and the same goods in other shops. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp") // a tall screen, so whole lists are laid out
public class ShopSearchTest {

    @Test
    public void shopListOpensAShopAndSearchFindsShopsByName() {
        StubServer server = Screens.server();
        SmProviderListActivity list = Ui.open(SmProviderListActivity.class, Ui.intent(SmProviderListActivity.class), "鑫源食品批发");
        assertTrue(Screens.texts(list).contains("百顺日化商行"));
        // Without a search name the list comes from getRecommendProviderList, called once.
        assertEquals(1, Ui.requests(server, "/sm/provider/getRecommendProviderList").size());

        Ui.tap(list, "鑫源食品批发");
        Intent shop = Screens.nextStarted();
        assertEquals(SmSupplierGoodsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop's id travels as the string "201", not as an int.
        assertEquals("201", shop.getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));

        // With KEY_FOR_SEARCH_KEY_NAME set the list comes from getProviderList with companyName,
        // so a shop whose name lacks the word drops out.
        Intent search = Ui.intent(SmProviderListActivity.class).putExtra("KEY_FOR_SEARCH_KEY_NAME", "日化");
        SmProviderListActivity found = Ui.open(SmProviderListActivity.class, search, "百顺日化商行");
        List<String> texts = Screens.texts(found);
        assertFalse(texts.contains("鑫源食品批发"));
        assertTrue(Ui.requests(server, "/sm/provider/getProviderList").get(0).contains("companyName=日化"));

        // Tapping the keyword goes back to the search entry in shop mode, SEARCH_STATUS 2, with
        // the keyword filled in.
        Ui.tap(found, "日化");
        Intent again = Screens.nextStarted();
        assertEquals(SearchCtilActivity.class.getName(), again.getComponent().getClassName());
        assertEquals(2, again.getIntExtra(SearchCtilActivity.SEARCH_STATUS, -1));
        assertEquals("日化", again.getStringExtra(SearchCtilActivity.search_keyword_key));
    }

    @Test
    public void shopSearchShowsAGoodsPreviewAndLoadsTheShopsOtherGoods() {
        StubServer server = Screens.server();
        Intent intent = Ui.intent(ProviderV3Activity.class).putExtra("KEY_FOR_SEARCH_NAME", "康师傅");
        ProviderV3Activity screen = Ui.open(ProviderV3Activity.class, intent, "鑫源食品批发");
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.contains("康师傅红烧牛肉面 24袋/箱"));
        // Each shop shows only a preview of its matching goods; the second match stays hidden
        // until the link to the other related goods is tapped.
        assertFalse(texts.contains("康师傅香辣牛肉面 24袋/箱"));

        Ui.tap(screen, "查看其他1个相关商品");
        Screens.await(() -> Screens.texts(screen).contains("康师傅香辣牛肉面 24袋/箱"));
        // That load asks the goods-in-shop endpoint for shop 201 and the keyword.
        String more = Ui.requests(server, "/v3/goods/getGoodsListInShop").get(0);
        assertTrue(more, more.contains("providerId=201") && more.contains("keywords=康师傅"));

        Ui.tap(screen, "康师傅");
        Intent again = Screens.nextStarted();
        // Tapping the keyword reopens the search entry with SEARCH_STATUS 3, the mode whose
        // searches come back to ProviderV3Activity.
        assertEquals(3, again.getIntExtra(SearchCtilActivity.SEARCH_STATUS, -1));
    }

    @Test
    public void sameGoodsInOtherShopsShowsThePriceRangeAndOpensAShopsGoods() {
        Screens.server();
        Intent intent = Ui.intent(NearbyShopsActivity.class).putExtra("sourceId", 9003);
        NearbyShopsActivity screen = Ui.open(NearbyShopsActivity.class, intent, "2个商铺");
        List<String> texts = Screens.texts(screen);
        // The lowest and highest prices across the shops show as two texts, the low one ending in
        // a dash.
        assertTrue(texts.toString(), texts.contains("¥ 27.50 -") && texts.contains("¥ 28.00"));
        assertTrue(texts.contains("家家乐饮品"));

        Ui.tap(screen, "家家乐饮品");
        Intent goods = Screens.nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        // A shop row opens the goods by its id in that shop, 3005, passed as a string, not the
        // source id 9003.
        assertEquals("3005", goods.getStringExtra(GoodsInfoActivity.EXTRA_GOODS_ID));
    }
}
