package com.dorratro.view.itemview;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratro.request.model.SmActOrderSubmitModel;
import com.dorratro.view.defineview.ActLinearLayout;
import com.dorratro.wanwumarket.R;

/**
 * 下单支付页面活动View
 */
public class ActStationView extends LinearLayout {

	private Context mContext;
	private ActLinearLayout actLinearLayout;

	private LinearLayout rootLayout;

	private LinearLayout act_station_value_layout;//活动展示区域

	public ActStationView(Context context, SmActOrderSubmitModel
			smActOrderSubmitModel) {
		super(context);
		rootLayout=(LinearLayout)inflate(context,R.layout.act_station_layout,this);
		this.mContext=context;
		// A null or empty list hides the view; actLinearLayout is made by the first non-empty one.
		setActInfo(smActOrderSubmitModel);
	}

	/**
	 * actLinearLayout is created by the first call with a non-empty wanwuAct list and updated by
	 * later ones.
	 */
	public void setActInfo(SmActOrderSubmitModel smActOrderSubmitModel){
		if (smActOrderSubmitModel.wanwuAct == null || smActOrderSubmitModel
				.wanwuAct.size()==0){
			rootLayout.setVisibility(View.GONE);
			return;
		}else {
			rootLayout.setVisibility(View.VISIBLE);
		}

		if (actLinearLayout == null) {
			actLinearLayout = new ActLinearLayout(mContext,smActOrderSubmitModel
					.wanwuAct,false,true,null);
			actLinearLayout.setBackgroundColor(Color.WHITE);
			act_station_value_layout=(LinearLayout)rootLayout.findViewById(R
					.id.act_station_value_layout);
			act_station_value_layout.addView(actLinearLayout);
		} else {
			actLinearLayout.setActInfos(smActOrderSubmitModel.wanwuAct);
		}

	}

}
