/*
 * A brand header view. The constructor inflates the layout into itself, binds the child views, and
 * fills the logo, name and verification badge from the model it is given. It then collapses to the
 * retracted state and asks SupplierHttpCtrl for full details. Replies arrive on infoHandler: a
 * model fills the description, owner, registration, validity and certificate thumbnails, and an
 * error string is shown as a toast. Tapping the description or the more bar expands the view, the
 * retract bar collapses it, and tapping a thumbnail opens ImageViewerDialog at that image.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.api.SupplierHttpCtrl;
import com.dorratro.infomodel.SupplierBrandModel;
import com.dorratro.tools.ToastUtils;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.dialog.ImageViewerDialog;
import com.squareup.picasso.Picasso;

import java.util.ArrayList;
import java.util.List;

/**
 *品牌信息头
 */
public class SupplierBrandInfoHeader extends LinearLayout {

	Context context;
	/**品牌信息界面布局**/
	private LinearLayout supplier_brand_info_child_layout;
	/**认证logo**/
	private ImageView supplier_brand_info_authentication; 
	/**品牌logo**/
	private ImageView supplier_brand_info_logo;
	/**品牌名称**/
	private TextView supplier_brand_info_name;
	/**品牌介绍**/
	private TextView supplier_brand_info_introduction; 
	/**更多**/
	private LinearLayout supplier_brand_info_more;
	/**收回**/
	private LinearLayout supplier_brand_info_retract;
	/**默认收回时候应该隐藏的布局**/
	private LinearLayout supplier_brand_info_gone_layout;
	/**该品牌的拥有者**/
	private TextView supplier_brand_info_owner;
	/**该品牌的商标注册**/
	private TextView supplier_brand_info_trade_mark_registration; 
	/**有效期**/
	private TextView supplier_brand_info_time;
	/**认证图片在此加载**/
	private LinearLayout supplier_brand_info_imgs_layout;
	/**
	 * Holds what inflate returns with this as root, which is this header itself.
	 */
	public LinearLayout rootLayout;
	
