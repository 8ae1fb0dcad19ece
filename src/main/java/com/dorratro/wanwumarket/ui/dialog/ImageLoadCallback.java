/*
 * Picasso callback for one pager page. It hides that page's progress bar when loading finishes,
 * and on failure shows a placeholder drawable in the photo view.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Callback;

import uk.co.senab.photoview.PhotoView;

class ImageLoadCallback implements Callback {
    final ProgressBar progressBar;
    final PhotoView photoView;
    final ImagePagerAdapter adapter;

    ImageLoadCallback(ImagePagerAdapter imagePagerAdapter, ProgressBar progressBar, PhotoView photoView) {
        this.adapter = imagePagerAdapter;
        this.progressBar = progressBar;
        this.photoView = photoView;
    }

    @Override
    public void onSuccess() {
        progressBar.setVisibility(View.GONE);
    }

    @Override
    public void onError() {
        progressBar.setVisibility(View.GONE);
        photoView.setImageResource(R.drawable.goods_default);
        // CENTER keeps the placeholder at its own size instead of scaling it like a photo.
        photoView.setScaleType(ImageView.ScaleType.CENTER);
    }
}
