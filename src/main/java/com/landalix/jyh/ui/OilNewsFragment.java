package com.landalix.jyh.ui;

import a.a.d_2;
import a.a.e_2;

import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.landalix.jyh.R;
import com.landalix.jyh.auth.AppConfig;
import com.landalix.jyh.bean.OilNewsItemBean;
import com.landalix.jyh.ui.widget.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class OilNewsFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private OilNewsFragment.NewsAdapter newsAdapter;
    private String url;
    private FragmentActivity activity;
    private ArrayList<OilNewsItemBean> newsList = new ArrayList<>();
    private a.a.b.b_2 disposable;
    private ProgressDialog loadingDialog;

    private static ArrayList parseNews(org.a.c.i doc) throws Exception {
        ArrayList<OilNewsItemBean> list = new ArrayList<>();
        org.a.c.i elements = doc.i("news_list_box").get(0);

        for (org.a.c.i ele : elements.h("li")) {
            OilNewsItemBean bean = new OilNewsItemBean();

            String imageUrl = ele.h("img").get(0).c("src");
            String newsTitle = ele.h("h2").get(0).A();
            String messageText = ele.h("p").get(0).A();
            String time = ele.h("span").get(1).A();
            String href = ele.f("a[href]").get(0).c("href");

            bean.setImgUrl(imageUrl);
            bean.setTitle(newsTitle);
            bean.setMessage(messageText);
            bean.setTime(time);
            bean.setHref(href);
            list.add(bean);

        }
        return list;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        hideLoading();
        Log.d("OilNewsPageFragment", "onAttach:  " + this.toString());
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        rootView = inflater.inflate(R.layout.fragment_oil_news_page, container, false);
        activity = getActivity();
        initRecycler();
        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.d("OilNewsPageFragment", "onDestroy:  " + this.toString());
    }

    @Override
    public void onDetach() {
        super.onDetach();
        Log.d("OilNewsPageFragment", "onDetach:  " + this.toString());
        if (disposable != null)
            disposable.a();

    }

    @Override
    public void onResume() {
        super.onResume();
        loadNews(url);
        Log.d("OilNewsPageFragment", "onResume:  " + this.toString());
    }

    private void initRecycler() {
        recyclerView = rootView.findViewById(R.id.recycleview);

        recyclerView.setLayoutManager(new LinearLayoutManager(this.getContext(), LinearLayoutManager.VERTICAL, false));
        newsAdapter = new NewsAdapter(R.layout.adapter_item_oil_news, newsList);
        recyclerView.setAdapter(newsAdapter);
        newsAdapter.a((adapter, view, position) ->
                OilNewsFragment.this.onItemClick(adapter, view, position)
        );
        if (getArguments() != null) {
            url = getArguments().getString("parseurl");
        }

    }

    private void onSubscribe(a.a.b.b_2 disposable) throws Exception {
        showLoading();
    }

    private void onItemClick(com.a.a.a.a.a_2 adapter, View view, int position) {
        OilNewsItemBean selectedItem = (OilNewsItemBean) adapter.i().get(position);
        Bundle bundle = new Bundle();
        bundle.putString(NewsDetailActivity.NEWS_URL_KEY, selectedItem.getHref());
        NewsDetailActivity.start(activity, bundle);
    }

    class NewsAdapter extends com.a.a.a.a.a_2<OilNewsItemBean, com.a.a.a.a.b_2> {

        public NewsAdapter(int layoutResId, List<OilNewsItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void a(com.a.a.a.a.b_2 helper, OilNewsItemBean item) {
            ImageView imageView = (ImageView) helper.c(R.id.iv_news_icon);


            Glide.with(activity).load(item.getImgUrl()).into(imageView);

            helper.a(R.id.tv_news_title, item.getTitle());
            helper.a(R.id.tv_news_time, item.getTime());
            helper.a(R.id.tv_news_message, item.getMessage());

        }

    }

    private void loadNews(String url) {

        // 已有数据时只刷新列表，不重新抓取
        if (this.newsList != null && this.newsList.size() > 1) {
            Log.d("OilNewsPageFragment", "recycleDatas.size():" + this.newsList.size() + "  url : " + url);
            newsAdapter.c();
            return;
        }
        if (TextUtils.isEmpty(url))
            return;
        boolean networkAvailable = isNetworkAvailable(getActivity());
        if (!networkAvailable) {
            return;
        }
        disposable = a.a.c_2.a((e_2<org.a.c.i>) (emitter) -> {
            fetchHtml(url, emitter);
        }).b(a.a.g.a_2.a()).a((a.a.d.d<a.a.b.b_2>) (b) -> {
            OilNewsFragment.this.onSubscribe(b);
        }).b(a.a.a.b.a_2.a()).a(a.a.a.b.a_2.a()).a((org.a.c.i doc) -> {
            return parseNews(doc);
        }).b((list) -> {
            OilNewsFragment.this.onNewsParsed((ArrayList) list);
        });
    }


    private static void fetchHtml(String url, d_2<org.a.c.i> emitter) throws Exception {
        int i = new Random().nextInt(14);
        org.a.c.g webDoc = org.a.c_2.a(url).b(AppConfig.USER_AGENTS[i]).a();
        if (webDoc == null || webDoc.b() == null) {
            return;
        }
        emitter.a(webDoc.b());
    }

    private void onNewsParsed(ArrayList list) throws Exception {
        hideLoading();
        if (list.size() > 0) {
            newsList.addAll(list);
            newsAdapter.c();
        }
    }

    public static boolean isNetworkAvailable(Context activity) {
        boolean flag;
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            if (connectivity.getActiveNetworkInfo() != null) {
                flag = (connectivity.getActiveNetworkInfo().isAvailable());
                return flag;
            }
        } catch (Exception e) {
            e.printStackTrace();

            return false;
        }

        return false;
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(new WeakReference<>(getContext()));

        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
    }

}
