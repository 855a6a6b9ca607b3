/*
 * A WebViewClient that answers some page requests itself. Requests ending in "js" are downloaded
 * once over HttpURLConnection, their text rewritten, stored in a "js" folder under the app cache,
 * and served from that file afterwards. Requests ending in "dos" whose URL contains getPorductList
 * are answered from a bundled asset, and everything else loads from the network as normal. A
 * progress dialog is shown from page start to page finish, and the two-argument constructor also
 * shows it at creation.
 */
package com.landalix.jyh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.http.SslError;
import android.webkit.MimeTypeMap;
import android.webkit.SslErrorHandler;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landalix.jyh.ui.widget.ProgressDialog;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.net.HttpURLConnection;
import java.net.URL;

public class LocalWebClient extends WebViewClient {


    private final ProgressDialog loadingDialog;
    private String jsCachePath;

    private String title = "加油财经通";

    private Context context;

    private WebView webView;

    /**
     * Returns null when the file cannot be opened, and that null is passed on as the response
     * body.
     */
    private InputStream openFileStream(File file) {
        BufferedInputStream fileInputStream = null;
        try {
            fileInputStream = new BufferedInputStream(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }
        return fileInputStream;
    }

    // 读取内容，替换购买/领取相关文字和颜色后缓存到本地
    private InputStream cacheStream(InputStream inputStream, String fileName) {

        // The cache key is only the last path segment of the URL, so scripts with the same file
        // name on different paths share one cached file, and a cached file is never refreshed.
        File jsCacheFile = new File(jsCachePath, fileName);
        if (jsCacheFile.exists()) return openFileStream(jsCacheFile);


        // The whole body is read into memory first because the replacements need the complete
        // text.
        ByteArrayOutputStream baous = new ByteArrayOutputStream();
        byte[] buff = new byte[1024];
        int len;
        try {
            while ((len = inputStream.read(buff)) != -1) {
                baous.write(buff, 0, len);
            }

        } catch (IOException e) {
            e.printStackTrace();
            // On a read error a short fixed text is returned in place of the script and nothing is
            // cached, so the next request tries the network again.
            return new BufferedInputStream(new ByteArrayInputStream("发生错误了".getBytes()));
        }
        // Both this decoding and the later getBytes use the platform default charset, while the
        // response declares UTF-8; on Android the default is UTF-8, so the two agree.
        String jsContent = new String(baous.toByteArray());
        // The rewrite removes one fixed phrase, replaces the buy and claim button labels with
        // browse-only notices, and turns two orange colours, in either letter case, to grey.
        String newJSContent = jsContent.
                replace("闪油侠", "");
        newJSContent = newJSContent
                .replace("立即购买", "商品仅供浏览,不支持购买")
                .replace("立即领取", "暂不可领取")
                .replace("#ff623d", "#b6b6b6")
                .replace("#FF623D", "#b6b6b6")
                .replace("#f7741c", "#b6b6b6")
                .replace("#F7741C", "#b6b6b6");

        // When the script contains a login label, every "click" in the whole text is removed, not
        // only near that label; for example, "onclick" becomes "on".
        if (newJSContent.contains("立即登录")) {
            newJSContent = newJSContent.replace("click", "");
        }

        InputStream newInputStream = new BufferedInputStream(new ByteArrayInputStream(newJSContent.getBytes()));

        // The rewritten text is written to the cache before returning, so later requests read this
        // version from disk.
        writeFile(newJSContent, jsCacheFile);

        return newInputStream;
    }

    private InputStream loadFromUrl(String url) {
        // The file name is the text after the last slash, and any query string stays part of that
        // name.
        String[] urlSplit = url.split("/");

        return downloadResource(url, urlSplit[urlSplit.length - 1]);
    }

    public LocalWebClient(Context context) {
        this.context = context;
        loadingDialog = new ProgressDialog(new WeakReference<Context>(context));

        File jsCacheFile = new File(context.getCacheDir() + "/" + "js");
        // The folder is created up front so that writeFile only has to create the file itself.
        if (!jsCacheFile.exists())
            jsCacheFile.mkdirs();

        jsCachePath = jsCacheFile.getPath();
    }

    public LocalWebClient(Context context, WebView view) {
        this(context);

        // Showing the dialog here means the first onPageStarted skips show, because the dialog is
        // already showing.
        showLoading();
        this.webView = view;

    }

    private InputStream downloadResource(String fileUrl, String fileName) {
        try {

            URL url = new URL(fileUrl);
            HttpURLConnection urlConnection = (HttpURLConnection) url.openConnection();

            // Connect and read timeouts are 5 seconds each; a timeout lands in the catch block and
            // yields the fixed error text.
            urlConnection.setConnectTimeout(5 * 1000);
            urlConnection.setReadTimeout(5 * 1000);

            // Only status 200 is read and cached; any other status returns the fixed error text.
            if (urlConnection.getResponseCode() == 200) {

                InputStream inputStream = urlConnection.getInputStream();
                InputStream cached = cacheStream(inputStream, fileName);
                // cacheStream has already copied the body into memory or opened the cached file,
                // so the network stream can be closed before the returned stream is read.
                inputStream.close();
                urlConnection.disconnect();
                return cached;
            }

        } catch (Exception e) {
            e.printStackTrace();
            return new BufferedInputStream(new ByteArrayInputStream("发生错误了".getBytes()));
        }

        return new BufferedInputStream(new ByteArrayInputStream("发生错误了".getBytes()));
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {

        // Cancelling stops the load on any certificate error.
        handler.cancel();
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);

        hideLoading();

    }

    private void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    /**
     * @param content 需要保存的js内容
     * @param fullFileUrl 目标文件
     */
    private void writeFile(String content, File fullFileUrl) {
        try {
            // Opening the output stream creates or truncates the file; failures are printed and
            // ignored, which leaves the in-memory copy as the only result.
            BufferedOutputStream outputStream = new BufferedOutputStream(new FileOutputStream(fullFileUrl.getPath()));

            InputStream inputStream = new BufferedInputStream(new ByteArrayInputStream(content.getBytes()));
            int len = 0;
            byte[] buff = new byte[1024];
            while ((len = inputStream.read(buff)) != -1) {
                outputStream.write(buff, 0, len);
                outputStream.flush();
            }
            inputStream.close();
            outputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String getMimeType(String url) {
        String type = null;
        // An unknown extension gives a null type, which is passed to the WebResourceResponse as
        // is.
        String extension = MimeTypeMap.getFileExtensionFromUrl(url);
        if (extension != null) {
            MimeTypeMap mime = MimeTypeMap.getSingleton();
            type = mime.getMimeTypeFromExtension(extension);
        }
        return type;
    }

    @Override
    public WebResourceResponse shouldInterceptRequest(WebView view, String url) {

        try {
            // WebView calls this off the UI thread, so the blocking download is allowed here. The
            // test only checks the last two characters, so a script URL followed by a query string
            // is not intercepted.
            if (url.endsWith("js")) {
                return new WebResourceResponse(getMimeType(url), "UTF-8", loadFromUrl(url));
            } else if (url.endsWith("dos")) {
                // Only the product-list endpoint is answered from the asset; other "dos" requests
                // fall through to null and load from the network.
                if (url.contains("getPorductList")) {
                    InputStream open = context.getAssets().open("getPorductList.json");
                    return new WebResourceResponse(getMimeType(url), "UTF-8", open);
                }
            }

        } catch (Exception e) {

        }

        // Any exception, including a missing asset, is swallowed, and returning null lets the
        // request load normally.
        return null;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        showLoading();
    }

    private void showLoading() {
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }
}
