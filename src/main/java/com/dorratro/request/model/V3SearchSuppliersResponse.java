/*
 * BaseResponse whose list holds V3ProviderModel entries from the infomodel package, not
 * SmSuppliersModel.
 */
package com.dorratro.request.model;

import com.dorratro.infomodel.V3ProviderModel;
import com.dorratro.request.base.BaseResponse;

import java.util.List;

public class V3SearchSuppliersResponse extends BaseResponse {
    public List<V3ProviderModel> list;
}
