/*
 * Shows one product's detail page. onCreate reads the goods id from the intent, shows a loading
 * dialog and sends a GoodsDetailRequest answered by GoodsInfoCallback. refreshPage builds the page
 * view from the shared goodsDetailsModel on its first call and only refreshes that view
 * afterwards. onRestart requests the detail again through a separate refresh callback and reloads
 * the cart data for the model's provider. finish sets result 0x210 and then hands the current
 * model to CartManager as the cart list.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.valroto.report.LBTracker;
import com.dorratro.request.GoodsDetailRequest;
import com.dorratro.request.model.SmGoodsDetilsModel;
import com.dorratro.view.itemview.GoodsInfoPageMainOneView;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.cart.CartManager;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmShoppingCartProviderActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class GoodsInfoActivity extends WWBaseActivity {
    /**
     * Intent extra keys shared by both launch methods and onCreate; only the goods id is read back
     * in this class.
     */
    public static String EXTRA_GOODS_ID = "deitls_goodsID";
    public static String EXTRA_GOODS_DISTRIBUTE = "goods_distribute";
    public static String EXTRA_GOODS_NUMBER = "goods_number";
    private ImageView backButton;
    private ImageView homeBackButton;
    SmGoodsDetilsModel goodsDetailsModel;
    LinearLayout loadFailLayout;
    LoadingDialog loadingDialog;
    private String goodsId = "";
    private GoodsInfoPageMainOneView goodsPageView = null;
    private View.OnClickListener clickListener = new GoodsInfoClickListener(this);
    private LinearLayout pageContainer;

    /**
     * from must be an Activity, or the cast throws ClassCastException; the caller gets request
     * code 0x110 back, with result code 0x210 set in finish.
     */
    public static void launchForResult(Context from, String goodsId, int goodsDistribute, String goodsNumber) {
        Intent intent = new Intent(from, GoodsInfoActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        intent.putExtra(EXTRA_GOODS_DISTRIBUTE, goodsDistribute);
        intent.putExtra(EXTRA_GOODS_NUMBER, goodsNumber);
        ((Activity)from).startActivityForResult(intent, 0x110);
    }
    /**
     * Passes only the goods id, so the page opens without the distribute and number extras.
     */
    public static void launch(Context from, String goodsId) {
        Intent intent = new Intent(from, GoodsInfoActivity.class);
        intent.putExtra(EXTRA_GOODS_ID, goodsId);
        from.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.goods_detils_activity_layout);
        initViews();
        // Created empty before the request, so onRestart and finish have a non-null model even if
        // no answer has arrived yet.
        this.goodsDetailsModel = new SmGoodsDetilsModel();
        // goodsId must hold a decimal integer string; parseInt below throws NumberFormatException
        // on null or non-numeric input, after the dialog is already shown.
        goodsId = getIntent().getStringExtra(EXTRA_GOODS_ID);
        loadingDialog = new LoadingDialog(this, false, R.string.string_loading);
        loadingDialog.show();
        new GoodsDetailRequest(Integer.parseInt(goodsId)).execute(new GoodsInfoCallback(this));
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reuses the id kept from onCreate; the provider id is whatever the model holds at this
        // moment, so before the first answer it is the empty model's value.
        new GoodsDetailRequest(Integer.parseInt(goodsId)).execute(new GoodsInfoRefreshCallback(this));
        CartManager.getInstance().loadCategory(goodsDetailsModel.getProviderId());
    }

    private void initViews() {
        pageContainer = (LinearLayout) findViewById(R.id.verticalviewpager);
        backButton = (ImageView) findViewById(R.id.goods_infos_back_btn);
        homeBackButton = (ImageView) findViewById(R.id.goods_detils_main_back_home);
        loadFailLayout = (LinearLayout) findViewById(R.id.goods_detils_load_fail_layout);
        homeBackButton.setOnClickListener(clickListener);
        backButton.setOnClickListener(clickListener);
    }

    /**
     * The first call adds the page view to fill the container and logs one goods_detail tracking
     * event; later calls pass the updated model to refushView instead of adding a second view.
     */
    final void refreshPage() {
        if (goodsPageView == null) {
            goodsPageView = new GoodsInfoPageMainOneView(this, this.goodsDetailsModel);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
            pageContainer.addView(goodsPageView, params);
            LBTracker.onEvent("goods_detail", "click", goodsDetailsModel.getGoodsName(), String.valueOf(goodsDetailsModel.getGoodsId()), null);
        }
        else
            goodsPageView.refushView(this.goodsDetailsModel);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 1 with RESULT_OK opens the provider cart screen; any other result,
        // including request 0x110, is ignored here.
        if (requestCode == 1 && resultCode == RESULT_OK) {
            startActivity(new Intent(this, SmShoppingCartProviderActivity.class));
        }
    }

    @Override
    public void finish() {
        // the result must be set before finishing, otherwise it is never delivered
        this.setResult(0x210);
        super.finish();
        // Runs after super.finish(), which only schedules the close, so the fields are still
        // readable; the cart is replaced by a one-item list holding this page's model.
        List<SmGoodsDetilsModel> list = new ArrayList<SmGoodsDetilsModel>();
        list.add(this.goodsDetailsModel);
        CartManager.getInstance().setCartGoods(list);
    }
}
