package com.dorratro.wanwumarket.start;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.webkit.WebView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.UriRouter;
import com.dorratro.wanwumarket.ui.activity.LoaddingActivity;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.UserWebActivity;
import com.dorratro.wanwumarket.ui.activity.WelcomeActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.HotBrandActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmProviderListActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmQuickRestockActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierActiveGoodsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;

import java.util.HashMap;
import java.util.Map;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Deep links: each wanwu://page route and web links open their screen; what it doesn't know opens the main screen. */
@RunWith(RobolectricTestRunner.class)
public class UriRouterTest {

    /**
     * Takes the windows of every screen the links opened off after each test.
     */
    @Rule
    public final OpenScreens openScreens = new OpenScreens();

    /** Starts the app with the link, as a clicked push message does, and returns the screen that settles. */
    private static Activity open(String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), LoaddingActivity.class);
        intent.putExtra("url", url);
        Activity splash = Screens.launch(LoaddingActivity.class, intent);
        return Screens.follow(splash, 1000);
    }

    private static String loadedUrl(Activity web) {
        // The page address is read from the WebView's shadow: the last URL the view was asked to
        // load.
        return shadowOf((WebView) web.findViewById(R.id.goods_infos_webView)).getLastLoadedUrl();
    }

    @Test
    public void eachRouteOpensItsScreen() {
        Screens.server();
        // Each row holds the link, the screen it must open, and a text that screen must show once
        // loaded.
        Object[][] routes = {
                {"wanwu://page/goods?id=3001", GoodsInfoActivity.class, "康师傅红烧牛肉面 24袋/箱"},
                {"wanwu://page/goodsInfo?id=3002", GoodsInfoActivity.class, "奥利奥原味夹心饼干 12盒/箱"},
                {"wanwu://page/order?tab=2", OrderListManagerActivity.class, "我的订单"},
                {"wanwu://page/home", MainActivity.class, "我的供应商"},
                {"wanwu://page/provider?id=201", SmSupplierGoodsActivity.class, "康师傅红烧牛肉面 24袋/箱"},
                {"wanwu://page/brandList", HotBrandActivity.class, "热门品牌"},
                {"wanwu://page/providerList", SmProviderListActivity.class, "百顺日化商行"},
                {"wanwu://page/openWeb?webUrl=http%3A%2F%2Fwww.market.example%2Fa%3Fb%3D1&webTitle=T", UserWebActivity.class, "T"},
                {"wanwu://page/rebuy", SmQuickRestockActivity.class, "帮我进货"},
                {"wanwu://page/activity?id=1&providerId=201", SmSupplierActiveGoodsActivity.class, "满300减20"},
        };
        // Keeps one screen per class, the last one opened, so the order and web screens can still
        // be checked after the loop.
        Map<Class<?>, Activity> opened = new HashMap<>();
        for (Object[] route : routes) {
            Activity screen = open((String) route[0]);
            // The link is the assertion message, so a failure names its route.
            assertEquals((String) route[0], route[1], screen.getClass());
            assertTrue(route[0] + " " + Screens.texts(screen), Screens.texts(screen).contains(route[2]));
            opened.put(screen.getClass(), screen);
        }
        // tab=2 selects the third page of the order pager, index 2.
        assertEquals(2, ((ViewPager) opened.get(OrderListManagerActivity.class)
                .findViewById(R.id.order_manager_viewPage_main_layout)).getCurrentItem());
        // The percent-encoded webUrl arrives decoded: %3A, %2F, %3F and %3D become :, /, ? and =.
        assertEquals("http://www.market.example/a?b=1", loadedUrl(opened.get(UserWebActivity.class)));
    }

    @Test
    public void webLinksOpenTheBrowserAndUnknownLinksTheMainScreen() {
        Screens.server();
        // A plain https link opens the web screen and loads that address unchanged.
        Activity web = open("https://www.market.example/x");
        assertEquals(UserWebActivity.class, web.getClass());
        assertEquals("https://www.market.example/x", loadedUrl(web));
        assertEquals(MainActivity.class, open("wanwu://page/nothing").getClass());
        assertEquals(MainActivity.class, open("wanwu://other/goods?id=3001").getClass());
        // The goods route with no id also falls back to the main screen.
        assertEquals(MainActivity.class, open("wanwu://page/goods").getClass());
        // a link that fails to parse is not handled: the splash goes on with its own start
        assertFalse(UriRouter.handleUriString(RuntimeEnvironment.getApplication(), null, "wanwu://page/order?tab=x"));
        // Through the splash, the same link ends on the guide, the screen the splash's own start
        // opens in this state.
        assertEquals(WelcomeActivity.class, open("wanwu://page/order?tab=x").getClass());
    }
}
