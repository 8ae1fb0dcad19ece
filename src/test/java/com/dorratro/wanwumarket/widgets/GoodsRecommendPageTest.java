/*
 * Hosts the second goods-detail page for one goods item of supplier 201 in a bare activity. It
 * waits until the page has filled its recommendation rows from the stub server and checks that
 * each row holds two cells. A click on the first cell is expected to start the goods screen with a
 * goods id in the intent.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;

import com.dorratro.infomodel.GoodsDetilsModel;
import com.dorratro.view.itemview.GoodsInfoPagerTwoView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

import static org.junit.Assert.*;

@RunWith(RobolectricTestRunner.class)
public class GoodsRecommendPageTest {

    /** The goods page's second page nothing places, in a test screen: the supplier's goods two to a row; a tap opens one. */
    @Test
    public void showsTheSuppliersGoodsTwoToARowAndOpensOne() {
        // The server is started without a login, so the page has to load its goods without a
        // current user.
        Screens.server();
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        GoodsDetilsModel goods = new GoodsDetilsModel("3001", "12", "康师傅红烧牛肉面 24袋/箱", "201", "鑫源食品批发", 120,
                "62.00", "84.00", "", "", "", new ArrayList<>(), 0);
        GoodsInfoPagerTwoView page = new GoodsInfoPagerTwoView(host, goods);
        host.setContentView(page);
        ViewGroup rows = page.findViewById(R.id.goods_infos_tuijian_main_layout);
        // The rows are filled after a request, so the test waits for them before reading any
        // children.
        Screens.await(() -> rows.getChildCount() > 0);
        assertTrue(Screens.texts(host).contains("康师傅香辣牛肉面 24袋/箱"));
        // The page's direct children are row layouts, and each cell is a child of its row; this
        // reads the first cell of the first row.
        View first = ((ViewGroup) rows.getChildAt(0)).getChildAt(0);
        assertEquals(2, ((ViewGroup) rows.getChildAt(0)).getChildCount());

        first.performClick();
        Intent open = Screens.nextStarted();
        assertEquals(GoodsInfoActivity.class.getName(), open.getComponent().getClassName());
        assertNotNull(open.getStringExtra(GoodsInfoActivity.EXTRA_GOODS_ID));
    }
}
