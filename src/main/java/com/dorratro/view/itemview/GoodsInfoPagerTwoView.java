/*
 * Shows the picture-and-text detail of one goods item in a WebView, together with a grid of
 * recommended goods from the same provider. The constructor starts a provider goods fetch whose
 * result arrives on loadBrandHandler. It then calls initView, which binds the views, configures
 * the WebView and loads the product detail page for the goods id. The handler stores the fetched
 * list and reshChildData lays it out two per row; a non-zero arg2 or an empty list hides the
 * common-goods section. A JavaScript bridge lets the page open another goods detail screen, and
 * page load errors swap the WebView for a failure layout.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;

import com.dorratro.api.GoodsHttpController;
import com.dorratro.infomodel.GoodsDetilsModel;
import com.dorratro.infomodel.GoodsModel;
import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * 图文详情布局  推荐商品
 */
public class GoodsInfoPagerTwoView extends LinearLayout{


    Handler actionHander = null;
    /**
     * Item views built by reshChildData, kept in fetch order so that index i*2+j maps each one to
     * its row i and column j.
     */
    private List<View> childViews=new ArrayList<>();

    private LinearLayout goods_infos_tuijian_main_layout;
    LinearLayout goods_infos_web_fail_layout;
    WebView webView;

    List<GoodsModel> goodsModelList = new ArrayList<>();
    private GoodsHttpController goodsBySupplyHttpCtrl=new GoodsHttpController();


    /** 把js回调切换到主线程执行 */
    Handler mHandler=new Handler();

    private LinearLayout rootLinearLayout;

    public GoodsInfoPagerTwoView(Context context, GoodsDetilsModel goodsDetilsModel) {
        super(context);
        rootLinearLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.goods_framagement_tuijian_detils_layout, this);
        this.context=context;
        this.goodsDetilsModel= goodsDetilsModel;

        // Passes this.loadBrandHandler, which field initialization has already set by the time the
        // constructor body runs; the arguments other than the provider id are passed as given.
        goodsBySupplyHttpCtrl.fetchGoods(1, 1, 10, 1, goodsDetilsModel.getProviderId(), this.loadBrandHandler);

