/*
 * A TextView that always reports itself as focused; its three constructors pass straight through
 * to TextView.
 */
package com.dorratro.view.defineview;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * 定义这个类是为了让textview一开始即显示跑马灯效果
 */
public class AlwaysMarqueeTextView extends TextView{

    public AlwaysMarqueeTextView(Context context) {
        super(context);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AlwaysMarqueeTextView(Context context, AttributeSet attrs,
                                 int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * TextView starts its marquee only when the view is focused or selected. Returning true meets
     * that condition without real focus, but the text still needs marquee ellipsizing to scroll.
     */
    @Override
    public boolean isFocused() {
        return true;
    }

}
