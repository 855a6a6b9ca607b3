/*
 * Turns a driving route's steps into one line on the map; setData must be called before addToMap.
 */
package com.landalix.jyh.ui.overlay;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.PolylineOptions;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.route.DrivingRouteLine;

import java.util.ArrayList;
import java.util.List;

/**
 * Draws a driving route on the map as one polyline through all of its steps' way points.
 */
public class DrivingRouteOverlay {

    private final BaiduMap baiduMap;
    private DrivingRouteLine routeLine;

    public DrivingRouteOverlay(BaiduMap baiduMap) {
        this.baiduMap = baiduMap;
    }

    public void setData(DrivingRouteLine routeLine) {
        this.routeLine = routeLine;
    }

    /**
     * Throws if setData was never called, since routeLine is then null. Each call adds a fresh
     * overlay and removes none, so calling it twice draws the line twice.
     */
    public void addToMap() {
        List<LatLng> points = new ArrayList<>();
        for (DrivingRouteLine.DrivingStep step : routeLine.getAllStep()) {
            points.addAll(step.getWayPoints());
        }
        // A line needs two points, so a route whose steps yield zero or one point draws nothing.
        if (points.size() >= 2) {
            baiduMap.addOverlay(new PolylineOptions().points(points));
        }
    }
}
