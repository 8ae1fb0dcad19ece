/*
 * Supplies ViewPager pages for a list of image URLs, inflating one zoomable photo page for each
 * position. When a drawable is given, the page at the initial position shows it directly, so the
 * tapped thumbnail's image appears without being reloaded. Every other page loads its URL through
 * Picasso, with a progress bar and an ImageLoadCallback. Taps on any page go to the shared tap
 * listener, and each inflated layout is itself the key object returned to the pager.
 */
package com.dorratro.wanwumarket.ui.dialog;

import android.graphics.drawable.Drawable;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

//图片adapter
class ImagePagerAdapter extends PagerAdapter {
    private List<String> imageUrls;
    private Drawable firstDrawable;
    /**
     * Only the page at this index may reuse firstDrawable instead of loading from its URL.
     */
    private int initialPosition;
    private PhotoViewAttacher.OnViewTapListener tapListener;
    final ImageViewerDialog dialog;

    ImagePagerAdapter(ImageViewerDialog imageViewerDialog, List<String> list, Drawable drawable, int i, PhotoViewAttacher.OnViewTapListener onViewTapListener) {
        this.dialog = imageViewerDialog;
        this.imageUrls = list;
        this.firstDrawable = drawable;
        this.initialPosition = i;
        this.tapListener = onViewTapListener;
    }

    @Override
    public int getCount() {
        return imageUrls.size();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int i, Object obj) {
        View view = (View) obj;
        viewGroup.removeView(view);
    }

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int i) {
        ViewGroup layout = (ViewGroup) LayoutInflater.from(dialog.context).inflate(R.layout.item_image_viewer, viewGroup, false);
        ProgressBar bar = (ProgressBar) layout.findViewById(R.id.loading_view);
        PhotoView image = (PhotoView) layout.findViewById(R.id.photo_view);
        image.setOnViewTapListener(tapListener);
        // A null firstDrawable means the source view had no image, so even the initial page loads
        // from its URL.
        if (i != initialPosition || firstDrawable == null) {
            bar.setVisibility(View.VISIBLE);
            Picasso.with(dialog.context).load(imageUrls.get(i)).into(image, new ImageLoadCallback(this, bar, image));
        } else {
            image.setImageDrawable(firstDrawable);
        }
        viewGroup.addView(layout, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return layout;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // This works because instantiateItem returns the inflated layout itself as the key.
        return view == obj;
    }
}
