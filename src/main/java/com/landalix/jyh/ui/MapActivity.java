/*
 * Shows a Baidu map centred on the device's position, marks nearby petrol stations on it, and
 * plans a driving route to a station the user taps twice. onCreate calls initMap, which starts a
 * LocationClient. The first fix that LocationReceiver gets goes through moveToLocation, which
 * recentres the map and runs searchStations. Search results reach handlePoiResult, which adds one
 * labelled marker per result and installs the marker click listener. A second tap on the same
 * marker opens showRouteConfirm, and the route listener from initRoutePlanSearch draws the
 * returned route. The latitude, longitude and city fields are written by the location callback and
 * read by the searches.
 */
package com.landalix.jyh.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.TextPaint;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.baidu.location.Address;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdate;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.PoiInfo;
import com.baidu.mapapi.search.poi.OnGetPoiSearchResultListener;
import com.baidu.mapapi.search.poi.PoiCitySearchOption;
import com.baidu.mapapi.search.poi.PoiDetailResult;
import com.baidu.mapapi.search.poi.PoiDetailSearchResult;
import com.baidu.mapapi.search.poi.PoiIndoorResult;
import com.baidu.mapapi.search.poi.PoiNearbySearchOption;
import com.baidu.mapapi.search.poi.PoiResult;
import com.baidu.mapapi.search.poi.PoiSearch;
import com.baidu.mapapi.search.route.BikingRouteResult;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.IndoorRouteResult;
import com.baidu.mapapi.search.route.MassTransitRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.landalix.jyh.R;
import com.landalix.jyh.ui.overlay.DrivingRouteOverlay;
import com.landalix.jyh.ui.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.List;

public class MapActivity extends AppCompatActivity {

    private MapView mapView;
    private BaiduMap baiduMap;
    /**
     * True only until the first fix arrives. Only that fix moves the camera and starts a station
     * search; later periodic fixes just update the stored coordinates and city.
     */
    private boolean firstLocate = true;
    private LocationClient locationClient = null;
    /**
     * Built at field initialisation so the same instance can be registered in initMap and
     * unregistered in onDestroy.
     */
    private BDLocationListener locationListener = new LocationReceiver();
    /**
     * Coordinates of the latest fix. They stay 0.0 until the first callback, and the station
     * search, the route start point and reload all read them.
     */
    private double latitude;
    private double longitude;
    private PoiSearch poiSearch;
    /**
     * Used by the city-wide search until a fix with an address overwrites it.
     */
    private String city = "上海市";
    private String district = "黄浦区";
    private ActionSheetDialog actionSheet;
    private RoutePlanSearch routePlanSearch;
    /**
     * The marker tapped most recently. A tap on the same marker again counts as the second tap
     * that asks for a route.
     */
    private Marker selectedMarker;

    /**
     * Only the plain POI result is handled; the detail and indoor callbacks do nothing.
     */
    OnGetPoiSearchResultListener poiSearchListener = new OnGetPoiSearchResultListener() {
        @Override
        public void onGetPoiResult(PoiResult poiResult) {
            handlePoiResult(poiResult);
        }

        @Override
        public void onGetPoiDetailResult(PoiDetailResult poiDetailResult) {

        }

        @Override
        public void onGetPoiDetailResult(PoiDetailSearchResult poiDetailSearchResult) {

        }

        @Override
        public void onGetPoiIndoorResult(PoiIndoorResult poiIndoorResult) {

        }
    };
    /**
     * Grows by every POI list a search returns; nothing here removes entries.
     */
    private List<PoiInfo> poiInfos = new ArrayList<>();

