/*
 * Declares an empty model type that has no fields or methods.
 */
package com.dorratro.infomodel;

public class UserInfoModel {
}
