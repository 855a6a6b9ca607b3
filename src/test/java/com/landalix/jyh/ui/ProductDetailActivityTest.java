/*
 * Starts the product detail screen with a product ID in its extras and checks, against the stubbed
 * server, the description, the price, the HTML detail with its inline image, the main picture and
 * the close button. An ID the server doesn't know must raise the error sheet and leave the
 * description empty.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Spanned;
import android.text.style.ImageSpan;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The goods detail screen loads one product by the id the home list passes. */
@RunWith(RobolectricTestRunner.class)
public class ProductDetailActivityTest {

    /** Opens the screen with the intent HomeFragment builds for a goods row. */
    private static Activity open(String id) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class);
        Bundle bundle = new Bundle();
        // The key must be exactly "ID". Passing it in a Bundle through putExtras puts it among the
        // intent's ordinary extras.
        bundle.putString("ID", id);
        intent.putExtras(bundle);
        return Robolectric.buildActivity(ProductDetailActivity.class, intent).setup().get();
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsTheProductAndCloses() {
        Activity detail = open("103");
        AppHost.waitFor(() -> !text(detail, R.id.tv_product_des).isEmpty());
        assertEquals("车载香薰 清新柠檬  买二送一", text(detail, R.id.tv_product_des));
        assertEquals("39.9", text(detail, R.id.tv_product_price));
        // The detail is HTML turned into spanned text, which holds U+FFFC where an img tag was.
        // Whitespace and that char are removed so only the words are compared.
        assertEquals("天然植物精油，持久留香约60天。", text(detail, R.id.tv_product_detail).replaceAll("[\\s\uFFFC]", ""));
        Spanned html = (Spanned) ((TextView) detail.findViewById(R.id.tv_product_detail)).getText();
        ImageSpan[] images = html.getSpans(0, html.length(), ImageSpan.class);
        assertEquals(1, images.length);
        assertEquals("http://images.storage.example/goods/detail-103.png", images[0].getSource());
        // The image download runs in the background, so the check waits instead of asserting at
        // once.
        AppHost.waitFor(() -> images[0].getDrawable().getLevel() == 1); // the downloaded picture
        ImageView picture = detail.findViewById(R.id.iv_product_pic);
        AppHost.waitFor(() -> picture.getDrawable() != null);

        detail.findViewById(R.id.iv_close).performClick();
        assertTrue(detail.isFinishing());
    }

    @Test
    public void unknownIdShowsTheErrorSheet() {
        // The stub serves no product "999", so the request ends in the error sheet.
        Activity detail = open("999");
        String error = detail.getString(R.string.request_error);
        AppHost.waitFor(() -> AppHost.texts(detail).contains(error));
        assertEquals("", text(detail, R.id.tv_product_des));
    }
}
