/*
 * Shows one level of a province, city and district picker as a full-screen list stacked on a
 * shared RelativeLayout. Tapping a province or city builds a new AddressSelectView for the next
 * level from the tapped item's child list, adds it over the current one and registers it with the
 * AddressEditActivity. Tapping a district copies the ids collected in the static
 * selectAddressModel into AddressEditActivity.editingAddress and asks the activity to clear the
 * stack. The back image asks the activity to remove the top view. The context must be an
 * AddressEditActivity, or the casts throw ClassCastException.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.dorratro.infomodel.AddressModel;
import com.dorratro.infomodel.CascadeModel;
import com.dorratro.infomodel.CityModel;
import com.dorratro.infomodel.DistrictModel;
import com.dorratro.infomodel.ProvinceModel;
import com.dorratro.tools.AddressUtils;
import com.dorratro.view.adapter.CascadeAdapter;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.itemactivity.AddressEditActivity;

import java.util.List;

public class AddressSelectView<T extends CascadeModel> extends LinearLayout{


	public static final int ADDRESS_TYPE_PROVINCE=0;
	public static final int ADDRESS_TYPE_CITY=1;
	public static final int ADDRESS_TYPE_DISTRICT=2;
	/**
	 * Static and shared by every level, so the province and city ids picked on earlier views are
	 * still there when the district is picked; this class never resets it.
	 */
	public static AddressModel selectAddressModel = new AddressModel();
	private int address_type = ADDRESS_TYPE_PROVINCE;
	private LinearLayout rootLayout;
	private String addressId="0";
	RelativeLayout.LayoutParams addressLayoutParams;
	Context context;
	private RelativeLayout rootView;

	private ImageView select_address_back_img;
	private RelativeLayout activity_select_address_title;
	private ListView select_address_listview;
	private List<DistrictModel> mDistricts;
	private List<CityModel> mCitys;

	public AddressSelectView(Context context, RelativeLayout rootView, int address_type, List<T> modelList) {
		super(context);
		// Starting the clock at construction means taps within minTime of a level appearing are
		// ignored.
		tmpTime = System.currentTimeMillis();
		this.context = context;
		this.rootView=rootView;
		addressLayoutParams = new RelativeLayout.LayoutParams(
				RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT);

		rootLayout =(LinearLayout) inflate(context, R.layout.activity_select_address,this);
		initView();

		// The switch reads the address_type parameter; at the province level modelList is ignored
		// and the list comes from AddressUtils.getProvinces.
		switch (address_type){

			case ADDRESS_TYPE_PROVINCE:
				mProvinces = AddressUtils.getProvinces(context);
				final CascadeAdapter<ProvinceModel> provinceAdapter = new CascadeAdapter<ProvinceModel>(mProvinces,context);
				select_address_listview.setAdapter(provinceAdapter);
				select_address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {

					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						// Accepts a tap only when at least minTime has passed since construction
						// or the last accepted tap, e.g. with taps at 300 ms and 900 ms after the
						// view appears, the first is dropped and the second opens the city list.
						if (System.currentTimeMillis() - tmpTime >= minTime) {
							tmpTime = System.currentTimeMillis();
							selectAddressModel.province = mProvinces.get(position).id;

							AddressSelectView<CityModel> addressSelect = new AddressSelectView<CityModel>(
									context,rootView,ADDRESS_TYPE_CITY, (List<CityModel>) mProvinces.get(position)
									.cityList);
							// Added with MATCH_PARENT in both directions on top of the current
							// level, so each new level covers the one below.
							rootView.addView(addressSelect, addressLayoutParams);
							((AddressEditActivity)context).addAddressView(addressSelect);

						}
					}
				});
				break;

			case ADDRESS_TYPE_CITY:
				final CascadeAdapter<T> cityAdapter = new CascadeAdapter<T>(modelList,context);
				select_address_listview.setAdapter(cityAdapter);
				select_address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (System.currentTimeMillis() - tmpTime >= minTime) {
							tmpTime = System.currentTimeMillis();
							// The item is read back from the adapter and cast to CityModel, so
							// this level's list must hold CityModel entries.
							CityModel cityModel = (CityModel) parent.getAdapter().getItem(position);
							selectAddressModel.city = cityModel.id;
							AddressSelectView<DistrictModel> addressSelect = new AddressSelectView<DistrictModel>(context, rootView, ADDRESS_TYPE_DISTRICT, (List<DistrictModel>) cityModel.districtList);
							rootView.addView(addressSelect, addressLayoutParams);
							((AddressEditActivity)context).addAddressView(addressSelect);
						}
					}
				});
				break;

			case ADDRESS_TYPE_DISTRICT:
				final CascadeAdapter<T> districtAdapter = new CascadeAdapter<T>(modelList,context);
				select_address_listview.setAdapter(districtAdapter);
				select_address_listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
					@Override
					public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
						if (System.currentTimeMillis() - tmpTime >= minTime) {
							tmpTime = System.currentTimeMillis();
							DistrictModel districtModel = (DistrictModel) parent.getAdapter().getItem(position);
							selectAddressModel.district = districtModel.id;

							// The three ids reach editingAddress only here, at the district level,
							// before the activity removes the stacked picker views.
							AddressEditActivity.editingAddress.district=selectAddressModel.district;
							AddressEditActivity.editingAddress.province=selectAddressModel.province;
							AddressEditActivity.editingAddress.city=selectAddressModel.city;
							((AddressEditActivity) context).clearAddressViews();
						}
					}
				});
				break;

			default:
				break;
		}
	}

	private void initView() {

		//初始化子view
		findView();
		//添加点击事件
		activity_select_address_title.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// 什么都不做，就是用来阻挡点击事件穿透
			}
		});

		select_address_back_img.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				((AddressEditActivity)context).removeLastAddressView();
			}
		});

	}

	private void findView() {
		select_address_back_img = (ImageView) findViewById(R.id.select_address_back_img);
		activity_select_address_title = (RelativeLayout) findViewById(R.id.activity_select_address_title);
		select_address_listview = (ListView) findViewById(R.id.select_address_listview);
	}



	/**
	 * Debounce window in milliseconds, shared by all three click handlers through tmpTime.
	 */
	private final int minTime = 700;

	long tmpTime = 0;
	List<ProvinceModel> mProvinces;

}
