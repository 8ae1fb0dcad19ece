/*
 * One text segment; text starts empty and the colour at #3a3e4a, while textSize starts null.
 */
package com.dorratro.request.model;

import java.io.Serializable;

@SuppressWarnings("serial")
public class SmActContentModel implements Serializable{
	public String textSize ;
	public String text = "";
	public String textColor = "#3a3e4a";
}
