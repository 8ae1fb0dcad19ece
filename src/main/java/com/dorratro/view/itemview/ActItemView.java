/*
 * Builds one promotion row in the inflated act_item_view layout: an optional price text, a
 * coloured content line and a rounded title label, the last two added to act_layout. The
 * constructor stores the model and flags, shows or hides the price, then runs initActLayout. That
 * method creates the content TextView and calls initTitleView before or after it, so the label
 * lands in front of or behind the text. The public setters and isHasElizWords act on that
 * TextView, so they work only once construction has finished.
 */
package com.dorratro.view.itemview;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.dorratro.request.model.SmActContentModel;
import com.dorratro.request.model.SmActInfoModel;
import com.dorratro.tools.ViewUtils;
import com.dorratro.view.defineview.RoundCornerTextView;
import com.dorratro.wanwumarket.R;

/**
 * 万物返活动View， 做为万物返活动信息控件
 */
public class ActItemView extends RelativeLayout {

	private Context mContext;
	private SmActInfoModel smActInfoModel;//万物返活动实体

	public static final int ACTITEMVIEW_PADDING_STYLE_NORMAL = 0;
	public static final int ACTITEMVIEW_PADDING_STYLE_SINGLE = 1;
	public static final int ACTITEMVIEW_PADDING_STYLE_TOP = 2;
	public static final int ACTITEMVIEW_PADDING_STYLE_BOTTOM = 3;

	private RelativeLayout rootLayout;//活动层root

	private RoundCornerTextView roundCornerTextView;//万物返标签
	private TextView textView;//万物返内容
	private TextView act_money;
	private LinearLayout act_layout;

	//万物返标签在内容前面还是后面 ture为后面
	private boolean labelAginFoot = true;
	private boolean priceIsneedShow = true;

	public ActItemView(Context context, SmActInfoModel smActInfoModel, boolean labelAginFoot, boolean priceIsneedShow) {
		super(context);
		this.mContext = context;
		this.labelAginFoot = labelAginFoot;
		this.priceIsneedShow = priceIsneedShow;
		this.smActInfoModel = smActInfoModel;
		// Inflating with this as root attaches the layout and returns this view, so rootLayout is
		// this object itself.
		rootLayout=(RelativeLayout) inflate(context,R.layout.act_item_view,this);
		act_money = (TextView)rootLayout.findViewById(R.id.act_money);
		act_layout = (LinearLayout)rootLayout.findViewById(R.id.act_layout);
		if(priceIsneedShow==true){
			act_money.setVisibility(View.VISIBLE);
		}else{
			act_money.setVisibility(View.GONE);
		}
		initActLayout();
	}

	/**
	 * 外部方法 设置Content最多行数
	 * @param lines
	 */
	public void setMaxLines(int lines){
		textView.setMaxLines(lines);
	}

	/**
	 * 外部方法， 设置为单行或多行
	 * @param isOneLine
	 */
	public void setSingleLinew(boolean isOneLine){
		textView.setSingleLine(isOneLine);
	}

	/**
	 * 外部方法 返回是否有省略号
	 * @return
	 */
	public boolean isHasElizWords(){
		// Checks only the last laid-out line, and returns false before the first layout pass, when
		// getLayout is still null.
		boolean result = false;
		Layout l = textView.getLayout();
		if ( l != null){
			int lines = l.getLineCount();
			if ( lines > 0)
				if ( l.getEllipsisCount(lines-1) > 0)	//根据这一方法判断是否有省略号
					result = true;
		}
		return result;

	}


	/**
	 * 外部方法， 设置padding
	 * @param left
	 * @param top
	 * @param right
	 * @param bottom
	 */
	public void setMPadding(int left, int top, int right, int bottom){
		setPadding(left, top, right, bottom);
	}

	/**
	 * 外部方法， padding样式，当前为空实现
	 * @param style
	 */
	public void setMPaddingStyle(int style){
	}

	void initActLayout(){
		LinearLayout.LayoutParams params =  new LinearLayout.LayoutParams(
				LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);

		// LinearLayout orders children as they are added, so a leading label must be added before
		// the text view.
		if (!labelAginFoot)
			initTitleView();
		//点额控制
		float money = Float.parseFloat(smActInfoModel.money);
		// A negative amount is rebuilt from its float, e.g. "-2.50" shows as "-  ¥2.5"; any other
		// amount keeps the model's string as is, e.g. "¥2.50". A money string Float.parseFloat
		// cannot read throws NumberFormatException out of the constructor.
		if(money<0){
			act_money.setText("- "+" ¥"+(money*-1));
		}else {
			act_money.setText("¥"+smActInfoModel.money);
		}
		//放入活动内容
		if (textView == null)
		{
			textView = new TextView(mContext);
			act_layout.addView(textView,params);
		}
		textView.setTextSize(14);
		textView.setSingleLine(true);
		textView.setMaxWidth(ViewUtils.dpToPx(mContext,400));
		int padding = ViewUtils.dpToPx(getContext(),10);
		textView.setPadding(0,padding,0,padding);

		textView.setMaxWidth(ViewUtils.dpToPx(mContext,400));
		textView.setEllipsize(TextUtils.TruncateAt.END);

		String textContent="";
		for(SmActContentModel smActContentModel:smActInfoModel.content){
			textContent+=smActContentModel.text;
		}

		SpannableString sp = new SpannableString(textContent);
		int textSize = 0;
		// A running offset gives each segment's colour only its own characters, e.g. texts "Buy "
		// and "100" join to "Buy 100" with spans [0,4) and [4,7). A colour string Color.parseColor
		// cannot read throws IllegalArgumentException.
		for (SmActContentModel contentModel : smActInfoModel.content){
			sp.setSpan(new ForegroundColorSpan(Color.parseColor(contentModel.textColor)), textSize , textSize + contentModel.text.length(),Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
			textSize += contentModel.text.length();
		}
		textView.setText(sp);
		// The cast holds because textView was added to act_layout, a LinearLayout; the margins
		// leave 1dp above and 5dp to the right of the text.
		LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) textView.getLayoutParams();
		linearParams.setMargins(0,ViewUtils.dpToPx(mContext,1),ViewUtils.dpToPx(mContext,5),0);
		if (labelAginFoot)
			initTitleView();
	}

	/**
	 * 设置万物返标签内容和颜色
	 */
	void initTitleView(){
		// Created once; act_layout gives it default LinearLayout params, which the cast below
		// relies on.
		if (roundCornerTextView == null){
			roundCornerTextView = new RoundCornerTextView(mContext,smActInfoModel.titlebg);
			act_layout.addView(roundCornerTextView);
		}

		if (!labelAginFoot) {
			LinearLayout.LayoutParams linearParams = (LinearLayout.LayoutParams) roundCornerTextView.getLayoutParams();
			linearParams.setMargins(0,0,ViewUtils.dpToPx(mContext,5),0);
		}
		roundCornerTextView.setTextColor(smActInfoModel.parseTitleColor());
		// A null or empty title hides the label with GONE, so it takes no space in the row.
		if(TextUtils.isEmpty(smActInfoModel.title)){
			roundCornerTextView.setText(smActInfoModel.title);
			roundCornerTextView.setVisibility(GONE);
		}else{
			roundCornerTextView.setText(smActInfoModel.title);
			roundCornerTextView.setVisibility(VISIBLE);
		}
	}
}
