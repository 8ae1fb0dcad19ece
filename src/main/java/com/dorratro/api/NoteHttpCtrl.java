package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.infomodel.LeaveMessageModel;
import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

/**
 * 订单留言: the notes between the buyer and a provider about an order (module note). Each call
 * runs on its own Thread and answers on the given Handler.
 */
public class NoteHttpCtrl {
    static String logTag = "LeaveMessageHttpCtrl";
    String noteModule = "note";
    String getNoteListAction = "getNoteList";
    String addNoteAction = "addNote";

    public void getNoteList(String orderId, String providerId, int pageSize, int pageNumber, Handler handler) {
        new Thread(new NoteListTask(this, orderId, providerId, pageSize, pageNumber, handler)).start();
    }

    /**
     * 发送留言. Answers arg1 0 when sent, or -1 with error_no in arg2 and error_desc in obj.
     */
    public void sendLeaveMessage(String orderId, String providerId, String content, String noteId, Handler handler) {
        new Thread(new NoteSendTask(this, noteId, providerId, content, orderId, handler)).start();
    }

    /**
     * 修改留言: the message a buyer typed for a provider when submitting the order. Same call and
     * answer as sendLeaveMessage, with the arguments in this order.
     */
    public void updateMessage(String noteId, String providerId, String content, String orderId, Handler handler) {
        new Thread(new NoteSendTask(this, noteId, providerId, content, orderId, handler)).start();
    }

    /**
     * Reply {error_no, error_desc, page:{lastPageNumber, result:[{role_type, time, content}]}}.
     * Answers arg1 0 with the List of LeaveMessageModel in obj, 503 when pageNumber is past the
     * last page, -1 with error_no in arg2 and error_desc in obj on a server error, and -2 when the
     * reply can't be read.
     */
    void parseNoteList(String json, int pageNumber, Handler handler) {
        Message msg = new Message();
        try {
            JSONObject jsonObject = (JSONObject) new JSONTokener(json).nextValue();
            int errorCode = jsonObject.getInt("error_no");
            String errorDesc = jsonObject.getString("error_desc");
            if (errorCode != 0) {
                msg.arg1 = -1;
                msg.arg2 = errorCode;
                msg.obj = errorDesc;
            } else {
                JSONObject page = jsonObject.getJSONObject("page");
                int lastPageNumber = page.getInt("lastPageNumber");
                if (pageNumber > lastPageNumber) {
                    msg.arg1 = 503;
                } else {
                    List<LeaveMessageModel> list = new ArrayList<LeaveMessageModel>();
                    JSONArray array = page.getJSONArray("result");
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject note = array.getJSONObject(i);
                        list.add(new LeaveMessageModel(note.getString("role_type"),
                                note.getString("time"), note.getString("content")));
                    }
                    msg.arg1 = 0;
                    msg.obj = list;
                }
            }
        } catch (JSONException e) {
            LogUtil.log(logTag, "parseNoteList " + e);
            msg = new Message();
            msg.arg1 = -2;
        } catch (ClassCastException e) {
            msg = new Message();
            msg.arg1 = -2;
        }
        if (handler != null) {
            handler.sendMessage(msg);
        }
    }
}
