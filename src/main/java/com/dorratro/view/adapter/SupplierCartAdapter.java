/*
 * Feeds a list view of cart goods, binding each SaleGoodsModel into a recycled row whose views are
 * kept in a CartGoodsController stored as the row's tag. The row listeners are rebuilt on each
 * bind, so each one captures the goods now shown; they report back through openGoodsDetail,
 * notifyCartChanged and the package fields. Deletion runs in this order: DeleteClickListener, then
 * ConfirmDeleteListener, which sets selectedGoods and calls cartService.deleteCart, then
 * DeleteResultCallback on deleteHandler. setGoodsList also starts a delivery-rule request, and its
 * callback later replaces deliverRules and redraws the list.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.GoodsDetailsHttpCtrl;
import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.request.GetDeliverPriceRequest;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmProvideSaleRuleModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.tools.DimensionUtils;
import com.dorratro.tools.LogUtil;
import com.dorratro.tools.SkuUtils;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.App;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.GoodsInfoActivity;
import com.dorratro.wanwumarket.ui.dialog.LoadingDialog;

import java.util.ArrayList;
import java.util.List;

public class SupplierCartAdapter extends BaseAdapter {
	/**
	 * Rows are read straight from this list by position. setGoodsList puts the caller's list
	 * object in its place, and DeleteResultCallback removes items from it.
	 */
	List<SaleGoodsModel> goodsList = new ArrayList<SaleGoodsModel>();
	/**
	 * The goods waiting for a delete reply. ConfirmDeleteListener sets it before the request, and
	 * DeleteResultCallback clears it after a successful removal.
	 */
	SaleGoodsModel selectedGoods;
	Context context;
	LoadingDialog loadingDialog;
	/**
	 * Counts calls to notifyCartChanged, only for the debug log.
	 */
	private int notifyCount = 0;
	GoodsDetailsHttpCtrl cartService = new GoodsDetailsHttpCtrl();
	public int selectedCount = 0;
	/**
	 * Stays null until the first successful delivery-rule reply.
	 */
	List<SmProvideSaleRuleModel> deliverRules = null;
	private OnCountChangedListener changeListener = null;
	/**
	 * Sent as a string with the delivery-rule request.
	 */
	private int cartType = 0;

	/**
	 * Worked out once, when the class loads, from a size of 72 by 63 dp through the application
	 * instance, so App.getInstance must be usable before this class is first used.
	 */
	private static int imageWidth = (int) DimensionUtils.dpToPx(App.getInstance(), 72);
	private static int imageHeight = (int) DimensionUtils.dpToPx(App.getInstance(), 63);

	public SupplierCartAdapter(Context c, int cartType) {
		this.cartType = cartType;
		context = c;
		goodsList = new ArrayList<SaleGoodsModel>();
		// The loading dialog is created here and dismissed by GoodsLoadCallback.
		loadingDialog = new LoadingDialog(context, true, R.string.string_loading);
	}

	public void setOnChangeListener(OnCountChangedListener listener) {
		this.changeListener = listener;
	}

	public void refresh() {
	}

	public List<SaleGoodsModel> getGoodsList() {
		return this.goodsList;
	}

	/**
	 * The list is kept by reference, not copied, and each call also sends a new delivery-rule
	 * request before redrawing.
	 */
	public void setGoodsList(List<SaleGoodsModel> goodsList) {
		this.goodsList = goodsList;
		requestDeliverRules();
		notifyDataSetChanged();
	}

	private void requestDeliverRules() {
		GetDeliverPriceRequest request = new GetDeliverPriceRequest(String.valueOf(cartType));
		request.execute(new SupplierCartDeliverPriceCallback(this));
	}

	/**
	 * The list is emptied in place and the view is not refreshed here.
	 */
	public void clearGoods() {
		this.goodsList.clear();
	}

	@Override
	public int getCount() {
		return goodsList.size();
	}

	@Override
	public Object getItem(int position) {
		return goodsList.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// position must lie within the current list; a stale position throws
		// IndexOutOfBoundsException.
		return bindView(goodsList.get(position), convertView, parent);
	}

	private View bindView(SaleGoodsModel goods, View convertView, ViewGroup parent) {
		CartGoodsController holder;
		// A new row is inflated with parent for its layout params but is not attached to it. Its
		// views are looked up once and kept in the holder tag.
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_item_view, parent, false);
			holder = new CartGoodsController(this);
			convertView.setTag(holder);

			holder.rootView = convertView.findViewById(R.id.root_view);
			holder.footer = convertView.findViewById(R.id.opt_view);
			holder.selectButton = (MImageView) convertView.findViewById(R.id.select_check_btn);
			holder.goodsImage = (ImageView) convertView.findViewById(R.id.shopping_cart_item_img);
			holder.tagLayout = (LinearLayout) convertView.findViewById(R.id.shopping_cart_item_goods_name_layout);
			holder.nameText = (TextView) convertView.findViewById(R.id.goods_cart_item_name);
			holder.deleteButton = (TextView) convertView.findViewById(R.id.shopping_cart_delete_btn);
			holder.promoLayout = (LinearLayout) convertView.findViewById(R.id.shopping_cart_goods_activity);
			holder.priceText = (TextView) convertView.findViewById(R.id.goods_shop_price);

			holder.reduceButton = (ImageView) convertView.findViewById(R.id.low_goods_number);
			holder.quantityText = (TextView) convertView.findViewById(R.id.goods_number_edit_use);
			holder.addButton = (ImageView) convertView.findViewById(R.id.add_goods_number);
			holder.greyView = convertView.findViewById(R.id.grey_view);
			holder.emptyButton = (Button) convertView.findViewById(R.id.shopping_cart_goods_empty);
			holder.lineSpaceText = (TextView) convertView.findViewById(R.id.order_item_select_line_space);
			holder.tipText = (TextView) convertView.findViewById(R.id.price_notice);

		} else {
			holder = (CartGoodsController) convertView.getTag();
		}

		// A recycled row keeps the promotion tags it had before, so the container is emptied
		// before one tag is added for each activity of this goods.
		holder.promoLayout.removeAllViews();
		if (goods.getSmActInfoModelList() != null && goods.getSmActInfoModelList().size() > 0) {
			holder.promoLayout.setVisibility(View.VISIBLE);
			for (int j = 0; j < goods.getSmActInfoModelList().size(); j++) {
				SmActInfoModel sm = goods.getSmActInfoModelList().get(j);
				RoundCornerTextView tv = new RoundCornerTextView(context, sm.getTitlebg());
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.setMargins(0, 0, 15, 0);
				tv.setLayoutParams(params);
				tv.setText(sm.getTitle());
				// Color.parseColor throws IllegalArgumentException when the activity's color
				// string is not a valid color.
				tv.setTextColor(Color.parseColor(sm.getTitleColor()));
				holder.promoLayout.addView(tv);
			}
		}

		// differencePrice is parsed as a float. Zero or a positive value hides the notice, while
		// -2.5 shows a drop of 2.5, because the absolute value is printed.
		float distance = Float.parseFloat(goods.getDifferencePrice());
		if (distance >= 0) {
			holder.tipText.setVisibility(View.GONE);
		} else {
			holder.tipText.setVisibility(View.VISIBLE);
			distance = Math.abs(distance);
			holder.tipText.setText("比加入购物车降¥" + distance);
		}
		// The listeners are recreated on each bind so that a recycled row never acts on the goods
		// it showed before.
		holder.quantityText.setOnClickListener(new QuantityEditListener(this, holder));
		holder.reduceButton.setOnClickListener(new LowerQuantityListener(this, holder));
		holder.addButton.setOnClickListener(new RaiseQuantityListener(this, holder));
		holder.nameText.setOnClickListener(new SupplierCartGoodsNameClickListener(this, goods));
		holder.tagLayout.setOnClickListener(new GoodsLayoutClickListener(this, goods));
		holder.goodsImage.setOnClickListener(new SupplierCartGoodsImageClickListener(this, goods));
		if (goods.getIsChecked() == 1)
			holder.selectButton.setMChecked(true);
		else
			holder.selectButton.setMChecked(false);

		// Set before the stock check below, which reads the goods through the holder, and before
		// any quantity listener can fire.
		holder.goods = goods;

		holder.quantityText.setText(String.valueOf(goods.getGoodsNumber()));
		holder.nameText.setText(goods.getGoodsName());
        // The shop price is parsed as a float and formatted with the shared decimal format; text
        // that is not numeric throws NumberFormatException.
        holder.priceText.setText("¥"+CommonUtils.decimalFormat.format(Float.parseFloat(goods.getShopPrice())));

		setReduceIcon(holder.reduceButton, goods.getGoodsNumber());
		String imgUrl = SkuUtils.buildSizedImageUrl(goods.getImgUrl(),imageWidth,imageHeight);
		LoadImgModel imgModel = new LoadImgModel(imgUrl, goods.getGoodsId());
		ViewUtils.loadImage(holder.goodsImage, imgModel);
		// Goods with nonzero stock that are on sale get full opacity and a clickable checkbox. Any
		// other goods is dimmed to half opacity, shows the empty marker and is unchecked in the
		// model itself, so binding a row changes the cart selection.
		if (holder.goods.getGoodsStock() != 0 && holder.goods.isOnSale()) {
			holder.rootView.setSelected(false);
			holder.promoLayout.setAlpha(1);
			holder.footer.setAlpha(1);
			holder.selectButton.setClickable(true);
			holder.emptyButton.setVisibility(View.GONE);
		} else {
			holder.emptyButton.setVisibility(View.VISIBLE);
			holder.goods.setIsChecked(0);
			holder.footer.setAlpha(0.5f);
			holder.promoLayout.setAlpha(0.5f);
			holder.selectButton.setMChecked(false);
			holder.selectButton.setClickable(false);
			holder.rootView.setSelected(true);
		}

		holder.selectButton.setOnClickListener(new CheckClickListener(this, goods));
		holder.deleteButton.setOnClickListener(new DeleteClickListener(this, goods));
		convertView.setOnClickListener(new GoodsOpenListener(this, goods));
		return convertView;
	}

	private void setReduceIcon(ImageView leftIco, int count) {
		if (leftIco != null) {
			if (1 >= count) {
				leftIco.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
			} else {
				leftIco.setImageResource(R.drawable.sm_goods_cart_reduce_ico);
			}
		}
	}

	/**
	 * Passes the code to the change listener when one is set; the callers here send 100 and 101.
	 */
	void notifyCartChanged(final int count) {
		notifyCount++;
		LogUtil.debug("SmShoppingCartDetilsAdapter", "SmShoppingCartDetilsAdapter sendMessage count=" + notifyCount);
		if (changeListener != null)
			changeListener.onCountChanged(count);
	}

	/**
	 * Starts GoodsInfoActivity from the adapter's context, passing the goods id as the
	 * EXTRA_GOODS_ID extra.
	 */
	void openGoodsDetail(String id) {
		Intent intent = new Intent(context, GoodsInfoActivity.class);
		intent.putExtra(GoodsInfoActivity.EXTRA_GOODS_ID, id);
		context.startActivity(intent);
	}

	/**
	 * Both handlers are built with Handler(Callback), which binds them to the Looper of the thread
	 * that creates them, so the adapter must be created on a thread that has a Looper, normally
	 * the main thread.
	 */
	private Handler updateHandler = new Handler(new GoodsLoadCallback(this));

	Handler deleteHandler = new Handler(new DeleteResultCallback(this));
}
