/*
 * Bundles an ImageView with the LoadImgModel to load into it and an optional Handler, so an
 * image-load request carries its target and its data together.
 */
package com.dorratro.infomodel;

import android.os.Handler;
import android.widget.ImageView;

public class LoadImgMessageModel {

	/**
	 * Neither constructor sets this field; it stays null until setHandler is called.
	 */
	private Handler handler=null;
	private ImageView imageView;
	private LoadImgModel imgModel;
	
	public LoadImgMessageModel() {
		super();
	}

	public LoadImgMessageModel(ImageView imageView, LoadImgModel imgModel) {
		super();
		this.imageView = imageView;
		this.imgModel = imgModel;
	}

	public Handler getHandler() {
		return handler;
	}
	public void setHandler(Handler handler) {
		this.handler = handler;
	}
	public ImageView getImageView() {
		return imageView;
	}
	public void setImageView(ImageView imageView) {
		this.imageView = imageView;
	}
	public LoadImgModel getImgModel() {
		return imgModel;
	}
	public void setImgModel(LoadImgModel imgModel) {
		this.imgModel = imgModel;
	}
	
	
}
