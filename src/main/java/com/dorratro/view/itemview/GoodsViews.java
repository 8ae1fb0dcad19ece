/*
 * Shows a single goods image from the view_goods layout; tapping the image opens UserWebActivity.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.UserWebActivity;

public class GoodsViews extends LinearLayout {

	private ImageView goodsImage;// 商品图片

	public GoodsViews(Context context) {
		super(context);
		// A final copy lets the anonymous click listener capture the context.
		final Context context1 = context;

		LinearLayout linearLayout = (LinearLayout) LinearLayout.inflate(
				context, R.layout.view_goods, this);// 获得布局

		goodsImage = (ImageView) linearLayout.findViewById(R.id.goods_id);// 根据id获得ImageView

		goodsImage.setOnClickListener(new OnClickListener() { // 点击图片进入网页

					@Override
					public void onClick(View v) {
						// The intent carries no extras, so every image opens the same screen.
						Intent mIntent = new Intent(context1,
								UserWebActivity.class);
						context1.startActivity(mIntent);

					}
				});
	}

}
