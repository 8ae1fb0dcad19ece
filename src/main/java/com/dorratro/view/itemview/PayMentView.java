/*
 * Lets the user pick one of four payment methods and reports the pick through getSelectid as one
 * of the PAY_ constants. Taps on the row layouts go to one listener. That listener ticks exactly
 * one checkbox and stores the matching constant in selectid; the checkboxes themselves do not take
 * taps. setUserMoneyInfo supplies the balance text and whether the balance covers the payment,
 * which decides if balance payment can be chosen at all. The balance row starts hidden, and
 * setUserMoneyInfo or defaultShowLastMoney shows or hides it.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.dorratro.tools.LogUtil;
import com.dorratro.wanwumarket.R;

/**
 * 支付方式选择界面
 * */
public class PayMentView extends LinearLayout {

    /**
     * Stored by setUserMoneyInfo. initView also reads it, but initView runs inside the constructor
     * before any setter, so there it is always false and the balance row starts hidden.
     */
    private boolean isShowUserLayout=false;

    public static final int PAY_WEIXIN=0;//微信
    public static final int PAY_ALI=1;//支付宝
    public static final int PAY_YINLIAN=2;//银联
    public static final int PAY_USER_MONEY=3;//剩余金额

    CheckBox pay_ment_checkbox_yinlian;//选择按钮 2为银联
    CheckBox pay_ment_checkbox_weixin;//选择按钮 0为微信
    CheckBox pay_ment_checkbox_ali;//选择按钮 1支付宝
    CheckBox pay_ment_checkbox_user_moeny;//剩余金额、余额支付：3
    private Context context;
    private TextView can_use_last_money;
    private TextView choice_pay_reger_lastmoney_enough_tip;


    /**
     * Holds one of the PAY_ constants. The start value 0 is PAY_WEIXIN, so getSelectid returns
     * that if the user never taps a row and setUserMoneyInfo never picks the balance.
     */
    int selectid=0;//默认支付方式

    /**判断余额是否够用*/
    boolean isEnough=false;




    public PayMentView(Context context) {
        super(context);
        this.context=context;
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById calls in initView and findView search them.
        View view=LinearLayout.inflate(context, R.layout.payment_way_view,this);
        initView();
    }

