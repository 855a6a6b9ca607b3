/*
 * Checks MapActivity on the Baidu map SDK's BaiduMap. Opened from the second home-grid icon, it
 * centres on the located fix at zoom 13 and draws one marker per result from two station searches.
 * markers waits for all 11 overlays and casts each one to Marker, so it only works before a route
 * replaces them. assertStatus compares the map target exactly and the zoom with zero tolerance.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;

import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.Overlay;
import com.baidu.mapapi.map.Polyline;
import com.baidu.mapapi.model.LatLng;
import com.landalix.jyh.AppHost;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The gas-station map centres on the fix, marks nearby and in-city stations and plans a route. */
@RunWith(RobolectricTestRunner.class)
public class MapActivityTest {

    /** The fix in stubs/data/baidu/location.properties. */
    private static final LatLng FIX = new LatLng(31.2304, 121.4737);

    private static BaiduMap mapOf(MapActivity activity) {
        return ((MapView) activity.findViewById(R.id.mapview)).getMap();
    }

    /** Waits for both searches: 4 stations within 10 km plus the 7 in 上海市. */
    private static List<Marker> markers(BaiduMap map) {
        List<Marker> markers = new ArrayList<>();
        // Waiting for the exact total, 4 + 7 = 11, makes sure both search results have been added.
        AppHost.waitFor(() -> map.getOverlays().size() == 11);
        for (Overlay overlay : map.getOverlays()) {
            markers.add((Marker) overlay);
        }
        return markers;
    }

    private static void assertStatus(BaiduMap map, LatLng target, float zoom) {
        MapStatus status = map.getMapStatus();
        assertEquals(target, status.target);
        assertEquals(zoom, status.zoom, 0f);
    }

    @Test
    public void homeGridOpensTheMapCentredOnTheFixWithStationMarkers() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        AppHost.nextStarted(); // answers the main screen's own permission request first
        RecyclerView grid = main.findViewById(R.id.recycler_middle);
        // More than one child is needed because the map opens from icon 1.
        AppHost.waitFor(() -> grid.getChildCount() > 1);
        grid.getChildAt(1).performClick();
        BaiduMap map = mapOf(AppHost.follow(MapActivity.class));

        List<Marker> markers = markers(map);
        assertStatus(map, FIX, 13f);
        assertEquals(FIX.latitude, map.getLocationData().latitude, 0);
        assertEquals(FIX.longitude, map.getLocationData().longitude, 0);
        List<String> titles = new ArrayList<>();
        for (Marker marker : markers) {
            titles.add(marker.getTitle());
        }
        List<String> nearby = Arrays.asList("西藏中路200号", "中山东二路88号", "世纪大道1500号", "漕溪北路398号");
        List<String> expected = new ArrayList<>(nearby);   // nearby first, then all of 上海市
        expected.addAll(nearby);
        expected.addAll(Arrays.asList("迎宾三路88号", "人民北路1000号", "迎宾大道6000号"));
        // The four nearby stations appear twice, once from the radius search and once from the
        // city search, giving 11 titles in this order.
        assertEquals(expected, titles);
    }

    @Test
    public void secondTapOnAMarkerPlansTheRouteAndReloadAndCloseWork() {
        MapActivity activity = Robolectric.buildActivity(MapActivity.class).setup().get();
        BaiduMap map = mapOf(activity);
        List<Marker> markers = markers(map);
        Marker a = markers.get(0);
        Marker b = markers.get(1);

        // A first tap on a marker centres the map on it at zoom 15.
        map.performMarkerClick(a);
        assertStatus(map, a.getPosition(), 15f);
        map.performMarkerClick(b);            // another marker: zooms, no question
        assertStatus(map, b.getPosition(), 15f);
        assertTrue(ShadowDialog.getShownDialogs().isEmpty());

        // Only a second tap on the same marker asks about route planning. Confirming it replaces
        // all the markers with one polyline from the fix to that marker.
        map.performMarkerClick(b);
        assertTrue(AppHost.texts(activity).contains("是否驾车进行路径规划?"));
        assertTrue(AppHost.tapInDialog("确定"));
        // The route arrives asynchronously; a single overlay means the markers were cleared.
        AppHost.waitFor(() -> map.getOverlays().size() == 1);
        Polyline route = (Polyline) map.getOverlays().get(0);
        assertEquals(Arrays.asList(FIX, b.getPosition()), route.getPoints());

        // Reload recentres on the fix and keeps the zoom of 15 left by the marker taps.
        activity.findViewById(R.id.tv_reload).performClick();
        assertStatus(map, FIX, 15f);
        activity.findViewById(R.id.tv_close).performClick();
        assertTrue(activity.isFinishing());
    }
}
