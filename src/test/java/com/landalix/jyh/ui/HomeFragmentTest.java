/*
 * Covers MainActivity's home content: the ConvenientBanner and its page dots, the hot-goods list,
 * the icon grid and the two shortcut images. Each is checked by what it shows or by which activity
 * or fragment it opens. rows waits for a RecyclerView to reach an exact child count, since both
 * lists fill after asynchronous requests. Setting stub.down to a request path makes that request
 * fail, as the outage test shows. restoreServer clears the property after every test so the
 * failure stays in that test.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.landalix.jyh.AppHost;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home screen's banner, icon grid, hot goods and shortcut tiles. */
@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

    @After
    public void restoreServer() {
        System.clearProperty("stub.down");
    }

    private static RecyclerView rows(Activity main, int id, int count) {
        RecyclerView list = main.findViewById(id);
        // An exact count, rather than just a non-empty list, ensures the rows read below all
        // exist.
        AppHost.waitFor(() -> list.getChildCount() == count);
        return list;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void bannerTurnsAndHotGoodsOpenTheirDetail() {
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ConvenientBanner banner = main.findViewById(R.id.convenientBanner);
        // Child 1 of the banner holds the page dots: two dots, so two pages.
        ViewGroup dots = (ViewGroup) banner.getChildAt(1);
        assertEquals(View.VISIBLE, dots.getVisibility());
        assertEquals(2, dots.getChildCount());
        assertEquals(0, banner.getCurrentItem());
        assertTrue(dots.getChildAt(0).isSelected());
        // Three seconds of idle main looper is enough for one automatic turn, moving the selection
        // from dot 0 to dot 1.
        AppHost.idle(3000);
        assertEquals(1, banner.getCurrentItem());
        assertTrue(dots.getChildAt(1).isSelected());

        RecyclerView goods = rows(main, R.id.recycler_bottom, 4);
        View row = goods.getChildAt(1);
        assertEquals("满1000减15  加油卡,充值", text(row, R.id.tv_item_title));
        assertEquals("\uFFE51000.0", text(row, R.id.tv_item_true_price));
        TextView struck = row.findViewById(R.id.tv_item_fake_price);
        assertEquals("\uFFE5985.0", struck.getText().toString());
        // Strike-through is applied as a paint flag, so it is checked on the TextView's paint
        // flags.
        assertTrue((struck.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);

        row.performClick();
        Intent detail = AppHost.started();
        assertEquals(ProductDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail screen gets the product id as a string extra: 102 for the second row.
        assertEquals("102", detail.getStringExtra("ID"));
    }

    @Test
    public void iconsAndTilesOpenTheirScreens() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // the user first answers the start-up permission request
        AppHost.waitFor(() -> shadowOf(main).peekNextStartedActivity() != null);
        // Once the permission request is answered, no other activity has been started by the
        // launch.
        assertNull(AppHost.nextStarted());
        main.findViewById(R.id.iv_oil_youhui).performClick();
        assertEquals(OilCardReceiveActivity.class.getName(), AppHost.started().getComponent().getClassName());
        main.findViewById(R.id.iv_shop_refer).performClick();
        Intent web = AppHost.started();
        assertEquals(WebActivity.class.getName(), web.getComponent().getClassName());
        // The shop shortcut hands WebActivity the market URL, including its upgrade parameter,
        // through the URL extra.
        assertEquals("http://m.market-site.example/marketHome?upgrade=2", web.getStringExtra("URL"));

        RecyclerView icons = rows(main, R.id.recycler_middle, 2);
        icons.getChildAt(1).performClick();
        assertEquals(MapActivity.class.getName(), AppHost.started().getComponent().getClassName());

        // The first icon swaps the violation form into ll_container and hides main_radio, which
        // FindBreakRuleFragmentTest depends on.
        icons.getChildAt(0).performClick();
        AppHost.waitFor(() -> main.getSupportFragmentManager()
                .findFragmentById(R.id.ll_container) instanceof FindBreakRuleFragment);
        assertEquals(View.GONE, main.findViewById(R.id.main_radio).getVisibility());
    }

    @Test
    public void hotListOutageShowsTheErrorSheet() {
        // Set before the activity is built, because the hot list is requested during setup.
        System.setProperty("stub.down", "m.shanyouxia.com/shop/hotList.dos");
        Activity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        String error = main.getString(R.string.request_error);
        AppHost.waitFor(() -> AppHost.texts(main).contains(error)); // the showing sheet's row
    }
}
