package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.ColorFilter;
import android.graphics.PixelFormat;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;

/**
 * Base of the refresh indicator drawn above the pulled content of a PullRefreshLayout. The layout
 * reports each pull move through onPullOffset and starts the animation while refreshing.
 */
public abstract class PullRefreshDrawable extends Drawable implements Animatable {

    private final Context context;
    private final PullRefreshLayout layout;

    public PullRefreshDrawable(Context context, PullRefreshLayout layout) {
        this.context = context;
        this.layout = layout;
    }

    public Context getContext() {
        return context;
    }

    public PullRefreshLayout getLayout() {
        return layout;
    }

    /**
     * Sets the colour for a pull progress from 0 to 1.
     */
    public abstract void applyColorFraction(float fraction);

    public abstract void setColors(int[] colors);

    /**
     * Receives each move of the pulled content in px, positive downwards.
     */
    public abstract void onPullOffset(int offsetDelta);

    /**
     * The indicator draws with its own paint; alpha and colour filter are not applied to it.
     */
    @Override
    public void setAlpha(int alpha) {
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
