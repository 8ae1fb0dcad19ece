/*
 * Plain paging fields with no logic. Nothing here derives one field from another, so each one
 * holds exactly what was assigned to it.
 */
package com.dorratro.request.base;

public class PageInfo {
    public int pageSize;
    public int firstResult;

    public int totalCount; // 数据总条数

    public int thisPageNumber;

    public int lastPageNumber;
    public int nextPageNumber;
    public int previousPageNumber;

    public int[] linkPageNumbers;

    public int thisPageFirstElementNumber;
    public int thisPageLastPageNumber;

    public boolean hasNextPage;
    public boolean hasPreviousPage;
    public boolean firstPage;
    public boolean lastPage;
}
