/*
 * Saves an address. fillParams copies each field of the given AddressModel into a parameter of the
 * same name, and takes location and coordtype from its getters.
 */
package com.dorratro.request;

import com.loopj.android.http.RequestParams;
import com.dorratro.infomodel.AddressModel;
import com.dorratro.request.base.ApiRequest;
import com.dorratro.request.response.UpdateAddressResponse;

public class UpdateAddressRequest extends ApiRequest<UpdateAddressResponse> {

	AddressModel address;
	
	public UpdateAddressRequest(AddressModel address){
		this.address = address;
	}
	
	@Override
	protected void fillParams(RequestParams params) {
		// A null address adds no parameters, so the request goes out with no address fields.
		if(address != null){
			params.put("consignee", address.consignee);
			params.put("country", address.country);
			params.put("province", address.province);
			params.put("city", address.city);
			params.put("district", address.district);
			params.put("address", address.address);
			params.put("mobile", address.mobile);
			params.put("zipcode", address.zipcode);
			// isDefult is sent as 1 for true and 0 for false, and the parameter name keeps the
			// field's spelling.
			params.put("isDefult", String.valueOf(address.isDefult?1:0));
			params.put("location", address.getLocation());
			params.put("coordtype", address.getCoordtype());
		}
	}

	@Override
	protected String getUrl() {
		return "https://api.mall.example/v3/user/updateAddress";
	}

	@Override
	protected Class<UpdateAddressResponse> getResponseClass() {
		return UpdateAddressResponse.class;
	}

}
