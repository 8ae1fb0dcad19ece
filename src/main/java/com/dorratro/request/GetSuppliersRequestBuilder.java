/*
 * Sets scene, page size and page number on one GetSuppliersRequest through chained calls. build
 * hands back that same instance, so two build calls return one shared object, and later setter
 * calls still change it.
 */
package com.dorratro.request;

public class GetSuppliersRequestBuilder {

    private GetSuppliersRequest request = new GetSuppliersRequest();

    public GetSuppliersRequestBuilder setScene(int scene){
        request.scene = scene;
        return this;
    }
    
    public GetSuppliersRequestBuilder setPageSize(int pageSize){
        request.pageSize = pageSize;

        return this;
    }
    
    public GetSuppliersRequestBuilder setPageNumber(int pageNumber){
        request.pageNumber = pageNumber;

        return this;
    }
    
    public GetSuppliersRequest build()
    {
        return request;
    }

}
