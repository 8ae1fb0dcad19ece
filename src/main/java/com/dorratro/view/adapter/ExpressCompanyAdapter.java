/*
 * List adapter that shows one row per ExpressCompanyModel and writes only the company name into
 * each row. The list passed to the constructor is read on every call rather than copied, so its
 * size and order decide getCount and the content of each row.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.ExpressCompanyModel;
import com.dorratro.wanwumarket.R;

import java.util.List;

public class ExpressCompanyAdapter extends BaseAdapter {
    public ExpressCompanyAdapter(Context context, List<ExpressCompanyModel> companies) {
        this.context = context;
        this.companies = companies;
    }

    @Override
    public int getCount() {
        return companies.size();
    }

    @Override
    public Object getItem(int index) {
        return companies.get(index);
    }

    @Override
    public long getItemId(int index) {
        // The position is used as the id, so ids change whenever items are inserted or removed.
        return index;
    }

    @Override
    public View getView(int index, View view, ViewGroup parent) {
        ItemHolder holder = null;
        // A row is inflated only when no recycled view is offered. Its holder is stored as the
        // view's tag so later binds reuse the views already found.
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.express_company_item_layout, null);
            holder = new ItemHolder(this);
            view.setTag(holder);
            holder.container = (LinearLayout) view.findViewById(R.id.express_company_item_layout);
            holder.titleView = (TextView) view.findViewById(R.id.express_company_name);
        } else {
            holder = (ItemHolder) view.getTag();
        }
        ExpressCompanyModel company = companies.get(index);
        holder.titleView.setText(company.getName());

        return view;
    }

    private Context context;
    private List<ExpressCompanyModel> companies;
}
