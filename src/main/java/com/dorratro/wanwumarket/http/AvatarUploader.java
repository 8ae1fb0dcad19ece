/*
 * Uploads an image file as the user's head picture to the file-upload endpoint through HttpUtils.
 * If the file is missing, the handler is told directly and no request is sent.
 */
package com.dorratro.wanwumarket.http;

import com.loopj.android.http.RequestParams;
import com.loopj.android.http.TextHttpResponseHandler;
import com.dorratro.api.HttpCtrl;
import com.dorratro.api.LoginCtrl;
import com.dorratro.request.base.HttpUtils;
import com.dorratro.tools.LogUtil;

import java.io.File;
import java.io.FileNotFoundException;

public class AvatarUploader {

    private static final String TAG = AvatarUploader.class.getSimpleName();

    public static void uploadAvatar(File file, TextHttpResponseHandler responseHandler) {

        String internalUrl = HttpCtrl.apiBaseUrl + "/fileupload/upload";
        RequestParams rp = new RequestParams();

        // Adds the user id when logged in; otherwise the request goes out without it.
        if (LoginCtrl.currentUser != null)
        {
            rp.add("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            LogUtil.debug(TAG, "userId = " + String.valueOf(LoginCtrl.currentUser
                    .getUserID()));
        }
        rp.add("fileType", "image");
        rp.add("type", "headpic");
        try {
            // RequestParams.put(String, File) throws FileNotFoundException when the file is
            // absent. The handler then gets onFailure with status 0 and no headers or body, and
            // nothing is sent.
            rp.put("avatorFile", file);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            responseHandler.onFailure(0, null, (String) null, e);
            return;
        }
        LogUtil.debug(TAG, "avatorFile = " + file.getAbsolutePath());
        HttpUtils.get(internalUrl, rp, responseHandler);
    }
}
