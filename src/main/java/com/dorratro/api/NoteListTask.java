/*
 * Fetches one page of notes for an order and provider when run. It builds the request parameters,
 * sends them with HttpCtrl.sendRequest, and passes the raw response, the page number and the
 * handler to the callback's parseNoteList. The user id and token are added only when
 * LoginCtrl.currentUser is set. Any exception from the request or the parsing is reported to the
 * same handler instead.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.Hashtable;
import java.util.Map;

class NoteListTask implements Runnable {
    final NoteHttpCtrl callback;
    final String orderId;
    final String providerId;
    final int    pageSize;
    final int    pageNumber;
    final Handler         handler;

    NoteListTask(NoteHttpCtrl callback,String orderId,String providerId,int pageSize,int pageNumber,Handler handler) {
        this.callback = callback;
        this.orderId = orderId;
        this.providerId = providerId;
        this.pageSize = pageSize;
        this.pageNumber = pageNumber;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Hashtable rejects null values, so a null orderId or providerId makes put throw
        // NullPointerException here, before the try block, and no failure message reaches the
        // handler.
        Map<String, String> params = new Hashtable<String, String>();
        if (LoginCtrl.currentUser != null) {
            params.put("userId", String.valueOf(LoginCtrl.currentUser.getUserID()));
            params.put("token", String.valueOf(LoginCtrl.currentUser.getToken()));
        }
        params.put("orderId", orderId);
        params.put("providerId", providerId);

        //分页字段
        params.put("pageSize", String.valueOf(pageSize));
        params.put("pageNumber", String.valueOf(pageNumber));

        try {
            String searchMote = HttpCtrl.sendRequest("note", "getNoteList", params);
            LogUtil.log("LeaveMessageHttpCtrl","LeaveMessageHttpCtrl searchMote="+searchMote);
            callback.parseNoteList(searchMote, pageNumber, handler);
        }catch (Exception e){
            // A new Message with only arg1 set to -2 tells the handler that the request or parse
            // failed; what and obj keep their default values.
            Message msg = new Message();
            msg.arg1 = -2;
            handler.sendMessage(msg);
        }
    }
}
