/*
 * Checks the fuel-card claim screen under Robolectric against the stubbed servers: the rules text,
 * the remaining-count labels, the styled total, the sold-out sheets, and the address form's round
 * trip. Two pieces of shared state are reset around each test: the static StringCache.cache
 * before, so no saved address leaks in, and the stub.down property after. colours and
 * sheetAfterClick turn span layout and the newest sheet text into values that plain assertions can
 * compare.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.R;
import com.landalix.jyh.auth.StringCache;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.List;

/** The fuel-card claim screen (rules, total, sold-out tiles) and its address form. */
@RunWith(RobolectricTestRunner.class)
public class OilCardReceiveActivityTest {

    @Before
    public void noSavedAddress() {
        // The cache is static, so an address saved by savedAddressShowsOnReturn would otherwise
        // show up in later tests.
        StringCache.cache.clear();
    }

    @After
    public void restoreServer() {
        System.clearProperty("stub.down");
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The [start, end, colour] of each ForegroundColorSpan of the text. */
    private static int[][] colours(CharSequence text) {
        // The cast fails with ClassCastException if the view holds unstyled text, so losing the
        // styling also fails the test.
        Spanned spanned = (Spanned) text;
        // assertArrayEquals compares rows in order, so the tests also depend on the order in which
        // getSpans returns the spans.
        ForegroundColorSpan[] spans = spanned.getSpans(0, spanned.length(), ForegroundColorSpan.class);
        int[][] out = new int[spans.length][];
        for (int i = 0; i < spans.length; i++) {
            out[i] = new int[] {spanned.getSpanStart(spans[i]), spanned.getSpanEnd(spans[i]),
                    spans[i].getForegroundColor()};
        }
        return out;
    }

    private static String sheetAfterClick(Activity card, int id) {
        card.findViewById(id).performClick();
        List<String> texts = AppHost.texts(card);
        // The newest text is taken to be the sheet the click raised. This assumes AppHost.texts
        // lists it last.
        return texts.get(texts.size() - 1);
    }

    @Test
    public void showsFilteredRulesTotalAndSoldOutCards() {
        Activity card = Robolectric.buildActivity(OilCardReceiveActivity.class).setup().get();
        AppHost.waitFor(() -> !text(card, R.id.tv_card_got_rule).isEmpty());
        // The expected rules jump from 3 to 6, so the screen drops some of the rules it is served.
        assertEquals("1. 油卡免费领取，仅需支付运费10元；\n2. 每位用户限领一张，审核通过后寄出；\n"
                + "3. 油卡将在3-5个工作日内寄出，请保持电话畅通；\n6. 本活动最终解释权归平台所有。\n",
                text(card, R.id.tv_card_got_rule));
        // The two idles bracket when the count is filled in: it is still "--" at 700 ms and is 0
        // by 850 ms.
        AppHost.idle(700);
        assertEquals("剩余名额 --", text(card, R.id.tv_sh_num));
        AppHost.idle(150);
        assertEquals("剩余名额 0", text(card, R.id.tv_sh_num));
        assertEquals("剩余名额 0", text(card, R.id.tv_sy_num));

        Spanned total = (Spanned) ((TextView) card.findViewById(R.id.tv_total_road_money)).getText();
        // The total is the card price plus shipping: 0 + 10 = 10.00.
        assertEquals("总计: ￥10.00 (油卡0元,运费10元)", total.toString());
        TypefaceSpan serif = total.getSpans(0, total.length(), TypefaceSpan.class)[0];
        assertEquals("serif", serif.getFamily());
        assertEquals("￥10.00", total.subSequence(total.getSpanStart(serif), total.getSpanEnd(serif)).toString());
        AbsoluteSizeSpan small = total.getSpans(0, total.length(), AbsoluteSizeSpan.class)[0];
        // The span holds pixels, so 12 is scaled by scaledDensity and rounded. For example, a
        // scaledDensity of 2.0 gives 24.
        assertEquals(Math.round(12 * card.getResources().getDisplayMetrics().scaledDensity), small.getSize());
        assertEquals("(油卡0元,运费10元)", total.subSequence(total.getSpanStart(small), total.getSpanEnd(small)).toString());
        // "总计: " is 4 chars, so the red "￥10.00" runs from 4 to 10. The grey bracketed part
        // "(油卡0元,运费10元)" is the last 12 chars.
        assertArrayEquals(new int[][] {{4, 10, Color.RED}, {total.length() - 12, total.length(), Color.GRAY}},
                colours(total));

        // Both counts are 0, so every tile and the receive button answer with a sold-out sheet.
        assertEquals("该油卡已经领完", sheetAfterClick(card, R.id.ll_card_shihua));
        assertEquals("该油卡已经领完", sheetAfterClick(card, R.id.ll_card_shiyou));
        assertEquals("今日油卡已经领完,请明天再试!", sheetAfterClick(card, R.id.btn_receive));
    }

    @Test
    public void rulesOutageShowsTheErrorSheet() {
        // Only the product-list endpoint fails, so the rules request ends in the error sheet.
        System.setProperty("stub.down", "m.shanyouxia.com/product/getPorductList.dos");
        Activity card = Robolectric.buildActivity(OilCardReceiveActivity.class).setup().get();
        String error = card.getString(R.string.request_error);
        AppHost.waitFor(() -> AppHost.texts(card).contains(error));
        // This waits well past the 850 ms the count needs when all is well. Here "--" shows that
        // the count is never filled in once the rules request fails.
        AppHost.idle(1000);
        assertEquals("", text(card, R.id.tv_card_got_rule));
        assertEquals("剩余名额 --", text(card, R.id.tv_sh_num));
    }

    @Test
    public void savedAddressShowsOnReturn() {
        ActivityController<OilCardReceiveActivity> controller =
                Robolectric.buildActivity(OilCardReceiveActivity.class).setup();
        OilCardReceiveActivity card = controller.get();
        card.findViewById(R.id.ll_add_address).performClick();
        AddAddressActivity form = AppHost.follow(AddAddressActivity.class);
        // The claim screen is paused and stopped as if the form covered it, so it comes back later
        // through restart.
        controller.pause().stop();
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText(" 13800138000 ");
        ((EditText) form.findViewById(R.id.et_area)).setText("上海市浦东新区");
        ((EditText) form.findViewById(R.id.et_address)).setText("世纪大道100号");
        ((EditText) form.findViewById(R.id.et_postcode)).setText("200120");
        form.findViewById(R.id.btn_save).performClick();
        assertTrue(form.isFinishing());

        // The address is only checked after the claim screen's return path has run.
        controller.restart().start().resume();
        CharSequence address = ((TextView) card.findViewById(R.id.tv_add_address)).getText();
        // "张三 , 13800138000" is 2+1+1+1+11 = 16 chars. The newline at index 16 has no colour, and
        // grey runs from 17 to the end.
        assertEquals("张三 , 13800138000\n上海市浦东新区世纪大道100号", address.toString());
        assertArrayEquals(new int[][] {{0, 16, card.getResources().getColor(R.color.text_black)},
                {17, address.length(), card.getResources().getColor(R.color.login_new_text_gray)}},
                colours(address));
    }
}
