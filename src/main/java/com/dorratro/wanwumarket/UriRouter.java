package com.dorratro.wanwumarket;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.UserWebActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.HotBrandActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmProviderListActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmQuickRestockActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierActiveGoodsActivity;
import com.dorratro.wanwumarket.ui.activity.smactivity.SmSupplierGoodsActivity;
import com.tencent.bugly.crashreport.CrashReport;

import java.net.URLDecoder;

public class UriRouter
{
    /**
     * Returns false for null or empty input without parsing it.
     */
    public static boolean handleUriString(Context context, String from, String urlString)
    {
        if (TextUtils.isEmpty(urlString))
            return false;

        Uri uri = Uri.parse(urlString);

        return handleUri(context, from, uri);
    }

    // Opens the screen for a wanwu://page/... link, or the web view for http(s) links.
    public static boolean handleUri(Context context, String from, Uri uri)
    {
        if (uri == null)
        {
            return false;
        }

        try
        {
            String scheme = uri.getScheme();
            String host = uri.getHost();
            if ("wanwu".equalsIgnoreCase(scheme))
            {
                // An unknown host or path, or a missing goods id, sets this message. The user is
                // then sent to the main screen, yet the method still returns true.
                String errorMessage = null;
                if ("page".equalsIgnoreCase(host))
                {
                    String path = uri.getPath();

                    if ("/goods".equalsIgnoreCase(path))
                    {
                        String goodsId = uri.getQueryParameter("id");
                        if (TextUtils.isEmpty(goodsId))
                        {
                            errorMessage = "unknown goods id";
                        } else
                        {
                            Intent intent = new Intent(context, GoodsInfoActivity.class);
                            intent.putExtra(GoodsInfoActivity.EXTRA_GOODS_ID, goodsId);
                            context.startActivity(intent);
                        }
                    } else if ("/order".equalsIgnoreCase(path))
                    {
                        String queryTab = uri.getQueryParameter("tab");
                        // With no tab, the order list opens at its default tab, and tab=2 passes
                        // 2. A non-numeric value such as tab=x makes parseInt throw
                        // NumberFormatException; the catch below reports it and the method returns
                        // false without starting any screen.
                        if (queryTab == null)
                            OrderListManagerActivity.start(context);
                        else
                            OrderListManagerActivity.start(context, Integer.parseInt(queryTab));

                    } else if ("/home".equalsIgnoreCase(path))
                    {
                        MainActivity.start(context);
                    } else if ("/goodsInfo".equalsIgnoreCase(path))
                    {
                        // Unlike /goods, this id is passed on unchecked and may be null.
                        GoodsInfoActivity.launch(context, uri.getQueryParameter("id"));
                    } else if ("/provider".equalsIgnoreCase(path))
                    {
                        // The caller's from value is passed through, together with fixed null and
                        // -1 arguments.
                        SmSupplierGoodsActivity.start(context, uri.getQueryParameter("id"), from, null, -1
                                , uri.getQueryParameter("topicIds"));
                    } else if ("/brandList".equalsIgnoreCase(path)) {
                        HotBrandActivity.launch(context);
                    } else if ("/providerList".equalsIgnoreCase(path)) {
                        SmProviderListActivity.start(context, null);
                    } else if ("/openWeb".equalsIgnoreCase(path)) {
                        String webUrl = uri.getQueryParameter("webUrl");
                        String webTitle = uri.getQueryParameter("webTitle");
                        // getQueryParameter has already decoded the value once, and URLDecoder
                        // decodes it a second time, which also turns any '+' into a space.
                        UserWebActivity.start(context, URLDecoder.decode(webUrl, "UTF-8"), webTitle);
                    } else if ("/rebuy".equalsIgnoreCase(path)) {
                        SmQuickRestockActivity.start(context);
                    } else if ("/activity".equals(path)) {
                        SmSupplierActiveGoodsActivity.start(context, uri.getQueryParameter("id"), uri.getQueryParameter("providerId"));
                    } else
                    {
                        errorMessage = "unknown path:" + path;
                    }

                } else
                {
                    errorMessage = "unknown host:" + host;
                }

                if (!TextUtils.isEmpty(errorMessage))
                {
                    Log.e("Handle Uri Error", errorMessage);
                    Intent intent = new Intent(context, MainActivity.class);
                    context.startActivity(intent);
                }

                // Every wanwu link counts as handled, including one that only reached the
                // main-screen fallback.
                return true;
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme))
            {
                // The whole link, query included, goes to the web screen with no title.
                UserWebActivity.start(context, uri.toString(), null);
                return true;
            }
        } catch (Exception e)
        {
            // The exception is reported but not rethrown, so control falls through to return
            // false.
            CrashReport.postCatchedException(e);
        }

        // Reached for any other scheme, such as tel: or a missing scheme, and after a caught
        // exception.
        return false;
    }
}
