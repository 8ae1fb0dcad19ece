/*
 * View and bitmap helpers: dp, px and sp conversion, a drop-shadow transform, a circular crop, and
 * Picasso image loading that tags each ImageView with its LoadImgModel. CachedJpgImageCallback
 * compares that tag before setting a bitmap. Both circle methods recycle their input. The two
 * Handlers are built during class initialisation without a Looper argument, so the class must
 * first be used on a thread that has one.
 */
package com.dorratro.tools;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.ImageView;

import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

public class ViewUtils {
    /**
     * One transformer instance shared by every ViewPager that uses it.
     */
    public static ViewPager.PageTransformer pageTransformer = new ScalePageTransformer();
    /**
     * Delivers messages to CachedJpgImageCallback on the looper of the thread that initialised
     * this class.
     */
    private static Handler imageHandler = new Handler(new CachedJpgImageCallback());
    private static Handler loadHandler = new Handler(new ImageLoadCallback());

    /**
     * Adding 0.5 before truncating rounds positive results to nearest. For example, 3 dp at
     * density 1.5 gives 4.5 + 0.5 = 5.
     */
    public static int dpToPx(Context context, float dpValue) {
        return (int) (context.getResources().getDisplayMetrics().density * dpValue + 0.5F);
    }

    public static int pxToDp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().density + 0.5F);
    }

    /**
     * scaledDensity includes the user's font size setting, unlike density.
     */
    public static int pxToSp(Context context, float pxValue) {
        return (int) (pxValue / context.getResources().getDisplayMetrics().scaledDensity + 0.5F);
    }

    /**
     * Draws a 4 px blurred, translucent black silhouette of the image's alpha channel and then the
     * image over it, into a bitmap 6 px larger in each direction. Null input returns null.
     */
    public static Bitmap addShadow(Bitmap img) {
        Bitmap result = null;
        if (img != null) {
            Paint paint = new Paint();
            paint.setColor(Color.parseColor("#81000000"));
            paint.setMaskFilter(new BlurMaskFilter(4.0F, BlurMaskFilter.Blur.NORMAL));
            int[] offset = new int[2];
            // offset receives where the blurred mask lies relative to the original image. The
            // image is then shifted horizontally by its negation but not vertically.
            Bitmap alpha = img.extractAlpha(paint, offset);
            result = Bitmap.createBitmap(alpha.getWidth() + 6, alpha.getHeight() + 6, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas();
            canvas.setBitmap(result);
            canvas.drawBitmap(alpha, 0.0F, 0.0F, paint);
            canvas.drawBitmap(img, -offset[0], 0.0F, null);
            alpha.recycle();
        }
        return result;
    }

    /**
     * Crops a square whose side is the shorter dimension and masks it to a circle. A wide image is
     * cropped centred horizontally, e.g. 100x80 uses source x 10 to 90. A tall image keeps its top
     * square, e.g. 80x100 uses rows 0 to 80.
     */
    public static Bitmap toCircleBitmap(Bitmap img) {
        if (img == null) {
            return null;
        }
        int width = img.getWidth();
        int height = img.getHeight();
        float srcBottom;
        float srcRight;
        float dstRight;
        float dstBottom;
        float radius;
        float srcLeft;
        if (width <= height) {
            radius = width / 2;
            srcBottom = width;
            srcRight = width;
            dstRight = width;
            dstBottom = width;
            height = width;
            srcLeft = 0.0F;
        } else {
            radius = height / 2;
            srcLeft = (width - height) / 2;
            srcRight = width - srcLeft;
            srcBottom = height;
            dstRight = height;
            dstBottom = height;
            width = height;
        }
        // After the branch, width and height both equal the square side, so their order here is
        // harmless.
        Bitmap output = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int) srcLeft, (int) 0.0F, (int) srcRight, (int) srcBottom);
        Rect dst = new Rect((int) 0.0F, (int) 0.0F, (int) dstRight, (int) dstBottom);
        RectF dstF = new RectF(dst);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        // A rounded rectangle with radius half the side is a circle. SRC_IN then keeps image
        // pixels only inside it, leaving the corners transparent.
        canvas.drawRoundRect(dstF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(img, src, dst, paint);
        // The input bitmap is recycled, so callers must not use it afterwards.
        if (img != null && !img.isRecycled()) {
            img.recycle();
        }
        return output;
    }

    /**
     * Performs exactly the same steps as toCircleBitmap, including recycling img.
     */
    public static Bitmap toCircleBitmapCopy(Bitmap img) {
        if (img == null) {
            return null;
        }
        int width = img.getWidth();
        int height = img.getHeight();
        float srcBottom;
        float srcRight;
        float dstRight;
        float dstBottom;
        float radius;
        float srcLeft;
        if (width <= height) {
            radius = width / 2;
            srcBottom = width;
            srcRight = width;
            dstRight = width;
            dstBottom = width;
            height = width;
            srcLeft = 0.0F;
        } else {
            radius = height / 2;
            srcLeft = (width - height) / 2;
            srcRight = width - srcLeft;
            srcBottom = height;
            dstRight = height;
            dstBottom = height;
            width = height;
        }
        Bitmap output = Bitmap.createBitmap(height, width, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        Paint paint = new Paint();
        Rect src = new Rect((int) srcLeft, (int) 0.0F, (int) srcRight, (int) srcBottom);
        Rect dst = new Rect((int) 0.0F, (int) 0.0F, (int) dstRight, (int) dstBottom);
        RectF dstF = new RectF(dst);
        paint.setAntiAlias(true);
        canvas.drawARGB(0, 0, 0, 0);
        paint.setColor(-12434878);
        canvas.drawRoundRect(dstF, radius, radius, paint);
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        canvas.drawBitmap(img, src, dst, paint);
        if (img != null && !img.isRecycled()) {
            img.recycle();
        }
        return output;
    }

    /**
     * The tag is set before loading so a later callback can tell whether the view still shows this
     * image. An empty URL is passed as null, which makes Picasso show the goods_default
     * placeholder. fit() sizes the image to the view once it is laid out.
     */
    public static void loadImage(ImageView imageView, LoadImgModel imgModel) {
        imageView.setTag(imgModel);
        Picasso.with(imageView.getContext())
                .load(TextUtils.isEmpty(imgModel.getImageUrl()) ? null : imgModel.getImageUrl())
                .placeholder(R.drawable.goods_default).fit().into(imageView);
    }

    /**
     * Same as loadImage but logs the URL and sets no placeholder.
     */
    public static void loadListImage(ImageView imageView, LoadImgModel imgModel) {
        imageView.setTag(imgModel);
        LogUtil.log("ViewTools", "ViewTools loadListViewBoutique:" + imgModel.getImageUrl());
        Picasso.with(imageView.getContext())
                .load(TextUtils.isEmpty(imgModel.getImageUrl()) ? null : imgModel.getImageUrl())
                .fit().into(imageView);
    }
}
