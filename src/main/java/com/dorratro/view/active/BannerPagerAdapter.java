/*
 * Supplies one center-cropped ImageView per banner item to the ViewPager, using the view itself as
 * the page key, and opens the item's url when a page is tapped. Items live in a list owned by the
 * adapter, which setItems replaces as a whole before the caller calls notifyDataSetChanged.
 */
package com.dorratro.view.active;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratro.request.model.SupplierActiveModel;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.UriRouter;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

class BannerPagerAdapter extends PagerAdapter implements View.OnClickListener {
    List<SupplierActiveModel.ActiveOneModel> items = new ArrayList<>();
    private Context context;

    public BannerPagerAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list and copies into it, so later changes to the caller's list do not reach the
     * pager; a null argument makes addAll throw.
     */
    public void setItems(List<SupplierActiveModel.ActiveOneModel> items) {
        this.items.clear();
        this.items.addAll(items);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        SupplierActiveModel.ActiveOneModel activeOneModel = items.get(position);
        ImageView imageView = new ImageView(App.getInstance());
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        Picasso.with(imageView.getContext())
                .load(TextUtils.isEmpty(activeOneModel.imgUrl) ? null : activeOneModel.imgUrl)
                .into(imageView);
        imageView.setOnClickListener(this);
        imageView.setTag(R.id.active_one_url, activeOneModel.url);
        container.addView(imageView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object o) {
        return view == o;
    }

    @Override
    public int getItemPosition(Object object) {
        // Reporting every page as gone makes the ViewPager destroy and recreate all pages on
        // notifyDataSetChanged, so new images show after setItems.
        return POSITION_NONE;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public void onClick(View v) {
        String url = (String) v.getTag(R.id.active_one_url);
        UriRouter.handleUriString(context, null, url);
    }

}
