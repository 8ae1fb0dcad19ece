package com.dorratro.request.model;

/**
 * A sort option of the supplier filter (SmSupplierFilterModel.sorts). Nothing reads its fields.
 */
public class SmSortModel {
}
