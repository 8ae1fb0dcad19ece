/*
 * Caches a row's child views by id in a SparseArray, so each id that is found is searched for in
 * the view tree only once. itemView must be set, as ItemViewHolder does, before the first lookup.
 */
package com.dorratro.tools;

import android.util.SparseArray;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder {
    protected View itemView;
    protected final SparseArray<View> views = new SparseArray<>();

    public <T extends View> T findView(int ID) {
        View view = views.get(ID);
        if (view == null) {
            view = itemView.findViewById(ID);
            views.put(ID, view);
        }
        return (T) view;
    }

    public BaseViewHolder setText2(int ID, String text) {
        TextView textView = (TextView) findView(ID);
        textView.setText(text);
        return this;
    }
}
