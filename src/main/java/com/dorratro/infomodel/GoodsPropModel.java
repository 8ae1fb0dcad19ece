/*
 * Stores one SKU property combination of a goods item with its stock count. When built through the
 * three-argument constructor, it splits the semicolon-separated skuProps into skuItemList.
 */
package com.dorratro.infomodel;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsPropModel implements Serializable {

	private String gpId = "";
	private String skuProps = "";
	private String goodsModelId = "";
	
	private int goodsNumber = 0;
	private List<String> skuItemList = new ArrayList<String>();
	
	
	
	public List<String> getSkuItemList() {
		return skuItemList;
	}
	public int getGoodsNumber() {
		return goodsNumber;
	}
	public void setGoodsNumber(int goodsNumber) {
		this.goodsNumber = goodsNumber;
	}
	public String getGoodsModelId() {
		return goodsModelId;
	}
	public void setGoodsModelId(String goodsModelId) {
		this.goodsModelId = goodsModelId;
	}
	public String getGpId() {
		return gpId;
	}
	public void setGpId(String gpId) {
		this.gpId = gpId;
	}
	public String getSkuProps() {
		return skuProps;
	}
	public void setSkuProps(String skuProps) {
		this.skuProps = skuProps;
	}
	public GoodsPropModel() {
		super();
	}
	public GoodsPropModel(String gpId, String skuProps,String goodsModelId) {
		super();
		this.gpId = gpId;
		this.skuProps = skuProps;
		this.goodsModelId = goodsModelId;
		// Only this constructor fills skuItemList; calling setSkuProps later does not rebuild it.
		getSkuPropList(this.skuProps);
	}
	

	//按";"拆分skuProps，依次加入skuItemList
	private void getSkuPropList(String skuProp){
		// Adds the text before the first ";" and recurses on the rest, one level per separator.
		// For example, "a;b;c" gives a, b, c, while "a;" gives a and stops on the empty tail.
		// "a;;b" gives a, an empty item, then b. Null or empty input adds nothing.
		if(!TextUtils.isEmpty(skuProp)) {
			if(!skuProp.contains(";")) {
			  skuItemList.add(skuProp);	
			}else {
				skuItemList.add(skuProp.substring(0, skuProp.indexOf(";")));
				getSkuPropList(skuProp.substring(skuProp.indexOf(";")+1));
			}
		}
	}
}
