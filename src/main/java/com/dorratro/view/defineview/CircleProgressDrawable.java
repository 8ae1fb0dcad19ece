/*
 * Draws the pull-to-refresh indicator as a stroked arc that grows clockwise from the top as the
 * user pulls, then, once started, spins it and cycles its color. onPullOffset accumulates pull
 * distance into sweepAngle. start posts ProgressAnimationRunnable, which advances animIndex every
 * 20 ms and calls updateAnimationFrame to set color and rotation. stop removes that runnable and
 * zeroes the rotation. setColors must be called first: the pull color reads colors[0] and
 * colors[1], and the animation reads colors[animIndex / 50] for indexes up to 199, so it needs
 * four entries.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.util.TypedValue;

/**
 * A circle progress drawable
 */
class CircleProgressDrawable extends PullRefreshDrawable {

    Handler handler = new Handler();

    @SuppressWarnings("all")
    private Runnable animRunnable = new ProgressAnimationRunnable(this);

    private int[] colors;
    /**
     * Frame counter shared with ProgressAnimationRunnable; start sets it to 50, and each tick
     * raises it, wrapping to 0 once it passes 200.
     */
    int animIndex;

    private boolean running;

    private int pullDelta;
    private Paint paint;

    private RectF arcBounds;
    private Path arcPath;

    private int finalOffset;
    private int arcSize;

    private float sweepAngle;
    private float rotation;
    private int pullDistance;

    CircleProgressDrawable(Context context, PullRefreshLayout layout) {
        super(context, layout);

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dipToPx(3));
        arcPath = new Path();
    }

    @Override
    public void applyColorFraction(float fraction) {
        paint.setColor(blendColor(fraction, colors[0], colors[1]));
    }

    @Override
    public void setColors(int[] colors) {
        this.colors = colors;
    }

    @Override
    public void onPullOffset(int offsetDelta) {
        pullDelta += offsetDelta;
        pullDistance += offsetDelta;

        final float progress = pullDistance - dipToPx(20);
        if (progress <= 0)
            sweepAngle = 0;
        else {
            final int distance = getLayout().getFinalOffset() - dipToPx(20);
            // The sweep grows linearly from 0 to 340 degrees over the pull between 20 dp and the
            // layout's final offset, then stays there. Example: with a 100 px range and a progress
            // of 50, sweep = 50 / 100 * 340 = 170.
            sweepAngle = (progress > distance ? distance : progress) / distance * (360 - 20);
        }

        invalidateSelf();
    }

    @Override
    public void start() {
        // Starting at 50 makes the first frame (51) blend colors[1] toward colors[2].
        animIndex = 50;
        running = true;
        handler.post(animRunnable);
    }

    final void updateAnimationFrame(final int index) {
        // Every 50 frames the animation moves one color and makes one full turn. Example: index 75
        // gives color 1 and deg 0.5, which is a half blend of colors[1] and colors[2] with a
        // 180-degree rotation; with four colors, index 175 blends colors[3] back into colors[0].
        final int animIndex = index == 200 ? 0 : index;
        final int currentColor = animIndex / 50;
        final float deg = animIndex % 50 / 50f;
        final int color1 = colors[currentColor];
        final int color2 = colors[(currentColor + 1) % colors.length];
        paint.setColor(blendColor(deg, color1, color2));
        rotation = 360 * deg;
    }

    @Override
    public void stop() {
        running = false;
        handler.removeCallbacks(animRunnable);
        rotation = 0;
    }

    @Override
    public boolean isRunning() {
        return running;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);

        final PullRefreshLayout layout = getLayout();
        finalOffset = layout.getFinalOffset();
        arcSize = finalOffset;

        arcBounds = new RectF(bounds.width() / 2 - finalOffset / 2, bounds.top, bounds.width() / 2 + finalOffset / 2,
                bounds.top + arcSize);
        // The square is finalOffset wide, centered horizontally at the top of the bounds, and then
        // shrunk by 15 dp on each side.
        arcBounds.inset(dipToPx(15), dipToPx(15));
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.save();
        // save and restore keep the rotation about the arc's center from affecting any later
        // drawing on the canvas.
        canvas.rotate(rotation, arcBounds.centerX(), arcBounds.centerY());
        drawArc(canvas);
        canvas.restore();
    }

    private void drawArc(Canvas canvas) {
        arcPath.reset();
        // An angle of 270 degrees is twelve o'clock, and a positive sweep runs clockwise; the path
        // is reset first because the same path is reused on every frame.
        arcPath.arcTo(arcBounds, 270, sweepAngle, true);
        canvas.drawPath(arcPath, paint);
    }

    private int dipToPx(int dip) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dip, getContext().getResources()
                .getDisplayMetrics());
    }

    /**
     * Calculates color between c1 and c2 by the fraction
     *
     * @param fraction color fraction
     * @param c1       color 1
     * @param c2       color 2
     */
    private int blendColor(float fraction, int c1, int c2) {
        final int alpha1 = (c1 >> 24) & 0xff;
        final int red1 = (c1 >> 16) & 0xff;
        final int green1 = (c1 >> 8) & 0xff;
        final int blue1 = c1 & 0xff;

        final int alpha2 = (c2 >> 24) & 0xff;
        final int red2 = (c2 >> 16) & 0xff;
        final int green2 = (c2 >> 8) & 0xff;
        final int blue2 = c2 & 0xff;

        // Each channel is interpolated separately and truncated; for example, red going from 0 to
        // 255 at fraction 0.5 gives 127.
        final int alpha = alpha1 + (int) ((alpha2 - alpha1) * fraction);
        final int red = red1 + (int) ((red2 - red1) * fraction);
        final int green = green1 + (int) ((green2 - green1) * fraction);
        final int blue = blue1 + (int) ((blue2 - blue1) * fraction);

        return alpha << 24 | red << 16 | green << 8 | blue;
    }
}
