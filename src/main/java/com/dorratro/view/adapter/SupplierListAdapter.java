/*
 * Backs a list view that shows each supplier followed by a row for its first activity. suppliers
 * is the source list; items is the flat row list that rebuildItems rebuilds from it after each
 * change, and getCount, getItem and getItemViewType all read items. Supplier rows go through
 * ProviderItemHolder and activity rows through ActivityHolder, each cached as the row view's tag.
 * An activity row's toggle comes back through updateActivityUnfold, which sets one unfold flag
 * across the supplier's activities and redraws.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.request.model.SmSuppliersModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class SupplierListAdapter extends BaseAdapter {

    /**
     * View type ids; getViewTypeCount returns 2, so the list keeps separate recycle pools for the
     * two row layouts.
     */
    private final int typeSupplier = 0;
    private final int typeActivity = 1;
    Context context;
    String sourceTag;
    private List<SmSuppliersModel> suppliers;

    /**
     * Rows in display order, mixing SmSuppliersModel and SmActInfoModel objects; rebuilt whenever
     * suppliers changes.
     */
    private List<Object> items = new ArrayList<Object>();
    boolean editAll = false;
    EditAllListener editListener = null;

    /**
     * Sets the selection flag on each supplier in the source list, then redraws.
     */
    public void setAllSelected(boolean b) {
        for (SmSuppliersModel disModel : suppliers) {
            disModel.setIsSelected(b);
        }
        notifyDataSetChanged();
    }

    /**
     * Copies the given suppliers into the adapter's own list, so later adds or removes on the
     * caller's list do not change the rows.
     */
    public void setSuppliers(List<SmSuppliersModel> suppliers) {
        this.suppliers.clear();
        this.suppliers.addAll(suppliers);
        rebuildItems();
        notifyDataSetChanged();
    }

    public void addSuppliers(List<SmSuppliersModel> suppliers) {
        this.suppliers.addAll(suppliers);
        rebuildItems();
        notifyDataSetChanged();
    }

    public SupplierListAdapter(Context mContext) {
        super();
        this.context = mContext;
        this.suppliers = new ArrayList<SmSuppliersModel>();
        rebuildItems();
    }


    /**
     * Each supplier is followed by at most one activity row. Every activity gets a back reference
     * to its supplier, isFirst is set only for index 0, and only that first activity is added. For
     * example, a supplier with three activities yields two rows: the supplier and its activity 0.
     */
    private void rebuildItems() {
        items.clear();

        if (null == suppliers || 0 == suppliers.size()) return;

        for (int i = 0; i < suppliers.size(); ++i) {
            SmSuppliersModel m = suppliers.get(i);
            items.add(m);

            if (m.getActivity() != null && m.getActivity().size() != 0) {
                for (int j = 0; j < suppliers.get(i).getActivity().size(); j++) {

                    suppliers.get(i).getActivity().get(j).setFatherSupplierModel(m);

                    if (j == 0) {
                        suppliers.get(i).getActivity().get(j).setIsFirst(true);
                    } else {
                        suppliers.get(i).getActivity().get(j).setIsFirst(false);
                    }

                    if (suppliers.get(i).getActivity().get(j).isFirst()) {

                        items.add(suppliers.get(i).getActivity().get(j));
                    }
                }
            }
        }
    }


    public void setEditListener(EditAllListener editListener) {
        this.editListener = editListener;
    }

    public void setEditAll(boolean state) {
        this.editAll = state;
        notifyDataSetChanged();
    }

    /**
     * An empty supplier list counts as not all selected.
     */
    public boolean isAllSelected() {
        if (suppliers == null || suppliers.size() == 0) {
            return false;
        }

        for (SmSuppliersModel obj : suppliers) {
            if (!obj.isSelected()) {
                return false;
            }
        }
        return true;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Object item = getItem(position);
        if (item instanceof SmSuppliersModel) {

            return getSupplierView(position, (SmSuppliersModel) item, convertView, parent);
        } else if (item instanceof SmActInfoModel) {

            return getActivityView((SmActInfoModel) item, convertView, parent);
        }
        // rebuildItems adds only these two types, so this fallback is not reached for its rows.
        return null;
    }

    @Override
    public int getCount() {

        return items.size();
    }

    public int getSupplierCount() {
        return suppliers.size();
    }

    public List<SmSuppliersModel> getSuppliers() {
        return suppliers;
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position) instanceof SmSuppliersModel ?
                typeSupplier : typeActivity;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    /**
     * Reuses the holder from a recycled view's tag. The row and container click listeners are
     * replaced on every call, so a recycled view points at its new supplier.
     */
    public View getSupplierView(int position, SmSuppliersModel item, View convertView, ViewGroup parent) {
        View supplierLayout;
        ProviderItemHolder holder;
        if (convertView == null) {
            supplierLayout = LayoutInflater.from(context).inflate(R.layout.provider_list_item, parent, false);
            holder = new ProviderItemHolder(this);
            holder.bindViews(supplierLayout);
            supplierLayout.setTag(holder);
        } else {

            supplierLayout = convertView;
            holder = (ProviderItemHolder) supplierLayout.getTag();
        }
        if (item != null) {
            holder.bind(item, position);
        }

        holder.activityNumContainer.setOnClickListener(new ProviderIconClickListener(this));

        supplierLayout.setOnClickListener(new SupplierClickListener(this, item));
        return supplierLayout;
    }

    /**
     * A recycled view of this type carries an ActivityHolder tag, because getItemViewType keeps
     * the two layouts in separate pools.
     */
    private View getActivityView(SmActInfoModel act, View convertView, ViewGroup parent) {
        View activityLayout = null;
        ActivityHolder activityHolder;
        if (convertView == null) {
            activityLayout = LayoutInflater.from(context).inflate(R.layout.provider_act_item_view, parent, false);
            activityHolder = new ActivityHolder(this);
            activityHolder.bindViews(activityLayout);
            activityLayout.setTag(activityHolder);
        } else {
            activityLayout = convertView;
            activityHolder = (ActivityHolder) activityLayout.getTag();
        }

        if (act != null) {
            activityHolder.bind(act);
        }
        return activityLayout;
    }


    /**
     * Finds the model's supplier by provider id and copies the model's unfold flag onto all of
     * that supplier's activities, so its promotions fold or unfold together. A supplier without
     * activities returns before any redraw, while no matching supplier still leads to a rebuild
     * and redraw.
     */
    void updateActivityUnfold(SmActInfoModel model) {
        if (null != model) {
            for (SmSuppliersModel supplier : suppliers) {
                if (supplier.getProviderId() == model.getFatherSupplierModel().getProviderId()) {
                    // Nothing to unfold: leave the list as it is
                    if (supplier.getActivity() == null || supplier.getActivity().size() == 0) {
                        return;
                    }

                    for (SmActInfoModel ac : supplier.getActivity()) {
                        ac.setIsUnfold(model.isUnfold());
                    }
                    break;
                }
            }
            rebuildItems();
            notifyDataSetChanged();
        }
    }
}
