/*
 * Fills a given parent layout with swipe-to-delete rows when constructed, one row per entry in
 * listData. It keeps no reference to the rows afterward.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class OurinNoticeListView {

	private LinearLayout fatherView;
	private Context mContext;
	private List<String>listData = new ArrayList<String>();
	public OurinNoticeListView(Context ctx,LinearLayout fatherV,List<String>listData){
		this.mContext = ctx;
		this.fatherView = fatherV;
		this.listData = listData;
		initView();
	}
	/**
	 * Inflates a SlideDeleteView row with no parent. It passes the main item layout as the first
	 * view and the delete label, in a one-element list, as the second.
	 */
	private SlideDeleteView createOurinNoticeView(){
		SlideDeleteView slideDeleteView = (SlideDeleteView) LayoutInflater.from(mContext).inflate(R.layout.item_missive, null);
		View  oneChangeView = slideDeleteView.findViewById(R.id.ourin_item_main_layout);
		View  twoChangeView = slideDeleteView.findViewById(R.id.tv_item_missive_delete);
		List<View> list = new ArrayList<View>();
		list.add(twoChangeView);
		slideDeleteView.setChangeView(oneChangeView, list);
		return slideDeleteView;
	} 
	private void initView(){
		// Rows are added in list order, and an empty list adds nothing.
		for(String str:this.listData)
		{
			this.fatherView.addView(this.createOurinNoticeView());
		}
	}
}
