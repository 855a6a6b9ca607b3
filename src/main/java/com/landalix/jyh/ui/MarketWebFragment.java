/*
 * Hosts the market page in a WebView: onCreateView inflates the layout, finds the WebView and
 * applies initWebSettings. onResume loads the market home page only while the view has no URL yet,
 * so returning to the tab keeps the page the user navigated to. getWebView exposes the view to
 * callers.
 */
package com.landalix.jyh.ui;

import android.annotation.SuppressLint;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.landalix.jyh.R;
import com.landalix.jyh.adapter.LocalWebClient;

public class MarketWebFragment extends BaseFragment{
    /**
     * webview to present page
     */
    private WebView webView;



    @SuppressLint("WrongConstant")
    private void initWebSettings(){
        final WebSettings webSettings = webView.getSettings();
        webView.setScrollBarStyle(WebView.SCROLLBARS_INSIDE_OVERLAY);
        // Text zoom is pinned at 100 percent, so page text is drawn at its own size.
        webSettings.setTextZoom(100);

        webSettings.setAllowFileAccess(false);

        //启动数据库
        webSettings.setDatabaseEnabled(true);
        //允许位置  定位
        webSettings.setGeolocationEnabled(true);
        //设置DOM存储
        webSettings.setDomStorageEnabled(true);
        //允许Js执行window.open()
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        //激活WebView为活跃状态，能正常执行网页的响应
        webView.requestFocusFromTouch();

        //不使用缓存，只从网络获取数据.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        webView.setLongClickable(true);

        //设置客户端
        webView.setWebViewClient(new LocalWebClient(getActivity()));

        // 长按事件直接消费掉
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        webSettings.setLoadWithOverviewMode(true);
        webSettings.setJavaScriptEnabled(true);
        webSettings.setNeedInitialFocus(true);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, pages loaded over HTTPS may still load HTTP content, while
            // earlier releases keep their default.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }

        //移除WebView中Android，js对象
        webView.removeJavascriptInterface("searchBoxJavaBridge_");
        webView.removeJavascriptInterface("accessibility");
        webView.removeJavascriptInterface("accessibilityTraversal");
        webView.requestFocus();

        //支持缩放
        webSettings.setSupportZoom(true);
        // Pinch zoom works through the built-in controls while the on-screen zoom buttons stay
        // hidden.
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);

        //自适应屏幕
        webSettings.setUseWideViewPort(true);
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);

        // 禁用密码保存
        webSettings.setSavePassword(false);
        webSettings.setSaveFormData(false);
    }

    public WebView getWebView() {
        return webView;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.fragment_found, container, false);


        webView = view.findViewById(R.id.webview);

        initWebSettings();

        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // getUrl is null until a first load, so the page loads once per view and later resumes
        // leave the current page alone.
        if (webView.getUrl() == null)
            webView.loadUrl("http://m.market-site.example/marketHome?upgrade=2");
    }
}
