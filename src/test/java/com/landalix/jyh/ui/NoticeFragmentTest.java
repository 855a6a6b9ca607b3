/*
 * Drives the main screen's message tab under Robolectric against the stubbed servers, checking the
 * notice and news rows, the intents their taps start and the failure paths. openNoticeTab builds
 * MainActivity and switches to the tab, and tapRow waits until both rows have left their
 * placeholders before tapping. The stub.down system property marks endpoints as failing, and
 * restoreServer clears it so each test starts with working servers.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.content.Intent;
import android.widget.TextView;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;
import com.landalix.jyh.bean.OilNewsBean;
import com.landalix.jyh.bean.PeerCompanyNewsBean;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The message tab shows the latest notice and news and opens their lists; a notices outage shows the error sheet. */
@RunWith(RobolectricTestRunner.class)
public class NoticeFragmentTest {

    @After
    public void restoreServer() {
        // Runs after every test, even a failing one, because a system property outlives the test
        // and would otherwise leave the next test's endpoints failing.
        System.clearProperty("stub.down");
    }

    /** Opens the main screen's message tab (NoticeFragment). */
    static MainActivity openNoticeTab() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_button_message).performClick();
        // The subtitle view is only looked up after the tab switch has taken effect, so this waits
        // for it instead of reading it straight after the click.
        AppHost.waitFor(() -> main.findViewById(R.id.tv_subTitle_2) != null);
        return main;
    }

    /** Waits for both rows to load, taps the view and returns the activity intent the tap starts. */
    static Intent tapRow(MainActivity main, int viewId) {
        // The rows start as the placeholders 暂无公告 and 暂无资讯, and the outage test shows that a row
        // still holding its placeholder starts nothing when tapped, so both rows must have changed
        // first.
        AppHost.waitFor(() -> !text(main, R.id.tv_subTitle_2).equals("暂无公告")
                && !text(main, R.id.tv_subTitle_3).equals("暂无资讯"));
        main.findViewById(viewId).performClick();
        // This is null when the tap started no activity, which the outage test relies on.
        return AppHost.nextStarted();
    }

    private static String text(MainActivity main, int id) {
        return ((TextView) main.findViewById(id)).getText().toString();
    }

    @Test
    public void rowsShowTheSecondNoticeAndNewsAndOpenTheirLists() {
        MainActivity main = openNoticeTab();
        // tapRow has already waited for both rows, so the text checks that follow see loaded data.
        Intent notices = tapRow(main, R.id.tv_show_icon_2);
        assertEquals("加油卡充值服务升级公告", text(main, R.id.tv_subTitle_2));
        assertEquals("2026-11-25", text(main, R.id.tv_time_2));
        assertEquals("国际原油期货周线收涨", text(main, R.id.tv_subTitle_3));
        assertEquals(NewsItemActivity.class.getName(), notices.getComponent().getClassName());
        assertEquals("gonggao", notices.getStringExtra("flag"));
        // The parsed notices response travels in the intent as a Serializable under NEWS_GONGGAO,
        // and reading row index 4 shows that at least five rows came through.
        PeerCompanyNewsBean peer = (PeerCompanyNewsBean) notices.getSerializableExtra("NEWS_GONGGAO");
        assertEquals("系统维护通知", peer.getMap().getPage().getRows().get(4).getTitle());

        // Both rows are already loaded, so this wait ends at once.
        Intent news = tapRow(main, R.id.textView4);
        assertEquals(NewsItemActivity.class.getName(), news.getComponent().getClassName());
        assertEquals("zixun", news.getStringExtra("flag"));
        // The extra key is spelled NEWS_ZIXIN while the flag is zixun, and the test depends on
        // both spellings exactly.
        OilNewsBean oil = (OilNewsBean) news.getSerializableExtra("NEWS_ZIXIN");
        assertEquals(5, oil.getData().getNews().size());
    }

    @Test
    public void noticesOutageShowsTheErrorSheet() {
        // Only the notices endpoint fails here, so tapRow can't be used: its wait needs the
        // notices row to change, which never happens.
        System.setProperty("stub.down", "m.shanyouxia.com/aboutus/newsInformationList.dos");
        MainActivity main = openNoticeTab();
        AppHost.waitFor(() -> AppHost.texts(main).contains("网络请求失败,请稍后再试"));
        assertEquals("暂无公告", text(main, R.id.tv_subTitle_2));
        main.findViewById(R.id.tv_show_icon_2).performClick(); // the notices row has nothing to open
        assertNull(AppHost.nextStarted());
    }

    @Test
    public void outageAnsweredAfterTheTabIsLeftShowsNothing() throws Exception {
        // Both endpoints fail. The check is that failures arriving after the tab has been replaced
        // raise no error sheet.
        System.setProperty("stub.down",
                "m.shanyouxia.com/aboutus/newsInformationList.dos,online.api.news-feed.example/v2/api/news/list");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_button_message).performClick();
        // Running the pending transaction now creates the tab, so its requests are really sent
        // before the switch away.
        main.getSupportFragmentManager().executePendingTransactions(); // the tab asks for both rows
        main.findViewById(R.id.radio_button_index).performClick();
        main.getSupportFragmentManager().executePendingTransactions(); // and is gone before they answer
        // This lets outstanding work finish, so the late failures are handled before the
        // assertion.
        AppHost.settle();
        assertFalse(AppHost.texts(main).contains("网络请求失败,请稍后再试"));
    }
}
