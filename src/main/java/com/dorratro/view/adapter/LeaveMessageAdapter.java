/*
 * Lists left messages, each row showing who wrote it, when, and its text. Role type "1" is shown
 * as "me" and "2" as "dealer"; the time is a count of seconds turned into a date string. Messages
 * can be replaced, appended at the end or inserted at the top.
 */
package com.dorratro.view.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.dorratro.infomodel.LeaveMessageModel;
import com.dorratro.wanwumarket.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 留言列表item
 */

public class LeaveMessageAdapter extends BaseAdapter {

    List<LeaveMessageModel> messages;


    private Context context;

    public LeaveMessageAdapter(Context context){
        this.messages = new ArrayList<>();
        this.context = context;
    }

    @Override
    public int getCount() {
        // The null check covers a list set to null through setMessages; appendMessages then adopts
        // the next list it receives.
        return messages == null ? 0 : messages.size();
    }

    @Override
    public Object getItem(int position) {
        return messages.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.leave_message_item_list, null);
            holder = new TextHolder();
            convertView.setTag(holder);
            holder.titleView = (TextView)convertView.findViewById(R.id.leave_message_item_role);
            holder.subtitleView = (TextView)convertView.findViewById(R.id.leave_message_item_date);
            holder.detailView = (TextView)convertView.findViewById(R.id.leave_message_item_content);
        }else {
            holder = (TextHolder)convertView.getTag();
        }
        LeaveMessageModel item = (LeaveMessageModel)getItem(position);
        // For any other role type the title keeps whatever text the reused row showed last.
        if(item.getRole_type().equals("1")){
            holder.titleView.setText("我");
        }else if(item.getRole_type().equals("2")){
            holder.titleView.setText("经销商");
        }

        SimpleDateFormat formatter = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // Seconds are multiplied by 1000 because Date expects milliseconds: "1" becomes 1000 ms,
        // one second after the epoch, formatted in the device's default time zone.
        Long time=Long.parseLong(item.getTime());
        String d = formatter.format(new Date(time*1000));
        holder.subtitleView.setText(d);
        holder.detailView.setText(item.getContent());
        return convertView;
    }

    /**
     * 添加到顶部
     */
    public void addMessageToTop(LeaveMessageModel message){
        // No notifyDataSetChanged here, so the caller must refresh the list for the new top item
        // to appear.
        messages.add(0, message);
    }

    /**
     * 设置消息
     */
    public void setMessages(List<LeaveMessageModel> messages){
        // Keeps the given list by reference, so later append or insert calls change the caller's
        // list too.
        this.messages = messages;
        notifyDataSetChanged();
    }

    /**
     * 追加消息到列表末尾
     */
    public void appendMessages(List<LeaveMessageModel> messages){
        if(this.messages == null){
            this.messages = messages;
        }else {
            this.messages.addAll(messages);
        }
        notifyDataSetChanged();
    }
}
