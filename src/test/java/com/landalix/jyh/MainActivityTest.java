/*
 * Robolectric tests of the main screen. Each test builds a fresh MainActivity, taps bottom-bar
 * buttons or list rows, and presses Back. It then checks the fragment in the container, the exit
 * dialog and the started intents. Taps and Back presses are followed by short looper idles, so
 * posted fragment transactions finish before the checks.
 */
package com.landalix.jyh;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import com.landalix.jyh.auth.ClickThrottle;
import com.landalix.jyh.ui.FindBreakRuleFragment;
import com.landalix.jyh.ui.HelpFragment;
import com.landalix.jyh.ui.HomeFragment;
import com.landalix.jyh.ui.MarketWebFragment;
import com.landalix.jyh.ui.NoticeFragment;
import com.landalix.jyh.ui.WebActivity;
import com.landalix.jyh.ui.widget.ExitDialog;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

/** The main screen's tabs swap fragments and Back walks pages, pops or asks to exit; the service tab too. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    private MainActivity main;

    @Before
    public void openMainScreen() {
        // The throttle time is static and outlives a test, so it is zeroed first; otherwise a tap
        // from an earlier test could block taps here.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastCallTime", 0L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        // Lets work posted during start-up run before any test reads the screen.
        AppHost.idle(100);
    }

    private Fragment shown() {
        return main.getSupportFragmentManager().findFragmentById(R.id.ll_container);
    }

    private Fragment tap(int tab) {
        main.findViewById(tab).performClick();
        AppHost.idle(100);
        return shown();
    }

    /**
     * Null unless the latest dialog is an ExitDialog that is still showing, so assertNull means no
     * exit prompt is on screen.
     */
    private ExitDialog exitDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog instanceof ExitDialog && dialog.isShowing() ? (ExitDialog) dialog : null;
    }

    @Test
    public void tabsSwapTheirFragmentsAndTheMineTabOnlyThrottles() {
        assertTrue(shown() instanceof HomeFragment);
        assertTrue(tap(R.id.radio_button_found) instanceof MarketWebFragment);
        assertTrue(tap(R.id.radio_button_message) instanceof NoticeFragment);
        Fragment help = tap(R.id.radio_button_service);
        assertTrue(help instanceof HelpFragment);

        AppHost.idle(3000);
        // assertSame checks that the mine tap leaves the service tab's fragment in place instead
        // of swapping it.
        assertSame(help, tap(R.id.radio_button_mine));
        assertFalse("the mine tab arms the click throttle", ClickThrottle.allowAfterInterval());

        assertTrue(tap(R.id.radio_button_index) instanceof HomeFragment);
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
    }

    @Test
    public void backAtATabRootWalksTheMarketPageThenAsksToExit() {
        MarketWebFragment market = (MarketWebFragment) tap(R.id.radio_button_found);
        WebView web = market.getWebView();
        // Two history entries, so the first Back goes to the earlier page instead of prompting.
        shadowOf(web).pushEntryToHistory("http://m.market-site.example/marketHome?upgrade=2");
        shadowOf(web).pushEntryToHistory("http://m.market-site.example/goods/1");

        main.onBackPressed();
        assertEquals("http://m.market-site.example/marketHome?upgrade=2", web.getUrl());
        assertNull(exitDialog());

        // The web view is now at its first history entry, so Back shows the exit prompt.
        main.onBackPressed();
        // Cancel only closes the prompt, so the next Back must prompt again.
        exitDialog().findViewById(R.id.btn_exit_cancel).performClick();
        assertNull(exitDialog());
        assertFalse(main.isFinishing());

        main.onBackPressed();
        exitDialog().findViewById(R.id.btn_exit_confirm).performClick();
        assertTrue(main.isFinishing());
    }

    @Test
    public void backFromAPushedFragmentReturnsToItsTab() {
        RecyclerView services = main.findViewById(R.id.recycler_middle);
        // The service rows appear later, so the test pumps the looper until at least one exists.
        AppHost.waitFor(() -> services.getChildCount() > 0);
        services.getChildAt(0).performClick();
        AppHost.idle(100);
        assertTrue(shown() instanceof FindBreakRuleFragment);
        // The bottom bar is hidden while the pushed page shows, and it comes back after Back.
        assertEquals(View.GONE, main.findViewById(R.id.main_radio).getVisibility());

        main.onBackPressed();
        AppHost.idle(100);
        assertTrue(shown() instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio).getVisibility());
        assertNull(exitDialog());
    }

    @Test
    public void commonQuestionRowOpensTheQuestionPage() {
        tap(R.id.radio_button_service).getView().findViewById(R.id.rl_common_question).performClick();
        // Returns null if nothing was started, which makes the next line fail with a
        // NullPointerException.
        Intent next = AppHost.nextStarted();
        assertEquals(WebActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("http://m.fuel-portal.example/question", next.getStringExtra("URL"));
    }
}