    public PayMentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context=context;
        View view=LinearLayout.inflate(context,R.layout.payment_way_view,this);
        initView();
    }

    /**
     * With enough balance this selects balance payment and unticks the others. Otherwise it hides
     * the balance checkbox, shows the recharge row and drops a balance choice back to the default
     * with its box unticked; any other choice is kept. isShowView shows
     * or hides the whole balance row either way.
     */
    public void setUserMoneyInfo(String keyValueBalance, boolean isEnough, boolean isShowView){
        this.isShowUserLayout=isShowView;
        this.isEnough=isEnough;
        // This TextView is looked up here rather than in findView, so it stays null until the
        // first setUserMoneyInfo call.
        can_use_last_money=(TextView)this.findViewById(R.id.can_use_last_money);
        can_use_last_money.setText(keyValueBalance);
            //余额够用
            if(isEnough){
                //隐藏余额不够充值的layout
                this.findViewById(R.id.choice_pay_reger_go_layout).setVisibility(View.GONE);
                this.findViewById(R.id.pay_ment_checkbox_user_moeny).setVisibility(View.VISIBLE);
                //默认选择
                selectid=PayMentView.PAY_USER_MONEY;
                // Ticking the balance box and clearing the other three keeps the boxes in step
                // with selectid, the same way the click listener does.
                pay_ment_checkbox_user_moeny.setChecked(true);
                pay_ment_checkbox_weixin.setChecked(false);
                pay_ment_checkbox_ali.setChecked(false);
                pay_ment_checkbox_yinlian.setChecked(false);
            }
            //余额不够用
            else{
                this.findViewById(R.id.choice_pay_reger_go_layout).setVisibility(View.VISIBLE);
                // The checkbox is hidden, and an earlier PAY_USER_MONEY choice falls back to the
                // default with its box unticked.
                this.findViewById(R.id.pay_ment_checkbox_user_moeny).setVisibility(View.GONE);
                if(selectid==PayMentView.PAY_USER_MONEY){
                    selectid=PayMentView.PAY_WEIXIN;
                    pay_ment_checkbox_user_moeny.setChecked(false);
                }
                //提示将要去充值
                choice_pay_reger_lastmoney_enough_tip.setText(context.getString(R.string.user_money_plese_regist));
            }
            if(isShowView){
                this.findViewById(R.id.payment_layout_user_meney_layout).setVisibility(View.VISIBLE);
            }else{
                this.findViewById(R.id.payment_layout_user_meney_layout).setVisibility(View.GONE);
            }
    }


    /**
     * Returns the last choice, for example 3 (PAY_USER_MONEY) right after setUserMoneyInfo(text,
     * true, ...) if no row was tapped since.
     */
    public int getSelectid(){
       return selectid;
    }

    /**初始化显示数据*/
    private void initView() {
        findView();
        // With the boxes not clickable, taps reach the surrounding row layouts instead. That makes
        // the listener below the one place a tap can change selectid and the ticks.
        pay_ment_checkbox_yinlian.setClickable(false);
        pay_ment_checkbox_weixin.setClickable(false);
        pay_ment_checkbox_ali.setClickable(false);
        pay_ment_checkbox_user_moeny.setClickable(false);
        this.findViewById(R.id.payment_layout_weixin).setOnClickListener(onClickListener);
        this.findViewById(R.id.payment_layout_zhifubao).setOnClickListener(onClickListener);
        this.findViewById(R.id.payment_layout_yinlian).setOnClickListener(onClickListener);
        this.findViewById(R.id.payment_layout_user_meney_layout).setOnClickListener(onClickListener);
        this.findViewById(R.id.choice_pay_reger_go_layout).setOnClickListener(onClickListener);

        if(isShowUserLayout){
            this.findViewById(R.id.payment_layout_user_meney_layout).setVisibility(View.VISIBLE);
        }else{
            this.findViewById(R.id.payment_layout_user_meney_layout).setVisibility(View.GONE);
        }
    }

    /**
     * Only changes the balance row's visibility. It does not record the flag in isShowUserLayout
     * or touch selectid, so a hidden row can still leave PAY_USER_MONEY selected.
     */
    public void defaultShowLastMoney(boolean isShow){
        if(isShow){
            this.findViewById(R.id.payment_layout_user_meney_layout).setVisibility(View.VISIBLE);
        }else{
            this.findViewById(R.id.payment_layout_user_meney_layout).setVisibility(View.GONE);
        }
    }


    /**点击事件监听*/
    private OnClickListener onClickListener=new OnClickListener() {
        @Override
        public void onClick(View v) {
            // Each method case sets selectid and ticks only its own box, so at most one box is
            // ticked after a tap. Ids without a case fall to the default and change nothing.
            switch (v.getId()){
                case R.id.payment_layout_weixin:
                    selectid=PayMentView.PAY_WEIXIN;
                    LogUtil.debug("PayMentView", "PayMentView choose weixin pay");
                    pay_ment_checkbox_weixin.setChecked(true);
                    pay_ment_checkbox_ali.setChecked(false);
                    pay_ment_checkbox_yinlian.setChecked(false);
                    pay_ment_checkbox_user_moeny.setChecked(false);
                    break;
                case R.id.payment_layout_zhifubao:
                    LogUtil.debug("PayMentView", "PayMentView choose zhifubao pay");
                    selectid=PayMentView.PAY_ALI;
                    pay_ment_checkbox_weixin.setChecked(false);
                    pay_ment_checkbox_ali.setChecked(true);
                    pay_ment_checkbox_yinlian.setChecked(false);
                    pay_ment_checkbox_user_moeny.setChecked(false);
                    break;
                case R.id.payment_layout_yinlian:
                    LogUtil.debug("PayMentView", "PayMentView choose yinlian pay");
                    selectid=PayMentView.PAY_YINLIAN;
                    pay_ment_checkbox_weixin.setChecked(false);
                    pay_ment_checkbox_ali.setChecked(false);
                    pay_ment_checkbox_yinlian.setChecked(true);
                    pay_ment_checkbox_user_moeny.setChecked(false);
                    break;
                case R.id.payment_layout_user_meney_layout:
                    // A balance tap is ignored unless the last setUserMoneyInfo call said the
                    // balance is enough, so balance payment cannot be picked without enough funds.
                    if(isEnough){
                        selectid=PayMentView.PAY_USER_MONEY;
                        pay_ment_checkbox_weixin.setChecked(false);
                        pay_ment_checkbox_ali.setChecked(false);
                        pay_ment_checkbox_yinlian.setChecked(false);
                        pay_ment_checkbox_user_moeny.setChecked(true);
                    }
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Called first in initView, because the checkbox fields stay null until it runs and the
     * setClickable calls need them. The tip TextView it finds is written later by
     * setUserMoneyInfo.
     */
    private void findView() {
        pay_ment_checkbox_yinlian=(CheckBox)findViewById(R.id.pay_ment_checkbox_yinlian);
        pay_ment_checkbox_weixin=(CheckBox)findViewById(R.id.pay_ment_checkbox_weixin);
        pay_ment_checkbox_ali=(CheckBox)findViewById(R.id.pay_ment_checkbox_ali);
        pay_ment_checkbox_user_moeny=(CheckBox)findViewById(R.id.pay_ment_checkbox_user_moeny);
        choice_pay_reger_lastmoney_enough_tip=(TextView)findViewById(R.id.choice_pay_reger_lastmoney_enough_tip);
    }
}
