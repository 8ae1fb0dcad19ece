package com.dorratro.request.model;

/**
 * A district option of the supplier filter (SmSupplierFilterModel.districts). Nothing reads its fields.
 */
public class SmFilterModel {
}
