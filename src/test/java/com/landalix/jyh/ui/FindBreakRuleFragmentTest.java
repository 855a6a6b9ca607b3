/*
 * Exercises the violation form reached by tapping the first home-grid icon. @Before leaves the
 * form fragment shown in ll_container with main_radio hidden. Each test fills the four EditTexts
 * through submit, then reads the outcome from a toast, tv_result, the submit button's visibility
 * or the error sheet. ClickThrottle's static lastCallTime outlives a single test in the same JVM,
 * so it is zeroed before the grid tap and before every scripted submit. Only the throttle test
 * relies on the real clock.
 */
package com.landalix.jyh.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.landalix.jyh.AppHost;
import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;
import com.landalix.jyh.auth.ClickThrottle;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/** The violation lookup opened from the home grid checks the form and lists a vehicle's violations. */
@RunWith(RobolectricTestRunner.class)
public class FindBreakRuleFragmentTest {

    private MainActivity main;
    private View form;

    @Before
    public void openFromTheHomeGrid() {
        // Zeroing the throttle keeps a click from an earlier test from counting against the grid
        // tap.
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastCallTime", 0L);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView grid = main.findViewById(R.id.recycler_middle);
        // The grid is filled asynchronously, so the tap waits until a child exists.
        AppHost.waitFor(() -> grid.getChildCount() > 0);
        grid.getChildAt(0).performClick();
        AppHost.idle(100);
        Fragment shown = main.getSupportFragmentManager().findFragmentById(R.id.ll_container);
        assertTrue(shown instanceof FindBreakRuleFragment);
        // Opening the form hides main_radio; the close test checks that it comes back.
        assertEquals(View.GONE, main.findViewById(R.id.main_radio).getVisibility());
        form = shown.getView();
    }

    /** Fills the form, taps submit (past the throttle) and returns the latest toast (null if none). */
    private String submit(String city, String engine, String vin, String plate) {
        ReflectionHelpers.setStaticField(ClickThrottle.class, "lastCallTime", 0L);
        // Cleared so that an older toast cannot be mistaken for the toast from this submit.
        ShadowToast.reset();
        ((EditText) form.findViewById(R.id.et_car_city)).setText(city);
        ((EditText) form.findViewById(R.id.et_car_engine_no)).setText(engine);
        ((EditText) form.findViewById(R.id.id_car_id_no)).setText(vin);
        ((EditText) form.findViewById(R.id.et_car_num)).setText(plate);
        form.findViewById(R.id.btn_submit).performClick();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void knownVehicleListsItsViolationsAndCloseReturnsHome() {
        TextView result = form.findViewById(R.id.tv_result);
        submit("SH", "E52731", "L60418", "沪A12345");
        // tv_result is set when the reply arrives, so the test waits for non-empty text before
        // comparing the block of two violations, four lines each.
        AppHost.waitFor(() -> result.length() > 0);
        assertEquals("违章时间: 2026-10-12 08:35:00\n违章地点: 上海市浦东新区世纪大道与源深路交叉口\n"
                + "违章行为: 机动车不按导向车道行驶\n违章罚款: 100\n"
                + "违章时间: 2026-11-03 17:20:00\n违章地点: 上海市徐汇区漕溪北路\n"
                + "违章行为: 机动车违反规定停放\n违章罚款: 200\n", result.getText().toString());
        // A successful lookup hides submit and closes the loading dialog.
        assertEquals(View.GONE, form.findViewById(R.id.btn_submit).getVisibility());
        assertFalse(AppHost.texts(main).contains("加载中..."));

        // Closing puts HomeFragment back into ll_container and shows main_radio again.
        form.findViewById(R.id.iv_close).performClick();
        AppHost.idle(100);
        assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ll_container) instanceof HomeFragment);
        assertEquals(View.VISIBLE, main.findViewById(R.id.main_radio).getVisibility());
    }

    @Test
    public void fieldsAreCheckedInOrderEachAtItsFullLength() {
        // Each call corrects one more field, so each toast names the first field still invalid: a
        // blank province, a 5-character engine number, a 5-character VIN, then a 6-character
        // plate. The next call's value, one character longer, passes.
        assertEquals("请输入正确的省份缩写", submit(" ", "E5273", "L6041", "沪A1234"));
        assertEquals("请输入正确的发动机号", submit("SH", "E5273", "L6041", "沪A1234"));
        assertEquals("请输入正确的车辆识别号", submit("SH", "E52731", "L6041", "沪A1234"));
        assertEquals("请输入正确的车牌号码", submit("SH", "E52731", "L60418", "沪A1234"));
    }

    @Test
    public void anotherPlateTypeIsSentAndAnUnknownVehicleShowsTheErrorSheet() {
        ((EditText) form.findViewById(R.id.id_car_type)).setText("01"); // the known car is type 02
        submit("SH", "E52731", "L60418", "沪A12345");
        // The error sheet is found by the request_error text, not by a view id.
        String error = main.getString(R.string.request_error);
        AppHost.waitFor(() -> AppHost.texts(main).contains(error)); // the sheet's only row
        // An unknown vehicle leaves tv_result empty and submit visible, so the form can be sent
        // again.
        assertEquals("", ((TextView) form.findViewById(R.id.tv_result)).getText().toString());
        assertEquals(View.VISIBLE, form.findViewById(R.id.btn_submit).getVisibility());
    }

    @Test
    public void submitAnswersOncePerTwoSecondsAndRejectedTapsRestartTheWait() throws Exception {
        // This test does not zero the throttle, so the first tap counts from the @Before reset.
        View button = form.findViewById(R.id.btn_submit);
        ShadowToast.reset();
        button.performClick();                // let through: the empty form's toast
        assertEquals(1, ShadowToast.shownToastCount());
        button.performClick();                // at once: ignored
        Thread.sleep(1200);                   // the app reads the real clock
        button.performClick();                // 1.2 s after the first: ignored
        Thread.sleep(1200);
        button.performClick();                // 2.4 s after the first, 1.2 s after a rejected tap: ignored
        assertEquals(1, ShadowToast.shownToastCount());
        // The window is measured from the last tap seen, accepted or not. Taps at 0, 1.2 and 2.4 s
        // are rejected, and only the tap 2.1 s after the last rejected one (about 4.5 s) gets
        // through.
        Thread.sleep(2100);
        button.performClick();
        assertEquals(2, ShadowToast.shownToastCount());
    }
}
