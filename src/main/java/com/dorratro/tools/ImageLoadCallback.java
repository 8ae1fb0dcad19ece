/*
 * Sets a loaded image into its ImageView on the handler's thread, decoding the PNG cached under
 * MainActivity.cacheImagePath by image id. The bitmap is applied only if the view's tag still
 * holds the same image URL, so a view reused for another item keeps its current picture.
 */
package com.dorratro.tools;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.LoadImgMessageModel;
import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

final class ImageLoadCallback implements Handler.Callback {

    @Override
    public boolean handleMessage(Message msg) {

        LoadImgMessageModel loadImgMessageModel = (LoadImgMessageModel) msg.obj;
        String imagePath = MainActivity.cacheImagePath + loadImgMessageModel.getImgModel().getImageId() + ".png";

        LoadImgModel upDO = (LoadImgModel) loadImgMessageModel.getImageView()
                .getTag();

        if (upDO.getImageUrl().equals(
                loadImgMessageModel.getImgModel().getImageUrl())) {
            loadImgMessageModel.getImageView().setImageBitmap(
                    BitmapFactory.decodeFile(imagePath));
        }
        return false;
    }

}
