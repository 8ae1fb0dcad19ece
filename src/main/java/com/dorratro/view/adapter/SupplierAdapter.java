/*
 * Lists suppliers, each row bound by a holder kept in the view tag and wired to open that
 * supplier's goods screen on click. setSuppliers replaces the contents, addSuppliers appends, and
 * both refresh the view; the adapter keeps its own list.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class SupplierAdapter extends BaseAdapter {

    /**
     * Package-visible so the holder and the click listener can load images, read resources and
     * start screens with it.
     */
    Context context;
    private List<SmSuppliersModel> suppliers;

    public SupplierAdapter(Context context) {
        this.context = context;
        suppliers = new ArrayList<>();
    }

    /**
     * Empties the list without notifying, so the list view keeps showing old rows until the next
     * refresh.
     */
    public void clear() {
        suppliers.clear();
    }

    public void setSuppliers(List<SmSuppliersModel> suppliers) {
        this.suppliers.clear();
        this.suppliers.addAll(suppliers);
        notifyDataSetChanged();
    }

    public void addSuppliers(List<SmSuppliersModel> suppliers) {
        this.suppliers.addAll(suppliers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return suppliers.size();
    }

    @Override
    public Object getItem(int position) {
        return suppliers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SupplierViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.home_provider_list, parent, false);
            holder = new SupplierViewHolder(this);
            convertView.setTag(holder);
            holder.bindViews(convertView);
        } else {
            holder = (SupplierViewHolder) convertView.getTag();
        }
        SmSuppliersModel model = (SmSuppliersModel) getItem(position);
        holder.bindData(model);
        // A new listener is set on each bind so a reused row opens the supplier it now shows, not
        // the one it was first created for.
        convertView.setOnClickListener(new HomeSupplierClickListener(this, model));
        return convertView;
    }

}
