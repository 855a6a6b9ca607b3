/*
 * In-app browser started through start with a "URL" extra. onCreate configures the WebView once
 * and attaches LocalWebClient. onResume loads the URL only while the WebView has no current page,
 * so returning to the screen does not reload it. Back steps through the WebView history before
 * leaving the activity.
 */
package com.landalix.jyh.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.landalix.jyh.R;
import com.landalix.jyh.adapter.LocalWebClient;

public class WebActivity extends AppCompatActivity {

    private WebView webView;

    /**
     * Packs the URL into a Bundle under "URL", the key onResume reads.
     */
    public static void start(Activity activity, String url) {
        Intent i = new Intent(activity, WebActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("URL", url);
        i.putExtras(bundle);
        activity.startActivity(i);
    }

    private void initSettings() {
        final WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // 设置web页面的字体缩放百分比
        webSettings.setTextZoom(100);
        // 设置是否可以访问本地文件 默认可以
        webSettings.setAllowFileAccess(false);
        // 启用数据库
        webSettings.setDatabaseEnabled(true);
        // 启用地理定位
        webSettings.setGeolocationEnabled(true);
        // 开启DomStorage缓存
        webSettings.setDomStorageEnabled(true);
        // 是否可以打开窗口
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        // 设置焦点
        webView.requestFocusFromTouch();
        // LOAD_DEFAULT serves cached content while it is valid and otherwise goes to the network.
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webView.setLongClickable(true);
        // 绑定设置WebViewClient
        webView.setWebViewClient(new LocalWebClient(this, webView));
        // 是否将web缩小到可适合屏幕大小
        webSettings.setLoadWithOverviewMode(true);
        // 启用支持javascript
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(true);

        // 启用混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load http subresources; the setting exists only from Lollipop on,
            // hence the version check.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        // 移除系统注入的 JavaScript 接口
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");

        // 获取焦点
        webView.requestFocus();
        // 是否启用指定页面的缩放比例
        webSettings.setSupportZoom(true);
        // 是否启用对屏幕缩放的控制
        webSettings.setBuiltInZoomControls(true);
        // 是否显示对屏幕缩放的控件
        webSettings.setDisplayZoomControls(false);
        // 是否启用宽视口支持
        webSettings.setUseWideViewPort(true);
        // 是否显示水平滚动条
        webView.setHorizontalScrollBarEnabled(false);
        // 是否显示竖直滚动条
        webView.setVerticalScrollBarEnabled(false);
        // 不保存密码,隐藏确认模态框
        webSettings.setSavePassword(false);
        // 不保存表单数据
        webSettings.setSaveFormData(false);
    }

    @Override
    public void onBackPressed() {
        // While there is history, back only steps the page back; the activity closes once the
        // WebView is at its first page.
        if (webView.canGoBack()) {
            webView.goBack();
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        webView = findViewById(R.id.webview);
        initSettings();
    }

    @Override
    protected void onResume() {
        super.onResume();
        Intent intent = getIntent();
        // getUrl stays null until the first load starts, which limits loading to the first resume.
        // An absent "URL" key loads the empty string.
        if (intent != null && intent.getExtras() != null && webView.getUrl() == null) {
            String url = intent.getExtras().getString("URL", "");
            webView.loadUrl(url);
        }
    }
}
