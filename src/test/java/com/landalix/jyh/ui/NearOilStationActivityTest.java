/*
 * Covers NearOilStationActivity. open starts it through its static start method from a bare
 * Activity and follows the started intent. Once started, rl_around_station fills with the area's
 * stations and prices, and tapping a row offers three navigation choices in a dialog.
 * installAppFor registers a resolver entry in Robolectric's package manager for one exact VIEW
 * URI, and that decides whether the chosen navigation intent is started. navigate returns the next
 * started intent, or null when nothing was started.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;

/** The stations of an area with their prices, each opening a navigation app. */
@RunWith(RobolectricTestRunner.class)
public class NearOilStationActivityTest {

    /** The first 上海 station; its "#" must reach the map app inside the name, not as a URI fragment. */
    private static final String FIRST = "中石化浦东世纪大道1#加油站";

    private static NearOilStationActivity open(String area) {
        NearOilStationActivity.start(Robolectric.buildActivity(Activity.class).setup().get(), area);
        return AppHost.follow(NearOilStationActivity.class);
    }

    private static RecyclerView list(NearOilStationActivity activity) {
        return activity.findViewById(R.id.rl_around_station);
    }

    /** Lets an app answer VIEW intents for exactly this URI. */
    private static void installAppFor(String uri) {
        ResolveInfo info = new ResolveInfo();
        // The entry is registered for a single intent, so only a VIEW intent for this exact URI
        // resolves to it.
        info.isDefault = true;
        info.activityInfo = new ActivityInfo();
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.packageName = info.activityInfo.applicationInfo.packageName = "map.app";
        info.activityInfo.name = "map.app.Main";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)), info);
    }

    /** Taps the first station, then the sheet's map choice; returns what the app started. */
    private static Intent navigate(NearOilStationActivity activity, String choice) {
        list(activity).getChildAt(0).performClick();
        assertTrue(AppHost.texts(activity).containsAll(
                Arrays.asList("选择百度地图导航", "选择高德地图导航", "选择腾讯地图导航")));
        assertTrue(AppHost.tapInDialog(choice));
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void areaListsItsStationsAndBaiduNavigationOpensTheInstalledApp() {
        NearOilStationActivity activity = open("上海");
        AppHost.waitFor(() -> list(activity).getChildCount() == 3);
        // Each price line is one string covering all three grades. The first and third stations
        // are checked in full, the second by name only.
        assertTrue(AppHost.texts(activity).containsAll(Arrays.asList(
                FIRST, "上海市浦东新区世纪大道1200号", "#E0  : 7.12/L #E93 : 7.45/L #E97 : 7.93/L",
                "中石油徐汇漕溪路加油站", "壳牌闵行莘庄加油站", "#E0  : 7.15/L #E93 : 7.48/L #E97 : 7.99/L")));

        installAppFor("baidumap://");
        Intent started = navigate(activity, "选择百度地图导航");
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        // The station name is percent-encoded, so its '#' stays inside the title parameter instead
        // of starting a fragment. Coordinates are given to four decimals.
        assertEquals("baidumap://map/marker?location=31.2290,121.5310&title=" + Uri.encode(FIRST)
                + "&content=makeamarker&traffic=on&src=com.landalix.jyh", started.getDataString());
        // No component and no selector: the intent is implicit and left to the system to resolve
        // to the installed app.
        assertNull(started.getComponent());
        assertNull(started.getSelector());
    }

    @Test
    public void withoutTheAppTheUrlOpensOnlyIfSomethingCanOpenIt() {
        NearOilStationActivity activity = open("上海");
        AppHost.waitFor(() -> list(activity).getChildCount() == 3);
        String amap = "androidamap://navi?sourceApplication=com.landalix.jyh&poiname=" + Uri.encode(FIRST)
                + "&lat=31.2290&lon=121.5310&dev=1&style=2";
        installAppFor(amap);
        Intent started = navigate(activity, "选择高德地图导航");
        assertEquals(Intent.ACTION_VIEW, started.getAction());
        assertEquals(amap, started.getDataString());

        // No app is registered for the third choice's URI, so nothing is started and
        // getNextStartedActivity returns null.
        assertNull(navigate(activity, "选择腾讯地图导航"));
    }

    @Test
    public void unknownCityLeavesTheListEmpty() {
        NearOilStationActivity unknown = open("拉萨");
        NearOilStationActivity known = open("苏州"); // asked after, so its answer shows the server has replied
        AppHost.waitFor(() -> list(known).getChildCount() == 3);
        // The extra idle time gives the unknown city's reply a chance to arrive as well.
        AppHost.idle(500);
        assertEquals(0, list(unknown).getChildCount());
        // With no stations, the activity never sets an adapter at all.
        assertNull(list(unknown).getAdapter());
    }
}
