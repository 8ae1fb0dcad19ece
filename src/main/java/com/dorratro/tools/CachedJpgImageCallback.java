/*
 * Handler callback that takes a LoadImgMessageModel from the message, decodes the cached JPEG for
 * its image id and sets it on the model's ImageView. It skips this if the view's tag now carries a
 * different image URL. ViewUtils wraps it in a Handler.
 */
package com.dorratro.tools;

import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.LoadImgMessageModel;
import com.dorratro.infomodel.LoadImgModel;
import com.dorratro.wanwumarket.ui.activity.MainActivity;

final class CachedJpgImageCallback implements Handler.Callback {
    @Override
    public boolean handleMessage(Message message) {
        LoadImgMessageModel messageModel = (LoadImgMessageModel) message.obj;
        String path = MainActivity.cacheImagePath + messageModel.getImgModel().getImageId() + ".jpg";
        // Only set the bitmap if the view still shows the same image
        if (((LoadImgModel) messageModel.getImageView().getTag()).getImageUrl().equals(messageModel.getImgModel().getImageUrl())) {
            messageModel.getImageView().setImageBitmap(BitmapFactory.decodeFile(path));
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
