/*
 * Exercises the app's WebView screens under Robolectric's WebView shadow, which records loaded
 * URLs and history but runs no page, so page events are driven by calling the client's callbacks
 * directly. start builds an activity from the exact intent its static start method sends, and read
 * drains an intercepted response as UTF-8. The market test sets stub.stall so the stubbed script
 * server doesn't answer in time, and restoreServer clears it after each test. The interception
 * rules checked are script rewriting and caching under the cache dir's js folder, a bundled asset
 * for the product list, and null for other URLs.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;
import com.landalix.jyh.adapter.LoadingWebClient;
import com.landalix.jyh.adapter.LocalWebClient;
import com.landalix.jyh.ui.widget.ExitDialog;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.function.BiConsumer;

/** The web pages (WebActivity, WebActivity_AD, the market tab) and LocalWebClient's rules. */
@RunWith(RobolectricTestRunner.class)
public class WebPagesTest {

    /**
     * A script at this prefix maps to a file of the same name under the cache dir's js folder. For
     * example, vendor.js is cached as js/vendor.js.
     */
    private static final String SCRIPTS = "http://m.market-site.example/static/js/";

    @After
    public void restoreServer() {
        System.clearProperty("stub.stall");
    }

    /** Builds the activity from the intent the given start method (WebActivity(_AD).start) sends. */
    private static <T extends Activity> ActivityController<T> start(Class<T> type, BiConsumer<Activity, String> starter, String url) {
        // The start methods need an Activity to start from. The shadow then hands back the intent
        // instead of launching it.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        starter.accept(host, url);
        Intent intent = shadowOf(host).getNextStartedActivity();
        return Robolectric.buildActivity(type, intent).setup();
    }

    private static String read(WebResourceResponse response) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        InputStream in = response.getData();
        byte[] buffer = new byte[4096];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        // Decoded as UTF-8 so the Chinese text in scripts and assets compares correctly.
        return new String(out.toByteArray(), StandardCharsets.UTF_8);
    }

    @Test
    public void webActivityLoadsTheUrlItIsStartedWithAndKeepsThePageItIsOn() throws Exception {
        ActivityController<WebActivity> controller =
                start(WebActivity.class, WebActivity::start, "http://m.fuel-portal.example/question");
        WebActivity page = controller.get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals("http://m.fuel-portal.example/question", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client instanceof LocalWebClient);

        web.loadUrl("http://m.fuel-portal.example/answer"); // a link the user follows
        // A pause and resume must not reload the start URL: the page the user moved to stays the
        // last one loaded.
        controller.pause().resume();
        assertEquals("http://m.fuel-portal.example/answer", shadowOf(web).getLastLoadedUrl());

        // WebActivity uses the same client, so script caching applies there too. The response is
        // read to its end before the file check.
        read(client.shouldInterceptRequest(web, SCRIPTS + "vendor.js"));
        assertTrue(new File(page.getCacheDir(), "js/vendor.js").isFile());
    }

    @Test
    public void adPageShowsLoadingWhileAPageLoadsAndBackWalksHistoryThenAsksToExit() {
        String url = "http://m.fuel-portal.example/b";
        WebActivity_AD page = start(WebActivity_AD.class, WebActivity_AD::start, url).get();
        WebView web = page.findViewById(R.id.webview);
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        assertTrue(client instanceof LoadingWebClient);
        // The shadow runs no page, so the start and finish callbacks are called by hand. The
        // loading text must appear on the first and go on the second.
        client.onPageStarted(web, url, null);
        assertTrue(AppHost.texts(page).contains("加载中..."));
        client.onPageFinished(web, url);
        assertFalse(AppHost.texts(page).contains("加载中..."));

        // Two history entries give the first back press somewhere to go.
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).pushEntryToHistory("http://m.fuel-portal.example/b2");
        page.onBackPressed();
        assertEquals(url, web.getUrl());
        assertFalse(ShadowDialog.getLatestDialog() instanceof ExitDialog);

        // Now the history is at its first entry, so back asks through ExitDialog instead of
        // navigating, and confirming finishes the page.
        page.onBackPressed();
        Dialog exit = ShadowDialog.getLatestDialog();
        assertTrue(exit instanceof ExitDialog && exit.isShowing());
        exit.findViewById(R.id.btn_exit_confirm).performClick();
        assertTrue(page.isFinishing());
    }

    @Test
    public void marketClientRewritesAndCachesScriptsAndAnswersTheProductList() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        main.findViewById(R.id.radio_button_found).performClick();
        // This lets the tab switch and the fragment's first load run.
        AppHost.idle(100);
        WebView web = ((MarketWebFragment) main.getSupportFragmentManager()
                .findFragmentById(R.id.ll_container)).getWebView();
        assertEquals("http://m.market-site.example/marketHome?upgrade=2", shadowOf(web).getLastLoadedUrl());
        WebViewClient client = shadowOf(web).getWebViewClient();
        File cached = new File(main.getCacheDir(), "js/app.js");

        // With the script read stalled until it times out, the client answers with an error text
        // and must leave no partial file in the cache.
        System.setProperty("stub.stall", "m.market-site.example/static/js/app.js");
        assertEquals("发生错误了", read(client.shouldInterceptRequest(web, SCRIPTS + "app.js"))); // read timed out
        assertFalse(cached.exists());
        System.clearProperty("stub.stall");
        // With the stall cleared, the script is fetched fresh and comes back rewritten.
        String app = read(client.shouldInterceptRequest(web, SCRIPTS + "app.js"));
        assertFalse(app.contains("闪油侠"));
        // The rewrite puts browse-only texts in place of buying and claiming, greys both colours
        // to #b6b6b6 and removes a name string.
        assertTrue(app.contains("\"商品仅供浏览,不支持购买\"") && app.contains("\"暂不可领取\""));
        assertTrue(app.contains("mainColor: \"#b6b6b6\"") && app.contains("subColor: \"#b6b6b6\""));
        assertFalse("click is dropped where 立即登录 occurs", app.contains("click"));
        // vendor.js still contains "click", so the click removal applies to app.js only.
        assertTrue(read(client.shouldInterceptRequest(web, SCRIPTS + "vendor.js")).contains("\"click\""));

        // The cached file equals the rewritten text, so the rewrite happens before caching.
        assertEquals(app, new String(Files.readAllBytes(cached.toPath()), StandardCharsets.UTF_8));
        // Overwriting the file shows that the next request is served from disk, not fetched again.
        Files.write(cached.toPath(), "cached".getBytes(StandardCharsets.UTF_8));
        assertEquals("cached", read(client.shouldInterceptRequest(web, SCRIPTS + "app.js")));

        // The product-list request is answered from the bundled asset getPorductList.json, not the
        // network.
        String products = read(client.shouldInterceptRequest(web, "http://m.shanyouxia.com/product/getPorductList.dos"));
        try (InputStream asset = main.getAssets().open("getPorductList.json")) {
            assertEquals(new String(asset.readAllBytes(), StandardCharsets.UTF_8), products);
        }
        // null lets the WebView load the URL itself. Both other endpoints and the page URL pass
        // through this way.
        assertNull(client.shouldInterceptRequest(web, "http://m.shanyouxia.com/shop/hotList.dos"));
        assertNull(client.shouldInterceptRequest(web, "http://m.market-site.example/marketHome?upgrade=2"));
    }
}
