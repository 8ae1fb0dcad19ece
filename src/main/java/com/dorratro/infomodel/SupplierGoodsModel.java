/*
 * Holds one private logo URL, empty by default, with no accessors.
 */
package com.dorratro.infomodel;

public class SupplierGoodsModel {
    private String logoUrl = "";
}
