/*
 * TextView with 11sp centered text whose background is a bitmap of a rounded rectangle filled with
 * bgColor, sized to the view's measured size. setBackgroundRounded rebuilds that bitmap on each
 * onDraw and whenever setBgColor changes the color.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.drawable.BitmapDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.dorratro.tools.ViewUtils;

@SuppressWarnings("deprecation")
public class RoundCornerTextView extends TextView {
	/**
	 * Corner radius in pixels, used for both the x and y radii of the rounded rectangle.
	 */
	private int cornerRadius = 8;
	/**
	 * Parsed with Color.parseColor, so it must be a form that method accepts, such as #RRGGBB;
	 * other text makes drawing throw IllegalArgumentException.
	 */
	private String bgColor = "#000000";
	private Context context;
	
	public RoundCornerTextView(Context context, String bgColor) {
		super(context);
		this.context = context;
		this.bgColor = bgColor;
		
		this.setTextSize(11);
		// Horizontal padding is 3dp; top and bottom padding are 1 and 2 raw pixels.
		this.setPadding(ViewUtils.dpToPx(context,3), 1, ViewUtils.dpToPx(context,3), 2);
		setGravity(Gravity.CENTER);
	}
	
	public RoundCornerTextView(Context context, AttributeSet aSet){
		super(context, aSet);
		this.context = context;
		this.setTextSize(11);
		
		this.setPadding(ViewUtils.dpToPx(context,3), 1, ViewUtils.dpToPx(context,3), 2);
		setGravity(Gravity.CENTER);
	}
	
	public void setBgColor(String bgColor){
		this.bgColor = bgColor;
		// Before the first measure both sizes are 0, so this does nothing and the next onDraw
		// applies the color.
		setBackgroundRounded(getMeasuredWidth(), getMeasuredHeight(), this);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		setBackgroundRounded(getMeasuredWidth(), getMeasuredHeight(), this);
	}

	@SuppressWarnings("deprecation")
	public void setBackgroundRounded(int width, int height, View view) {
		// Skips zero sizes, since Bitmap.createBitmap rejects a width or height of 0.
		if (width > 0 && height > 0) {
			int density = getResources().getDisplayMetrics().heightPixels / 100;
			int padding = (int) (density * 1.5);
			int r = cornerRadius;

			Bitmap bm = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
			Canvas canvas = new Canvas(bm);

			Paint p = new Paint(Paint.FILTER_BITMAP_FLAG);
			p.setAntiAlias(true);
			p.setColor(Color.parseColor(bgColor));
			RectF rect = new RectF(0, 0, width, height);

			canvas.drawRoundRect(rect, r, r, p);

			view.setBackgroundDrawable(new BitmapDrawable(getResources(), bm));
		}
	}

}
