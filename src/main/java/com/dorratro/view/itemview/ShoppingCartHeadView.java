/*
 * Header row for one provider's group of goods in the shopping cart, showing the provider name and
 * a select-all toggle. The toggle writes isChecked on every item of the list it shares with the
 * caller. It then sends a Message to the handler so the owner can redraw. refshHeadView sets the
 * toggle back from the items' flags.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.infomodel.SaleGoodsModel;
import com.dorratro.view.defineview.MImageView;
import com.dorratro.wanwumarket.R;

import java.util.List;

/**
 * 购物车中同个供应商的商品公共部分抽取出来
 * 供应商的选择状态
 * */
public class ShoppingCartHeadView extends LinearLayout {

    private LinearLayout rootLinearLayout;


    private int position;//属于哪个组

    MImageView order_item_select_itemall;
    private TextView order_item_head_provideName;
    private TextView order_head_select_line_space;

    Handler handler=null;
    List<SaleGoodsModel> itemList;




    /**
     * itemList must hold at least one item, since initView reads the provider name from the first
     * entry. The list is kept by reference, so flag changes made here are seen by the caller.
     */
    public ShoppingCartHeadView(int position,Context context, List<SaleGoodsModel> itemList,Handler handler) {
        super(context);
        this.itemList=itemList;
        this.handler=handler;
        this.position=position;
        LinearLayout view=(LinearLayout)LinearLayout.inflate(context, R.layout.shopping_cart_headview, this); //加载布局xml
        rootLinearLayout=view;
        initView();
    }

    void initView() {
        findView();
        order_item_head_provideName.setText(itemList.get(0).getProviderName());
        order_item_select_itemall.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // If the toggle is unchecked, a tap marks every item 1 and ticks it; if it is
                // checked, the tap marks all items 0 and unticks it. With a null handler the tap
                // changes nothing.
                if(!order_item_select_itemall.getChecked()){
                    if(handler!=null){
                        for(int i=0;i<itemList.size();i++){
                            itemList.get(i).setIsChecked(1);
                        }
                        order_item_select_itemall.setMChecked(true);
                        //通知刷新界面
                        Message msg=new Message();
                        // The message carries no what or data; it only tells the handler's owner
                        // to refresh the cart.
                        handler.sendMessage(msg);
                    }
                }else{
                    if(handler!=null){
                        for(int i=0;i<itemList.size();i++){
                            itemList.get(i).setIsChecked(0);
                        }
                        order_item_select_itemall.setMChecked(false);
                        //通知刷新界面
                        Message msg=new Message();
                        handler.sendMessage(msg);
                    }
                }

        }
    });
        // Sets the toggle from the items at construction, so it starts ticked only if every item
        // is already checked.
        refshHeadView();
}

    /**第一组隐藏分割线，其余显示*/
    private void setHeadLineShow(int position){
        if(position==0){
            order_head_select_line_space.setVisibility(View.GONE);
        }else{
            order_head_select_line_space.setVisibility(View.VISIBLE);
        }
    }


    /**刷新界面*/
    public void  refshHeadView(){
         if(isSelectAll()){
             order_item_select_itemall.setMChecked(true);
         }else{
             order_item_select_itemall.setMChecked(false);
         }
    }


    /**全选状态*/
    private boolean isSelectAll(){
        // Returns false at the first item whose flag is 0. An empty list, or a list with no 0
        // flag, gives true. For example, flags 1,0,1 give false and 1,1 give true.
        boolean allSelect=false;
        for(int i=0;i<itemList.size();i++){
            if(itemList.get(i).getIsChecked()==0){
                return allSelect;
            }
        }
        allSelect=true;
        return allSelect;
    }


    void findView(){
        order_item_select_itemall=(MImageView)rootLinearLayout.findViewById(R.id.order_item_select_itemall);
        order_item_head_provideName=(TextView)rootLinearLayout.findViewById(R.id.order_item_head_provideName);
        order_head_select_line_space=(TextView)rootLinearLayout.findViewById(R.id.order_head_select_line_space);
    }




}
