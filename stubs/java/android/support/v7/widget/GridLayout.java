// Stand-in for the support library's android.support.v7.widget.GridLayout (gridlayout-v7 is served only as a
// 28.0.0 aar that needs generated library R classes and a support-v4 that clashes with 19.1.0).
// Its API is the framework's android.widget.GridLayout (LayoutParams, spec(...), FILL), which this extends.
package android.support.v7.widget;

import android.content.Context;
import android.util.AttributeSet;

public class GridLayout extends android.widget.GridLayout {

    public GridLayout(Context context) {
        super(context);
    }

    public GridLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public GridLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
