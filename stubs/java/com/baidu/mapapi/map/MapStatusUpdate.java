// Stand-in for Baidu's map SDK class MapStatusUpdate: a change to apply to the map status.
package com.baidu.mapapi.map;

public class MapStatusUpdate {

    private final MapStatus change;

    MapStatusUpdate(MapStatus change) {
        this.change = change;
    }

    MapStatus applyTo(MapStatus current) {
        return new MapStatus(change.target != null ? change.target : current.target,
                Float.isNaN(change.zoom) ? current.zoom : change.zoom);
    }
}
