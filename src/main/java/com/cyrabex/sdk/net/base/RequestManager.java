/*
 * Holds one Volley RequestQueue in a lazily created singleton, and init must create that queue
 * from a Context before any request is queued. Requests are tagged before queuing so cancelAll can
 * cancel them as a group. An ApiRequest is tagged with its cache key, which its timeout thread
 * later uses to cancel it.
 */
package com.cyrabex.sdk.net.base;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.Volley;
import com.cyrabex.sdk.util.Logger;

public class RequestManager {

    private static RequestManager instance;

    private RequestQueue queue;

    // 不允许外部实例化
    private RequestManager() {
    }

    public static synchronized RequestManager getInstance() {

        if(instance != null){
            return instance;
        }else{
            instance = new RequestManager();
            return instance;
        }

    }

    public void init(Context con) {
        if (queue == null) {
            // Only the first call creates the queue; later contexts are ignored.
            queue = Volley.newRequestQueue(con);

        }
    }

    /**
     * ApiRequest 以 cache key 作为 tag 加入队列
     */
    public <T> void add(Request<T> req) {

        if(req instanceof ApiRequest){
            addWithTag(req, ((ApiRequest)req).getCacheKey());
        }else{
            addWithTag(req, "");
        }

    }

    public <T> void addWithTag(Request<T> req, String tag) {
        // A null or empty tag falls back to one shared fixed tag, so cancelling it cancels all
        // such requests together.
        req.setTag(TextUtils.isEmpty(tag) ? "VolleyPatterns" : (Object) tag);
        // If init has not run, the request is tagged but silently not queued.
        if (queue != null) {
            Logger.debug("Volley : 将请求加入到队列中" + ",tag = "+req.getTag().toString());
            queue.add(req);

        }
    }

    public void cancelAll(Object tag){
        if (queue != null) {
            // tag must be non-null because of the toString call.
            Logger.debug("Volley : 从请求队列中取消请求 " +",tag = "+tag.toString());
            queue.cancelAll(tag);

        }

    }

}
