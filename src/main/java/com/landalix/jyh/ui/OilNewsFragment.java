/*
 * Scrapes a news list from the web page named by the parseurl argument and shows it in a
 * RecyclerView. onResume calls loadNews, which fetches the HTML on an IO thread, parses its items
 * on the main thread and appends them to newsList behind the adapter. Once the list holds items,
 * later resumes only refresh the view. The subscription is kept in disposable and released in
 * onDetach, a lazily created progress dialog spans each fetch, and tapping an item opens
 * NewsDetailActivity with its link.
 */
package com.landalix.jyh.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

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
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.jyh.R;
import com.landalix.jyh.auth.AppConfig;
import com.landalix.jyh.bean.OilNewsItemBean;
import com.landalix.jyh.ui.widget.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public class OilNewsFragment extends Fragment {

    private View rootView;
    private RecyclerView recyclerView;
    private NewsAdapter newsAdapter;
    private String url;
    private FragmentActivity activity;
    /**
     * The adapter is built on this same list object, so adding to it and calling
     * notifyDataSetChanged is how new items reach the screen.
     */
    private ArrayList<OilNewsItemBean> newsList = new ArrayList<>();
    private Disposable disposable;
    private ProgressDialog loadingDialog;

    /**
     * Reads the first element with class news_list_box and turns each li inside it into an item:
     * the first img src, first h2 text, first p text, the second span's text as time, and the
     * first linked href. A missing element throws IndexOutOfBoundsException, which reaches the
     * subscriber's error handler.
     */
    private static ArrayList parseNews(Element doc) throws Exception {
        ArrayList<OilNewsItemBean> list = new ArrayList<>();
        Element elements = doc.getElementsByClass("news_list_box").get(0);

        for (Element ele : elements.getElementsByTag("li")) {
            OilNewsItemBean bean = new OilNewsItemBean();

            String imageUrl = ele.getElementsByTag("img").get(0).attr("src");
            String newsTitle = ele.getElementsByTag("h2").get(0).text();
            String messageText = ele.getElementsByTag("p").get(0).text();
            String time = ele.getElementsByTag("span").get(1).text();
            String href = ele.select("a[href]").get(0).attr("href");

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
        // No dialog exists yet on a first attach, so this only matters when an instance is
        // attached again with its dialog still showing.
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
        // Disposing stops results from being delivered to a fragment that no longer has an
        // activity.
        if (disposable != null)
            disposable.dispose();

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
        newsAdapter.setOnItemClickListener((adapter, view, position) ->
                OilNewsFragment.this.onItemClick(adapter, view, position)
        );
        if (getArguments() != null) {
            // url stays null without arguments, and loadNews then returns without fetching.
            url = getArguments().getString("parseurl");
        }

    }

    private void onSubscribe(Disposable disposable) throws Exception {
        showLoading();
    }

    private void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Items come from the adapter's own data, which is newsList, so the position maps directly
        // to an entry.
        OilNewsItemBean selectedItem = (OilNewsItemBean) adapter.getData().get(position);
        Bundle bundle = new Bundle();
        bundle.putString(NewsDetailActivity.NEWS_URL_KEY, selectedItem.getHref());
        NewsDetailActivity.start(activity, bundle);
    }

    class NewsAdapter extends BaseQuickAdapter<OilNewsItemBean, BaseViewHolder> {

        public NewsAdapter(int layoutResId, List<OilNewsItemBean> data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, OilNewsItemBean item) {
            ImageView imageView = (ImageView) helper.getView(R.id.iv_news_icon);


            // Glide is tied to the host activity captured in onCreateView.
            Glide.with(activity).load(item.getImgUrl()).into(imageView);

            helper.setText(R.id.tv_news_title, item.getTitle());
            helper.setText(R.id.tv_news_time, item.getTime());
            helper.setText(R.id.tv_news_message, item.getMessage());

        }

    }

    private void loadNews(String url) {

        // 已有数据时只刷新列表，不重新抓取
        if (this.newsList != null && this.newsList.size() > 0) {
            Log.d("OilNewsPageFragment", "recycleDatas.size():" + this.newsList.size() + "  url : " + url);
            newsAdapter.notifyDataSetChanged();
            return;
        }
        if (TextUtils.isEmpty(url))
            return;
        boolean networkAvailable = isNetworkAvailable(getActivity());
        // Without an active network nothing is fetched and no dialog appears, and the next resume
        // tries again.
        if (!networkAvailable) {
            return;
        }
        // fetchHtml runs on the IO scheduler and emits the page body, and doOnSubscribe shows the
        // dialog. After observeOn, parseNews and the subscriber run on the main thread, and any
        // thrown error only hides the dialog.
        disposable = Observable.create((ObservableOnSubscribe<Element>) (emitter) -> {
            fetchHtml(url, emitter);
        }).subscribeOn(Schedulers.io()).doOnSubscribe((subscription) -> {
            OilNewsFragment.this.onSubscribe(subscription);
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).map((Element doc) -> {
            return parseNews(doc);
        }).subscribe((list) -> {
            OilNewsFragment.this.onNewsParsed(list);
        }, (throwable) -> {
            OilNewsFragment.this.hideLoading();
        });
    }


    private static void fetchHtml(String url, ObservableEmitter<Element> emitter) throws Exception {
        // Picks a random user agent with index 0 to 13, so AppConfig.USER_AGENTS must hold at
        // least 14 entries.
        int i = new Random().nextInt(14);
        Document webDoc = Jsoup.connect(url).userAgent(AppConfig.USER_AGENTS[i]).get();
        // With no document or body nothing is emitted, so neither parsing nor the subscriber runs
        // for this fetch.
        if (webDoc == null || webDoc.body() == null) {
            return;
        }
        emitter.onNext(webDoc.body());
    }

    private void onNewsParsed(ArrayList list) throws Exception {
        hideLoading();
        // An empty parse adds nothing, and items are always appended, never replaced.
        if (list.size() > 0) {
            newsList.addAll(list);
            newsAdapter.notifyDataSetChanged();
        }
    }

    public static boolean isNetworkAvailable(Context activity) {
        boolean flag;
        ConnectivityManager connectivity = (ConnectivityManager) activity
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        try {
            // Returns the active network's isAvailable, and gives false when there is no active
            // network or any exception occurs.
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
            // Created on first use with a weak reference to the current context, and reused by
            // later calls.
            loadingDialog = new ProgressDialog(new WeakReference<>(getContext()));

        }
        // Checking isShowing keeps repeated calls from showing the dialog twice.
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
