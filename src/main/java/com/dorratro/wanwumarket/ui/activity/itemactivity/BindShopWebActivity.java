/*
 * Screen with a WebView and a title under a back button; setup finds the views and sends
 * back-button taps to a BindShopWebClickListener built with this activity.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class BindShopWebActivity extends WWBaseActivity {
    private ImageView backButton;
    private WebView webView;
    private TextView titleView;
    private View.OnClickListener backClickListener = new BindShopWebClickListener(this);
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bind_shop_web_layout);
        setup();
    }

    private void bindViews() {
        this.webView = (WebView) findViewById(R.id.activity_bind_shop_webview);
        this.backButton = (ImageView) findViewById(R.id.activity_bind_shop_web_back);
        this.titleView = (TextView) findViewById(R.id.activity_bind_shop_web_titles);
    }

    private void setup() {
        // Must run before the listener is attached, since backButton is only set by this lookup.
        bindViews();
        this.backButton.setOnClickListener(backClickListener);
    }
}
