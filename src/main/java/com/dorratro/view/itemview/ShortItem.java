/*
 * Small item view inflated from short_item_view. It either shows a given name or is left blank,
 * with its text and image background cleared.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.wanwumarket.R;

public class ShortItem extends LinearLayout {
    public ShortItem(Context context, String text) {
        super(context);
        TextView tv = (TextView) LinearLayout.inflate(context, R.layout.short_item_view, this).findViewById(R.id.short_item_name);
        tv.setText(text);
    }

    public ShortItem(Context context, boolean isEmpty) {
        super(context);
        View view = LinearLayout.inflate(context, R.layout.short_item_view, this);
        TextView tv = (TextView) view.findViewById(R.id.short_item_name);
        ImageView iv = (ImageView) view.findViewById(R.id.short_item_image);
        tv.setText(null);
        iv.setBackground(null);
    }
}
