/*
 * A WebViewClient that shows a progress dialog while a page loads. onPageStarted shows it unless
 * it is already showing, and onPageFinished dismisses it. The error and URL-override hooks only
 * pass through to the default behaviour. The dialog receives a WeakReference to the Context, while
 * this client keeps its own strong reference.
 */
package com.landalix.jyh.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.landalix.jyh.ui.widget.ProgressDialog;

import java.lang.ref.WeakReference;

public class LoadingWebClient extends WebViewClient {

    private final ProgressDialog loadingDialog;
    private Context context;

    public LoadingWebClient(Context context) {
        this.context = context;
        // The dialog is created once and reused for every page load, so redirects and repeated
        // loads all toggle the same instance.
        loadingDialog = new ProgressDialog(new WeakReference<Context>(context));
    }

    @Override
    public void onPageFinished(WebView view, String url) {

        super.onPageFinished(view, url);
        hideLoading();
    }

    private void hideLoading() {
        if (loadingDialog != null) loadingDialog.dismiss();
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {

        super.onPageStarted(view, url, favicon);

        showLoading();
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return super.shouldOverrideUrlLoading(view, url);
    }

    private void showLoading() {
        // The isShowing check stops a second onPageStarted, such as one from a redirect, from
        // calling show twice.
        if (loadingDialog != null && !loadingDialog.isShowing())
            loadingDialog.show();
    }
}
