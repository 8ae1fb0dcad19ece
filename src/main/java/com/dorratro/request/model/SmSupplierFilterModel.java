/*
 * All three filter option lists start empty, not null, so they can be iterated unless a field is
 * reassigned.
 */
package com.dorratro.request.model;

import java.util.ArrayList;
import java.util.List;

public class SmSupplierFilterModel {
    public List<SmSortModel> sorts = new ArrayList<>();
    public List<SMCartModel> cats = new ArrayList<>();
    public List<SmFilterModel> districts = new ArrayList<>();
}