	/**
	 * Rebuilt on each showImgs call, holding the thumbnails in image index order.
	 */
	private List<ImageView> imageViewList = null;
	/**
	 * Starts as the constructor's model and is replaced by the fetched one, which the thumbnail
	 * click handler then reads.
	 */
	SupplierBrandModel supplierBrandModel;
	/**展开状态**/
	private static final int STATE_MORE = 1;
	/**收回状态（默认）**/
	private static final int STATE_RETRACT = 2;
	/**
	 * Created with no explicit Looper, so it is bound to the looper of the thread that constructs
	 * the view, and replies are handled there.
	 */
	private Handler infoHandler = new Handler(new Handler.Callback() {
		
		@Override
		public boolean handleMessage(Message msg) {
			// arg1 selects the outcome: 0 carries a SupplierBrandModel in obj, -1 carries a
			// message string, and any other value is ignored.
			switch (msg.arg1) {
			case 0:
				supplierBrandModel = (SupplierBrandModel) msg.obj;
				showInfo(supplierBrandModel);
				break;
			case -1:
				String showstring = (String) msg.obj;
				ToastUtils.showToast(showstring);
				
				break;
			}
			return false;
		}
	});
	private View.OnClickListener imgOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			ImageView view = (ImageView) v;
			// The tag is the image index set in showImgs, so the dialog opens on the tapped image
			// within the full list.
			int tag = (Integer) view.getTag();
			new ImageViewerDialog(context, supplierBrandModel.getAutImgList(), view, tag).show();
		}
	};
	private View.OnClickListener viewOnClickListener = new View.OnClickListener() {
		
		@Override
		public void onClick(View v) {
			switch (v.getId()) {
			// Tapping the collapsed description expands it, the same as tapping more.
			case R.id.supplier_brand_info_introduction:
			case R.id.supplier_brand_info_more:
				setViewState(STATE_MORE);
				break;
			case R.id.supplier_brand_info_retract:
				setViewState(STATE_RETRACT);
				break;
			}
		}
	};
	public SupplierBrandInfoHeader(Context context,SupplierBrandModel supplierBrandModel) {
		super(context);
		this.context = context;
		this.supplierBrandModel = supplierBrandModel;
		// Inflating with this as root attaches the layout's views to this header, which findView
		// then looks up.
		rootLayout = (LinearLayout) LinearLayout.inflate(context, R.layout.supplier_brand_info_header, this);
		// Views must be bound before initBrandInfo and setViewState touch them; the request goes
		// last because its reply comes later through the handler.
		findView();
		initBrandInfo();
		setViewState(STATE_RETRACT);
		getBrandInfo();
	}
	/**
	 *初始化品牌信息
	 */
	private void initBrandInfo(){
		// An empty logo URL is turned into null, so Picasso shows the placeholder instead of
		// making a request.
		Picasso.with(context).load(TextUtils.isEmpty(supplierBrandModel.getLogoUrl())?null:supplierBrandModel.getLogoUrl())
				.placeholder(R.drawable.goods_default).into(supplier_brand_info_logo);
		supplier_brand_info_name.setText(supplierBrandModel.getBrandName());
		// A status of 1 shows the badge; any other number hides it while keeping its space, and a
		// non-numeric status throws NumberFormatException.
		if(1 == Integer.parseInt(supplierBrandModel.getBrandStatus())){
			supplier_brand_info_authentication.setVisibility(VISIBLE);
		}else {
			supplier_brand_info_authentication.setVisibility(INVISIBLE);
		}
	}
	/**
	 *获取品牌信息
	 */
	public void getBrandInfo(){
		/**获取品牌信息 start**/
		SupplierHttpCtrl supplierHttpCtrl = new SupplierHttpCtrl();
		// The request returns at once; the result reaches showInfo through infoHandler.
		supplierHttpCtrl.requestSupplierBrand(infoHandler, supplierBrandModel.getBrandId());
		/**获取品牌信息 end**/
	}
	/**
	 *展示品牌信息
	 */
	final void showInfo(SupplierBrandModel supplierBrandModel){
		/**品牌介绍是否为空**/
		if(supplierBrandModel.getBrandDesc().trim().equals("")){
			// A blank or whitespace-only description removes the view from the layout.
			supplier_brand_info_introduction.setVisibility(GONE);
		}else {
			supplier_brand_info_introduction.setVisibility(VISIBLE);
			/**品牌介绍**/
			supplier_brand_info_introduction.setText(supplierBrandModel.getBrandDesc());
		}
		/**品牌拥有者**/
		supplier_brand_info_owner.setText(supplierBrandModel.getBrandOwner());
		/**品牌商标注册号**/
		supplier_brand_info_trade_mark_registration.setText(supplierBrandModel.getRegistrationNumber());
		/**品牌商标有效期**/
		supplier_brand_info_time.setText(supplierBrandModel.getPeriodValidity());
		/**展示认证图片**/
		showImgs(supplierBrandModel);
	}
	/**
	 *展示认证图片
	 */
	private void showImgs(SupplierBrandModel supplierBrandModel){
		// Images are placed four to a row: index i goes to row i/4, cell i%4.
		imageViewList = new ArrayList<ImageView>();
		ImageView imageView;
		LinearLayout temp_linearLayout = null;
		LinearLayout fourLayout = null;
		// Example: with 6 images, rows are inflated at i=0 and i=4, and images 4 and 5 fill the
		// first two cells of the second row.
		for(int i = 0;i<supplierBrandModel.getAutImgList().size();i++){
			if(i%4==0){
				fourLayout = (LinearLayout) LayoutInflater.from(context)
						.inflate(R.layout.four_img_layout, supplier_brand_info_imgs_layout,false);
				// The row's first child is the container that holds the four image cells.
				temp_linearLayout = (LinearLayout) fourLayout.getChildAt(0);
				supplier_brand_info_imgs_layout.addView(fourLayout);
				supplier_brand_info_imgs_layout.setTag(i);
			}
			// An image can only go into a row inflated earlier in this loop, since a new row
			// starts at every multiple of 4, including 0.
			imageView = (ImageView) temp_linearLayout.getChildAt(i%4);
			imageView.setTag(i);
			imageView.setOnClickListener(imgOnClickListener);
			imageViewList.add(imageView);
			// Each list entry is cast to String and loaded as a URL.
			Picasso.with(context).load((String) supplierBrandModel.getAutImgList().get(i)).into(imageView);
		}
	}
	/**
	 *初始化控件
	 */
	private void findView() {
		/**品牌logo**/
		supplier_brand_info_logo = (ImageView) findViewById(R.id.supplier_brand_info_logo);
		/**品牌名称**/
		supplier_brand_info_name = (TextView) findViewById(R.id.supplier_brand_info_name);
		/**认证logo**/
		supplier_brand_info_authentication = (ImageView) findViewById(R.id.supplier_brand_info_authentication);
		/**品牌信息界面布局**/
		supplier_brand_info_child_layout = (LinearLayout) findViewById(R.id.supplier_brand_info_child_layout);
		/**品牌介绍**/
		supplier_brand_info_introduction = (TextView) findViewById(R.id.supplier_brand_info_introduction);
		/**更多**/
		supplier_brand_info_more =  (LinearLayout) findViewById(R.id.supplier_brand_info_more);
		/**收回**/
		supplier_brand_info_retract = (LinearLayout) findViewById(R.id.supplier_brand_info_retract);
		/**默认收回时隐藏的布局**/
		supplier_brand_info_gone_layout = (LinearLayout) findViewById(R.id.supplier_brand_info_gone_layout);
		/**该品牌拥有者**/
		supplier_brand_info_owner = (TextView) findViewById(R.id.supplier_brand_info_owner);
		/**该品牌的商标注册**/
		supplier_brand_info_trade_mark_registration = (TextView) findViewById(R.id.supplier_brand_info_trade_mark_registration);
		/**有效期**/
		supplier_brand_info_time = (TextView) findViewById(R.id.supplier_brand_info_time);
		/**认证图片在此加载**/
		supplier_brand_info_imgs_layout = (LinearLayout) findViewById(R.id.supplier_brand_info_imgs_layout);
		// 监听事件
		supplier_brand_info_more.setOnClickListener(viewOnClickListener);
		supplier_brand_info_introduction.setOnClickListener(viewOnClickListener);
		supplier_brand_info_retract.setOnClickListener(viewOnClickListener);
	}
	/**
	 *设置视图状态
	 *@param state 视图状态
	 */
	final void setViewState(int state){
		switch (state) {
		case STATE_MORE:
			// 展开
			supplier_brand_info_introduction.setMaxLines(100);
			setInfoVisibility(View.VISIBLE);
			supplier_brand_info_more.setVisibility(View.GONE);
			supplier_brand_info_retract.setVisibility(View.VISIBLE);
			break;
		case STATE_RETRACT:
			// 收回
			supplier_brand_info_introduction.setMaxLines(3);
			// Collapsing hides the owner, registration, validity and certificate section.
			setInfoVisibility(View.GONE);
			supplier_brand_info_more.setVisibility(View.VISIBLE);
			supplier_brand_info_retract.setVisibility(View.GONE);
			break;
		}
	}
	/**
	 *隐藏以及显示信息
	 *@param flag 可见性
	 */
	private void setInfoVisibility(int flag){
		supplier_brand_info_gone_layout.setVisibility(flag);
	}
}
