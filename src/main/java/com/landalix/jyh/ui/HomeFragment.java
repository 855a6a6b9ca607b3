/*
 * Builds the home tab from a rotating image banner, a two-icon shortcut grid, two promo images and
 * a list of hot goods fetched from the server. onCreateView captures the context and error text,
 * binds views in initViews, then calls loadData, which fills the local sections at once and
 * requests the goods list asynchronously. Only a successful response builds the bottom list, and
 * any failure shows a one-line sheet. The first shortcut hides MainActivity's tabs while it swaps
 * in FindBreakRuleFragment, and onResume shows them again when this fragment returns.
 */
package com.landalix.jyh.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;
import com.landalix.jyh.bean.IndexShopsBean;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;
import com.landalix.jyh.adapter.GoodsAdapter;
import com.landalix.jyh.adapter.IconAdapter;
import com.landalix.jyh.ui.widget.ActionSheetDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class HomeFragment extends BaseFragment implements View.OnClickListener {

    private View rootView;
    private Context context;
    private String requestErrorText;
    /* 广告首页大图 */
    private ConvenientBanner banner;
    /* 快速领取BUttons */
    private ImageView youhuiImage, referImage;
    private RecyclerView middleRecycler, bottomRecycler;
    /**
     * Filled by the hot-shops callback; initBottomList reads it and is called only after it was
     * checked to be non-null and successful.
     */
    private IndexShopsBean shopsBean;
    /**
     * Kept as a field so the bottom list's click listener can look up the tapped item's id by
     * position.
     */
    private List<IndexShopsBean.MapBean.GoodslistBean> goodsList;

    private void initViews() {
        banner = (ConvenientBanner) rootView.findViewById(R.id.convenientBanner);
        youhuiImage = rootView.findViewById(R.id.iv_oil_youhui);
        middleRecycler = rootView.findViewById(R.id.recycler_middle);

        referImage = rootView.findViewById(R.id.iv_shop_refer);

        rootView.findViewById(R.id.iv_register_new).setOnClickListener(this);

        bottomRecycler = rootView.findViewById(R.id.recycler_bottom);

        youhuiImage.setOnClickListener(this);
        referImage.setOnClickListener(this);
    }

    /**
     * @param url 要打开的网页
     */
    private void openWebPage(String url) {
        WebActivity.start(getActivity(), url);
    }

    /**
     * 刷新页面
     */
    private void loadData() {
        // The banner and icon grid need no network data, so they are built before the request is
        // sent.
        initMiddleList();
        initBanner();

        Map<String, String> bodyArgMap = new HashMap<>();
        bodyArgMap.put("uid", "");
       bodyArgMap.put("token", "");
        // Asks for page 1 with rows 4, and every value is sent as a string in the body map.
        bodyArgMap.put("page", "1");
        bodyArgMap.put("rows", "4");
       bodyArgMap.put("channel", "2");
        bodyArgMap.put("version", "3.1.2");
        ApiService apiService = ApiFactory.createService(ApiService.class);
        apiService.fetchHotShops(bodyArgMap).enqueue(new Callback<IndexShopsBean>() {
            @Override
            public void onResponse(Call<IndexShopsBean> call, Response<IndexShopsBean> response) {
                // Retrofit's body() is null for a non-2xx reply, which is why the null check sits
                // alongside isSuccessful before any field is read.
                shopsBean = response.body();
                if (!response.isSuccessful() || shopsBean == null || !shopsBean.isSuccess()) {
                   showErrorDialog();
                    return;
                }
                initBottomList();
            }

            @Override
            public void onFailure(Call<IndexShopsBean> call, Throwable t) {
                // Network errors and unparsable bodies both end here and show the same message as
                // a rejected response.
                showErrorDialog();
            }
        });

    }

    private void showErrorDialog(){
        // The callback can arrive after the fragment was removed, and this check keeps the dialog
        // from being built for a fragment that is no longer attached.
        if (!isAdded())
            return;
        ActionSheetDialog dialog = new ActionSheetDialog(context).initView();
        // One black item holds the error text and its click handler is empty;
        // setCancelableOnTouchOutside lets a touch outside the sheet close it.
        dialog.addItem(requestErrorText, ActionSheetDialog.ItemColor.Black, new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
            }
        });

        dialog.setCancelableOnTouchOutside(true);
        dialog.show();
    }

    private void initBanner() {
        String[] images = {
                "http://m.fuel-portal.example/upload/banner/2019-03/20190318a1dbad67-8c7e-4ba2-9f2b-047aa34fdf6a.png",
                "https://images.storage.example/20190410/1027437619627f.jpeg",
        };
        // The banner takes a list, so the two fixed images are copied in order, and that order is
        // the order the pages rotate.
        ArrayList<String> list = new ArrayList<>();
        list.add(images[0]);
        list.add(images[1]);

        //加载ConvenientBanner
        banner.setPages(new CBViewHolderCreator() {
            @Override
            public int getLayoutId() {
                return R.layout.main_banner_item;
            }

            @Override
            public Holder createHolder(View itemView) {
                return createBannerHolder(itemView);
            }

            public BannerHolder createBannerHolder(View itemView) {
                return new BannerHolder(itemView);
            }
        }, list)
        .setPageIndicator(new int[]{R.drawable.ic_page_indicator, R.drawable.ic_page_indicator_focused})
        .setPointViewVisible(true).startTurning(3000L);
    }

    /**
     * Binds one banner page: initView finds the image view once, and updateUI loads the page's URL
     * into it through Glide using the fragment's context.
     */
    public class BannerHolder extends Holder<String> {
        private ImageView bannerImage;

        public BannerHolder(View itemView) {
            super(itemView);
        }

        @Override
        protected void initView(View view) {
            bannerImage = view.findViewById(R.id.iv_item_holder);
        }

        public void loadImage(String url) {
            Glide.with(context).load(url).into(bannerImage);
        }

        @Override
        public void updateUI(String data) {
            loadImage(data);
        }

    }

    private void initMiddleList() {
        // Positions in this list match the cases of the item click switch: 0 is the first icon and
        // 1 is the second.
        final ArrayList<Integer> iconIds = new ArrayList<>();
        iconIds.add(R.mipmap.icon_find_peccancy);
        iconIds.add(R.mipmap.icon_find_gasstation);
        middleRecycler.setLayoutManager(new GridLayoutManager(context, 2));
        IconAdapter adapter = new IconAdapter(R.layout.main_minddle_recycle_item, iconIds);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                switch (position) {
                    case 0:
                        try {
                            // The cast throws if the host is not MainActivity; the catch then only
                            // prints the trace and nothing is shown.
                            MainActivity activity = (MainActivity) getActivity();
                            // Tabs are hidden while the pushed fragment is shown, and this
                            // fragment's onResume turns them back on.
                            activity.setTabsVisible(false);
                            activity.replaceFragment(new FindBreakRuleFragment());
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        break;
                    case 1:
                        // Fine location is requested at runtime; MapActivity is started only when
                        // it is granted, and a denial is just logged.
                        com.yanzhenjie.permission.AndPermission.with(getActivity())
                        .runtime()
                        .permission(Manifest.permission.ACCESS_FINE_LOCATION)
                        .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                Log.d("SplashActivity_Granted", "permissions");
                                Intent intent = new Intent(getActivity(), MapActivity.class);
                                startActivity(intent);
                            }
                        })
                        .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                            @Override
                            public void onAction(List<String> data) {
                                Log.d("SplashActivity_Denied", "permissions");
                            }
                        })
                        .start();
                        break;

                }
            }
        });
        middleRecycler.setAdapter(adapter);

    }

    private void initBottomList() {
        // A successful response may still lack the map, in which case the bottom list gets no
        // adapter.
        if (shopsBean.getMap() == null) return;
        goodsList = shopsBean.getMap().getGoodslist();
        bottomRecycler.setLayoutManager(new LinearLayoutManager(context));
        GoodsAdapter adapter = new GoodsAdapter(R.layout.main_bottom_recycle_item, goodsList, context);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent = new Intent(context, ProductDetailActivity.class);
                Bundle bundle = new Bundle();
                // The id is turned into a string by concatenation, so an id of 42 is passed as
                // "42" under the key ID.
                bundle.putString("ID", "" + goodsList.get(position).getId());
                intent.putExtras(bundle);
                startActivity(intent);
            }
        });
        bottomRecycler.setAdapter(adapter);
    }

    @Override
    public void onClick(View v) {

        // One promo image opens OilCardReceiveActivity, and the other loads the market page in
        // WebActivity.
        switch (v.getId()) {
            case R.id.iv_oil_youhui:
                startActivity(new Intent(context, OilCardReceiveActivity.class));
                break;
            case R.id.iv_shop_refer:
                openWebPage("http://m.market-site.example/marketHome?upgrade=2");
                break;
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Context and error text are read first because loadData's callbacks and dialogs use them.
        context = getContext();
        requestErrorText = context.getResources().getString(R.string.request_error);
        rootView = inflater.inflate(R.layout.fragment_index, container, false);
        // Views must be bound before loadData, which configures the banner and both recyclers.
        initViews();
        loadData();
        return rootView;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Restores the tabs hidden by the first shortcut; any failure, such as a host that is not
        // MainActivity, is ignored.
        try{
            ((MainActivity) getActivity()).setTabsVisible(true);
        }catch (Exception e){

        }
    }
}
