/*
 * Pager adapter whose pages are the root views of fragments. The subclass's createFragment builds
 * a fragment once per position, and the fragment is then cached in a map by position. Each new
 * fragment is added to the fragment manager and the pending transaction runs at once, so its view
 * exists before the view is attached to the pager.
 */
package com.dorratro.view.adapter;

import android.app.Fragment;
import android.app.FragmentManager;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.Collection;
import java.util.HashMap;

public abstract class FragmentTabAdapter extends PagerAdapter {
    protected FragmentManager fragmentManager;
    private HashMap<Integer, Fragment> fragments = new HashMap<Integer, Fragment>();

    public FragmentTabAdapter(FragmentManager fragmentManager) {
        this.fragmentManager = fragmentManager;
    }

    public Collection<Fragment> getFragments() {
        return fragments.values();
    }

    protected abstract Fragment createFragment(int position);

    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        Fragment f = fragments.get(new Integer(position));
        if (f == null) {
            f = createFragment(position);
            fragments.put(new Integer(position), f);
            // The fragment is added without a container, so the manager does not place its view.
            // executePendingTransactions makes the view get created now, so getView below returns
            // it.
            fragmentManager.beginTransaction().add(f, null).commit();
            fragmentManager.executePendingTransactions();
        }

        // A cached fragment's view may still be attached, so it is added only when it has no
        // parent; adding a view that already has a parent throws.
        if (f.getView().getParent() == null) {
            viewGroup.addView(f.getView());
        }

        return f.getView();
    }

    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Only the view is detached; the fragment stays in the cache and in the manager and is
        // reused when the page comes back.
        viewGroup.removeView((View) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }
}
