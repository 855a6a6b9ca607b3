/*
 * Dialog that renders a notice's HTML as styled text in a fixed-size window.
 */
package com.landalix.jyh.ui.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.Html;
import android.util.DisplayMetrics;
import android.view.Window;
import android.widget.TextView;

import com.landalix.jyh.R;

/**
 * Shows a notice's HTML in a scrollable text view, sized to 90% of the screen width and 70% of
 * its height.
 */
public class NewsDetailDialog extends Dialog {

    private final TextView contentView;

    public NewsDetailDialog(Context context, DisplayMetrics metrics) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_news_detail);
        contentView = (TextView) findViewById(R.id.tv_news_detail_content);
        // The sizes come from the passed metrics and are truncated to whole pixels: a 1080 by 1920
        // screen gives a 972 by 1344 window.
        getWindow().setLayout((int) (metrics.widthPixels * 0.9f), (int) (metrics.heightPixels * 0.7f));
    }

    public void setHtmlContent(String html) {
        // Markup becomes styled spans; tags the platform does not support are dropped and only
        // their text shows.
        contentView.setText(Html.fromHtml(html));
    }
}
