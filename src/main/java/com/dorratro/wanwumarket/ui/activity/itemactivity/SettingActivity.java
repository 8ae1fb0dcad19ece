/*
 * Builds the settings menu. Eight clickable views all share one SettingClickListener built with
 * this activity. openUserWeb opens UserWebActivity with a model that carries a type and a title.
 * The model is sent under the "Intent_contect_tag" extra key, the same key RonPayAcitivity reads
 * its model from.
 */
package com.dorratro.wanwumarket.ui.activity.itemactivity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.IntentContectModel;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.UserWebActivity;
import com.dorratro.wanwumarket.ui.activity.base.WWBaseActivity;

public class SettingActivity extends WWBaseActivity
{
    
	/**
	 * 返回
	 */
	private ImageView backImage;
	
	/**
	 * 返回
	 */
	private TextView backText;
	
	/**
	 * 评价
	 */
	private LinearLayout appraiseLayout;
	
	/**
	 * 意见反馈
	 */
	private LinearLayout feedbackLayout;
	
	/**
	 * 服务协议
	 */
	private LinearLayout protocolLayout;
	
	/**
	 * 关于我们
	 */
	private LinearLayout aboutLayout;
	
	/**
	 * 账户设置
	 */
	private LinearLayout accountLayout;
	
	/**
	 * 更新
	 */
	private LinearLayout updateLayout;
	
	/**
	 * 点击事件监听器
	 */
	private View.OnClickListener clickListener = new SettingClickListener(this);

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.setting_layout_activity);
		setListeners();
	}
	
	/**
	 * The views must be bound first, because every field used below is null until findViews runs.
	 */
	void setListeners()
	{
		findViews();
		backImage.setOnClickListener(clickListener);
		backText.setOnClickListener(clickListener);
		accountLayout.setOnClickListener(clickListener);
		aboutLayout.setOnClickListener(clickListener);
		appraiseLayout.setOnClickListener(clickListener);
		feedbackLayout.setOnClickListener(clickListener);
		protocolLayout.setOnClickListener(clickListener);
		updateLayout.setOnClickListener(clickListener);
	}
	
	/**
	 * Each id here has to exist in setting_layout_activity. A missing one leaves its field null
	 * and breaks setListeners.
	 */
	void findViews()
	{
		backImage = (ImageView) findViewById(R.id.setting_activity_back_img);
		backText = (TextView) findViewById(R.id.setting_activity_back_text);
		accountLayout = (LinearLayout) findViewById(R.id.account_setting_go);
		aboutLayout = (LinearLayout) findViewById(R.id.about_view_go);
		updateLayout = (LinearLayout) findViewById(R.id.check_update_view_go);
		appraiseLayout = (LinearLayout) findViewById(R.id.pingjia_view_go);
		feedbackLayout = (LinearLayout) findViewById(R.id.feed_back_view_go);
		protocolLayout = (LinearLayout) findViewById(R.id.service_protocol_view_go);
	}

    /**
     * Package-visible, so same-package classes holding this activity can call it.
     */
    final void openUserWeb(int type, String title)
    {
        IntentContectModel model = new IntentContectModel();
        // The type and title are carried inside the model rather than as separate extras. The
        // title is stored through setSendMessage.
        model.setType(type);
        model.setSendMessage(title);
        Intent intent = new Intent(this, UserWebActivity.class);
        Bundle bundle = new Bundle();
        // The model travels as a Serializable in a Bundle. The receiving screen must read it back
        // under this exact key.
        bundle.putSerializable("Intent_contect_tag", model);
        intent.putExtras(bundle);
        startActivity(intent);
    }
}