        initView();
    }

    private GoodsDetilsModel goodsDetilsModel;

    public void setActionHander(Handler actionHander) {
        this.actionHander = actionHander;
    }

    public Handler getActionHander() {
        return actionHander;
    }

    Context context;


    private void localHtml() {
        try {
            // Appends the goods id as the id query parameter of the detail page address; any
            // exception from loading is printed and the view stays as configured.
            webView.loadUrl("http://www.shop.example/distributor/mobileapp/productDetail.html?id=" + goodsDetilsModel.getGoodsId());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    void findView(){
        //推荐商品
        goods_infos_tuijian_main_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_infos_tuijian_main_layout);
        webView = (WebView) rootLinearLayout.findViewById(R.id.goods_infos_webView);
        goods_infos_web_fail_layout = (LinearLayout) rootLinearLayout.findViewById(R.id.goods_infos_web_fail_layout);
        // Looked up on this view rather than on rootLinearLayout, but inflate with this as the
        // parent returns this view, so both lookups search the same tree.
        llayout_common_goods = (LinearLayout) findViewById(R.id.llayout_common_goods);




        /** 是否可以后退 */
        webView.canGoBack();
        webView.getSettings().setDomStorageEnabled(true);
        webView.setFocusable(true);
        webView.requestFocus();
        // JavaScript must be enabled for the wanwuGoodsInfo bridge added below to be callable from
        // the page.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setLoadWithOverviewMode(true);
        //使WEBVIEW具有支持缩放
        webView.getSettings().setSupportZoom(true);
        //设置内置缩放控制是否可用。
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        //允许访问文件
        webView.getSettings().setAllowFileAccess(true);
        /* 启用或禁用JavaScript代码存储Web APIs */
        webView.getSettings().setDatabaseEnabled(true);
        webView.getSettings().setAppCacheEnabled(true);


        webView.setWebChromeClient(new MyWebChromeClient());
        // Exposes GoodsJavaScriptInterface to page scripts as the global object wanwuGoodsInfo;
        // page scripts can reach only the methods marked @JavascriptInterface.
        webView.addJavascriptInterface(new GoodsJavaScriptInterface(), "wanwuGoodsInfo");

        //设置WEBVIEW内部接管URL加载应用程序，不调用Android默认浏览器
        /** WebViewClient主要作用是辅助WebView处理各种通知，请求事件 */
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Returning false lets this WebView load the clicked link itself instead of
                // handing it to another app.
                return false;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                LogUtil.log("UserWebActivity", "UserWebActivity  onPageStarted url=" + url);
                super.onPageStarted(view, url, favicon);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
            }

            @Override
            public void onLoadResource(WebView view, String url) {
                LogUtil.log("UserWebActivity", "UserWebActivity onLoadResource url="+url);
                super.onLoadResource(view, url);
            }

            @Override
            public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
                LogUtil.log("UserWebActivity", "UserWebActivity onReceivedError url="+failingUrl);
                // On a load error the failure layout takes the WebView's place on screen.
                goods_infos_web_fail_layout.setVisibility(View.VISIBLE);
                webView.setVisibility(View.GONE);
                super.onReceivedError(view, errorCode, description, failingUrl);
            }

            @Override
            public void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
                super.onReceivedHttpAuthRequest(view, handler, host, realm);
            }
        });


    }

    /**
     * findView must run before localHtml, because loading the page needs the WebView to be bound
     * and configured first.
     */
    void initView(){
        findView();
        localHtml();
    }




    /**
     * Builds one item view per goods model, then groups them two per horizontal row; e.g. 5 items
     * give (5+1)/2 = 3 rows holding indices 0-1, 2-3 and 4. The weight of 1 on each item's params
     * splits a row evenly between its two items.
     */
    final void reshChildData(){
            //每个Item的布局参数要相同，注意这里使用FF(fill parent)
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT
            );
            LinearLayout.LayoutParams layoutParams_mar = new LinearLayout.LayoutParams(
                    LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT
            );
            layoutParams_mar.weight=1;

            for(int i=0;i<goodsModelList.size();i++){
                GoodsInofsChildItemView goodsInofsChildItemView = new GoodsInofsChildItemView(context, goodsModelList.get(i));
                childViews.add(goodsInofsChildItemView);
            }

            for(int i=0;i<(childViews.size()+1)/2;i++){
                LinearLayout linearLayout = new LinearLayout(context);
                linearLayout.setOrientation(LinearLayout.HORIZONTAL);
                goods_infos_tuijian_main_layout.addView(linearLayout, layoutParams);
                for(int j=0;j<2 && i*2+j<childViews.size();j++){
                    linearLayout.addView(childViews.get(i*2+j),layoutParams_mar);
                }
            }
    }

    private Handler loadBrandHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // An arg2 of 0 is read as success, with a List<GoodsModel> in obj; any other value
            // only hides the section. An empty list also hides it and still calls reshChildData,
            // which then adds no rows.
            if (msg.arg2 == 0) {
                goodsModelList = (List<GoodsModel>) msg.obj;
                if (goodsModelList.size() == 0) {
                    llayout_common_goods.setVisibility(View.GONE);
                }

                reshChildData();
            } else {
                llayout_common_goods.setVisibility(View.GONE);
            }
            // Returning false lets the Handler's own handleMessage run afterwards, and a plain
            // Handler does nothing there.
            return false;
        }
    });

    // 把滚动动作转发给actionHander
    private Handler scrollActionHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            // Re-sends an arg1 of 0 or 1 as a new message to actionHander; any other value, or a
            // null actionHander, drops the message.
            if (actionHander != null) {
                switch (msg.arg1) {
                    case 0: {
                        Message message = new Message();
                        message.arg1 = 0;
                        actionHander.sendMessage(message);
                        break;
                    }
                    case 1: {
                        Message message = new Message();
                        message.arg1 = 1;
                        actionHander.sendMessage(message);
                        break;
                    }
                    default:
                        break;
                }
            }
            return false;
        }
    });


    LinearLayout llayout_common_goods;
    


    final class MyWebChromeClient extends WebChromeClient {

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            LogUtil.log("", "MyWebChromeClient=" + message);

            // Confirming the result and returning true marks the alert as handled, so no dialog is
            // shown and the page script continues.
            result.confirm();
            return true;
        }
    }


    /**
     * WEBVIEW用js技术实现内容交互
     */
    final class GoodsJavaScriptInterface {
        public GoodsJavaScriptInterface() {
        }

        @JavascriptInterface
        public void gotoGoodsInfo(final String goodsId) {
            mHandler.post(new Runnable() {

                @Override
                public void run() {
                    // A null or empty id from the page opens nothing.
                    if (!TextUtils.isEmpty(goodsId)) {
                        Intent intent = new Intent(context, GoodsInfoActivity.class);
                        intent.putExtra(GoodsInfoActivity.EXTRA_GOODS_ID, goodsId);
                        context.startActivity(intent);
                    }
                }
            });
        }

    }

}
