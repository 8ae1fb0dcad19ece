/*
 * Turns each page of a topic's goods listing into updates on a GoodsTopicFragment, reading and
 * writing its callback, headerImage, adapter, waterfallView and pageIndex directly. A successful
 * result is cast to SmListGoodsResponse and passed to handleGoodsPage. On page 1 that method
 * reports the topic title, adds a header image the first time one is needed, and clears the rows;
 * every page is then appended, the end-of-data flag set and loading finished. A failure carrying
 * only a throwable ends loading with the error flag, while one carrying a result goes to
 * handleFailure, whose body is empty.
 */
package com.dorratro.wanwumarket.ui.fragment;

import android.app.Activity;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dorratro.request.base.ResultCallback;
import com.dorratro.request.response.SmListGoodsResponse;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.wanwumarket.R;
import com.squareup.picasso.Picasso;

class GoodsTopicCallback implements ResultCallback {
    final GoodsTopicFragment topicFragment;

    GoodsTopicCallback(GoodsTopicFragment topicFragment) {
        this.topicFragment = topicFragment;
    }

    @Override
    public void onFailure(Throwable throwable, Object resultObj) {
        // The result object must be an SmListGoodsResponse or this cast throws ClassCastException;
        // the same holds for the cast in onSuccess.
        SmListGoodsResponse listData = (SmListGoodsResponse) resultObj;

        handleFailure(throwable, listData);
    }

    @Override
    public void onSuccess(Object resultObj) {
        SmListGoodsResponse listData = (SmListGoodsResponse) resultObj;

        handleGoodsPage(listData);
    }

    public void handleGoodsPage(SmListGoodsResponse listData) {

        // Page 1 is a fresh load, so the title, header and existing rows are reset; later pages
        // only append.
        if (listData.thisPageNumber == 1) {
            if (listData.attr != null) {
                if (topicFragment.callback != null) {
                    topicFragment.callback.onResult(listData.attr.title);
                }

                if (!TextUtils.isEmpty(listData.attr.imgUrl)) {
                    // The header view is built once per fragment; later first-page loads only
                    // reload the image into the existing view.
                    if (topicFragment.headerImage == null) {
                        //init
                        topicFragment.waterfallView.setAdapter(null);

                        Activity activity = topicFragment.getActivity();
                        // When detached, the whole page is dropped: nothing is cleared or appended
                        // and finishLoading is not called.
                        if (activity == null) {
                            return;
                        }

                        ImageView image = new ImageView(activity);
                        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
                        ViewGroup.MarginLayoutParams params = new ViewGroup.MarginLayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                (int) DimensionUtils.dip2px(topicFragment.getActivity(), 160));
                        params.bottomMargin = (int) DimensionUtils.dip2px(activity, 10);

                        image.setLayoutParams(params);

                        topicFragment.waterfallView.addHeaderView(image);

                        topicFragment.waterfallView.setAdapter(topicFragment.adapter);

                        topicFragment.headerImage = image;
                    }

                    Picasso.with(topicFragment.getActivity())
                            .load(listData.attr.imgUrl)
                            .placeholder(R.drawable.goods_default)
                            .into(topicFragment.headerImage);
                }
            }


            // Runs on every page-1 result, even without attr or an image URL, so a refresh
            // replaces the rows instead of adding to them.
            topicFragment.adapter.clear();
        }

        topicFragment.adapter.addGoods(listData.list);

        // pageIndex moves forward only while another page exists; on the last page it stays put
        // and the view is told there is no more data.
        if (!listData.hasNextPage) {
            topicFragment.waterfallView.setNoMoreData(true);
        } else {
            topicFragment.waterfallView.setNoMoreData(false);
            topicFragment.pageIndex++;
        }

        topicFragment.waterfallView.finishLoading(false);
    }

    /**
     * Passing true to finishLoading marks the load as failed; the rows and pageIndex are left
     * untouched.
     */
    @Override
    public void onFailure(Throwable error) {
        topicFragment.waterfallView.finishLoading(true);
    }

    public void handleFailure(Throwable throwable, SmListGoodsResponse listGoodsResponse) {
    }
}
