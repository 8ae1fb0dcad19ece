/*
 * Each test places one view on its own in the host activity and checks its layout arithmetic, its
 * text, or the screen it starts. The layout checks use fixed measure specs and bounds so that the
 * expected pixels can be worked out by hand.
 */
package com.dorratro.wanwumarket.widgets;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.View.MeasureSpec;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.BoutiqueShowModel;
import com.dorratro.infomodel.ExpressInfoModel;
import com.dorratro.request.model.OrderGoodsModel;
import com.dorratro.request.model.OrderModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.view.defineview.ActLinearLayoutOne;
import com.dorratro.view.defineview.CartFrameLayout;
import com.dorratro.view.defineview.RatioFrameLayout;
import com.dorratro.view.itemview.BoutiqueHeaderView;
import com.dorratro.view.itemview.GoodsViews;
import com.dorratro.view.itemview.OrderDetilHeadView;
import com.dorratro.view.itemview.ShortItem;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.UserWebActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.ExpressInfoActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.*;

/** Views no screen places, each in a test screen. */
@RunWith(RobolectricTestRunner.class)
public class LayoutWidgetsTest {

    /**
     * JUnit builds a new test instance for each method, so every test gets a fresh host activity.
     */
    private final Activity host = Robolectric.buildActivity(Activity.class).setup().get();

    @Test
    public void ratioFrameTakesItsHeightFromItsWidthAndCartFrameKeepsTwoChildrenAtTopAndBottom() {
        RatioFrameLayout banner = new RatioFrameLayout(host, Robolectric.buildAttributeSet().addAttribute(R.attr.ratio, "2").build());
        // With an exact width of 600, an unspecified height and a ratio of 2, the banner measures
        // 600 / 2 = 300 high.
        banner.measure(MeasureSpec.makeMeasureSpec(600, MeasureSpec.EXACTLY), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
        assertEquals(300, banner.getMeasuredHeight());

        CartFrameLayout cell = new CartFrameLayout(host, Robolectric.buildAttributeSet().build());
        View top = new View(host), bottom = new View(host);
        cell.addView(top);
        cell.addView(bottom);
        int fifty = MeasureSpec.makeMeasureSpec(50, MeasureSpec.EXACTLY);
        // The children are measured separately as 50 by 50, because layout positions them from
        // their measured sizes.
        cell.measure(fifty, fifty);
        top.measure(fifty, fifty);
        bottom.measure(fifty, fifty);
        // In a 200 by 200 cell with 50-pixel children, the top child sits at 10 and the bottom
        // child at 200 - 50 - 10 = 140. Both are 10 from the left, which is a 10-pixel inset on
        // each edge that is used.
        cell.layout(0, 0, 200, 200);
        assertEquals(10, top.getTop());
        assertEquals(140, bottom.getTop());
        assertEquals(10, bottom.getLeft());
    }

    @Test
    public void oneActRowShowsTheFirstOfSeveralAndTellsItsListenerMoreAreHidden() {
        ActLinearLayoutOne acts = new ActLinearLayoutOne(host, Robolectric.buildAttributeSet().build());
        host.setContentView(acts);
        List<Boolean> told = new ArrayList<>();
        acts.setArriveShowListener(told::add);
        acts.setActInfos(List.of(act("满300减20"), act("买二送一")));
        // Running pending work for 400 ms lets the row apply the acts before the visibility
        // checks.
        Screens.run(400);
        assertEquals(View.VISIBLE, acts.getChildAt(0).getVisibility());
        assertEquals(View.GONE, acts.getChildAt(1).getVisibility());
        assertTrue(Screens.texts(host).contains("满300减20"));
        // The listener is told true exactly once, because two acts were given and only the first
        // is shown.
        assertEquals(List.of(true), told);
    }

    @Test
    public void goodsImageOpensTheWebPage() {
        GoodsViews goods = new GoodsViews(host);
        host.setContentView(goods);
        goods.findViewById(R.id.goods_id).performClick();
        assertEquals(UserWebActivity.class.getName(), Screens.nextStarted().getComponent().getClassName());
    }

    @Test
    public void orderHeadNamesTheShopAndOpensTheParcelOfItsFirstGoods() {
        OrderGoodsModel goods = new OrderGoodsModel();
        goods.providerId = 202;
        goods.providerCompanyName = "百顺日化商行";
        goods.shippingCmpName = "顺丰速运";
        ExpressInfoModel other = new ExpressInfoModel(), parcel = new ExpressInfoModel();
        other.setProviderId("201");
        parcel.setProviderId("202");
        OrderModel order = new OrderModel();
        // Provider 201 is first in the express list, so getting 202 back shows that the parcel is
        // chosen by matching the goods' providerId, not by list position.
        order.setExpressInfos(List.of(other, parcel));
        OrderDetilHeadView head = new OrderDetilHeadView(host, null, List.of(goods), 20, order);
        host.setContentView(head);
        assertTrue(Screens.texts(host).contains("百顺日化商行"));

        head.findViewById(R.id.trans_inofs_layout).performClick();
        Intent express = Screens.nextStarted();
        assertEquals(ExpressInfoActivity.class.getName(), express.getComponent().getClassName());
        assertEquals("顺丰速运", express.getStringExtra("INTENT_COMPANY_NAME"));
        assertEquals(Integer.valueOf(202), ((ExpressInfoModel) express.getSerializableExtra("intent_express_tag")).getProviderId());
    }

    @Test
    public void boutiqueHeadShowsItsNameAndTextUnderABannerOfTheScreensWidthBy2_35() {
        BoutiqueShowModel boutique = new BoutiqueShowModel();
        boutique.setChoiceId(7);
        boutique.setChoiceName("夏日饮品节");
        boutique.setDescription("全场饮品八折");
        boutique.setBannerUrl("http://imgcdn.shop.example/uploads/provider/203.png");
        host.setContentView(new BoutiqueHeaderView(host, null, boutique));
        assertTrue(Screens.texts(host).containsAll(List.of("夏日饮品节", "全场饮品八折")));
        int width = host.getResources().getDisplayMetrics().widthPixels;
        // The banner height is the display width divided by 2.35, cut to an int. For a width of
        // 320, that is (int) 136.17 = 136.
        assertEquals((int) (width / 2.35f), host.findViewById(R.id.boutique_detils_item_image).getLayoutParams().height);
    }

    @Test
    public void shortItemShowsItsLabelAndTheBlankOneNone() {
        LinearLayout row = new LinearLayout(host);
        host.setContentView(row);
        row.addView(new ShortItem(host, "饮料"));
        row.addView(new ShortItem(host, true));
        // The expected list holds only the label, so the blank item adds no text to what
        // Screens.texts collects.
        assertEquals(List.of("饮料"), Screens.texts(host));
    }

    /**
     * Only the title is set; it is the one field the act row is checked against.
     */
    private static SmActInfoModel act(String title) {
        SmActInfoModel m = new SmActInfoModel();
        m.title = title;
        return m;
    }
}
