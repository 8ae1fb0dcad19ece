package com.daimajia.swipe.implments;

import android.support.v7.widget.RecyclerView;
import android.widget.BaseAdapter;

import com.daimajia.swipe.SwipeLayout;
import com.daimajia.swipe.interfaces.SwipeAdapterInterface;
import com.daimajia.swipe.interfaces.SwipeItemMangerInterface;
import com.daimajia.swipe.util.Attributes;

import java.util.HashSet;
import java.util.Set;

public abstract class SwipeItemMangerImpl implements SwipeItemMangerInterface {
    // position value meaning "no item"
    public final int b = -1;
    // open position in single mode
    protected int c;
    // open positions in multiple mode
    protected Set<Integer> d;
    // swipe layouts handled here
    protected Set<SwipeLayout> e;
    protected RecyclerView.Adapter g;
    protected BaseAdapter f;

    Attributes.Mode a;


    public SwipeItemMangerImpl(BaseAdapter adapter) {
        if (adapter == null) {
            throw new IllegalArgumentException("Adapter can not be null");
        }

        if (adapter instanceof SwipeAdapterInterface) {
            f = adapter;
        } else {
            throw new IllegalArgumentException("adapter should implement the SwipeAdapterInterface");
        }

        this.c = b;
        this.d = new HashSet<Integer>();
        this.e = new HashSet<SwipeLayout>();
        this.a = Attributes.Mode.Single;
    }

    public int a(int position) {
        if (f != null) {
            return ((SwipeAdapterInterface) f).getSwipeLayoutResourceId(position);
        } else if (g != null) {
            return ((SwipeAdapterInterface) g).getSwipeLayoutResourceId(position);
        }
        return b;
    }

    public void closeAllExcept(SwipeLayout layout) {
        for (SwipeLayout s : e) {
            if (s != layout)
                s.i();
        }
    }

    public void closeAllItems() {
        if (a == Attributes.Mode.Multiple) {
            d.clear();
        } else {
            c = b;
        }
        for (SwipeLayout s : e)
            s.i();
    }

    public boolean isOpen(int position) {
        if (a == Attributes.Mode.Multiple) {
            return d.contains(position);
        } else {
            return c == position;
        }
    }

}
