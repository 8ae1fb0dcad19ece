/*
 * Forces its height from its width: the measured width divided by ratio becomes an exact height,
 * with ratio read from the first attribute of the RatioFrameLayout styleable and defaulting to
 * 2.35.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.dorratro.wanwumarket.AppStyleables;

public class RatioFrameLayout extends FrameLayout {
	
	private float ratio = 2.35f;

	public RatioFrameLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
		
		TypedArray ta = context.obtainStyledAttributes(attrs,
				AppStyleables.RatioFrameLayout);
		ratio = ta.getFloat(0, 2.35f);
		ta.recycle();
	}
	
	public float getRatio() {
		return ratio;
	}
	
	public void setRatio(float ratio) {
		this.ratio = ratio;
	}
	
	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {			
		int widthSize = MeasureSpec.getSize(widthMeasureSpec);
		// For a 470px width and a ratio of 2.35 the height is 200px; the int cast drops any
		// fraction.
		int heightSize = (int) ((float) widthSize / ratio);
		int heightSpec = MeasureSpec.makeMeasureSpec(heightSize,
				MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightSpec);
	}
}
