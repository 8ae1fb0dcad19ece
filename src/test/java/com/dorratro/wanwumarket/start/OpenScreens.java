package com.dorratro.wanwumarket.start;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import android.view.View;

import org.junit.rules.ExternalResource;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Test helper: after a test, takes the windows of the screens it left open off the window manager. Robolectric keeps
 * the main looper across the tests of a JVM, so a late network answer to a left screen would lay it out (and run
 * its load-more, dialogs...) in the middle of the next test.
 */
public class OpenScreens extends ExternalResource implements Application.ActivityLifecycleCallbacks {

    private final List<Activity> open = new ArrayList<>();

    @Override
    protected void before() {
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(this);
    }

    @Override
    protected void after() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(this);
        for (Activity activity : open) {
            View decor = activity.getWindow().peekDecorView();
            if (decor != null && decor.isAttachedToWindow()) {
                activity.getWindowManager().removeViewImmediate(decor);
            }
        }
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        open.add(activity);
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        open.remove(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }
}
