/*
 * Builds a horizontal row that holds one centred, dark-grey, 14sp TextView with vertical padding.
 * The row is used as a section heading, and callers set its text through setTitleContent.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Section title row of a goods list ("为你推荐", "您可能感兴趣的"): one centred title text.
 */
public class GoodsItemTopicLayout extends LinearLayout {

    private TextView titleText;

    public GoodsItemTopicLayout(Context context) {
        super(context);
        init(context);
    }

    public GoodsItemTopicLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * Both constructors call this method, so a row inflated from XML and a row built in code get
     * the same child and the same styling.
     */
    private void init(Context context) {
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        titleText = new TextView(context);
        titleText.setTextColor(Color.DKGRAY);
        titleText.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleText.setGravity(Gravity.CENTER);
        // Converts 10dp to pixels for the screen density, and the int cast drops the fraction. For
        // example, at density 2.625 this gives 26.25, which becomes 26px. The padding is applied
        // to the top and bottom only, so the row is as tall as the text plus twice this value.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10,
                context.getResources().getDisplayMetrics());
        titleText.setPadding(0, padding, 0, padding);
        addView(titleText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void setTitleContent(String title) {
        titleText.setText(title);
    }
}
