// Stand-in for Baidu's search SDK class PoiInfo: one place found by a POI search.
package com.baidu.mapapi.search.core;

import com.baidu.mapapi.model.LatLng;

public class PoiInfo {

    public String name;
    public String address;
    public String city;
    public LatLng location;

    public String getAddress() {
        return address;
    }

    @Override
    public String toString() {
        return "PoiInfo{name=" + name + ", address=" + address + ", city=" + city
                + ", location=" + location + "}";
    }
}
