/*
 * List adapter for providers in the shopping cart. Each row shows one provider's totals and opens
 * its cart details when the header is tapped. getView reuses rows through a
 * ShoppingProviderViewHolder kept in the view tag and binds the provider at the position on every
 * call.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmShoppingProviderModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class ShoppingProviderAdapter extends BaseAdapter {

    /**
     * setProviders keeps the caller's list itself instead of copying it, so a later addProviders
     * appends into that same list object.
     */
    private List<SmShoppingProviderModel> providers = new ArrayList<>();

    Context context = null;

    public ShoppingProviderAdapter(Context context) {
        this.context = context;
    }

    public void setProviders(List<SmShoppingProviderModel> providers) {
        // When a different list is given, the previous one is emptied before it is dropped.
        // Passing the current list again skips the clear, which would otherwise empty the very
        // list being set.
        if (this.providers != providers) {
            this.providers.clear();
        }
        this.providers = providers;
        notifyDataSetChanged();
    }

    public void addProviders(List<SmShoppingProviderModel> providers) {
        this.providers.addAll(providers);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return this.providers.size();
    }

    @Override
    public Object getItem(int position) {
        return this.providers.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        ShoppingProviderViewHolder holder = null;

        if (null == convertView) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shopping_cart_provider_item_view, null);

            holder = new ShoppingProviderViewHolder(this);
            convertView.setTag(holder);

            holder.totalMoneyText = (TextView) convertView.findViewById(R.id.shopping_provier_item_totlmoney);
            holder.nameText = (TextView) convertView.findViewById(R.id.shopping_cart_provider_name);
            holder.numberText = (TextView) convertView.findViewById(R.id.shopping_provider_goodsnumbers);
            holder.arriveText = (TextView) convertView.findViewById(R.id.shopping_cart_item_arrive_text);
            holder.brandText = (TextView) convertView.findViewById(R.id.shopping_provider_brand_txt);
            holder.headerLayout = (LinearLayout) convertView.findViewById(R.id.shopping_cart_provider_header_view);
            // The header listener is attached once per inflated row and works through the holder,
            // whose provider changes on each bind. A recycled row therefore opens the provider it
            // shows.
            holder.headerLayout.setOnClickListener(new ProviderHeaderClickListener(this, holder));
        } else {
            holder = (ShoppingProviderViewHolder) convertView.getTag();
        }

        holder.bind(this.providers.get(position));

        return convertView;
    }
}
