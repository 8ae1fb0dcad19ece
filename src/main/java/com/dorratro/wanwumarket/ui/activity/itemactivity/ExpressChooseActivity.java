/*
 * Lists the express companies from ExpressCompanyConfig through an ExpressCompanyAdapter; row taps
 * go to ExpressChooseItemClickListener and the back image closes the screen.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.dorratro.infomodel.ExpressCompanyConfig;
import com.dorratro.infomodel.ExpressCompanyModel;
import com.dorratro.view.adapter.ExpressCompanyAdapter;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

import java.util.List;

public class ExpressChooseActivity extends WWBaseActivity implements View.OnClickListener{

	//返回键
	private ImageView backImage;
	
	//列表
	private ListView companyList;
	
	List<ExpressCompanyModel> companies = null;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_express_choose);
		setupViews();
	}

	private void setupViews(){
		initViews();
		backImage.setOnClickListener(this);
		loadCompanies();
	}

	private void loadCompanies(){
		companies = ExpressCompanyConfig.getExpressCompanyList(this);
		// With no companies, neither the adapter nor the item listener is set and the list stays
		// empty.
		if (companies==null||companies.size() == 0) 
			return;
		//创建适配器
		ExpressCompanyAdapter adapter = new ExpressCompanyAdapter(this, companies);
		companyList.setAdapter(adapter);
		companyList.setOnItemClickListener(new ExpressChooseItemClickListener(this));
	}

	private void initViews() {
		backImage = (ImageView) findViewById(R.id.express_choose_back);
		companyList = (ListView) findViewById(R.id.express_choose_list);
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.express_choose_back:
			// The back image reports RESULT_OK with an Intent carrying no extras; the system back
			// key keeps the platform's default result.
			setResult(RESULT_OK, new Intent());
			finish();
			break;

		default:
			break;
		}
	}
	
	
}
