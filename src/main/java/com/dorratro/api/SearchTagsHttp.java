/*
 * Holds the module, action and type of a search-word request and parses its reply.
 * requestSearchTags starts a SearchTagsTask on a new thread, which sends the type field and passes
 * the raw reply back to parseSearchTags. Parsing posts the list of words with arg1 = 0 and the
 * reply's own type in arg2, or arg1 = -1 with the server code in arg2 and error_desc as obj.
 */
package com.dorratro.api;

import android.os.Handler;
import android.os.Message;

import com.dorratro.tools.LogUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

public class SearchTagsHttp {
    String module = "";
    String action = "";
    /**
     * Stays "0" unless the one-argument constructor sets it, and is sent as the type parameter.
     */
    String type = "0";

    public SearchTagsHttp() {
        this.module = "config";
        this.action = "searchwordsV2";
    }

    public SearchTagsHttp(String type) {
        this.module = "config";
        this.action = "searchwordsV2";
        this.type = type;
    }

    public void requestSearchTags(Handler handler) {
        // Returns at once; each call starts its own thread, so results from separate calls can
        // arrive in any order.
        new Thread(new SearchTagsTask(this, handler)).start();
    }

    /**
     * Malformed JSON or a non-numeric error_no or type throws out to SearchTagsTask, which posts
     * arg1 = -2.
     */
    final void parseSearchTags(String result, Handler handler) throws JSONException {
        if (handler != null) {
            Message msg = new Message();
            JSONTokener jsonTokenizer = new JSONTokener(result);
            JSONObject jsonParser = (JSONObject) jsonTokenizer.nextValue();
            String error_no = jsonParser.getString("error_no");
            String error_desc = jsonParser.getString("error_desc");
            if (Integer.parseInt(error_no) == 0) {
                if (handler != null) {
                    JSONArray array = jsonParser.getJSONArray("list");
                    List<String> list = new ArrayList<String>();
                    for (int i = 0; i < array.length(); i++) {
                        String str = array.getString(i);
                        list.add(str);
                    }

                    // arg2 takes its type from the reply, not from the type field, and it must be
                    // a numeric string.
                    String typeString = jsonParser.getString("type");
                    int type = Integer.parseInt(typeString);
                    msg = new Message();
                    msg.arg1 = 0;
                    msg.obj = list;
                    msg.arg2 = type;
                    handler.sendMessage(msg);
                }
            } else {
                msg.arg1 = -1;
                msg.arg2 = Integer.parseInt(error_no);
                msg.obj = error_desc;
                handler.sendMessage(msg);
            }
            // Logged after either outcome, but only when a handler was given.
            LogUtil.log("parseDistributorDetail", "parseDistributorDetail error_no=" + error_no + " error_desc=" + error_desc);
        }
    }
}
