// Stand-in for Baidu's search SDK class RoutePlanSearch: a driving route is a straight line from
// start to end, delivered on the main looper after the call returns.
package com.baidu.mapapi.search.route;

import android.os.Handler;
import android.os.Looper;

import java.util.Collections;

public class RoutePlanSearch {

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        DrivingRouteLine line = new DrivingRouteLine(option.from.getLocation(), option.to.getLocation());
        final DrivingRouteResult result = new DrivingRouteResult(Collections.singletonList(line));
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetDrivingRouteResult(result);
                }
            }
        });
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }
}
