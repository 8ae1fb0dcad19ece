/*
 * Inflates the account list item into this SlideDeleteView and hands its main layout, plus a
 * one-item list holding the delete button, to setChangeView. Inflating with this as root returns
 * this view, so slideDeleteView is this object.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class BankInfoView extends SlideDeleteView {
	private SlideDeleteView slideDeleteView;

	public BankInfoView(Context context, AttributeSet attrs) {
		super(context, attrs);
		slideDeleteView = (SlideDeleteView) inflate(context, R.layout.accout_list_item, this);

		List<View> unChaView = new ArrayList<>();
		View view = slideDeleteView.findViewById(R.id.delte_account_list_btn);
		unChaView.add(view);
		slideDeleteView.setChangeView(slideDeleteView.findViewById(R.id.accout_manager_list_mainlayout), unChaView);
	}
}
