package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.Hashtable;
import java.util.Map;

import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * Sends one note of an order to a provider (note/addNote). noteId is sent only when it is not
 * empty. Answers arg1 0, or -1 with error_no in arg2 and error_desc in obj; a failed request
 * answers -1 with arg2 -2 and "网络不给力".
 */
class NoteSendTask implements Runnable {
    final NoteHttpCtrl owner;
    final String noteId;
    final String providerId;
    final String content;
    final String orderId;
    final Handler handler;

    NoteSendTask(NoteHttpCtrl owner, String noteId, String providerId, String content, String orderId, Handler handler) {
        this.owner = owner;
        this.noteId = noteId;
        this.providerId = providerId;
        this.content = content;
        this.orderId = orderId;
        this.handler = handler;
    }

    @Override
    public void run() {
        Message msg = new Message();
        try {
            Map<String, String> params = new Hashtable<String, String>();
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
            params.put("orderId", orderId);
            params.put("providerId", providerId);
            params.put("content", content);
            if (noteId != null && !noteId.equals("")) {
                params.put("noteId", noteId);
            }
            String result = HttpCtrl.sendRequest(owner.noteModule, owner.addNoteAction, params);
            LogUtil.log(NoteHttpCtrl.logTag, "addNote result=" + result);
            JSONObject jsonObject = (JSONObject) new JSONTokener(result).nextValue();
            int errorCode = jsonObject.getInt("error_no");
            if (errorCode == 0) {
                msg.arg1 = 0;
            } else {
                msg.arg1 = -1;
                msg.arg2 = errorCode;
                msg.obj = jsonObject.getString("error_desc");
            }
        } catch (Exception e) {
            msg.arg1 = -1;
            msg.arg2 = -2;
            msg.obj = "网络不给力";
        }
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
