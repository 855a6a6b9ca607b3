// Stand-in for Baidu's search SDK class DrivingRouteLine: here always one straight step.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.model.LatLng;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrivingRouteLine {

    private final List<DrivingStep> steps = new ArrayList<>();

    DrivingRouteLine(LatLng start, LatLng end) {
        steps.add(new DrivingStep(Arrays.asList(start, end)));
    }

    public List<DrivingStep> getAllStep() {
        return steps;
    }

    public static class DrivingStep {

        private final List<LatLng> wayPoints;

        DrivingStep(List<LatLng> wayPoints) {
            this.wayPoints = wayPoints;
        }

        public List<LatLng> getWayPoints() {
            return wayPoints;
        }
    }
}
