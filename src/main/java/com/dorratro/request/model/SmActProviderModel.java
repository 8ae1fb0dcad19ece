/*
 * Links one provider id to its list of activity entries; the id starts at 0 and the list empty.
 */
package com.dorratro.request.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@SuppressWarnings("serial")
public class SmActProviderModel implements Serializable{
	public int providerId = 0;
	public List<SmActInfoModel> act = new ArrayList<SmActInfoModel>();
}
