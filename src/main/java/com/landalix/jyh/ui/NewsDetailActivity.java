/*
 * Shows one news article fetched by URL: loadNewsDetail downloads the page with Jsoup on an IO
 * thread, extractContent turns the page body into an HTML string of paragraphs, and showHtml
 * renders it into htmlText. Inline images are resolved by HtmlImageGetter, which hands back a
 * placeholder drawable at once and starts an ImageLoadTask that later swaps in the downloaded
 * bitmap and re-sets the text. A loading dialog is shown when the pipeline is subscribed and
 * hidden on success or error. onCreate must bind the views and set context before loadNewsDetail
 * runs, because the rest of the code reads those fields.
 */
package com.landalix.jyh.ui;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.net.ConnectivityManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.text.Html;
import android.text.Spanned;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import com.landalix.jyh.R;
import com.landalix.jyh.auth.AppConfig;
import com.landalix.jyh.ui.widget.ProgressDialog;

import java.io.FileNotFoundException;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.Random;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class NewsDetailActivity extends AppCompatActivity {

    /**
     * Extra key under which callers of start put the article URL; loadNewsDetail reads it back
     * from the intent extras.
     */
    public static String NEWS_URL_KEY = "newsdetailurl";
    private TextView htmlText;
    private ProgressDialog loadingDialog;
    /**
     * Set to this in onCreate; read by showLoading and by ImageLoadTask's finishing check.
     */
    private Context context;
    private TextView titleView;

    /**
     * Uses only the paragraphs under the first "text_box" match, so that lookup needs at least one
     * match. Stops at the first paragraph containing "版权说明", so that paragraph and all later ones
     * are left out. Each kept paragraph gets a leading &nbsp;, and "中油网" becomes "网".
     */
    private String extractContent(Element element) throws Exception {
        // This runs on the main thread, because map comes after observeOn(mainThread) in
        // loadNewsDetail, so writing titleView here is allowed.
        Elements titleElement = element.getElementsByClass("text_title");
        titleView.setText(titleElement.text());
        StringBuilder buffer = new StringBuilder();
        Elements textBoxElements = element.getElementsByClass("text_box");
        Elements childrenP = textBoxElements.get(0).getElementsByTag("p");
        for (int i = 0; i < childrenP.size(); i++) {
            if (childrenP.get(i).text().contains("版权说明")) {
                break;
            }
            buffer.append("&nbsp;");
            buffer.append(childrenP.get(i).toString().replace("中油网", "网"));

        }


        return buffer.toString();
    }

    /**
     * The Disposable is ignored; this hook only shows the loading dialog when the chain is
     * subscribed.
     */
    private void onLoadStart(Disposable disposable) throws Exception {
        showLoading();
    }

    public static void start(Context context, Bundle bundle) {
        // The cast means a non-null context must be an Activity, otherwise a ClassCastException is
        // thrown; a finishing Activity starts nothing.
        if (context == null || (((Activity) context).isFinishing()))
            return;
        Intent intent = new Intent(context, NewsDetailActivity.class);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    private void showHtml(String html) throws Exception {
        hideLoading();
        // The first setText renders the HTML without images; the second pass replaces it with a
        // Spanned whose img tags get placeholder drawables from imgGetter, filled later by
        // ImageLoadTask.
        htmlText.setText(Html.fromHtml(html));
        HtmlImageGetter imgGetter = new HtmlImageGetter();
        Spanned span = Html.fromHtml(html, imgGetter, null);
        htmlText.setText(span);
    }

    private static void parseHtmlContent(String url, ObservableEmitter e) throws Exception {
        Random random = new Random();
        // nextInt(14) returns 0 to 13, so AppConfig.USER_AGENTS must hold at least 14 entries or
        // the lookup throws.
        int index = random.nextInt(14);
        Document document = Jsoup.connect(url)
                .userAgent(AppConfig.USER_AGENTS[index]).get();
        // Only the body is emitted. Exceptions from connect or get propagate out of the
        // Observable.create lambda as onError, which ends in hideLoading.
        if (document != null) {
            e.onNext(document.body());
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        // CONNECTIVITY_SERVICE is the constant inherited from Context. Returns true only when an
        // active network exists and reports available; a null network or any exception gives
        // false.
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(CONNECTIVITY_SERVICE);
        try {
            if (manager.getActiveNetworkInfo() != null && manager.getActiveNetworkInfo().isAvailable()) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
        return false;
    }


    private void loadNewsDetail() {
        // Without extras, or later without a network, nothing is loaded and no dialog or message
        // is shown.
        if (getIntent() == null || getIntent().getExtras() == null)
            return;
        String url = getIntent().getExtras().getString(NEWS_URL_KEY);
        if (!isNetworkAvailable(this)) {
            return;
        }
        // The fetch runs on the IO scheduler; the emitted body element is then mapped to HTML and
        // rendered on the main thread. Any error just hides the loading dialog, leaving the text
        // empty.
        Observable.create((ObservableOnSubscribe<Element>) e -> parseHtmlContent(url, e))
                .subscribeOn(Schedulers.io()).doOnSubscribe(disposable -> onLoadStart(disposable))
                .subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread())
                .map(element -> extractContent(element))
                .subscribe(html -> showHtml(html), throwable -> hideLoading());
    }

    /**
     * Html.ImageGetter that returns an empty placeholder synchronously and fills it in once
     * ImageLoadTask finishes.
     */
    class HtmlImageGetter implements Html.ImageGetter {

        /**
         * Holds only the most recently started task; each getDrawable call overwrites it.
         */
        private AsyncTask<Object, Void, Bitmap> imageTask;

        public DisplayMetrics getScreenMetrics() {
            DisplayMetrics displayMetrics = new DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
            return displayMetrics;
        }

        @Override
        public Drawable getDrawable(String url) {
            // Level 0 holds the placeholder; ImageLoadTask adds the real bitmap as level 1 and
            // switches to it.
            final LevelListDrawable levelListDrawable = new LevelListDrawable();
            Drawable emptyDrawable = getResources().getDrawable(R.drawable.icon_oil_not_buy);

            levelListDrawable.addLevel(0, 0, emptyDrawable);
            // Until the bitmap arrives, the slot is as wide as the screen and as tall as the
            // placeholder image.
            levelListDrawable.setBounds(0, 0, getScreenMetrics().widthPixels, emptyDrawable.getIntrinsicHeight());
            imageTask = new ImageLoadTask().execute(url, levelListDrawable);
            return levelListDrawable;
        }

        class ImageLoadTask extends AsyncTask {

            /**
             * Set in loadBitmap on the background thread and read in showBitmap on the main thread
             * after the load ends.
             */
            private LevelListDrawable drawable;

            protected Bitmap loadBitmap(Object... params) {
                // If the activity is already finishing, the task cancels itself and downloads
                // nothing.
                if (((Activity) NewsDetailActivity.this.context).isFinishing()) {
                    this.cancel(true);
                    return null;
                }
                String url = (String) params[0];
                drawable = (LevelListDrawable) params[1];
                InputStream in;
                Bitmap bitmap = null;
                try {
                    in = new URL(url).openStream();
                    // Any of the caught errors leaves bitmap null; decodeStream can also give null
                    // for undecodable data, and showBitmap then only logs.
                    bitmap = BitmapFactory.decodeStream(in);
                    in.close();
                } catch (FileNotFoundException e1) {
                    e1.printStackTrace();
                } catch (MalformedURLException e2) {
                    e2.printStackTrace();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
                return bitmap;
            }

            public LevelListDrawable scaleDrawable(Context context, LevelListDrawable drawableScale,
                                                   int bitmapWidth, int bitmapHeight) {
                DisplayMetrics displayMetrics = getScreenMetrics();
                int screenWidth = displayMetrics.widthPixels;
                // Keeps the aspect ratio at full screen width: a 400x300 bitmap on a
                // 1080-pixel-wide screen gives 300 * 1080 / 400 = 810. The product is computed in
                // int before widening to long.
                long retScaleHeight = bitmapHeight * screenWidth / bitmapWidth;
                drawableScale.setBounds(0, 0, screenWidth, (int) retScaleHeight);
                return drawableScale;
            }

            protected void showBitmap(Bitmap bitmap) {
                if (bitmap != null) {
                    BitmapDrawable bitmapDrawable = new BitmapDrawable(bitmap);
                    // Adds the bitmap as level 1, resizes the bounds, then selects level 1 so the
                    // placeholder is replaced.
                    drawable.addLevel(1, 1, bitmapDrawable);
                    drawable = scaleDrawable(context, drawable, bitmap.getWidth(), bitmap.getHeight());
                    drawable.setLevel(1);
                    // re-set the text so the resized drawable is laid out again
                    htmlText.invalidate();
                    CharSequence t = htmlText.getText();
                    Log.w("LoadImage", "isStilRun");
                    htmlText.setText(t);
                } else {
                    Log.w("LoadImage", "is empty bitmap");
                }
            }

            @Override
            protected Object doInBackground(Object[] params) {
                // Runs off the main thread; the Bitmap (or null) is passed to onPostExecute.
                return loadBitmap(params);
            }

            @Override
            protected void onPostExecute(Object result) {
                // onPostExecute runs on the main thread, so showBitmap may touch htmlText.
                showBitmap((Bitmap) result);
            }
        }
    }

    private void showLoading() {
        // The dialog is created lazily once and reused; showing is skipped if it is already
        // visible.
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(new WeakReference<Context>(context));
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

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_news_detail);
        this.htmlText = (TextView) findViewById(R.id.tv_html);
        this.context = this;
        titleView = (TextView) findViewById(R.id.tv_page_title);
        loadNewsDetail();
    }

    public void pageFinish(View view) {
        finish();
    }
}
