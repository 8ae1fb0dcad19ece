/*
 * List adapter for brand topics. It keeps its own list, which setTopics refills and addTopics
 * extends, and each change triggers a redraw. getView binds each topic into a recycled row showing
 * its name, goods count and up to three thumbnails. Each bound row gets a new
 * BrandItemClickListener carrying that row's topic, so tapping the row opens the topic's URL. Row
 * views are reused through a BrandViewHolder stored as the view's tag.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.request.model.SmTopicListModel;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class BrandListAdapter extends BaseAdapter {

    /**
     * The setters copy elements into this list instead of keeping the caller's list, so later
     * changes to a passed list do not show here.
     */
    List<SmTopicListModel> topics = new ArrayList<>();

    Context context = null;

    public BrandListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Clears the list before copying, so passing an empty list empties the adapter.
     */
    public void setTopics(List<SmTopicListModel> topics) {
        this.topics.clear();
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    public void addTopics(List<SmTopicListModel> topics) {
        this.topics.addAll(topics);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.topics.size();
    }

    @Override
    public Object getItem(int position) {
        return this.topics.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BrandViewHolder holder = null;

        // A row is inflated only when the list view offers no recycled view. Otherwise the holder
        // saved in the tag is reused, so the findViewById lookups run once per row view.
        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.supplier_brand_list_item, null);

            holder = new BrandViewHolder(this);
            convertView.setTag(holder);

            holder.rootLayout = (LinearLayout) convertView.findViewById(R.id.supplier_brand_list_item_root_layout);
            holder.nameText = (TextView) convertView.findViewById(R.id.supplier_brand_list_item_name);
            holder.countText = (TextView) convertView.findViewById(R.id.supplier_brand_list_item_num);

            holder.imageOne = (ImageView) convertView.findViewById(R.id.supplier_brand_list_item_img_one);
            holder.imageTwo = (ImageView) convertView.findViewById(R.id.supplier_brand_list_item_img_two);
            holder.imageThree = (ImageView) convertView.findViewById(R.id.supplier_brand_list_item_img_three);

        } else {
            holder = (BrandViewHolder) convertView.getTag();
        }

        SmTopicListModel smTopicListModel = this.topics.get(position);
        holder.nameText.setText(smTopicListModel.getName());
        // Prefixing an empty string turns the count into text before setText.
        holder.countText.setText("" + smTopicListModel.getGoodsCount());

        // All three images are reset first because a recycled row may still show an earlier
        // topic's pictures. A topic with one picture leaves the second and third blank.
        holder.imageOne.setImageResource(R.drawable.transparent_img);
        holder.imageTwo.setImageResource(R.drawable.transparent_img);
        holder.imageThree.setImageResource(R.drawable.transparent_img);

        List<String> imgs = smTopicListModel.getGoodsPic();
        if (null != imgs) {
            for (int i = 0; i < imgs.size(); i++) {
                // Only the first three pictures are used. With five URLs, indexes 0, 1 and 2 load
                // and the loop stops at 3.
                if (i >= 3) {
                    break;
                }

                String img = imgs.get(i);
                // The same URL is passed as both arguments of LoadImgModel.
                LoadImgModel l = new LoadImgModel(img, img);

                switch (i) {
                    case 0:
                        ViewUtils.loadImage(holder.imageOne, l);
                        break;
                    case 1:
                        ViewUtils.loadImage(holder.imageTwo, l);
                        break;
                    case 2:
                        ViewUtils.loadImage(holder.imageThree, l);
                        break;
                }
            }
        }

        // The listener is replaced on every bind so that a recycled row opens the topic it now
        // shows, not the one it was created for.
        holder.rootLayout.setOnClickListener(new BrandItemClickListener(this, smTopicListModel));
        return convertView;
    }
}
