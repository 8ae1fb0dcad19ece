/*
 * Drives three topic screens against the stub server and checks what each one lists and which
 * screen a tap starts, reading the next started intent. Each test first calls Screens.server(),
 * then opens its screen with Ui.open, which waits until a named text shows, so every later check
 * runs on a loaded list. Taps go through Ui.tap, which clicks the nearest view with a listener
 * above the text, or the list row holding it, then runs the looper 300 ms.
 */
package com.dorratro.wanwumarket.search;

import android.content.Intent;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.SearchCtilActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.BrandActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.HotBrandActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.LowPriceFreeShippingActivity;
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

/** Hot brands, a brand's goods (BrandActivity with GoodsTopicFragment) and the low-price / free-shipping topic. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "h1500dp")
public class TopicsTest {

    @Test
    public void hotBrandOpensItsGoodsInTheShop() {
        Screens.server();
        // Opened with a bare intent and no extras; the brand name showing means its list has
        // loaded.
        HotBrandActivity screen = Ui.open(HotBrandActivity.class, Ui.intent(HotBrandActivity.class), "农夫山泉");
        assertTrue(Screens.texts(screen).contains("3件商品"));
        Ui.tap(screen, "农夫山泉");
        Intent shop = Screens.nextStarted();
        assertEquals(SmSupplierGoodsActivity.class.getName(), shop.getComponent().getClassName());
        // The shop screen gets both ids as string extras: supplier 201 and the brand's topic 103,
        // the same topic the brand screen test passes.
        assertEquals("201", shop.getStringExtra("INTENT_KEY_FOR_SUPPLIER_ID"));
        assertEquals("103", shop.getStringExtra("INTENT_KEY_FOR_TOPICIDS"));
    }

    @Test
    public void brandScreenTakesItsTitleFromTheTopicAndOpensGoods() {
        Screens.server();
        // Here the topic id goes in as an int extra, unlike the string extras the hot brand tap
        // sends.
        Intent intent = Ui.intent(BrandActivity.class).putExtra("topicId", 103);
        BrandActivity screen = Ui.open(BrandActivity.class, intent, "农夫山泉 1.5L*12瓶");
        assertEquals("农夫山泉", ((TextView) screen.findViewById(R.id.top_title)).getText().toString());
        // The other brand's goods must be absent, so the list holds only topic 103's goods.
        assertFalse(Screens.texts(screen).contains("可口可乐 2L*6瓶"));
        Ui.tap(screen, "农夫山泉 1.5L*12瓶");
        Intent goods = Screens.nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), goods.getComponent().getClassName());
        assertEquals("3012", goods.getStringExtra(GoodsInfoActivity.EXTRA_GOODS_ID));
    }

    @Test
    public void lowPriceTopicListsTheShopsTopicGoods() {
        StubServer server = Screens.server();
        // Both extras are ints: topic 3 of shop 201.
        Intent intent = Ui.intent(LowPriceFreeShippingActivity.class).putExtra("topicId", 3).putExtra("providerId", 201);
        LowPriceFreeShippingActivity screen = Ui.open(LowPriceFreeShippingActivity.class, intent, "可口可乐 2L*6瓶");
        List<String> texts = Screens.texts(screen);
        assertTrue(texts.contains("酒水饮料"));
        assertTrue(texts.contains("农夫山泉饮用天然水 550ml*24"));
        assertFalse(texts.contains("康师傅红烧牛肉面 24袋/箱"));
        // Ui.requests keeps only log lines holding the path followed by a space, so the first
        // goods-list request must carry sort=1.
        assertTrue(Ui.requests(server, "/sm/goods/getAppGoodsList").get(0).contains("sort=1"));

        screen.findViewById(R.id.iv_search).performClick();
        Intent search = Screens.nextStarted();
        assertEquals(SearchCtilActivity.class.getName(), search.getComponent().getClassName());
        // The default of -1 tells a missing extra apart from the search status 0 that the button
        // must send.
        assertEquals(0, search.getIntExtra(SearchCtilActivity.SEARCH_STATUS, -1));
    }
}
