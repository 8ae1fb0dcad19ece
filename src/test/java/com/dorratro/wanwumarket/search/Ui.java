package com.dorratro.wanwumarket.search;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.view.inputmethod.EditorInfo;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.dorratro.wanwumarket.Screens;

import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;

/** Test helper of the search tests: finds a visible text on a screen and taps it as a user does. */
final class Ui {

    private Ui() {
    }

    static Intent intent(Class<? extends Activity> cls) {
        return new Intent(RuntimeEnvironment.getApplication(), cls);
    }

    /** Launches the screen and runs the looper until the text shows. */
    static <T extends Activity> T open(Class<T> cls, Intent intent, String text) {
        T a = Screens.launch(cls, intent);
        try {
            Screens.await(() -> Screens.texts(a).contains(text));
        } catch (AssertionError e) {
            throw new AssertionError("no \"" + text + "\" on screen: " + Screens.texts(a), e);
        }
        return a;
    }

    /** Taps the visible text: the nearest listener above it, or the list row holding it. */
    static void tap(Activity a, String text) {
        View v = Screens.find(a.getWindow().getDecorView(), text);
        if (v == null) {
            throw new AssertionError("no \"" + text + "\" on screen: " + Screens.texts(a));
        }
        while (true) {
            ViewParent p = v.getParent();
            if (v.hasOnClickListeners()) {
                v.performClick();
                break;
            }
            if (p instanceof AdapterView) {
                AdapterView<?> list = (AdapterView<?>) p;
                int pos = list.getPositionForView(v);
                list.performItemClick(v, pos, list.getItemIdAtPosition(pos));
                break;
            }
            if (!(p instanceof View)) {
                throw new AssertionError("nothing handles a tap on " + text);
            }
            v = (View) p;
        }
        Screens.run(300);
    }

    /** The list row that shows the text. */
    static View row(Activity a, String text) {
        View v = Screens.find(a.getWindow().getDecorView(), text);
        while (v != null && !(v.getParent() instanceof AdapterView)) {
            v = (View) v.getParent();
        }
        if (v == null) {
            throw new AssertionError("no row \"" + text + "\" on screen: " + Screens.texts(a));
        }
        return v;
    }

    /** Types into the field and presses the keyboard's search key. */
    static void search(EditText field, String text) {
        field.setText(text);
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Screens.run(300);
    }

    /** The requests the server got for the path. */
    static List<String> requests(StubServer server, String path) {
        List<String> out = new ArrayList<>();
        synchronized (server.requestLog) {
            for (String r : server.requestLog) {
                if (r.contains(path + " ")) {
                    out.add(r);
                }
            }
        }
        return out;
    }
}
