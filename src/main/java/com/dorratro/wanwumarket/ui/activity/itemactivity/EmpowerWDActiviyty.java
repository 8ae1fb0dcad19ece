/*
 * Collects an app key, a secret and a shop name, keeps the submit button's look in step with
 * whether all three are filled, and sends them to BoutiqueHttpController.addShop. One
 * EmpowerTextWatcher observes all three inputs and one EmpowerClickListener serves the clicks,
 * both given this activity; the request's reply comes back through resultHandler.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.os.Bundle;
import android.os.Handler;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.api.BoutiqueHttpController;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class EmpowerWDActiviyty extends WWBaseActivity{

	//返回
	private ImageView backImage;
	
	//详情显示
	private ImageView showImage;
	
	//appkey
	private EditText appKeyInput;
	
	//secrte
	private EditText secretInput;
	
	//提交
	private TextView submitText;
	
	//店铺名称
	private EditText shopNameInput;
	
	//控件点击事件
	private View.OnClickListener clickListener = new EmpowerClickListener(this);
	
	private BoutiqueHttpController empowerRequester = new BoutiqueHttpController();
	
	/**
	 * Set by updateSubmitState, true only when all three inputs are non-empty.
	 */
	private boolean submitEnabled = false;
	
	//输入监听
	private TextWatcher textWatcher = new EmpowerTextWatcher(this);
	
	//授权结果回调
	private Handler resultHandler = new Handler(new EmpowerBindHandler(this));

	/**
	 * Made visible when a bind request is sent.
	 */
	RelativeLayout loadingShade;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.empower_activity);
		
		initListeners();
	}
	
	
	private void initListeners(){
		// Views must be found before listeners and watchers are attached to them.
		initViews();
		backImage.setOnClickListener(clickListener);
		submitText.setOnClickListener(clickListener);
		appKeyInput.addTextChangedListener(textWatcher);
		secretInput.addTextChangedListener(textWatcher);
		shopNameInput.addTextChangedListener(textWatcher);
	}
	
	private void initViews(){
		backImage = (ImageView) findViewById(R.id.empower_back_img);
		showImage = (ImageView) findViewById(R.id.empower_show_img);
		appKeyInput = (EditText) findViewById(R.id.empower_appkey);
		secretInput = (EditText) findViewById(R.id.empower_secret);
		submitText = (TextView) findViewById(R.id.empower_submit);
		shopNameInput = (EditText) findViewById(R.id.empower_shop_name);
		loadingShade = (RelativeLayout) findViewById(R.id.emprower_shade_loadding);
	}
	
	
	/**
	 * 绑定
	 */
	final void submitEmpower(){
		// Any empty input makes the call return silently, with no request and no message; a lone
		// space counts as content, since nothing is trimmed.
		if (appKeyInput.getText().toString() == null || appKeyInput.getText().toString().equals("")) 
			return;
		if (secretInput.getText().toString() == null||secretInput.getText().toString().equals("")) 
			return;
		if(shopNameInput.getText().toString()==null ||shopNameInput.getText().toString().equals("")) 
			return;
		// The shade is shown before the request goes out, so it covers the form while the reply is
		// pending.
		loadingShade.setVisibility(View.VISIBLE);
		//绑定店铺
		empowerRequester.addShop(appKeyInput.getText().toString(), secretInput.getText().toString(), 
				shopNameInput.getText().toString(), resultHandler);
	}
	
	/**
	 * 输入框内容更改，更改提交按钮
	 */
	
	final void updateSubmitState(){
		//验证appkey
		if (appKeyInput.getText().toString() == null
				|| appKeyInput.getText().toString().equals("")) {
			// Checks run in the order app key, secret, shop name; the first empty one greys the
			// button and stops.
			submitEnabled = false;
			submitText.setBackgroundResource(R.drawable.shape_crile_btn_grey_back);
			return;
		}
		//验证secrte
		if (secretInput.getText().toString() == null
				|| secretInput.getText().toString().equals("")) {
			submitEnabled = false;
			submitText.setBackgroundResource(R.drawable.shape_crile_btn_grey_back);
			return;
		}
		//验证商店名称
		if(shopNameInput.getText().toString()==null
				||shopNameInput.getText().toString().equals("")) {
			submitEnabled = false;
			submitText.setBackgroundResource(R.drawable.shape_crile_btn_grey_back);
			return;
		}
		// All three filled: the flag is set and the normal background restored.
		submitEnabled = true;
		submitText.setBackgroundResource(R.drawable.shape_crile_btn_back);
	}
}
