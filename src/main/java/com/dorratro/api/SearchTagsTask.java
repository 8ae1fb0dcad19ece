/*
 * Runs the search-word request for a SearchTagsHttp on the thread that executes it. It sends only
 * the owner's type with the owner's module and action, then hands the raw reply to the owner's
 * parseSearchTags.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.HashMap;
import java.util.Map;

class SearchTagsTask implements Runnable {
    final SearchTagsHttp owner;
    final Handler resultHandler;

    SearchTagsTask(SearchTagsHttp searchTagsHttp, Handler handler) {
        owner = searchTagsHttp;
        resultHandler = handler;
    }

    @Override
    public void run() {
        final Map<String, String> params = new HashMap<String, String>();
        params.put("type", owner.type);
        try {
            String resultString = HttpCtrl.sendRequest(owner.module, owner.action, params);
            LogUtil.log("SearchTagsHttpCtrl", "SearchTagsHttpCtrl + resultString=" + resultString);
            owner.parseSearchTags(resultString, resultHandler);
        } catch (Exception e) {
            if (resultHandler != null) {
                Message msg = new Message();
                msg.arg1 = -2;
                resultHandler.sendMessage(msg);
            }
        }
    }
}
