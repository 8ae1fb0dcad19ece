// Stand-in for the AMap 2D map SDK's com.amap.api.maps2d.MapView (the old maps2d SDK is not on Maven Central).
// A view that holds an AMap (camera position and markers; no map tiles are drawn). The activity forwards
// its lifecycle to onCreate/onResume/onPause/onDestroy; onDestroy deactivates the map's location source.
package com.amap.api.maps2d;

import android.content.Context;
import android.os.Bundle;
import android.view.MotionEvent;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {

    private AMap map;
    private float downX, downY;

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public AMap getMap() {
        if (map == null) {
            map = new AMap(this);
        }
        return map;
    }

    /** A drag pans the map: on lifting the finger the camera moves by the distance dragged. */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP:
                getMap().dragBy(event.getX() - downX, event.getY() - downY);
                return true;
            default:
                return true;
        }
    }

    public void onCreate(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
        if (map != null) {
            map.destroy();
        }
    }
}
