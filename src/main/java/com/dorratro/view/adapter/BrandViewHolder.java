/*
 * Holds the views of one brand row so that getView finds them through the row's tag instead of
 * searching the layout again.
 */
package com.dorratro.view.adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

class BrandViewHolder {
    LinearLayout rootLayout;
    TextView nameText;
    TextView countText;
    ImageView imageOne;
    ImageView imageTwo;
    ImageView imageThree;
    final BrandListAdapter adapter;

    BrandViewHolder(BrandListAdapter brandListAdapter) {
        adapter = brandListAdapter;
    }
}
