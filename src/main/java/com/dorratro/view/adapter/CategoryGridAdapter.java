/*
 * Backs a grid of category and brand entries: the adapter keeps its own list, and each cell shows
 * only the entry's name in a CheckedTextView from category_gridview_item. setItems and clearItems
 * do not refresh the grid, so callers call notifyDataSetChanged afterwards.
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

public class CategoryGridAdapter extends BaseAdapter {
    private Context context;
    private List<CategoryAndBrandModel> items;
    private LayoutInflater inflater;
    public CategoryGridAdapter(Context context){
        this.context=context;
        items=new ArrayList<CategoryAndBrandModel>();
        inflater= LayoutInflater.from(this.context);
    }
    /**
     * Copies the elements into the adapter's own list, so later changes to newItems do not reach
     * the grid; null just leaves it empty.
     */
    public void setItems(List<CategoryAndBrandModel> newItems){
        items.clear();
        if(newItems!=null) items.addAll(newItems);
    }
    public void clearItems(){
        items.clear();
    }
    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getCategory(position);
    }
    public CategoryAndBrandModel getCategory(int position){
        return items.get(position);
    }
    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A view is inflated only when none is offered for recycling; the title view is looked up
        // and its text rewritten on every call.
        if(convertView==null){
            convertView=inflater.inflate(R.layout.category_gridview_item,parent,false);
        }
        CheckedTextView tv_title=(CheckedTextView)convertView.findViewById(R.id.tv_title);
        CategoryAndBrandModel m=getCategory(position);
        tv_title.setText(m.name);
        return convertView;
    }
}
