/*
 * Supplies list rows for category and brand entries, each row inflating category_item_view and
 * showing the entry's name in its CheckedTextView. setItems refills a private list but does not
 * call notifyDataSetChanged, so the caller must.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.dorratro.request.model.CategoryAndBrandModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class CategoryListAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private List<CategoryAndBrandModel> items = new ArrayList<CategoryAndBrandModel>();

    public CategoryListAdapter(Context context) {
        inflater = LayoutInflater.from(context);
    }

    /**
     * Replaces the contents rather than appending. A null argument makes ArrayList.addAll throw
     * NullPointerException after the list has already been cleared.
     */
    public void setItems(List<CategoryAndBrandModel> newItems) {
        items.clear();
        items.addAll(newItems);
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }

    public CategoryAndBrandModel getCategory(int position) {
        return items.get(position);
    }

    /**
     * Ids are just positions, so they stay stable only while the list is unchanged.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.category_item_view, parent, false);
        }
        CheckedTextView tv_title = (CheckedTextView) convertView.findViewById(R.id.tv_title);
        CategoryAndBrandModel m = getCategory(position);
        tv_title.setText(m.name);
        return convertView;
    }
}
