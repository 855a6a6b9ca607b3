// Stand-in for Baidu's map SDK class MapView: an empty view that owns one BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

public class MapView extends View {

    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaiduMap getMap() {
        return map;
    }

    // Lifecycle calls have nothing to pause or release here.

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
