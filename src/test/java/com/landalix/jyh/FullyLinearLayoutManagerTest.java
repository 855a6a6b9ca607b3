/*
 * Measures a three-row RecyclerView laid out by FullyLinearLayoutManager under different measure
 * specs and checks the sizes it reports.
 */
package com.landalix.jyh;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View.MeasureSpec;

import com.landalix.jyh.adapter.IconAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** FullyLinearLayoutManager sizes a wrap-content RecyclerView by its rows. */
@RunWith(RobolectricTestRunner.class)
public class FullyLinearLayoutManagerTest {

    private static final int ROW = 72; // main_minddle_recycle_item: a 56dp icon with 8dp padding, mdpi

    /** A RecyclerView of three icon rows with 5px padding all round, measured with the given specs. */
    private static RecyclerView measure(int orientation, int widthSpec, int heightSpec) {
        // A bare activity supplies the context and resources for the views.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        // 5 px on each side adds 10 px to each dimension that is measured from the rows.
        list.setPadding(5, 5, 5, 5);
        list.setLayoutManager(new FullyLinearLayoutManager(activity, orientation, false));
        list.setAdapter(new IconAdapter(R.layout.main_minddle_recycle_item, Arrays.asList(
                R.mipmap.icon_find_peccancy, R.mipmap.icon_find_gasstation, R.mipmap.icon_find_peccancy)));
        list.measure(widthSpec, heightSpec);
        return list;
    }

    /**
     * Packs a size and a mode into the single int that View.measure expects.
     */
    private static int spec(int size, int mode) {
        return MeasureSpec.makeMeasureSpec(size, mode);
    }

    @Test
    public void measuresTheRowsWithinTheSpecs() {
        int width = spec(300, MeasureSpec.EXACTLY);
        // With an unspecified height, the result is the three rows plus padding: 3 × 72 + 10 =
        // 226.
        assertEquals(3 * ROW + 10, measure(LinearLayoutManager.VERTICAL, width,
                spec(0, MeasureSpec.UNSPECIFIED)).getMeasuredHeight());
        // With at most 100, the 226 needed is capped at the limit.
        assertEquals(100, measure(LinearLayoutManager.VERTICAL, width,
                spec(100, MeasureSpec.AT_MOST)).getMeasuredHeight());

        // Exact specs win in both directions, whatever the rows need.
        RecyclerView fixed = measure(LinearLayoutManager.VERTICAL, width, spec(50, MeasureSpec.EXACTLY));
        assertEquals(300, fixed.getMeasuredWidth());
        assertEquals(50, fixed.getMeasuredHeight());

        // In a horizontal list the height is fixed at one row plus padding, 82, and the
        // unspecified width sums the rows, again 3 × 72 + 10 = 226.
        RecyclerView row = measure(LinearLayoutManager.HORIZONTAL, spec(0, MeasureSpec.UNSPECIFIED),
                spec(ROW + 10, MeasureSpec.EXACTLY));
        assertEquals(3 * ROW + 10, row.getMeasuredWidth());
    }
}
