/*
 * Runnable for a worker thread that downloads one head picture and reports back through the view's
 * headPicHandler. It sends arg1 512 with the decoded bitmap, or 513 with no object if opening or
 * reading the URL throws.
 */
package com.dorratro.view.tableview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Message;

import java.io.InputStream;
import java.net.URL;

class HeadPicLoader implements Runnable {
	final AccountMainView mainView;
	final String url;
	
	HeadPicLoader(AccountMainView theView, String theUrl){
		mainView = theView;
		url = theUrl;
	}
	
	@Override
	public void run() {
		try{
			URL _url = new URL(url);
			InputStream is = _url.openStream();
			Bitmap bitmap;
			try{
				// decodeStream returns null for data it cannot decode, and that null is still sent
				// as 512.
				bitmap = BitmapFactory.decodeStream(is);
			}finally{
				try{
					// A failed close is ignored, so it cannot turn a decoded picture into a
					// failure.
					is.close();
				}catch(Exception ignored){
				}
			}
			Message _mes = new Message();
			_mes.arg1 = 512;
			_mes.obj = bitmap;
			mainView.headPicHandler.sendMessage(_mes);
		}catch(Exception e){
			Message _mes = new Message();
			_mes.arg1 = 513;
			_mes.obj = null;
			mainView.headPicHandler.sendMessage(_mes);
		}
		
	}

}
