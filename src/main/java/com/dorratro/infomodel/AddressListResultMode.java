/*
 * Holds a paged address-list response: error_no and error_desc give the outcome, and the inner
 * addresses object carries one page of AddressModel results with its paging counters and page
 * links.
 */
package com.dorratro.infomodel;

import java.util.List;

public class AddressListResultMode {
    public addresses addresses;
    public int error_no;
    public String error_desc;

    /** 分页的地址列表 */
    public class addresses {
        public boolean firstPage;
        public boolean hasPreviousPage;
        public int totalCount;
        public int thisPageNumber;
        public int thisPageFirstElementNumber;
        public int pageSize;
        public boolean lastPage;
        public boolean hasNextPage;
        public int lastPageNumber;
        public int thisPageLastElementNumber;
        public int nextPageNumber;
        public int firstResult;
        public int previousPageNumber;
        public List<AddressModel> result;
        public int[] linkPageNumbers;
    }
}
