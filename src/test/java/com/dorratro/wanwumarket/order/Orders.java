/*
 * Test helpers for the order screens in Robolectric. Each helper walks a view tree depth first
 * through collect, which skips hidden subtrees, records the trimmed non-empty texts of TextViews
 * and can hand every visible view to a predicate. The click helpers pass a predicate that gathers
 * TextViews with an exact text, then click one of them or the list row that holds it. page finds a
 * list fragment by its order_list_type argument, and deepLink starts the loading screen with a url
 * extra and follows what it opens.
 */
package com.dorratro.wanwumarket.order;

import android.app.Activity;
import android.app.Fragment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dorratro.wanwumarket.Screens;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;

import java.util.ArrayList;
import java.util.List;

/** Test helper for the order screens: a list page's view, the texts under a view, clicks on a text. */
final class Orders {

    private Orders() {
    }

    /** The view of the order list page of the given tab (0 all, 1 wait pay, 2 wait send, 3 wait receive, 4 refund). */
    static View page(OrderListManagerActivity screen, int tab) {
        // Maps the tab index to the order_list_type argument carried by the fragment, so tab 3
        // looks for type 4. A tab outside 0 to 4 throws ArrayIndexOutOfBoundsException, not the
        // AssertionError below.
        int type = new int[]{-1, 1, 2, 4, 20}[tab];
        for (Fragment f : screen.getFragmentManager().getFragments()) {
            // Every fragment present needs arguments, because getInt is called on the Bundle that
            // getArguments returns.
            if (f.getArguments().getInt("order_list_type") == type) {
                return f.getView();
            }
        }
        throw new AssertionError("no page " + tab);
    }

    /**
     * The texts come in tree pre-order, with duplicates kept.
     */
    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        collect(view, out, null);
        return out;
    }

    /** Clicks the n-th (from 0) visible view under root showing exactly this text. */
    static void click(View root, String text, int n) {
        List<View> found = new ArrayList<>();
        // The predicate collects matches into found as a side effect, and collect ignores its
        // boolean. The throwaway string list is there only because collect always fills one.
        collect(root, new ArrayList<>(), v -> v instanceof TextView && text.equals(((TextView) v).getText().toString().trim())
                && found.add(v));
        // With n = 1 at least two visible matches are needed. The message lists every visible text
        // under root so a failure shows what was on screen.
        if (found.size() <= n) {
            throw new AssertionError("no \"" + text + "\" #" + n + " in " + texts(root));
        }
        found.get(n).performClick();
    }

    /** Clicks the list row (a ListView's child) that shows this text. */
    static void clickRow(Activity screen, String text) {
        List<View> found = new ArrayList<>();
        collect(screen.getWindow().getDecorView(), new ArrayList<>(), v -> v instanceof TextView
                && text.equals(((TextView) v).getText().toString().trim()) && found.add(v));
        // Takes the first match, then climbs to the ancestor whose parent is a ListView, so the
        // click goes to the row and not to the inner text.
        View v = found.get(0);
        while (!(v.getParent() instanceof android.widget.ListView)) {
            v = (View) v.getParent();
        }
        v.performClick();
    }

    static void click(Activity screen, String text) {
        click(screen.getWindow().getDecorView(), text, 0);
    }

    private static void collect(View view, List<String> out, java.util.function.Predicate<View> visit) {
        // INVISIBLE and GONE views are skipped together with all their descendants, so neither
        // texts nor clicks see them.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (visit != null) {
            // The predicate sees a view before its children, so matches are gathered in tree order
            // and index n in click counts in that order.
            visit.test(view);
        }
        if (view instanceof TextView && ((TextView) view).getText().toString().trim().length() > 0) {
            out.add(((TextView) view).getText().toString().trim());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), out, visit);
            }
        }
    }

    static Activity deepLink(String url) {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(),
                com.dorratro.wanwumarket.ui.activity.LoaddingActivity.class);
        intent.putExtra("url", url);
        // The launched loading screen and a 2000 value go to Screens.follow, and the activity it
        // returns is passed back.
        return Screens.follow(Screens.launch(com.dorratro.wanwumarket.ui.activity.LoaddingActivity.class, intent), 2000);
    }
}
