/*
 * Builds the header of the result screen shown after paying or placing an order. It shows an icon
 * and text for success, failure or cancel, a title over the recommended goods, and buttons to the
 * order list or home. The constructor inflates the layout, finds the views, applies
 * setHeaderStatus to the given order model and wires both buttons. Both buttons cast the context
 * to Activity and finish it, so the view must be built with an Activity context.
 */
package com.dorratro.view.itemview;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.infomodel.OrderIntentModel;
import com.dorratro.request.model.SmGoodsModel;
import com.dorratro.view.defineview.GoodsItemTopicLayout;
import com.dorratro.wanwumarket.R;
import com.dorratro.wanwumarket.ui.activity.MainActivity;
import com.dorratro.wanwumarket.ui.activity.itemactivity.OrderListManagerActivity;

import java.util.List;

/**
 * 支付完成后的界面头部，显示成功还是失败
 * */
public class PayResultHeaderView extends RelativeLayout {
    private RelativeLayout rootLayout;
    private TextView wx_pay_layout_status_text;
    private TextView pay_header_to_order_list;
    private TextView pay_header_back_home;
    private ImageView wx_pay_layout_status_img;
    private GoodsItemTopicLayout tuijian_title_name;//您可能感兴趣的

    Context mContext;
    //订单信息，用来判断订单状态
    OrderIntentModel orderIntentModel=null;


    public PayResultHeaderView(Context context, OrderIntentModel orderIntentModel) {
        super(context);
        this.mContext=context;
        this.orderIntentModel=orderIntentModel;
        RelativeLayout view=(RelativeLayout)RelativeLayout.inflate(context, R.layout.pay_result_item_header,this); //加载布局xml
        rootLayout=view;
        initView();
    }
    private void findView() {
        wx_pay_layout_status_text=(TextView)findViewById(R.id.wx_pay_layout_status_text);
        pay_header_to_order_list=(TextView)findViewById(R.id.pay_header_to_order_list);
        pay_header_back_home=(TextView)findViewById(R.id.pay_header_back_home);
        wx_pay_layout_status_img=(ImageView)findViewById(R.id.wx_pay_layout_status_img);
        tuijian_title_name=(GoodsItemTopicLayout)findViewById(R.id.tuijian_title_name);
        tuijian_title_name.setTitleContent("您可能感兴趣的");
    }

    /**
     * 推荐列表为空时隐藏推荐标题
     * */
    public void setGoodsItemTopicLayoutVisibility(List<SmGoodsModel> goodsModel){
        // Null and an empty list both hide the title, so callers can pass the recommendation
        // result straight through.
        if(goodsModel==null||goodsModel.size()==0){
            tuijian_title_name.setVisibility(View.GONE);
        }else{
            tuijian_title_name.setVisibility(View.VISIBLE);
        }

    }



    private void initView() {
        findView();
        // Runs after findView, because setHeaderStatus writes to the status text and image fields
        // that findView fills.
        setHeaderStatus(orderIntentModel);
        pay_header_back_home.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                goHome();
            }
        });
        pay_header_to_order_list.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Picks the order list tab. A successful order whose type is not
                // TYPE_PAY_FOR_AFTER opens tab 2; any other status, that type, or a null model
                // opens tab 0.
                if(orderIntentModel!=null&&orderIntentModel.type!=OrderIntentModel.TYPE_PAY_FOR_AFTER){
                    if(orderIntentModel.status==OrderIntentModel.STATUS_SUCCESS){
                        OrderListManagerActivity.start(mContext,2);
                        ((Activity)mContext).finish();
                    }else{
                        OrderListManagerActivity.start(mContext,0);
                        ((Activity)mContext).finish();
                    }
                }else{
                    OrderListManagerActivity.start(mContext,0);
                    ((Activity)mContext).finish();
                }

            }
        });
    }

    /**根据订单信息设置头部状态*/
    public void setHeaderStatus(OrderIntentModel irm){
        // A null model leaves both the stored model and the header unchanged.
        if(irm!=null){
            this.orderIntentModel=irm;
            // For this order type only success changes the header; other statuses keep whatever
            // the layout shows by default.
            if(irm.type==OrderIntentModel.TYPE_GOODS_TO_MARKORDER){
                //失败不显示微信支付
                if(irm.status==OrderIntentModel.STATUS_SUCCESS){
                    wx_pay_layout_status_text.setText("下单成功");
                    wx_pay_layout_status_img.setImageResource(R.drawable.wei_dian_bind_success);
                }
            }else{
                if(irm.status==OrderIntentModel.STATUS_SUCCESS){
                    wx_pay_layout_status_text.setText(mContext.getString(R.string.wx_pay_success_tips));
                    wx_pay_layout_status_img.setImageResource(R.drawable.wei_dian_bind_success);
                }else if(irm.status ==OrderIntentModel.STATUS_FAIL){
                    wx_pay_layout_status_text.setText(mContext.getString(R.string.wx_pay_fail_tips));
                    wx_pay_layout_status_img.setImageResource(R.drawable.wei_dian_bind_failed);
                }else{
                    // Any status other than success or fail is shown as cancelled, with the same
                    // icon as failure.
                    wx_pay_layout_status_text.setText(mContext.getString(R.string.wx_pay_cancle_tips));
                    wx_pay_layout_status_img.setImageResource(R.drawable.wei_dian_bind_failed);
                }
            }
        }
    }


    /**
     * Overrides the text set by setHeaderStatus. A later setHeaderStatus call with a matching
     * status writes its own text again.
     */
    public void setHeaderStatusText(String text){
        wx_pay_layout_status_text.setText(text);
    }

    public void setStatusImg(int resId){
        wx_pay_layout_status_img.setImageResource(resId);
    }



    /**
     * 回到主页面
     * */
     final void goHome(){
        // Opens the main screen, then finishes the current Activity so this result page is closed.
        Intent gotoMianIntent = new Intent(mContext, MainActivity.class);
        mContext.startActivity(gotoMianIntent);
        ((Activity) mContext).finish();
        }





}
