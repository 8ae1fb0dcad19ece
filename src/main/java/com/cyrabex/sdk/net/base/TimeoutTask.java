package com.cyrabex.sdk.net.base;

import com.android.volley.VolleyError;
import com.cyrabex.sdk.config.AppConfig;

/**
 * Sleeps on its own thread for the request's timeout. If the callback has posted nothing by then,
 * it cancels the queued request by its tag and reports a timeout through onErrorResponse, which
 * ResponseHandler receives as what 5.
 */
class TimeoutTask implements Runnable {

    final ApiCallback owner;
    final int timeoutMs;

    TimeoutTask(ApiCallback owner, int timeout) {
        this.owner = owner;
        this.timeoutMs = timeout;
    }

    @Override
    public void run() {

        try {

            if (this.timeoutMs == -1) {
                Thread.sleep(AppConfig.DEFAULT_TIMEOUT * 1000);
            } else {
                Thread.sleep(timeoutMs);
            }

            // finished is volatile, so this read sees a result posted from another thread;
            // postResult still guards the race right after this check.
            if (!owner.finished) {

                // With an empty tag there is no request to cancel, so no timeout is reported.
                if (owner.tag != null && !owner.tag.equals("")) {
                    // 按 tag 取消超时的请求
                    RequestManager.getInstance().cancelAll(owner.tag);

                    owner.onErrorResponse(new VolleyError("请求超时！"));

                }
            }

        } catch (InterruptedException e) {

            // An interrupted sleep ends the task without reporting a timeout.
            e.printStackTrace();
        }

    }

}
