/*
 * Builds a filter bar with two tabs, category and brand, inside this LinearLayout; each tab opens
 * a full-size PopupWindow dropped below the bar. initView resets the selection to a shared "all"
 * model with id -1, builds both popups, and sends requests for top-level categories and brands,
 * but only when supplierInfo is non-null. Picking a main category swaps the sub-category grid,
 * picking a sub-category swaps the brand grid and resets the brand to "all", and picking a brand
 * updates the brand label. Each pick reports the model and the three positions to the host
 * ProviderFilterCallbacks, and closing either popup restores the title colours.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dorratro.infomodel.SupplierInfoModel;
import com.dorratro.request.GetCategoryAndBrandRequest;
import com.dorratro.request.model.CategoryAndBrandModel;
import com.dorratro.view.adapter.CategoryGridAdapter;
import com.dorratro.view.adapter.CategoryListAdapter;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 供应商页面的品类/品牌筛选栏。
 * 点击标题栏中的品类或品牌后弹出对应的选择窗口，选择结果通过 {@link ProviderFilterCallbacks} 通知宿主。
 * 该类同时作为以下监听者：
 * {@link com.dorratro.view.defineview.BrandCategoryItemListener} 监听品牌列表item点击
 * {@link com.dorratro.view.defineview.CategoryItemListener} 监听品类列表item点击
 * PopupWindow.OnDismissListener popu window消失监听
 */
