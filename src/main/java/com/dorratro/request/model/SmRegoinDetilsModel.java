package com.dorratro.request.model;

/**
 * A region entry of the region replies. Nothing reads its fields.
 */
public class SmRegoinDetilsModel {
}
