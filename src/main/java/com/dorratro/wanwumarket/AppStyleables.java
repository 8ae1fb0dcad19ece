package com.dorratro.wanwumarket;

/**
 * The styleable attribute arrays of the app's custom views and fragments, from the generated R
 * (res/values/attrs.xml). The users read the attributes by index, in the declared order:
 * ShoppingCartLayout {hideBadge, enableOffset}, RatioFrameLayout {ratio},
 * GoodsTopicFragment {topicId, providerId}.
 */
public final class AppStyleables {

    public static final int[] ShoppingCartLayout = R.styleable.ShoppingCartLayout;
    public static final int[] RatioFrameLayout = R.styleable.RatioFrameLayout;
    public static final int[] GoodsTopicFragment = R.styleable.GoodsTopicFragment;

    private AppStyleables() {
    }
}
