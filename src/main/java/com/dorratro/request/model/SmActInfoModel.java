/*
 * Describes one activity entry for display: its type, title text and colours, a money string, a
 * count, a list of SmActContentModel segments and an optional link back to an SmSuppliersModel.
 * Data sits in public fields, while the isUnfold and isFirst flags and the supplier link are
 * private and change only through their setters. parseTitleColor is the one method that computes
 * anything, turning titleColor into an Android colour int.
 */
package com.dorratro.request.model;

import android.graphics.Color;
import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class SmActInfoModel implements Serializable{

	public ActiveModel active;
	public int type=1;// 1一口价 -2优惠广播 -4 分享得优惠
	public String titleSize;
	public String titlebg = "#ffffff" ;
	public String titleColor = "#3a3e4a";
	public String title = "";
	public String money = "0.0";
	private boolean isUnfold = false;
	private boolean isFirst = false;//是否是第一个
	public int count = 0;//优惠广播产品数量
	/**
	 * Null until setFatherSupplierModel is called; nothing in this class sets it.
	 */
	private SmSuppliersModel fatherSupplierModel = null;
	/**
	 * Starts as an empty list, so reads see null only if setContent is given null.
	 */
	public List<SmActContentModel> content = new ArrayList<SmActContentModel>();
	public ActiveModel getActive() {
		return active;
	}
	public void setActive(ActiveModel active) {
		this.active = active;
	}
	public int getType() {
		return type;
	}
	public void setType(int type) {
		this.type = type;
	}
	public String getTitlebg() {
		return titlebg;
	}
	public void setTitlebg(String titlebg) {
		this.titlebg = titlebg;
	}
	public String getTitleColor() {
		return titleColor;
	}
	/**
	 * The title colour to draw. Color.parseColor throws on an empty string, so an empty one is the
	 * default colour that titleColor starts with.
	 */
	public int parseTitleColor() {
		// TextUtils.isEmpty is also true for null, so a null titleColor falls back as well. Any
		// other string that Color.parseColor cannot read still throws IllegalArgumentException.
		return Color.parseColor(TextUtils.isEmpty(titleColor) ? "#3a3e4a" : titleColor);
	}
	public void setTitleColor(String titleColor) {
		this.titleColor = titleColor;
	}
	public String getTitle() {
		return title;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public List<SmActContentModel> getContent() {
		return content;
	}
	public void setContent(List<SmActContentModel> content) {
		this.content = content;
	}
	public boolean isUnfold() {
		return isUnfold;
	}
	public void setIsUnfold(boolean isUnfold) {
		this.isUnfold = isUnfold;
	}
	public boolean isFirst() {
		return isFirst;
	}
	public void setIsFirst(boolean isFirst) {
		this.isFirst = isFirst;
	}
	public SmSuppliersModel getFatherSupplierModel() {
		return fatherSupplierModel;
	}
	public void setFatherSupplierModel(SmSuppliersModel fatherSupplierModel) {
		this.fatherSupplierModel = fatherSupplierModel;
	}
	
}
