/*
 * Tests NewsItemActivity with the intents that NoticeFragmentTest's helpers capture from the
 * message tab. The news intent carries an OilNewsBean and the notice intent a PeerCompanyNewsBean,
 * each as a Serializable extra. Before the screen is built, each test prefixes the item right
 * after an existing brand item with the brand name, then checks which titles remain. show builds
 * the activity, waits for rows and checks the header title. titles reads only children that
 * contain the given title view, so the footer is skipped.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.R;
import com.landalix.jyh.bean.OilNewsBean;
import com.landalix.jyh.bean.PeerCompanyNewsBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The news and notice lists opened from the message tab drop brand titles and open the tapped item. */
@RunWith(RobolectricTestRunner.class)
public class NewsItemActivityTest {

    /** Starts NewsItemActivity with the intent, checks its title and returns its list once rows are laid out. */
    private static RecyclerView show(Intent intent, String title) {
        NewsItemActivity activity = Robolectric.buildActivity(NewsItemActivity.class, intent).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_news);
        AppHost.waitFor(() -> list.getChildCount() > 0);
        assertEquals(title, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        return list;
    }

    private static List<String> titles(RecyclerView list, int titleId) {
        List<String> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView title = list.getChildAt(i).findViewById(titleId);
            if (title != null) {
                out.add(title.getText().toString());
            }
        }
        return out;
    }

    @Test
    public void newsListDropsBrandTitlesAndOpensTheTappedArticle() {
        Intent intent = NoticeFragmentTest.tapRow(NoticeFragmentTest.openNoticeTab(), R.id.tv_subTitle_3);
        // The list is edited on the object read from this intent, before the activity is built
        // from that same intent.
        List<OilNewsBean.DataBean.NewsBean> news =
                ((OilNewsBean) intent.getSerializableExtra("NEWS_ZIXIN")).getData().getNews();
        news.get(3).setTitle("闪油侠" + news.get(3).getTitle()); // right after the 闪油侠 item: both go
        RecyclerView list = show(intent, "新闻资讯");
        // Only three titles remain once both brand items are dropped, and they keep their order.
        assertEquals(Arrays.asList("国内成品油价格迎来年内最后一次调整", "国际原油期货周线收涨", "多地加油站开展限时直降活动"),
                titles(list, R.id.tv_news_title));

        // The third remaining row opens WebActivity with its own article URL, so positions are
        // counted after filtering.
        list.getChildAt(2).performClick();
        Intent web = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://news.oil-site.example/article/205.html", web.getStringExtra("URL"));
    }

    @Test
    public void noticeListDropsBrandTitlesEndsWithTheFooterAndShowsTheTappedNotice() {
        Intent intent = NoticeFragmentTest.tapRow(NoticeFragmentTest.openNoticeTab(), R.id.tv_subTitle_2);
        List<PeerCompanyNewsBean.MapBean.PageBean.RowsBean> rows =
                ((PeerCompanyNewsBean) intent.getSerializableExtra("NEWS_GONGGAO")).getMap().getPage().getRows();
        rows.get(3).setTitle("闪油侠" + rows.get(3).getTitle()); // right after the 闪油侠 notice: both go
        RecyclerView list = show(intent, "平台公告");
        assertEquals(Arrays.asList("关于元旦期间客服时间调整的通知", "加油卡充值服务升级公告", "系统维护通知"),
                titles(list, R.id.tv_news_item_title));
        list.scrollToPosition(3); // the footer, below the rows
        // The footer may not be laid out yet, so the test waits for its holder at adapter position
        // 3, right after the three rows.
        AppHost.waitFor(() -> list.findViewHolderForAdapterPosition(3) != null);
        assertEquals("没有更多了", ((TextView) list.findViewHolderForAdapterPosition(3).itemView).getText().toString());

        // A notice opens a dialog within this screen rather than a new activity; the dialog text
        // is trimmed before it is compared.
        list.findViewHolderForAdapterPosition(2).itemView.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("本周六 02:00-04:00 进行系统维护，期间暂停充值服务。",
                ((TextView) dialog.findViewById(R.id.tv_news_detail_content)).getText().toString().trim());
    }
}
