package com.dorratro.wanwumarket.home;

import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;

/** Finds the list views inside a page. */
final class SupplierShopTestViews {

    private SupplierShopTestViews() {
    }

    static AdapterView<?> adapterView(View root) {
        if (root instanceof AdapterView) {
            return (AdapterView<?>) root;
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                AdapterView<?> hit = adapterView(((ViewGroup) root).getChildAt(i));
                if (hit != null) {
                    return hit;
                }
            }
        }
        return null;
    }

    static ListView list(View root) {
        return (ListView) adapterView(root);
    }

    static int firstOf(AdapterView<?> view, Class<?> type) {
        for (int i = 0; i < view.getCount(); i++) {
            if (type.isInstance(view.getItemAtPosition(i))) {
                return i;
            }
        }
        return -1;
    }
}
