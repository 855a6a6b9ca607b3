/*
 * Tests the news tab (InfoFragment) and NewsDetailActivity, both fed from the news site's list and
 * article pages. showNewsTab swaps InfoFragment into the main screen and waits until the pager
 * shows both tab titles. It then reaches page 0's fragment through the pager tag to get its list.
 * The tests cover a successful fetch with article cleaning and the image span, failed fetches
 * forced with stub.down, and no active network. restoreServer clears stub.down after each test.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.view.View;
import android.widget.TextView;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;
import java.util.List;

/** The news tab pages the oil site's lists; a row opens NewsDetailActivity with the article, boilerplate left out. */
@RunWith(RobolectricTestRunner.class)
public class InfoFragmentTest {

    @After
    public void restoreServer() {
        System.clearProperty("stub.down");
    }

    private static final String ARTICLE = "http://news.oil-site.example/article/202.html";

    /** Shows InfoFragment in the main screen; returns the first page's list once the pager shows both titles. */
    private static RecyclerView showNewsTab(MainActivity main) {
        // The same tag is used for the lookup just below, so both must match.
        main.showFragment(new InfoFragment(), "zixun_fragment_tag");
        AppHost.waitFor(() -> AppHost.texts(main).containsAll(Arrays.asList("行业动态", "油价资讯")));
        Fragment info = main.getSupportFragmentManager().findFragmentByTag("zixun_fragment_tag");
        // FragmentPagerAdapter tags its pages android:switcher:<pager id>:<position>, so this
        // finds page 0 of vp_news without going through the adapter.
        Fragment first = info.getChildFragmentManager().findFragmentByTag("android:switcher:" + R.id.vp_news + ":0");
        return first.getView().findViewById(R.id.recycleview);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void industryPageListsTheSiteNewsAndOpensTheArticle() throws Exception {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        RecyclerView list = showNewsTab(controller.get());
        // The industry list has three rows; the first row's title, date and summary are compared
        // together.
        AppHost.waitFor(() -> list.getChildCount() == 3);
        View row = list.getChildAt(0);
        assertEquals(Arrays.asList("国际原油期货周线收涨", "2026-11-28", "受供应端消息影响，国际油价本周震荡走高。"),
                Arrays.asList(text(row, R.id.tv_news_title), text(row, R.id.tv_news_time), text(row, R.id.tv_news_message)));
        assertEquals("新能源车保有量持续增长", text(list.getChildAt(2), R.id.tv_news_title));

        row.performClick();
        NewsDetailActivity detail = AppHost.follow(NewsDetailActivity.class);
        assertEquals(ARTICLE, detail.getIntent().getStringExtra(NewsDetailActivity.NEWS_URL_KEY));
        TextView html = detail.findViewById(R.id.tv_html);
        // The article body is fetched after the screen opens, so the test waits for tv_html to
        // fill.
        AppHost.waitFor(() -> html.getText().length() > 0);
        assertEquals("国际原油期货周线收涨", text(detail.getWindow().getDecorView(), R.id.tv_page_title));
        String body = html.getText().toString();
        assertTrue(body, body.contains("受主要产油国供应政策影响，国际油价本周震荡走高。"));
        assertTrue(body, body.contains("网分析师指出，短期市场情绪偏多。"));
        // The body keeps the article's paragraphs but none of the boilerplate strings in the
        // negative check.
        assertFalse(body, body.contains("中油网") || body.contains("版权说明") || body.contains("相关阅读"));
        // Exactly one ImageSpan shows that the article's single image was kept, with its source
        // URL intact.
        ImageSpan[] images = ((Spanned) html.getText()).getSpans(0, body.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals("http://images.storage.example/news/2.png", images[0].getSource());

        controller.pause().resume(); // back from the article: the list is kept, not fetched again
        // Settling first means any fetch started by resume has finished before the item count is
        // read.
        AppHost.settle();
        assertEquals(3, list.getAdapter().getItemCount());
    }

    @Test
    public void failedFetchesCloseTheLoadingDialog() {
        // Both list pages are marked down, separated by a comma, so neither pager page gets data.
        System.setProperty("stub.down", "news.oil-site.example/list/industry.html,news.oil-site.example/list/price.html");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = showNewsTab(main);
        // Waiting for the loading text to disappear shows that the dialog also closes when the
        // fetch fails.
        AppHost.waitFor(() -> !AppHost.texts(main).contains("加载中..."));
        assertEquals(0, list.getAdapter().getItemCount());

        Intent intent = new Intent(main, NewsDetailActivity.class)
                .putExtra(NewsDetailActivity.NEWS_URL_KEY, "http://news.oil-site.example/article/999.html");
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        AppHost.waitFor(() -> !AppHost.texts(detail).contains("加载中..."));
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_html));
    }

    @Test
    public void withoutNetworkNothingIsFetched() throws Exception {
        ConnectivityManager connectivity = (ConnectivityManager)
                RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network means no connection. It is set before any activity is built, so
        // the first fetch already sees it.
        shadowOf(connectivity).setActiveNetworkInfo(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView list = showNewsTab(main);
        Intent intent = new Intent(main, NewsDetailActivity.class).putExtra(NewsDetailActivity.NEWS_URL_KEY, ARTICLE);
        NewsDetailActivity detail = Robolectric.buildActivity(NewsDetailActivity.class, intent).setup().get();
        // Nothing is awaited because nothing should arrive; settle just drains pending work before
        // the checks.
        AppHost.settle();
        assertEquals(0, list.getAdapter().getItemCount());
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_html));
        // No loading dialog either: without a network, neither screen starts a fetch.
        assertFalse(AppHost.texts(detail).contains("加载中..."));
    }
}