    /**
     * 在给定的图片上绘制文字，返回新的Bitmap
     *
     * @param bitmap 给定的图片
     * @param text   绘制的文字
     * @return 新的Bitmap
     */
    private Bitmap drawLabel(Bitmap bitmap, String text) {
        // The label's width is the measured text width plus 20 px, and its height is a fixed 20
        // dp. For text measuring 100 px at density 2.0, the label is 120 x 40 px. The source image
        // is stretched to fill it, and the text is centred horizontally with its baseline 3 dp
        // below the vertical middle.
        TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG | Paint.DEV_KERN_TEXT_FLAG);
        textPaint.setTextSize(spToPx(12));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTypeface(Typeface.DEFAULT_BOLD);
        textPaint.setColor(Color.parseColor("#FD571B"));
        int textWidth = (int) textPaint.measureText(text);  //获取文字绘制的宽度
        int width = textWidth + 20;
        int height = dpToPx(20);
        Bitmap newBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(newBitmap);
        Paint paint = new Paint();
        paint.setDither(true);
        paint.setFilterBitmap(true);
        // src covers the whole source and dst the whole new bitmap, so drawBitmap scales the popup
        // image to the label size whatever its own aspect ratio.
        Rect src = new Rect(0, 0, bitmap.getWidth(), bitmap.getHeight());
        Rect dst = new Rect(0, 0, width, height);
        canvas.drawBitmap(bitmap, src, dst, paint);           //把原始bitmap画在canvas上
        canvas.drawText(text, width / 2, height / 2 + dpToPx(3), textPaint);
        canvas.save();
        canvas.restore();
        return newBitmap;
    }

    /**
     * 弹出确认的dialog，确认后规划从当前位置到目标位置的驾车路线
     *
     * @param target 目标位置的经纬度
     */
    private void showRouteConfirm(final LatLng target) {
        // A new dialog is built on each call, and its reference replaces the previous one in
        // actionSheet.
        actionSheet = new ActionSheetDialog(this).initView();
        actionSheet.setTitle("是否驾车进行路径规划?");
        actionSheet.addItem("确定", ActionSheetDialog.ItemColor.Black, new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int position) {
                // The start point is read when the user confirms, so it uses the newest fix rather
                // than the one from when the dialog opened.
                PlanNode startNode = PlanNode.withLocation(new LatLng(latitude, longitude));
                PlanNode endNode = PlanNode.withLocation(target);
                searchDrivingRoute(startNode, endNode);
            }
        });
        actionSheet.setCancelableOnTouchOutside(false);
        actionSheet.show();
    }

    /**
     * 处理POI检索结果，并分别在检索到的每个位置插入marker
     *
     * @param poiResult POI检索的结果集合
     */
    private void handlePoiResult(PoiResult poiResult) {
        // A null or empty list adds no markers, but the click listener below is still set,
        // replacing any listener from an earlier result.
        List<PoiInfo> poiList = poiResult.getAllPoi();
        //把检索到的所有加油站都放到集合中
        if (poiList != null && poiList.size() > 0) {
            poiInfos.addAll(poiList);
            for (PoiInfo poiInfo : poiList) {
                //对Bitmap（弹出的marker的话窗口资源进行操作，增加文字显示
                BitmapDescriptor descriptor = BitmapDescriptorFactory.fromBitmap(drawLabel(loadPopupBitmap(), poiInfo.address));
                Log.d("MapActivity", poiInfo.toString());
                //创建覆盖物选项，即Marker覆盖物
                MarkerOptions markerOptions = new MarkerOptions()
                        .position(poiInfo.location)
                        .title(poiInfo.getAddress())
                        .icon(descriptor);
                //在地图窗口上添加marker
                baiduMap.addOverlay(markerOptions);
            }

        }
        //设置marker的点击监听，再次点击同一个marker时弹出路径规划的dialog
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            //当某个marker被选择的时候触发的监听事件
            @Override
            public boolean onMarkerClick(Marker marker) {
                //把marker放大显示
                LatLng latLng = marker.getPosition();
                // The first tap on a marker zooms to it at level 15; a second tap in a row on that
                // same marker opens the route dialog. selectedMarker is overwritten after either
                // branch, so tapping another marker in between starts the count again.
                if (selectedMarker != null && marker == selectedMarker) {
                    showRouteConfirm(latLng);
                } else {
                    Log.d("MapActivity_marker", latLng.toString() + "  " + marker.getTitle());
                    MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(latLng, 15f);
                    baiduMap.setMapStatus(update);
                }
                selectedMarker = marker;
                // Returning false leaves the event to the map's default marker handling.
                return false;
            }
        });
    }

    /**
     * 进行路径规划
     *
     * @param from 出发位置
     * @param to   目的地位置
     */
    private void searchDrivingRoute(PlanNode from, PlanNode to) {
        // The result arrives asynchronously at the listener set in initRoutePlanSearch, so
        // routePlanSearch must already have been created there.
        routePlanSearch.drivingSearch(new DrivingRoutePlanOption().from(from).to(to));
    }

    /**
     * sp值转px值，用于设置绘制文字的大小
     */

    private int spToPx(int sp) {
        // Converts using the current display metrics and truncates the result; for example, 12 sp
        // at a scaled density of 2.0 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, getResources().getDisplayMetrics());
    }

    private int dpToPx(int dp) {
        // Same conversion for dp; for example, 20 dp at density 3.0 gives 60 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, getResources().getDisplayMetrics());
    }

    /**
     * Each periodic fix overwrites the shared coordinates and city, so later searches and route
     * start points use the newest values.
     */
    public class LocationReceiver implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            latitude = bdLocation.getLatitude();
            longitude = bdLocation.getLongitude();
            Address address = bdLocation.getAddress();
            // The address fields are read directly; they are present because initLocationClient
            // asks for address data with setIsNeedAddress.
            city = address.city;
            district = address.district;
            if (firstLocate) {
                firstLocate = false;
                // Only the first fix passes locate=true, so the camera jumps once and the user can
                // pan freely after that.
                moveToLocation(baiduMap, bdLocation, true);
            }
        }
    }

    /**
     * Must run before locationClient.start so the options take effect. It also creates
     * routePlanSearch, which searchDrivingRoute and onDestroy use.
     */
    private void initLocationClient() {
        LocationClientOption option = new LocationClientOption();
        option.setLocationMode(LocationClientOption.LocationMode.Hight_Accuracy);
        option.setScanSpan(10000);                    //设置发起定位请求的间隔时间（ms）
        option.setIsNeedAddress(true);                //设置定位结果包含地址信息
        option.setOpenGps(true);                      //同时使用GPS  定位
        option.setLocationNotify(true);               //设置GPS有效时是否输出GPS结果
        option.setIsNeedLocationDescribe(true);       //设置是否要位置语义化结果
        option.setIsNeedLocationPoiList(true);        //设置是否需要POI结果数据
        option.setIgnoreKillProcess(false);           //设置杀死进程时，是否停止定位服务
        option.SetIgnoreCacheException(false);        //收集CRASH信息，默认收集
        option.setEnableSimulateGps(false);           //不使用模拟位置，过滤GPS仿真结果
        locationClient.setLocOption(option);
        initRoutePlanSearch();
    }

    /**
     * Sends two searches: a nearby search within radius 10000 around the last fix and a city-wide
     * search. Each result comes back separately through poiSearchListener, so handlePoiResult runs
     * once per search and adds markers for both.
     */
    private void searchStations() {
        PoiNearbySearchOption poiNearbySearchOption = new PoiNearbySearchOption();
        poiNearbySearchOption.location(new LatLng(latitude, longitude));//设置检索的中心点
        poiNearbySearchOption.pageNum(0);//检索结果的页码
        poiNearbySearchOption.radius(10000);//半径范围
        poiNearbySearchOption.keyword("加油站");//检索的关键字
        poiSearch.searchNearby(poiNearbySearchOption);
        poiSearch.searchInCity(new PoiCitySearchOption().city(city).keyword("加油站").pageNum(0));
    }

    private void initRoutePlanSearch() {
        routePlanSearch = RoutePlanSearch.newInstance();
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            @Override
            public void onGetWalkingRouteResult(WalkingRouteResult walkingRouteResult) {

            }

            @Override
            public void onGetTransitRouteResult(TransitRouteResult transitRouteResult) {

            }

            @Override
            public void onGetMassTransitRouteResult(MassTransitRouteResult massTransitRouteResult) {

            }

            @Override
            public void onGetDrivingRouteResult(DrivingRouteResult drivingRouteResult) {
                // Clearing also removes every station marker, leaving only the route. Only the
                // first route line is drawn; a result with no lines leaves the map empty.
                baiduMap.clear();
                DrivingRouteOverlay drivingRouteOverlay = new DrivingRouteOverlay(baiduMap);
                if (drivingRouteResult.getRouteLines() != null && drivingRouteResult.getRouteLines().size() > 0) {
                    drivingRouteOverlay.setData(drivingRouteResult.getRouteLines().get(0));
                    drivingRouteOverlay.addToMap();
                }
            }

            @Override
            public void onGetIndoorRouteResult(IndoorRouteResult indoorRouteResult) {

            }

            @Override
            public void onGetBikingRouteResult(BikingRouteResult bikingRouteResult) {

            }
        };
        routePlanSearch.setOnGetRoutePlanResultListener(listener);
    }

    /**
     * Decodes the popup drawable and returns a copy drawn into a new ARGB_8888 bitmap of the same
     * size, which drawLabel then scales.
     */
    private Bitmap loadPopupBitmap() {
        Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.popup);
        Bitmap bp = Bitmap.createBitmap(bitmap.getWidth(), bitmap.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bp);
        canvas.drawBitmap(bitmap, 0, 0, new Paint());
        canvas.save();
        canvas.restore();
        return bp;
    }

    /**
     * Passes the fix to the my-location layer and, when locate is true, animates to it at zoom 13.
     * It runs a station search on every call, so each call adds another set of markers.
     */
    public void moveToLocation(BaiduMap baiduMap, BDLocation location, Boolean locate) {
        Log.d("MapActivity", "Times");
        MyLocationData locationData = new MyLocationData.Builder()
                .accuracy(location.getRadius())
                .direction(location.getDirection())
                .latitude(location.getLatitude())
                .longitude(location.getLongitude())
                .build();
        baiduMap.setMyLocationData(locationData);
        if (locate) {
            LatLng target = new LatLng(location.getLatitude(), location.getLongitude());
            MapStatus.Builder builder = new MapStatus.Builder();
            builder.target(target).zoom(13.0f);
            baiduMap.animateMapStatus(MapStatusUpdateFactory.newMapStatus(builder.build()));
        }
        searchStations();
    }

    /**
     * Takes a View so it matches the signature of a view click handler; it just ends the activity.
     */
    public void close(View view) {
        finish();
    }

    public void initMap() {
        baiduMap = mapView.getMap();
        baiduMap.setMapType(BaiduMap.MAP_TYPE_NORMAL);
        baiduMap.setTrafficEnabled(true);
        baiduMap.setMyLocationEnabled(true);

        // The listener is registered and the options are set before start, so the first fix
        // already reaches LocationReceiver with address data.
        locationClient = new LocationClient(this);
        locationClient.registerLocationListener(locationListener);     //注册监听函数
        initLocationClient();
        locationClient.start();

        //获取加油站的信息
        poiSearch = PoiSearch.newInstance();
        // searchStations uses poiSearch, so it has to exist before a location fix triggers a
        // search.
        poiSearch.setOnGetPoiSearchResultListener(poiSearchListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_map);
        mapView = (MapView) findViewById(R.id.mapview);
        initMap();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases both search objects, stops location updates and turns off the my-location layer
        // before destroying the map view, which is then set to null.
        routePlanSearch.destroy();
        locationClient.unRegisterLocationListener(locationListener);
        locationClient.stop();
        baiduMap.setMyLocationEnabled(false);
        poiSearch.destroy();
        mapView.onDestroy();
        mapView = null;
    }

    @Override
    public void onPause() {
        super.onPause();
        // The MapView has to receive the activity's pause and resume calls to manage its own
        // rendering.
        mapView.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Restarts the location client and at once recentres on the stored coordinates at zoom 15. The
     * new fix arrives later and does not move the camera, because firstLocate is already false.
     */
    public void reload(View view) {
        if (locationClient != null) {
            view.startAnimation(AnimationUtils.loadAnimation(this, R.anim.rotate_click));
            locationClient.start();
            // Before any fix, latitude and longitude are still their 0.0 defaults.
            MapStatusUpdate update = MapStatusUpdateFactory.newLatLngZoom(new LatLng(latitude, longitude), 15);
            baiduMap.setMapStatus(update);
        }
    }
}
