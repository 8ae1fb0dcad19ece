package com.daimajia.swipe.adapters;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.implments.SwipeItemAdapterManager;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;

/**
 * A list adapter whose rows hold a SwipeLayout. Subclasses make a row in generateView and fill it
 * in fillValues; the open rows are remembered across recycling, and opening one closes the
 * others.
 */
public abstract class BaseSwipeAdapter extends BaseAdapter implements SwipeAdapterInterface, SwipeItemMangerInterface {

    private final SwipeItemAdapterManager itemManager = new SwipeItemAdapterManager(this);

    /**
     * The view id of the SwipeLayout inside the row at the position.
     */
    public abstract int getSwipeLayoutResourceId(int position);

    public abstract View generateView(int position, ViewGroup parent);

    public abstract void fillValues(int position, View convertView);

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        if (v == null) {
            v = generateView(position, parent);
        }
        itemManager.bind(v, position);
        fillValues(position, v);
        return v;
    }

    @Override
    public void closeAllExcept(SwipeLayout except) {
        itemManager.closeAllExcept(except);
    }

    @Override
    public void closeAllItems() {
        itemManager.closeAllItems();
    }

    @Override
    public boolean isOpen(int position) {
        return itemManager.isOpen(position);
    }
}
