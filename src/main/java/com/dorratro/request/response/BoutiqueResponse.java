/*
 * Returns the featured selection as one BoutiqueModel in choices, alongside the BaseResponse data.
 */
package com.dorratro.request.response;

import com.dorratro.request.base.BaseResponse;
import com.dorratro.request.model.BoutiqueModel;

/**
 * 精选
 */
public class BoutiqueResponse extends BaseResponse{
	public BoutiqueModel choices;   	//精选
}
