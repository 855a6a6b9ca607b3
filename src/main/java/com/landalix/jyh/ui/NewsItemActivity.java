/*
 * Lists news items passed in the launching intent as a serialized bean, choosing by the "flag"
 * extra between an OilNewsBean list ("zixun") and a PeerCompanyNewsBean list ("gonggao"). Each
 * setup method drops entries whose title contains either of two filtered terms, then binds the
 * remaining list to a RecyclerView through a BaseQuickAdapter. Tapping an oil news item opens its
 * URL in WebActivity, while tapping a peer item shows its HTML content in a NewsDetailDialog sized
 * from the cached display metrics. Click handlers index the same filtered list that was given to
 * the adapter, so that list must not be changed separately.
 */
package com.landalix.jyh.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.jyh.R;
import com.landalix.jyh.bean.OilNewsBean;
import com.landalix.jyh.bean.PeerCompanyNewsBean;
import com.landalix.jyh.ui.widget.NewsDetailDialog;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class NewsItemActivity extends BaseActivity {
    private RecyclerView recyclerView;
    private Context context;
    private TextView titleView;
    private OilNewsBean oilNews;
    private PeerCompanyNewsBean peerNews;
    /**
     * Filtered rows shown by the peer adapter; the click handler reads content from it by
     * position.
     */
    private List<PeerCompanyNewsBean.MapBean.PageBean.RowsBean> peerRows;
    /**
     * Filtered news shown by the oil news adapter; the click handler reads URLs from it by
     * position.
     */
    private List<OilNewsBean.DataBean.NewsBean> newsList;
    private DisplayMetrics displayMetrics;

    public static void start(Bundle bundle, Context context) {
        Intent intent = new Intent(context, NewsItemActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showContentDialog(String html) {
        // No dialog is built once the activity is finishing.
        if (isFinishing()) return;

        // The dialog takes the screen metrics, cached by getDisplayMetrics.
        NewsDetailDialog dialog = new NewsDetailDialog(NewsItemActivity.this, getDisplayMetrics());

        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(true);
        dialog.show();
        dialog.setHtmlContent(html);
    }

    private void setupNewsList() {
        newsList = oilNews.getData().getNews();
        // After a remove, i is stepped back so the element that shifted into slot i is checked
        // too. For titles [A, B, C] where A and B match, i=0 removes A, i becomes -1 then 0, B now
        // sits at 0 and is removed, then C is kept.
        for (int i = 0; i < newsList.size(); i++) {
            if (newsList.get(i).getTitle().contains("加油惠") ||
                    newsList.get(i).getTitle().contains("闪油侠")) {
                newsList.remove(i);
                i = i -1;
            }
        }
        OilNewsAdapter adapter = new OilNewsAdapter(R.layout.item_news_adapter, newsList);
        //设置一个线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // Position indexes the filtered newsList; the item's URL is opened in WebActivity.
                String url = newsList.get(position).getUrl();
                WebActivity.start(NewsItemActivity.this, url);
            }
        });
    }

    private void setupPeerNewsList() {
        peerRows = peerNews.getMap().getPage().getRows();
        // Same filtering as setupNewsList, with the same step back after each removal.
        for (int i = 0; i < peerRows.size(); i++) {
            if (peerRows.get(i).getTitle().contains("加油惠") ||
                    peerRows.get(i).getTitle().contains("闪油侠")) {
                peerRows.remove(i);
                i = i -1;
            }
        }
        PeerNewsAdapter adapter = new PeerNewsAdapter(R.layout.activity_item_news_recycle_item, peerRows);
        //设置一个线性布局管理器
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        // Inflated with the RecyclerView's parent for layout parameters, but not attached, because
        // the adapter owns the footer.
        View footView = getLayoutInflater().inflate(R.layout.item_foot_view,
                (ViewGroup) recyclerView.getParent(), false);
        adapter.addFooterView(footView, peerRows.size());
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseAdapter, View view, int position) {
                // show detail message.
                String html = peerRows.get(position).getContent();
                showContentDialog(html);
            }
        });
    }

    public DisplayMetrics getDisplayMetrics() {
        // Metrics are read once from the default display and cached for later calls.
        if (displayMetrics != null) {
            return displayMetrics;
        }
        displayMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
        return displayMetrics;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_item);
        this.context = this;
        titleView = (TextView) findViewById(R.id.tv_title);
        recyclerView = (RecyclerView) findViewById(R.id.recycler_news);
        if (getIntent() != null && getIntent().getExtras() != null) {
            Bundle bundle = getIntent().getExtras();
            // Any flag other than "zixun" or "gonggao", or no flag, leaves the list empty and the
            // title unchanged.
            String flag = bundle.getString("flag", "");
            if (TextUtils.equals(flag, "zixun")) {
                oilNews = (OilNewsBean) bundle.getSerializable("NEWS_ZIXIN");
                titleView.setText("新闻资讯");
                setupNewsList();
            } else if (TextUtils.equals(flag, "gonggao")) {
                peerNews = (PeerCompanyNewsBean) bundle.getSerializable("NEWS_GONGGAO");
                titleView.setText("平台公告");
                setupPeerNewsList();
            }
        }
    }

    public class OilNewsAdapter extends BaseQuickAdapter<OilNewsBean.DataBean.NewsBean, BaseViewHolder> {

        public OilNewsAdapter(int layoutResId, List data) {
            super(layoutResId, data);
        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, OilNewsBean.DataBean.NewsBean newsBean) {
            baseViewHolder.setText(R.id.tv_news_title, newsBean.getTitle());
            baseViewHolder.setText(R.id.tv_news_time, newsBean.getCreated_at());

            ImageView imageView = (ImageView) baseViewHolder.getView(R.id.iv_news_pic);
            // Glide loads the item's image URL into the row's ImageView using the activity
            // context.
            com.bumptech.glide.Glide.with(context).load(newsBean.getImage()).into(imageView);
        }


    }

    public class PeerNewsAdapter extends BaseQuickAdapter<PeerCompanyNewsBean.MapBean.PageBean.RowsBean, BaseViewHolder> {

        /**
         * One formatter per adapter, used only from convert on the main thread; the output has the
         * form 2000-01-31.
         */
        SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd");

        public PeerNewsAdapter(int layoutResId, List data) {
            super(layoutResId, data);

        }

        @Override
        protected void convert(BaseViewHolder baseViewHolder, PeerCompanyNewsBean.MapBean.PageBean.RowsBean rowsBean) {

            // The update time goes to Date as epoch milliseconds and is formatted in the device's
            // default time zone.
            Date date = new Date(rowsBean.getUpdateTime());
            String timeStr = dateFormat.format(date).toString();

            baseViewHolder.setText(R.id.tv_news_item_title, rowsBean.getTitle());
            baseViewHolder.setText(R.id.tv_news_item_time, timeStr);
            baseViewHolder.setText(R.id.tv_news_item_content, rowsBean.getSummaryContents());
        }

    }
}
