/*
 * Shows the tracking details of one shipment passed in by intent: the company name, the waybill
 * number and a list of entries built by ExpressInfoAdapter. The back button is handled by
 * ExpressInfoBackListener.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ListView;
import android.widget.TextView;

import com.dorratro.infomodel.ExpressInfoModel;
import com.dorratro.tools.CommonUtils;
import com.dorratro.view.adapter.ExpressInfoAdapter;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class ExpressInfoActivity extends WWBaseActivity{

	private ListView infoList;
	
	private ExpressInfoModel expressInfo;

	private TextView companyNameText;
	
	private TextView expressIdText;
	
	//快递公司名称
	private String companyName = "";
	
	private Handler handler = new Handler(new ExpressInfoHandler(this));
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_info);
		Intent intent = getIntent();
		// When the intent lacks this extra, companyName becomes null, replacing its empty default.
		companyName = intent.getStringExtra("INTENT_COMPANY_NAME");
		expressInfo = (ExpressInfoModel) intent.getSerializableExtra("intent_express_tag");
		setupViews();
		
	}
	
	private void initViews(){
		infoList = (ListView) findViewById(R.id.express_info_list);
		companyNameText = (TextView) findViewById(R.id.express_info_company_name);
		expressIdText = (TextView) findViewById(R.id.expres_info_id);
	}
	
	private void setupViews(){
		initViews();
		findViewById(R.id.express_info_Btn_back).setOnClickListener(new ExpressInfoBackListener(this));
		showExpressInfo(expressInfo);
	}

	/**
	 * 显示该快递信息
	 */
	final void showExpressInfo(ExpressInfoModel info){
		// A missing model leaves the header and the list as the layout defines them.
		if (info!= null) {
			companyNameText.setText(companyName);
			expressIdText.setText("运单编号  " + info.getNumber());
			ExpressInfoAdapter adapter = new ExpressInfoAdapter(this, info);
			// The adapter also receives the company name, through setExpressNo.
			adapter.setExpressNo(companyName);
			infoList.setAdapter(adapter); 
			
			//计算高度
			CommonUtils.setListViewHeight(infoList);
			// The height is set only after the adapter is attached, and the list is then made
			// non-focusable.
			infoList.setFocusable(false);			
		}
	} 
	
}
