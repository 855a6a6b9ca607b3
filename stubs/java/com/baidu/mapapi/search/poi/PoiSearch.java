// Stand-in for Baidu's search SDK class PoiSearch: answers from the class-path file
// baidu/stations.json, delivering the result on the main looper after the call returns.
package com.baidu.mapapi.search.poi;

import android.os.Handler;
import android.os.Looper;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.google.gson.Gson;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

public class PoiSearch {

    private static final String STATIONS = "baidu/stations.json";
    /**
     * Fixed at ten results a page; the SDK's search options also let the caller set the page size,
     * which these stub options cannot.
     */
    private static final int PAGE_CAPACITY = 10;

    private final Handler handler = new Handler(Looper.getMainLooper());
    private OnGetPoiSearchResultListener listener;

    private PoiSearch() {
    }

    public static PoiSearch newInstance() {
        return new PoiSearch();
    }

    public void setOnGetPoiSearchResultListener(OnGetPoiSearchResultListener listener) {
        this.listener = listener;
    }

    /**
     * Baidu's SDK sends this query to its online search service; here no network is used, and
     * every call rereads baidu/stations.json and keeps each station whose name contains the
     * keyword and whose great-circle distance from the centre is within the radius.
     */
    public boolean searchNearby(PoiNearbySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (Station s : loadStations()) {
            LatLng at = new LatLng(s.lat, s.lng);
            if (matches(s, option.keyword) && distance(option.location, at) <= option.radius) {
                found.add(s.toPoiInfo());
            }
        }
        deliver(page(found, option.pageNum));
        return true;
    }

    public boolean searchInCity(PoiCitySearchOption option) {
        List<PoiInfo> found = new ArrayList<>();
        for (Station s : loadStations()) {
            if (matches(s, option.keyword) && cityName(s.city).equals(cityName(option.city))) {
                found.add(s.toPoiInfo());
            }
        }
        deliver(page(found, option.pageNum));
        return true;
    }

    public void destroy() {
        handler.removeCallbacksAndMessages(null);
    }

    private void deliver(List<PoiInfo> found) {
        final PoiResult result = new PoiResult(found.isEmpty() ? null : found);
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (listener != null) {
                    listener.onGetPoiResult(result);
                }
            }
        });
    }

    /**
     * Ten results a page; a page past the last match is empty.
     */
    private static List<PoiInfo> page(List<PoiInfo> found, int pageNum) {
        int from = Math.min(found.size(), pageNum * PAGE_CAPACITY);
        return found.subList(from, Math.min(found.size(), from + PAGE_CAPACITY));
    }

    private static boolean matches(Station s, String keyword) {
        return keyword == null || s.name.contains(keyword);
    }

    /**
     * "上海" and "上海市" name the same city.
     */
    private static String cityName(String city) {
        if (city == null) {
            return "";
        }
        city = city.trim();
        return city.endsWith("市") ? city.substring(0, city.length() - 1) : city;
    }

    /**
     * Great-circle distance in metres.
     */
    private static double distance(LatLng a, LatLng b) {
        double lat1 = Math.toRadians(a.latitude);
        double lat2 = Math.toRadians(b.latitude);
        double dLat = lat2 - lat1;
        double dLng = Math.toRadians(b.longitude - a.longitude);
        double h = Math.sin(dLat / 2) * Math.sin(dLat / 2)
                + Math.cos(lat1) * Math.cos(lat2) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
        return 2 * 6371000.0 * Math.asin(Math.sqrt(h));
    }

    private static Station[] loadStations() {
        try (InputStream in = PoiSearch.class.getClassLoader().getResourceAsStream(STATIONS)) {
            if (in == null) {
                throw new IllegalStateException("missing class-path resource " + STATIONS);
            }
            Reader reader = new InputStreamReader(in, StandardCharsets.UTF_8);
            return new Gson().fromJson(reader, Station[].class);
        } catch (IOException e) {
            throw new IllegalStateException("cannot read " + STATIONS, e);
        }
    }

    private static class Station {
        String name;
        String address;
        String city;
        double lat;
        double lng;

        PoiInfo toPoiInfo() {
            PoiInfo info = new PoiInfo();
            info.name = name;
            info.address = address;
            info.city = city;
            info.location = new LatLng(lat, lng);
            return info;
        }
    }
}
