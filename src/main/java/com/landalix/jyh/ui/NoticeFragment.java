/*
 * Shows a notice page with two news previews, one from the peer-company news list and one from an
 * oil news feed. onCreateView binds the views and creates a shared loading dialog. Every onResume
 * wires the tap targets and starts both requests, whose callbacks fill the preview texts and keep
 * the response beans in fields. Taps open NewsItemActivity with the stored bean and are ignored
 * until a usable response has arrived.
 */
package com.landalix.jyh.ui;

import android.content.Context;
import android.os.Bundle;
import android.support.constraint.Group;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.landalix.jyh.R;
import com.landalix.jyh.bean.OilNewsBean;
import com.landalix.jyh.bean.PeerCompanyNewsBean;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;
import com.landalix.jyh.ui.widget.ActionSheetDialog;
import com.landalix.jyh.ui.widget.ProgressDialog;

import java.lang.ref.WeakReference;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class NoticeFragment extends BaseFragment {

    private View rootView;

    private ImageView icon1, icon2;
    private TextView title1, title2, subtitle1, time1;
    private TextView subtitle2, time2;
    private TextView subtitle3Text;

    private View divider;
    private TextView moreText;
    private Group group1, group2, group3;
    private ProgressDialog loadingDialog;
    private Context context;
    /**
     * Holds the last peer news response for the click handlers; it is null until the first reply
     * and may hold an unsuccessful body.
     */
    private PeerCompanyNewsBean peerNews;
    /**
     * Holds the last oil news response, assigned before validation just like peerNews.
     */
    private OilNewsBean oilNews;
    /**
     * Formats epoch milliseconds as a year-month-day date in the default time zone, so 0 gives
     * 1970-01-01 when that zone is UTC.
     */
    SimpleDateFormat dateFormat = new SimpleDateFormat ("yyyy-MM-dd");
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_notice_page, container, false);
        bindViews();
        context = getContext();
        // Wraps the context in a WeakReference for ProgressDialog; the same dialog is shown for
        // the peer request and dismissed by either callback.
        loadingDialog = new ProgressDialog(new WeakReference<>(context));
        return rootView;
    }

    private void openNewsDetails() {

        // Every view referenced by group3 gets the same listener, so tapping any part of that
        // block opens the oil news.
        int[] ids = group3.getReferencedIds();
        for (int id : ids) {
            rootView.findViewById(id).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (oilNews == null || oilNews.getData() == null)
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putString("flag","zixun");
                    // The whole response bean travels as a Serializable extra, alongside a flag
                    // string that differs per block.
                    bundle.putSerializable("NEWS_ZIXIN", oilNews);
                    NewsItemActivity.start(bundle, getContext());
                }
            });
        }

        // Uses the same pattern for the views of group2, which open the peer news instead.
        int[] noticeIds = group2.getReferencedIds();
        for (int noticeId : noticeIds)
            rootView.findViewById(noticeId).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Guarded on isSuccess because the field may hold a failed body that was
                    // stored before the callback rejected it.
                    if (peerNews == null || !peerNews.isSuccess())
                        return;
                    Bundle bundle = new Bundle();
                    bundle.putString("flag","gonggao");
                    bundle.putSerializable("NEWS_GONGGAO", peerNews);
                    NewsItemActivity.start(bundle, getContext());
                }
            });
         }

    private void showMessage(String message){
        // Callbacks may run after the fragment is detached, and the dialog is skipped then.
        if (!isAdded())
            return;
        ActionSheetDialog dialog = new ActionSheetDialog(context).initView();
        dialog.addItem(message, ActionSheetDialog.ItemColor.Black, new ActionSheetDialog.SheetClickListener() {
            @Override
            public void onClick(int which) {
            }
        });
        dialog.setCancelableOnTouchOutside(true);
        dialog.show();
    }
    private void loadPeerNews() {
        loadingDialog.show();
        Map<String, String> bodyArgMap = new HashMap<>();
        bodyArgMap.put("token", "");
        bodyArgMap.put("uid", "");
        // Requests the first page of up to 20 items, with type and proId both passed as the string
        // 1.
        bodyArgMap.put("type", "1");
        bodyArgMap.put("proId", "1");
        bodyArgMap.put("pageOn", "1");
        bodyArgMap.put("pageSize", "20");
        bodyArgMap.put("channel", "2");
        bodyArgMap.put("version", "3.1.2");
        ApiService apiService = ApiFactory.createService(ApiService.class);
        apiService.fetchNewsList(bodyArgMap).enqueue(new Callback<PeerCompanyNewsBean>() {
            @Override
            public void onResponse(Call<PeerCompanyNewsBean> call, Response<PeerCompanyNewsBean> response) {
                // The loading dialog is dismissed before any outcome is handled, so it also closes
                // when an error sheet follows.
                dismissLoading();
                peerNews = response.body();
                if (!response.isSuccessful() || peerNews == null || !peerNews.isSuccess()){
                    showMessage(context.getString(R.string.request_error));
                    return;
                }
                    // The preview uses the second row (index 1), not the first, and its title and
                    // update time fill subtitle2 and time2.
                    String title = peerNews.getMap().getPage().getRows().get(1).getTitle();
                    long updateTime = peerNews.getMap().getPage().getRows().get(1).getUpdateTime();
                  Date date = new Date(updateTime);
                    String updateText = dateFormat.format(date);
                    time2.setText(updateText);
                    subtitle2.setText(title);
                }

            @Override
            public void onFailure(Call<PeerCompanyNewsBean> call, Throwable t) {
                dismissLoading();
                showMessage(context.getString(R.string.request_error));
            }
        });
    }

    private void dismissLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void loadOilNews() {
        ApiService apiService = ApiFactory.createService(ApiService.class);
        String url = "http://online.api.news-feed.example/v2/api/news/list";
        apiService.fetchOilNews(url).enqueue(new Callback<OilNewsBean>() {
            @Override
            public void onResponse(Call<OilNewsBean> call, Response<OilNewsBean> response) {
                // This callback also dismisses the shared dialog even though this request never
                // showed it, so whichever reply comes first closes it.
                dismissLoading();
                oilNews = response.body();

                if (!response.isSuccessful() || oilNews == null || oilNews.getData() == null) {
                    showMessage(context.getString(R.string.request_error));
                    return;
                }
                // Like the peer preview, this shows the second news item (index 1).
                String title = oilNews.getData().getNews().get(1).getTitle();
                subtitle3Text.setText(title);
            }

            @Override
            public void onFailure(Call<OilNewsBean> call, Throwable t) {
                showMessage(context.getString(R.string.request_error));
            }
        });
    }

    private void bindViews() {
        // Binds all preview views once per inflation; the three ConstraintLayout groups have
        // referenced ids that drive the tap wiring.
        icon1 = rootView.findViewById(R.id.iv_show_icon_1);
        title1 = rootView.findViewById(R.id.tv_title_1);
        subtitle1 = rootView.findViewById(R.id.tv_subtitle_1);
        time1 = rootView.findViewById(R.id.tv_time_1);
        divider = rootView.findViewById(R.id.view);
        moreText = rootView.findViewById(R.id.textView4);
        icon2 = rootView.findViewById(R.id.tv_show_icon_2);
        title2 = rootView.findViewById(R.id.tv_title_2);
        subtitle2 = rootView.findViewById(R.id.tv_subTitle_2);
        time2 = rootView.findViewById(R.id.tv_time_2);
        subtitle3Text = rootView.findViewById(R.id.tv_subTitle_3);
        group1 = rootView.findViewById(R.id.group);
        group2 = rootView.findViewById(R.id.group2);
        group3 = rootView.findViewById(R.id.group3);
    }

    @Override
    public void onResume() {
        super.onResume();

        // Listeners are set before the requests so taps are already handled, and they return early
        // until the matching bean is valid; both loads run again on every resume.
        openNewsDetails();
        loadPeerNews();
        loadOilNews();

    }
}
