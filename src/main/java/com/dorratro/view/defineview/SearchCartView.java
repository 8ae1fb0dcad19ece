/*
 * Linear layout that holds a selected cart id, readable through getSelectCartID.
 */
package com.dorratro.view.defineview;

import android.widget.LinearLayout;

public class SearchCartView extends LinearLayout {
	
	private int selectCartId;
	
	public int getSelectCartID() {
		return selectCartId;
	}

	protected SearchCartView()
	{
		super(null);
	}
}
