package com.dorratro.wanwumarket.ui.activity.itemactivity;

/**
 * A change of the contact re-checks the confirm button the same way a change of the content does:
 * only the content is required.
 */
class FeedbackContactWatcher extends FeedbackContentWatcher {

    FeedbackContactWatcher(FeedbackActivity activity) {
        super(activity);
    }
}
