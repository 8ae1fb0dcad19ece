/*
 * Adds nothing to CascadeModel and exists only as a separate type for district data.
 */
package com.dorratro.infomodel;

public class DistrictModel extends CascadeModel {

}
