/*
 * Shows a list of payment methods, each given as a numeric string code, with a logo, a name and a
 * check mark on the selected row. The constructor marks the first entry selected and passes its
 * code to the CashierActivity right away. Taps go through ItemClickListener, which rewrites
 * selectedStates and calls notifyDataSetChanged so that getView redraws the marks. The activity,
 * the selection map and the payment list are package-private fields shared with ItemClickListener.
 */
package com.cyrabex.sdk.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cyrabex.sdk.ResourceHelper;
import com.cyrabex.sdk.activity.CashierActivity;
import com.cyrabex.sdk.util.Logger;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("UseSparseArrays") 
public class PaymentAdapter extends BaseAdapter {

     /**
      * This must be a CashierActivity, because it is cast to one here and in ItemClickListener to
      * pass the chosen pay type.
      */
     Activity activity;
     /**
      * Maps each list position to whether its row shows the check mark. After construction or a
      * tap, one position is true and the rest are false; getView unboxes these values, so every
      * position needs an entry.
      */
     Map<Integer,Boolean> selectedStates;
     List<String> payments;
    
    /**
     * The payments list must have at least one entry, because get(0) throws on an empty list, and
     * every entry must parse as an integer.
     */
    public PaymentAdapter(Activity activity,List<String> payments){
        this.activity = activity;
        this.payments = payments;
        selectedStates = new HashMap<Integer, Boolean>();
        // The first row starts selected so that a pay type is set before the user taps anything.
        for(int i = 0;i<this.payments.size();i++){
            if(i==0){
                selectedStates.put(i, true);
            }else{
                selectedStates.put(i, false);
            }
        }
        ((CashierActivity)this.activity).setPayType(Integer.valueOf(this.payments.get(0)));
        
        Logger.debug("+++++++++"+payments.toString());
    }
    
    
    @Override
    public int getCount() {
        return payments.size();
    }

    @Override
    public Object getItem(int position) {
        return payments.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            // The layout and view ids are resolved through ResourceHelper from a resource type and
            // a name.
            convertView = LayoutInflater.from(this.activity).inflate(ResourceHelper.getResourceId(this.activity.getApplication(), "layout","qt_adapter_payment"), null);
            holder = new ViewHolder(PaymentAdapter.this);
            
            holder.container = (LinearLayout)convertView.findViewById(ResourceHelper.getResourceId(this.activity.getApplication(), "id","ll_payment_container_qt"));
            holder.logo = (ImageView)convertView.findViewById(ResourceHelper.getResourceId(this.activity.getApplication(), "id","logo_qt"));
            holder.paymentName = (TextView)convertView.findViewById(ResourceHelper.getResourceId(this.activity.getApplication(), "id","payment_name_qt"));
            holder.checkBox = (ImageView)convertView.findViewById(ResourceHelper.getResourceId(this.activity.getApplication(), "id","cb_pay_qt"));
            holder.divider = convertView.findViewById(ResourceHelper.getResourceId(this.activity.getApplication(), "id","divider_qt"));
            
            // The holder is stored as the view's tag, so a recycled convertView takes the else
            // branch and skips the findViewById lookups.
            convertView.setTag(holder);
            
        }else{
            holder = (ViewHolder)convertView.getTag();
        }
        // A new listener is set on every bind because a recycled row may now stand for a different
        // position.
        holder.container.setOnClickListener(new ItemClickListener(this,position));
        
        // The code picks the resources: 1 gives the Alipay logo and name, 2 WeChat, 4 QPOS, and 5
        // the qt_cod_logo and qt_payment_money resources. Any other code leaves the recycled row's
        // previous logo, name and check mark as they were.
        int  key = Integer.valueOf(payments.get(position));
        switch (key) {
        case 1:
            holder.logo.setImageResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable","qt_alipay_logo"));
            holder.paymentName.setText(ResourceHelper.getResourceId(this.activity.getApplication(), "string", "qt_payment_alipay"));
            if(selectedStates.get(position)){
                holder.checkBox.setVisibility(View.VISIBLE);
            }else{
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            break;
        case 2:
            holder.logo.setImageResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable","qt_weixin_logo"));
            holder.paymentName.setText(ResourceHelper.getResourceId(this.activity.getApplication(), "string", "qt_payment_wechat"));
            if(selectedStates.get(position)){
                holder.checkBox.setVisibility(View.VISIBLE);
            }else{
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            break;
        case 4:
            holder.logo.setImageResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable","qt_qpos_logo"));
            holder.paymentName.setText(ResourceHelper.getResourceId(this.activity.getApplication(), "string", "qt_payment_qpos"));
            if(selectedStates.get(position)){
                holder.checkBox.setVisibility(View.VISIBLE);
            }else{
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            break;
        case 5:
            holder.logo.setImageResource(ResourceHelper.getResourceId(this.activity.getApplication(), "drawable","qt_cod_logo"));
            holder.paymentName.setText(ResourceHelper.getResourceId(this.activity.getApplication(), "string", "qt_payment_money"));
            if(selectedStates.get(position)){
                holder.checkBox.setVisibility(View.VISIBLE);
            }else{
                holder.checkBox.setVisibility(View.INVISIBLE);
            }
            break;

        }
        
        // The last row hides its divider. With three payments, position 2 gets GONE and positions
        // 0 and 1 get VISIBLE; the else branch restores rows recycled from the last position.
        if(position == payments.size()-1){
            holder.divider.setVisibility(View.GONE);
        }else{
            holder.divider.setVisibility(View.VISIBLE);
        }
        
        
        return convertView;
    }

}