public class ProviderFilterView extends LinearLayout implements PopupWindow.OnDismissListener,
	BrandCategoryItemListener,
	CategoryItemListener {
	/**
	 * The adapters are created again on every initView, so a list shown after setSupplierInfoModel
	 * starts empty until new data arrives.
	 */
	CategoryListAdapter mainCategoryAdapter;
	CategoryGridAdapter subCategoryAdapter;
	CategoryGridAdapter brandAdapter;
	//品类列表标题栏的布局映射
	private LinearLayout titleView;
	private LinearLayout typeLayout;
	private LinearLayout brandLayout;
	private TextView typeNameView;
	private TextView brandNameView;
	private ImageView typeArrow;
	private ImageView brandArrow;
	//供应商信息
	private SupplierInfoModel supplierInfo;
	List<CategoryAndBrandModel> categoryList = new ArrayList<>();
	/**
	 * Cached lists keyed by parent category id (sub-categories) and by category id (brands); a
	 * missing key makes the select methods send a request instead of filling the grid.
	 */
	Map<Integer, List<CategoryAndBrandModel>> subCategoryMap = new HashMap<>();
	Map<Integer, List<CategoryAndBrandModel>> brandMap = new HashMap<>();
	/**
	 * Sentinel meaning "all", with id -1; selections are compared by id, so any model with id -1
	 * is treated as this one.
	 */
	CategoryAndBrandModel allModel;

	CategoryAndBrandModel currentMainCategory;//当前所选的一级分类
	CategoryAndBrandModel currentCategory;//当前所选的二级分类
	private CategoryAndBrandModel currentBrand;   //当前所选的品牌
	/**
	 * Positions reported to the host on every callback; they start at 0, which matches "all" being
	 * the first item.
	 */
	private int mainPosition = 0;
	private int subPosition = 0;
	private int brandPosition = 0;

	PopupWindow categoryPopup;
	PopupWindow brandPopup;
	//品牌分类对应的view
	private BrandCategoryView brandCategoryView;
	//品类对应的view
	private CategoryView categoryView;
	//宿主对象
	ProviderFilterCallbacks listener;


	private Context context;

	/**
	 * With a supplier given, initView can send its requests at once.
	 */
	public ProviderFilterView(Context context, SupplierInfoModel supplierInfo) {
		super(context);
		this.context = context;
		this.supplierInfo = supplierInfo;
		initView();
	}

	/**
	 * supplierInfo is still null here, so initView sends no requests until setSupplierInfoModel is
	 * called with a non-null model.
	 */
	public ProviderFilterView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.initView();
	}


	/**
	 * Passing null only stores it and keeps the current bar; a non-null model rebuilds the bar,
	 * popups and selection from scratch.
	 */
	public void setSupplierInfoModel(SupplierInfoModel supplierInfo){
		this.supplierInfo = supplierInfo;
		if(this.supplierInfo != null){
			initView();
		}
	}

	/**
	 * 设置监听器
	 *
	 * @param listener
	 */
	public void setEventListener(ProviderFilterCallbacks listener) {
		this.listener = listener;
	}

	/**
	 * 设置类选择情况
	 *
	 * @param mainPosition
	 * @param subPosition
	 * @param brandPosition
	 */
	public void setCheckItemPosition(int mainPosition, int subPosition, int brandPosition) {
		// Relies on initView having built categoryView and brandCategoryView, which both
		// constructors do.
		this.mainPosition = mainPosition;
		this.subPosition = subPosition;
		this.brandPosition = brandPosition;
		this.categoryView.setMainCategoryChecked(this.mainPosition);
		this.categoryView.setSubCategoryChecked(this.subPosition);
		this.brandCategoryView.setBrandItemChecked(this.brandPosition);
	}

	private void initView() {
		// A rerun (setSupplierInfoModel) replaces the bar instead of adding a second one below it.
		removeAllViews();
		// Positions are reset before the popups are built, because the popup setup reads them to
		// mark the checked items.
		mainPosition = 0;
		subPosition = 0;
		brandPosition = 0;
		// View.inflate with this as root attaches the layout and returns the root, so titleView is
		// this view itself and lookups search the whole bar.
		titleView = (LinearLayout) LinearLayout.inflate(context, R.layout.supplier_category_title_view, this);
		bindViews();
		initCategoryPopup();
		initBrandPopup();

		// A new sentinel is made on each init and set as the brand, main category and category, so
		// the first loadBrands call uses id -1.
		allModel = new CategoryAndBrandModel();
		allModel.id = -1;
		allModel.name = "全部";
		currentBrand = allModel;
		currentMainCategory = allModel;
		currentCategory = allModel;

		this.loadMainCategories();
		this.loadBrands(currentCategory.id);
	}

	/**
	 * 品牌弹出菜单
	 */
	private void initBrandPopup() {
		brandAdapter = new CategoryGridAdapter(context);
		brandCategoryView = new BrandCategoryView(context);
		brandCategoryView.setAdapter(brandAdapter);
		brandCategoryView.setOnItemSelectListener(this);
		brandCategoryView.setBrandItemChecked(brandPosition);		//设置选中了哪一个
		//品牌弹出窗口设置背景
		brandCategoryView.setBackgroundDrawable(getResources().getDrawable(R.drawable.popu_back_drawable));
		brandCategoryView.setOnClickListener(new ProviderFilterDismissListener(this));


		// Focusable and full-size, so the popup takes touches; the interceptor lets taps on the
		// title tabs reach dispatchTouch.
		brandPopup = new PopupWindow(brandCategoryView,
				LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);
		brandPopup.setOutsideTouchable(true);
		brandPopup.setTouchable(true);
		brandPopup.setTouchInterceptor(new ProviderFilterTouchListener(this));

		brandPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popu_back_drawable));
		brandPopup.setOnDismissListener(this);

	}

	/**
	 * 品类弹出菜单
	 */
	private void initCategoryPopup() {
		//设置Adapter来绑定
		mainCategoryAdapter = new CategoryListAdapter(context);
		subCategoryAdapter = new CategoryGridAdapter(context);
		categoryView = new CategoryView(context);
		categoryView.setBackgroundDrawable(getResources().getDrawable(R.drawable.popu_back_drawable));
		categoryView.setMainCategoryAdapter(mainCategoryAdapter);
		categoryView.setSubCategoryAdapter(subCategoryAdapter);
		categoryView.setItemSelectListener(this);
		categoryView.setMainCategoryChecked(mainPosition);	//设置选中了哪一个
		categoryView.setSubCategoryChecked(subPosition);

		categoryView.setOnClickListener(new ProviderFilterDismissAllListener(this));


		categoryPopup = new PopupWindow(categoryView, LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, true);

		categoryPopup.setOutsideTouchable(true);
		categoryPopup.setTouchable(true);
		categoryPopup.setTouchInterceptor(new ProviderFilterOutsideTouchListener(this));

		categoryPopup.setBackgroundDrawable(getResources().getDrawable(R.drawable.popu_back_drawable));
		categoryPopup.setOnDismissListener(this);

	}


	/**
	 * 绑定控件和设置监听事件
	 */
	void bindViews() {
		typeLayout = (LinearLayout) titleView.findViewById(R.id.supplier_activity_type_layout);
		brandLayout = (LinearLayout) titleView.findViewById(R.id.supplier_activity_brand_layout);
		typeNameView = (TextView) titleView.findViewById(R.id.supplier_activity_type_name);
		brandNameView = (TextView) titleView.findViewById(R.id.supplier_activity_brand_name);
		typeArrow = (ImageView) titleView.findViewById(R.id.supplier_activity_type_arrow);
		brandArrow = (ImageView) titleView.findViewById(R.id.supplier_activity_brand_arrow);
		typeLayout.setOnClickListener(clickListener);
		brandLayout.setOnClickListener(clickListener);
	}


	/**
	 * Field initialisers run before the constructor body, so this listener already exists when
	 * initView calls bindViews.
	 */
	private OnClickListener clickListener = new ProviderFilterTabClickListener(this);

	/**
	 * 供弹出窗口的触摸拦截器转发触摸事件
	 */
	static void dispatchTouch(ProviderFilterView view, MotionEvent motionEvent) {
		view.handleTouch(motionEvent);
	}

	/**
	 * Maps a raw screen touch to a tab so the user can switch tabs while a popup covers the
	 * screen. The bounds are strict: with typeLayout at x=0 and width 360, rawX 0 or 360 is
	 * outside and rawX 180 is inside. Touches outside both tabs are ignored.
	 */
	private void handleTouch(MotionEvent motionEvent) {

		int[] location1 = new int[2];
		int[] location2 = new int[2];
		typeLayout.getLocationOnScreen(location1);
		brandLayout.getLocationOnScreen(location2);
		//当点击到类别时
		if (motionEvent.getRawX() > location1[0] && motionEvent.getRawX() < location1[0] + typeLayout.getMeasuredWidth()
				&& motionEvent.getRawY() > location1[1] && motionEvent.getRawY() < location1[1] + typeLayout.getMeasuredHeight()) {
			clickTypeLayout();
		}
		//点击到品牌
		else if (motionEvent.getRawX() > location2[0] && motionEvent.getRawX() < location2[0] + brandLayout.getMeasuredWidth()
				&& motionEvent.getRawY() > location2[1] && motionEvent.getRawY() < location2[1] + brandLayout.getMeasuredHeight()) {
			clickBrandLayout();
		}
	}

	/**
	 * 点击品类
	 */
	public void clickTypeLayout() {
		typeLayout.performClick();
	}

	/**
	 * 点击品牌
	 */
	public void clickBrandLayout() {
		brandLayout.performClick();
	}


	/**
	 * 显示品牌菜单
	 */
	final void showBrandPopup() {
		// Highlights the tab first, then retries the brand request if an earlier one left the grid
		// empty, and shows the popup even while that request is pending.
		setBrandChecked();
		//品牌列表为空时重新请求
		if (brandAdapter.isEmpty()) {
			loadBrands(currentCategory.id);
		}
		brandPopup.showAsDropDown(titleView);
	}

	/**
	 * 当点击品类菜单时
	 */
	public void setCatChecked() {
		typeNameView.setTextColor(context.getResources().getColor(R.color.public_blue));
		typeArrow.setImageResource(R.drawable.down_arrow_select);
		brandNameView.setTextColor(context.getResources().getColor(R.color.unusual_balck));
		brandArrow.setImageResource(R.drawable.arrow_down_black);
	}

	/**
	 * 当点击品牌菜单时
	 */
	public void setBrandChecked() {
		brandNameView.setTextColor(context.getResources().getColor(R.color.public_blue));
		brandArrow.setImageResource(R.drawable.down_arrow_select);
		typeNameView.setTextColor(context.getResources().getColor(R.color.unusual_balck));
		typeArrow.setImageResource(R.drawable.arrow_down_black);
	}


	/**
	 * 显示品类菜单
	 */
	final void showCategoryPopup() {
		setCatChecked();
		// An empty main list means the first load gave nothing, so it is requested again.
		if (mainCategoryAdapter.isEmpty()) {
			loadMainCategories();
		}
		categoryPopup.showAsDropDown(titleView);
	}

	/**
	 * 根据点击条目,更改现在所选的一级菜单
	 *
	 * @param category
	 */
	public void setCurrentMainCategory(CategoryAndBrandModel category) {
		// Choosing the same main category again does nothing. For an uncached id, the grid is
		// cleared at once so the old sub-categories are not shown while the request is pending.
		if (this.currentMainCategory.id != category.id) {
			this.currentMainCategory = category;
			List<CategoryAndBrandModel> subCategories = subCategoryMap.get(category.id);
			if (subCategories == null) {
				loadSubCategories(category.id);
				subCategoryAdapter.clearItems();
				subCategoryAdapter.notifyDataSetChanged();
			} else {
				subCategoryAdapter.setItems(subCategories);
				subCategoryAdapter.notifyDataSetChanged();
			}
		}
	}

	/**
	 * 根据点击条目,设置当前所选的二级分类
	 *
	 * @param category
	 */
	public void setCurrentCategory(CategoryAndBrandModel category) {
		// Same id does nothing. Otherwise the brand grid is filled from brandMap or requested.
		// Choosing id -1 also resets the main and sub positions to 0. The brand is then reset to
		// "all", and the host gets the current brand with the positions as they stand before the
		// caller updates subPosition.
		if (this.currentCategory.id != category.id) {
			this.currentCategory = category;

			List<CategoryAndBrandModel> brands = brandMap.get(category.id);
			if (brands == null) {
				loadBrands(category.id);
			} else {
				brandAdapter.setItems(brands);
				brandAdapter.notifyDataSetChanged();
			}

			if ((-1 == category.id)) {
				typeNameView.setText("全部分类");
				mainPosition = 0;
				subPosition = 0;
			} else {
				typeNameView.setText(category.name);
			}
			setCurrentBrand(allModel);
			if (listener != null) {
				listener.onItemLongPressed(currentBrand, mainPosition, subPosition, brandPosition);
			}
		}
	}

	/**
	 * 设置当前的品牌是什么
	 *
	 * @param brand
	 */
	public void setCurrentBrand(CategoryAndBrandModel brand) {
		// Only "all" resets brandPosition here; for a real brand the caller stores the position
		// afterwards.
		if (this.currentBrand.id != brand.id) {
			this.currentBrand = brand;

			if ((-1 == brand.id)) {
				brandNameView.setText("全部品牌");
				brandPosition = 0;
			} else {
				brandNameView.setText(brand.name);
			}
		}
	}


	/**
	 * 根据一级分类id加载二级品类
	 */
	private void loadSubCategories(final int parentId) {
		//请求二级品类的地方
		if (supplierInfo != null) {
			// Integer.parseInt throws NumberFormatException if the supplier id is not numeric; the
			// request keeps parentId so the callback knows which key the results belong to.
			GetCategoryAndBrandRequest request =
					new GetCategoryAndBrandRequest(parentId, "3", Integer.parseInt(supplierInfo.getId()));
			request.execute(new ProviderBrandCallback(this, parentId));
		}
	}

	/**
	 * 加载一级品类目录 商品分类
	 */
	private void loadMainCategories() {
		// Top-level list uses parent id -1; results go to ProviderAllCategoryCallback holding this
		// view.
		if (supplierInfo != null) {
			GetCategoryAndBrandRequest request =
					new GetCategoryAndBrandRequest(-1, "1", Integer.parseInt(supplierInfo.getId()));
			request.execute(new ProviderAllCategoryCallback(this));
		}
	}

	/**
	 * 加载品牌
	 *
	 * @param categoryId
	 */
	private void loadBrands(final int categoryId) {
		if (supplierInfo != null) {
			GetCategoryAndBrandRequest request =
					new GetCategoryAndBrandRequest(categoryId, "10", Integer.parseInt(supplierInfo.getId()));
			// categoryId goes with the callback so the brand results can be linked to that
			// category.
			request.execute(new ProviderBrandListCallback(this,categoryId));
		}

	}


	@Override
	public void onCancel() {
		if (categoryPopup.isShowing()) {
			categoryPopup.dismiss();
		}

		if (brandPopup.isShowing()) {
			brandPopup.dismiss();
		}
	}

	@Override
	public void onCategorySelected(CategoryView categoryView,
								   AdapterView<?> parent, View view, int position, long id) {
		// setCurrentMainCategory runs before mainPosition changes; the host then gets the new main
		// position with the old sub and brand positions.
		CategoryAndBrandModel selected = ((CategoryAndBrandModel) parent.getItemAtPosition(position));
		setCurrentMainCategory(selected);
		mainPosition = position;
		if (listener != null) {
			listener.onItemSelected(selected, mainPosition, subPosition, brandPosition);
		}
	}

	/**
	 * 二级品类被选中
	 *
	 * @param categoryView
	 * @param adapterView
	 * @param view
	 * @param i
	 * @param l
	 */
	@Override
	public void onCategoryLongClicked(CategoryView categoryView, AdapterView<?> adapterView,
									  View view, int i, long l) {
		// setCurrentCategory may first call onItemLongPressed with the old subPosition. Dismissing
		// the popup then calls onDismiss, and only after that does onItemClicked send the new
		// subPosition.
		CategoryAndBrandModel selected = ((CategoryAndBrandModel) adapterView.getItemAtPosition(i));
		setCurrentCategory(selected);

		categoryPopup.dismiss();
		subPosition = i;
		if (listener != null) {
			listener.onItemClicked(selected, mainPosition, subPosition, brandPosition);
		}
	}

	@Override
	public void onBrandSelected(BrandCategoryView brandCategoryView,
								AdapterView<?> parent, View view, int position, long id) {
		// The brand label changes before the popup closes, and brandPosition is set only after
		// dismiss has already called the host's onDismiss.
		CategoryAndBrandModel selected = ((CategoryAndBrandModel) parent.getItemAtPosition(position));
		setCurrentBrand(selected);
		brandPopup.dismiss();
		brandPosition = position;
		if (listener != null) {
			listener.onItemLongPressed(selected, mainPosition, subPosition, brandPosition);
		}
	}

	@Override
	public void onCancel2() {
		if (categoryPopup.isShowing()) {
			categoryPopup.dismiss();
		}

		if (brandPopup.isShowing()) {
			brandPopup.dismiss();
		}
	}

	@Override
	public void onDismiss() {
		//还原标题栏的颜色
		setNoChecked();
		if (listener != null) {
			listener.onDismiss();
		}
	}


	/**
	 * 恢复标题栏为未选中状态
	 */
	public void setNoChecked() {
		typeNameView.setTextColor(context.getResources().getColor(R.color.unusual_balck));
		brandNameView.setTextColor(context.getResources().getColor(R.color.unusual_balck));
		typeArrow.setImageResource(R.drawable.arrow_down_black);
		brandArrow.setImageResource(R.drawable.arrow_down_black);

	}
}
