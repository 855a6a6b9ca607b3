/*
 * Lists petrol stations for a city passed in through start, and lets the user open a chosen
 * station in an external map app. start puts the area into the intent extras, onCreate reads it,
 * and every onResume calls loadStations, which fetches the list with Retrofit and rebuilds the
 * RecyclerView adapter on success. Tapping a row opens showNavigationChooser, whose items build a
 * map-app URI from the station at that row and pass it to launchMapApp. The stations list is
 * shared by the network callback, the adapter and the dialog's click handlers.
 */
package com.landalix.jyh.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.jyh.R;
import com.landalix.jyh.bean.CityOilStationBean;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;
import com.landalix.jyh.ui.widget.ActionSheetDialog;

import java.net.URISyntaxException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class NearOilStationActivity extends BaseActivity {
    /**
     * Falls back to "上海" when extras exist without the key, and stays null when the intent has no
     * extras.
     */
    private String area;
    private RecyclerView recyclerView;
    /**
     * Replaced as a whole on each successful load; the dialog handlers index into it with the
     * tapped position.
     */
    private List<CityOilStationBean.ResultBean.DataBean> stations;

    static public void start(Context context, String area) {
        Intent intent = new Intent(context, NearOilStationActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("area", area);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    public class OilPriceAdapter extends BaseQuickAdapter<CityOilStationBean.ResultBean.DataBean, BaseViewHolder> {

        public OilPriceAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, CityOilStationBean.ResultBean.DataBean item) {
            helper.setText(R.id.tv_oil_address, item.getAddress());
            helper.setText(R.id.tv_station_type, item.getName());
            CityOilStationBean.ResultBean.DataBean.PriceBean priceBean = item.getPrice();
            // Builds one line per fuel grade, each price followed by /L, separated by newlines in
            // a single text view.
            String price = "#E0  : " + priceBean.getE0() +
                    "/L\n#E93 : " + priceBean.getE93() +
                    "/L\n#E97 : " + priceBean.getE97() + "/L";
            helper.setText(R.id.tv_oil_price, price);
        }
    }

    /**
     * 若应用已安装则通过uri唤起该应用，否则尝试用其他能打开该地址的应用打开
     *
     * @param appScheme 应用的scheme
     * @param url       唤起应用所用的uri
     */
    private void launchMapApp(String appScheme, String url) {
        Intent i;
        if (TextUtils.isEmpty(appScheme))
            return;
        // If some activity handles the bare scheme, the full url is parsed as an intent URI, and a
        // parse failure leaves i null so nothing is launched. Otherwise the url is tried as a
        // plain VIEW intent, launched only if at least one activity resolves it.
        if (new Intent(Intent.ACTION_VIEW, Uri.parse(appScheme)).resolveActivity(getPackageManager()) != null) {      //判断appScheme是否存在
            i = null;
            try {
                i = Intent.parseUri(url, Intent.URI_INTENT_SCHEME);
            } catch (URISyntaxException e) {
                e.printStackTrace();
            }
            if (i == null)
                return;
            // 不允许地址里的 #Intent; 片段指定要启动的组件
            i.setComponent(null);
            // The selector is cleared too, so a selector intent from the URI cannot redirect the
            // launch.
            i.setSelector(null);
        } else {
            i = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            List<ResolveInfo> resolveInfo = getPackageManager().queryIntentActivities(i, 0);
            if (!resolveInfo.isEmpty()) {               //判断是否存有应用可以打开该地址
            } else {
                return;
            }
        }
        startActivity(i);

    }

    /**
     * 弹出打开地图的选择窗口（这里支持百度/高德/腾讯三大主流地图
     *
     * @param position 加油站在列表中的位置
     */
    private void showNavigationChooser(int position) {
        //显示在地图中进行路径规划的窗口选择
        ActionSheetDialog actionSheetDialog = new ActionSheetDialog(this).initView();
        //选择百度地图进行导航
        actionSheetDialog.addItem("选择百度地图导航", ActionSheetDialog.ItemColor.Black, new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
                // Station data is read when the item is clicked, using the position captured from
                // the row tap. The name is URI-encoded, but the coordinates are inserted as they
                // are; for example, lat 31.2 and lon 121.4 give location=31.2,121.4.
                String url = "baidumap://map/marker?location="
                        + stations.get(position).getLat() + "," + stations.get(position).getLon()
                        + "&title=" + Uri.encode(stations.get(position).getName())
                        + "&content=makeamarker&traffic=on&src=" + getPackageName();
                launchMapApp("baidumap://", url);
            }
        });
        //选择高德地图进行导航
        actionSheetDialog.addItem("选择高德地图导航", ActionSheetDialog.ItemColor.Black, new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
                // The station name is URI-encoded, and latitude and longitude go in as separate
                // lat and lon parameters.
                String url = "androidamap://navi?"
                        + "sourceApplication=" + getPackageName()
                        + "&poiname=" + Uri.encode(stations.get(position).getName())
                        + "&lat=" + stations.get(position).getLat()
                        + "&lon=" + stations.get(position).getLon()
                        + "&dev=1&style=2";
                launchMapApp("androidamap://", url);
            }
        });
        //选择腾讯地图进行导航
        actionSheetDialog.addItem("选择腾讯地图导航", ActionSheetDialog.ItemColor.Black, new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
                // from and fromcoord are sent empty, so no start point is given in the URI.
                String url = "qqmap://map/routeplan?type=drive" +
                        "&from=" +
                        "&fromcoord=" +
                        "&to=" + Uri.encode(stations.get(position).getName()) +
                        "&tocoord=" + stations.get(position).getLat() + "," + stations.get(position).getLon() +
                        "&policy=0" +
                        "&referer=" + getPackageName();
                launchMapApp("qqmap://", url);
            }
        });
        actionSheetDialog.setCancelableOnTouchOutside(false);
        actionSheetDialog.show();
    }

    private void initRecycler() {
        // A new adapter is built on each successful load, so the list and its click listener are
        // replaced rather than updated.
        OilPriceAdapter oilPriceAdapter = new OilPriceAdapter(R.layout.activity_item_oil_price_recycle, stations);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(oilPriceAdapter);
        oilPriceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, final int position) {
                // position is the tapped row's adapter position, and it indexes stations directly.
                showNavigationChooser(position);
            }
        });
    }

    private void loadStations() {
        // The query parameters go out as a string map, with city set to the area taken from the
        // intent.
        Map<String, String> map = new HashMap<>();
        map.put("key", "YOUR_API_KEY");
        map.put("city", area);
        ApiService queryRegionService = ApiFactory.createService(ApiService.class);
        Call<CityOilStationBean> call = queryRegionService.queryOilRegion(map);
        call.enqueue(new Callback<CityOilStationBean>() {
            @Override
            public void onResponse(Call<CityOilStationBean> call, Response<CityOilStationBean> response) {
                CityOilStationBean result = response.body();
                // stations and the adapter change only when response.isSuccessful() is true and both body and
                // result are non-null. The failure callback does nothing, so the old list stays on
                // screen.
                if (response.isSuccessful() && result != null && result.getResult() != null) {
                    stations = result.getResult().getData();
                    initRecycler();
                }
            }

            @Override
            public void onFailure(Call<CityOilStationBean> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_near_oil_station);
        recyclerView = (RecyclerView) findViewById(R.id.rl_around_station);

        if (getIntent() != null && getIntent().getExtras() != null) {
            area = getIntent().getExtras().getString("area", "上海");
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads on every resume, so the list refreshes whenever the screen comes back, for
        // example after returning from a map app.
        loadStations();
    }
}
