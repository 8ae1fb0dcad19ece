/*
 * Shows a list of supplier invitation codes, one row per code, reusing row views through a holder
 * kept in the view tag. setCodes copies the given entries into the adapter's own list and
 * refreshes the view.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.dorratro.request.model.SmReCommendCodeModel;
import com.dorratro.wanwumarket.R;

import java.util.ArrayList;
import java.util.List;

public class InvitationCodeAdapter extends BaseAdapter {

    private List<SmReCommendCodeModel> codes;
    private Context context;

    public InvitationCodeAdapter(Context context) {
        this.context = context;
        // Starts empty so getCount returns 0 before any codes are set.
        codes = new ArrayList<>();
    }

    public void setCodes(List<SmReCommendCodeModel> codes) {
        this.codes.clear();
        this.codes.addAll(codes);
        notifyDataSetChanged();
    }

    /**
     * Returns the internal list itself, so changes made through it alter what the adapter shows
     * without notifying the view.
     */
    public List<SmReCommendCodeModel> getCodes() {
        return codes;
    }

    @Override
    public int getCount() {
        return codes.size();
    }

    @Override
    public Object getItem(int position) {
        return codes.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        InvitationCodeViewHolder holder;
        if (convertView == null) {
            // Inflating with the parent and false applies the parent's layout params without
            // attaching the row to it.
            convertView = LayoutInflater.from(context).inflate(R.layout.invitation_code_list, parent, false);
            holder = new InvitationCodeViewHolder(this);
            holder.bindViews(convertView);
            convertView.setTag(holder);
        } else {
            holder = (InvitationCodeViewHolder) convertView.getTag();
        }
        SmReCommendCodeModel code = (SmReCommendCodeModel) getItem(position);
        holder.bindData((SmReCommendCodeModel) getItem(position));
        return convertView;
    }


}
