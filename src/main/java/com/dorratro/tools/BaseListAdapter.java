/*
 * Generic list adapter on a swipe-adapter base that holds a list of models and splits row work
 * into two abstract steps. When a row view is first created, generateView inflates layoutRes,
 * wraps the view in an ItemViewHolder (which stores itself as the view's tag) and calls initHolder
 * once. Each later fillValues reads that tag back and calls bindHolder with the model at the
 * position. A null list counts as zero rows.
 */
package com.dorratro.tools;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.daimajia.swipe.adapters.BaseSwipeAdapter;

import java.util.List;

public abstract class BaseListAdapter<T> extends BaseSwipeAdapter {

    protected List<T> data;
    protected Context context;

    protected LayoutInflater inflater;

    protected final int layoutRes;
    /**
     * Returned from getSwipeLayoutResourceId whatever the position, so all rows share one swipe
     * layout id.
     */
    protected final int viewType;


    public BaseListAdapter(Context context, List<T> data, int layoutRes, int viewType) {
        this.data = data;
        this.context = context;
        inflater = LayoutInflater.from(this.context);
        this.layoutRes = layoutRes;
        this.viewType = viewType;
    }

    @Override
    public int getSwipeLayoutResourceId(int position) {
        return viewType;
    }

    @Override
    public int getCount() {
        return data == null ? 0 : data.size();
    }

    @Override
    public T getItem(int position) {
        return data == null ? null : data.get(position);
    }

    @Override
    public long getItemId(int i) {
        // The id is just the position, so an item's id changes when items before it are removed.
        return i;
    }

    public void setData(List<T> data) {
        this.data = data;
        notifyDataSetChanged();
    }

    public void remove(T model) {
        // Unlike getCount and getItem, this needs a non-null list; it removes the first element
        // equal to model.
        data.remove(model);
        notifyDataSetChanged();
    }

    @Override
    public View generateView(int i, ViewGroup viewGroup) {
        View view = inflater.inflate(layoutRes, null);
        ItemViewHolder itemViewHolder = new ItemViewHolder(view);
        initHolder(itemViewHolder);
        return view;
    }

    @Override
    public void fillValues(int i , View view) {
        // Depends on the tag set by the ItemViewHolder constructor in generateView; a view not
        // made there fails this cast.
        ItemViewHolder holder = (ItemViewHolder) view.getTag();
        T model = data.get(i);
        bindHolder(holder, model);
    }

    protected abstract void initHolder(ItemViewHolder holder);

    protected abstract void bindHolder(ItemViewHolder holder, T model);
}
