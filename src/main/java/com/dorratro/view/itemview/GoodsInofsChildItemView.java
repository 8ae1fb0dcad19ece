/*
 * Shows one recommended-goods card built from a GoodsModel: it fills the price, a difference
 * between two prices and the title, and asks ViewUtils to load a resized picture. Tapping the card
 * opens GoodsInfoActivity for that goods ID. A second image path downloads the picture on a worker
 * thread into a per-goods file cache. It records that file path on the model and then signals
 * loadImageHandler, which decodes the file and sets it as the image background on the handler's
 * thread.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.GoodsModel;
import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;

import java.io.File;
import java.net.URL;

public class GoodsInofsChildItemView extends LinearLayout {
	private LinearLayout rootLinearLayout;
	Context mContext;
	ImageView brand_img_ico;
	private TextView brand_dis_price, brand_lirun;
	private TextView brand_goods_name;
	GoodsModel goodsModel;

	public GoodsInofsChildItemView(final Context context,
			final GoodsModel _goodsModel) {
		super(context);
		this.mContext = context;
		this.goodsModel = _goodsModel;

		// Passing this as the root attaches the layout to this view, and inflate then returns that
		// root, so rootLinearLayout refers to this view itself.
		rootLinearLayout = (LinearLayout) LinearLayout.inflate(context,
				R.layout.recommend_goods_item, this);

		this.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View arg0) {
				Intent mIntent = new Intent(mContext, GoodsInfoActivity.class);
				// The goods ID is sent as a string extra; the listener captures the constructor
				// argument, which is the same object as goodsModel.
				mIntent.putExtra(GoodsInfoActivity.EXTRA_GOODS_ID,
						String.valueOf(_goodsModel.getGoodsID()));
				mContext.startActivity(mIntent);
			}
		});

		// Must run after goodsModel is assigned, because initView and findView read it.
		initView();
	}

	void initView() {
		findView();

		// The second shown amount is fightprice minus price, parsed as floats; e.g. "12.5" and
		// "10" give 2.5 before CommonUtils.decimalFormat formats it. A null or non-numeric price
		// throws here and aborts construction.
		String mlirun = CommonUtils.decimalFormat.format(Float
				.parseFloat(goodsModel.getFightprice())
				- Float.parseFloat(goodsModel.getPrice()));

		brand_dis_price.setText("￥" + goodsModel.getPrice());

		brand_lirun.setText("￥" + mlirun);
		brand_goods_name.setText(goodsModel.getGoodsTitles());

	}

	void findView() {
		brand_img_ico = (ImageView) rootLinearLayout
				.findViewById(R.id.brand_img_ico);
		brand_dis_price = (TextView) rootLinearLayout
				.findViewById(R.id.brand_dis_price);
		brand_lirun = (TextView) rootLinearLayout
				.findViewById(R.id.brand_lirun);
		brand_goods_name = (TextView) rootLinearLayout
				.findViewById(R.id.brand_goods_name);

		String url = goodsModel.getGoodsPicUrl();

		// Everything from the first "/w/" on is replaced, e.g. "a/pic.jpg/w/200/h/200" becomes
		// "a/pic.jpg/w/400/h/400"; URLs without "/w/", or starting with it, are used unchanged.
		if (url.indexOf("/w/") > 0) {
			url = url.substring(0, url.indexOf("/w/")) + "/w/400/h/400";
		}

		LoadImgModel requestModel = new LoadImgModel(url,
				String.valueOf(this.goodsModel.getGoodsID()));

		ViewUtils.loadImage(brand_img_ico, requestModel);
	}

	/**
	 * Built with Handler(Callback), so it is bound to the looper of the thread that constructs the
	 * view; it relies on goodsModel's cache path having been set before the message is sent.
	 */
	Handler loadImageHandler = new Handler(new Handler.Callback() {

		@Override
		public boolean handleMessage(Message msg) {
			brand_img_ico.setBackgroundDrawable(new BitmapDrawable(
					BitmapFactory.decodeFile(goodsModel.getCachePicPath())));
			return false;
		}
	});

	/**
	 * The cache file is cacheImagePath plus goods ID plus ".jpg", and the original unresized URL
	 * is downloaded only when that file is missing. Any exception is swallowed, so on failure no
	 * message is sent and the image is left as it was.
	 */
	private void loadImageView() {
		new Thread(new Runnable() {

			@Override
			public void run() {
				try {
					String imgPath = MainActivity.cacheImagePath
							+ goodsModel.getGoodsID() + ".jpg";

					File cacheFile = new File(imgPath);

					if (!cacheFile.exists()) {
						String picUrl = goodsModel.getGoodsPicUrl();

						Bitmap currentImage = BitmapFactory
								.decodeStream(new URL(picUrl).openStream());

						CommonUtils.saveBitmap(currentImage, imgPath);

						goodsModel.setCachePicPath(imgPath);
					} else {
						goodsModel.setCachePicPath(imgPath);
					}

					// The message is empty; the handler only uses its arrival as the signal.
					Message message = new Message();
					loadImageHandler.sendMessage(message);

				} catch (Exception e) {
				}
			}
		}).start();
	}
}
