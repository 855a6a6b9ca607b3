/*
 * Measures a RecyclerView from the sizes of its items so it can wrap its content, while layout
 * itself stays that of a normal LinearLayoutManager. onMeasure walks the items and measures each
 * through measureChild into the shared mChildSizes array. It sums the sizes along the scroll axis,
 * takes the cross-axis size from the first item, then adds padding and clamps to the parent's
 * limit. mChildSizes persists between passes: recordChildSize seeds it only while it is {0, 0},
 * and setOrientation resets it. When built from a RecyclerView, each pass also sets that view's
 * over-scroll to never or always, depending on whether the content fits.
 */
package com.landalix.jyh;

import android.content.Context;
import android.graphics.Rect;
import android.support.v4.view.ViewCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import java.lang.reflect.Field;

//按子项尺寸测量自身大小的 LinearLayoutManager，首次测量时滚动方向上使用默认 itemSize。
public class FullyLinearLayoutManager extends LinearLayoutManager {

    /**
     * Width (index 0) and height (index 1) of the most recently measured item, margins and
     * decoration insets included. A failed measurement leaves the previous values, so the last
     * known size is counted again for that item.
     */
    private final int[] mChildSizes = new int[2];
    /**
     * When true, onMeasure counts the recorded sizes for every item without measuring any child.
     */
    private boolean mSkipChildMeasure;

    /**
     * 首次测量时在滚动方向上使用的默认子项尺寸。
     */
    private int mDefaultChildSize = 100;

    /**
     * The measured Recycler view.
     */
    private final RecyclerView mRecyclerView;
    /**
     * Over scroll mode.
     */
    private int mOverScrollMode = View.OVER_SCROLL_ALWAYS;

    /**
     * Scratch rectangle handed to calculateItemDecorationsForChild, reused so no rectangle is
     * allocated per item.
     */
    private final Rect mTempRect = new Rect();

    /**
     * Static, so it is shared by all instances: once the reflective lookup or write fails,
     * markLayoutParamsDirty does nothing for the rest of the process.
     */
    private static boolean sFieldAccessEnabled = true;
    /**
     * Cached reflective handle to the layout params' mInsetsDirty field, looked up on first use.
     */
    private static Field sLayoutFlagField;


    /**
     * Without a RecyclerView reference, onMeasure never changes any view's over-scroll mode.
     */
    public FullyLinearLayoutManager(Context context) {
        super(context);
        mRecyclerView = null;
    }

    public FullyLinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        mRecyclerView = null;
    }

    /**
     * Captures the view's over-scroll mode once. onMeasure acts only when this captured value is
     * OVER_SCROLL_IF_CONTENT_SCROLLS. It later sets the view to NEVER or ALWAYS but leaves this
     * field alone, so the check still holds on every later pass.
     */
    public FullyLinearLayoutManager(RecyclerView rv) {
        super(rv.getContext());
        mRecyclerView = rv;
        mOverScrollMode = ViewCompat.getOverScrollMode(mRecyclerView);
    }

    public FullyLinearLayoutManager(RecyclerView rv, int orientation, boolean reverseLayout) {
        super(rv.getContext(), orientation, reverseLayout);
        mRecyclerView= rv;
        mOverScrollMode=ViewCompat.getOverScrollMode(mRecyclerView);
    }

    private static void disableFieldAccess() {
        sFieldAccessEnabled = false;
    }

    private void measureExtraItem(int position) {
    }

    /**
     * Seeds mChildSizes only when nothing is recorded yet: the cross axis takes the size passed
     * from onMeasure and the scroll axis takes mDefaultChildSize. Example: vertical with a width
     * size of 720 gives {720, 100} until a real item is measured.
     */
    private void recordChildSize(int desireWidth, int desireHeight, boolean vertical) {
        final int[] sizes = mChildSizes;
        if (sizes[0] != 0 || sizes[1] != 0) {
            //已有记录的尺寸，不再覆盖。
            return;
        }

        if (vertical) {
            sizes[0] = desireWidth;
            sizes[1] = mDefaultChildSize;
        } else {
            sizes[0] = mDefaultChildSize;
            sizes[1] = desireHeight;
        }
    }

    /**
     * Fetches the view for the position and measures it against the given sizes, less padding,
     * margins and decoration insets. It writes the decorated size plus margins into outSizes and
     * then recycles the view. If the position is out of range, outSizes is left unchanged.
     */
    private void measureChild(RecyclerView.Recycler recycler, int position,
                              int widthSpec, int heightSpec, int[] outSizes) {
        View child;
        try {
            child = recycler.getViewForPosition(position);
        } catch (IndexOutOfBoundsException e) {
            child = null;
        }

        if (null != child) {
            final RecyclerView.LayoutParams lp = (RecyclerView.LayoutParams) child.getLayoutParams();
            final int hPadding = getPaddingLeft() + getPaddingRight();
            final int vPadding = getPaddingTop() + getPaddingBottom();
            final int hMargin = lp.leftMargin + lp.rightMargin;
            final int vMargin = lp.topMargin + lp.bottomMargin;

            // Marks the insets dirty so calculateItemDecorationsForChild recomputes decoration
            // insets instead of reusing values cached on the params.
            markLayoutParamsDirty(lp);

            calculateItemDecorationsForChild(child, mTempRect);

            final int hDecoration = getLeftDecorationWidth(child) + getRightDecorationWidth(child);
            final int vDecoration = getTopDecorationHeight(child) + getBottomDecorationHeight(child);

            child.measure(
                    getChildMeasureSpec(widthSpec, hPadding + hMargin + hDecoration,
                            lp.width, canScrollHorizontally()),
                    getChildMeasureSpec(heightSpec, vPadding + vMargin + vDecoration,
                            lp.height, canScrollVertically()));

            //记录测量结果（含外边距）。
            outSizes[0] = getDecoratedMeasuredWidth(child) + lp.leftMargin + lp.rightMargin;
            outSizes[1] = getDecoratedMeasuredHeight(child) + lp.bottomMargin + lp.topMargin;

            // Marks the insets dirty again so the real layout pass recomputes them rather than
            // keeping the values from this measurement.
            markLayoutParamsDirty(lp);
            // Gives the view back to the recycler so the layout pass can reuse it.
            recycler.recycleView(child);
        }
    }

    /**
     * Size 0 with mode UNSPECIFIED, so the child is not limited along that axis.
     */
    public static int makeUnspecifiedSpec() {
        return View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
    }

    /**
     * Sets the params' mInsetsDirty field through reflection. A missing field or denied access
     * switches reflection off permanently through disableFieldAccess.
     */
    private static void markLayoutParamsDirty(RecyclerView.LayoutParams lp) {

        if (!sFieldAccessEnabled) {
            return;
        }

        try {
            if (null == sLayoutFlagField) {
                sLayoutFlagField = RecyclerView.LayoutParams.class.getDeclaredField("mInsetsDirty");
                sLayoutFlagField.setAccessible(true);
            }
            sLayoutFlagField.set(lp, true);
        } catch (NoSuchFieldException nfe) {
            disableFieldAccess();
        } catch (IllegalAccessException iae) {
            disableFieldAccess();
        }
    }

    /**
     * RecyclerView's own auto-measure would overwrite the size onMeasure sets from the children.
     */
    @Override
    public boolean isAutoMeasureEnabled() {
        return false;
    }

    @Override
    public void onMeasure(RecyclerView.Recycler recycler, RecyclerView.State state, int widthSpec, int heightSpec) {
        final int widthMode = View.MeasureSpec.getMode(widthSpec);
        final int heightMode = View.MeasureSpec.getMode(heightSpec);

        final int widthSize = View.MeasureSpec.getSize(widthSpec);
        final int heightSize = View.MeasureSpec.getSize(heightSpec);

        // True for AT_MOST as well as EXACTLY, that is, whenever the parent gives a limit on that
        // axis.
        final boolean hasWrapContentWidth = widthMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasWrapContentHeight = heightMode != View.MeasureSpec.UNSPECIFIED;
        final boolean hasExactlyWidth = widthMode == View.MeasureSpec.EXACTLY;
        final boolean hasExactlyHeight = heightMode == View.MeasureSpec.EXACTLY;

        final int childWidthSpec = makeUnspecifiedSpec();
        final int childHeightSpec = makeUnspecifiedSpec();

        int width = 0;
        int height = 0;

        // With both sides fixed the size is already known, so the normal LinearLayoutManager
        // measurement runs and nothing is recorded.
        if (hasExactlyWidth && hasExactlyHeight) {
            // Nothing to do
            super.onMeasure(recycler, state, widthSpec, heightSpec);
            return;
        }

        final boolean vertical = getOrientation() == VERTICAL;

        //mChildSizes 为 {0, 0} 时先填入默认尺寸。
        recordChildSize(widthSize, heightSize, vertical);

        // Empties the recycler's scrap and cache before views are fetched here for measurement.
        recycler.clear();
        final int adapterItemCount = state.getItemCount();
        final int laidOutItemCount = getItemCount();

        // Example: vertical, AT_MOST height 500, padding 10 top and bottom, items 120 tall. The
        // sum runs 120, 240, 360, 480, 600, and the loop stops at 600 because it has reached 500.
        // Padding makes 620, and the clamp gives 500.
        for (int i = 0; i < laidOutItemCount; i++) {

            if (vertical) {
                if (!mSkipChildMeasure) {
                    if (i < adapterItemCount) {
                        //保存测量的值
                        measureChild(recycler, i, widthSize, childHeightSpec, mChildSizes);
                    } else {
                        measureExtraItem(i);
                    }
                }

                // Heights add up, while the width comes from the first item only.
                height += mChildSizes[1];
                if (i == 0) {
                    width = mChildSizes[0];
                }

                // Once the limit is reached, later items cannot change the clamped result, so
                // measuring stops.
                if (hasWrapContentHeight && height >= heightSize) {
                    break;
                }
            } else {
                if (!mSkipChildMeasure) {
                    if (i < adapterItemCount) {
                        //保存测量的值
                        measureChild(recycler, i, childWidthSpec, heightSize, mChildSizes);
                    } else {
                        measureExtraItem(i);
                    }

                }

                // Mirror of the vertical branch: widths add up and the height comes from the first
                // item.
                width += mChildSizes[0];
                if (i == 0) {
                    height = mChildSizes[1];
                }

                if (hasWrapContentWidth && width >= widthSize) {
                    break;
                }
            }
        }

        // Padding is added only to a computed size; an exact size is used as given. With no items,
        // the computed size is just the padding.
        if (hasExactlyWidth) {
            width = widthSize;
        } else {
            width += getPaddingLeft() + getPaddingRight();
            if (hasWrapContentWidth) {
                width = Math.min(width, widthSize);
            }
        }

        if (hasExactlyHeight) {
            height = heightSize;
        } else {
            height += getPaddingTop() + getPaddingBottom();
            if (hasWrapContentHeight) {
                height = Math.min(height, heightSize);
            }
        }

        setMeasuredDimension(width, height);

        // contentFits is true when the scroll axis has no limit or the total stays below it. In
        // that case over-scroll is turned off; otherwise it is turned on.
        if (null != mRecyclerView && mOverScrollMode == View.OVER_SCROLL_IF_CONTENT_SCROLLS) {
            boolean contentFits = (vertical && (!hasWrapContentHeight || height < heightSize))
                    || (!vertical && (!hasWrapContentWidth || width < widthSize));
            ViewCompat.setOverScrollMode(mRecyclerView, contentFits ? View.OVER_SCROLL_NEVER
                    : View.OVER_SCROLL_ALWAYS);
        }
    }

    /**
     * The recorded size is reset when the argument differs from getOrientation(), so a size taken on the other
     * axis is not reused.
     */
    @Override
    public void setOrientation(int orientation) {
        final int[] sizes = mChildSizes;
        // The superclass constructor can call this override before field initializers have run,
        // while mChildSizes is still null.
        if (null != sizes) {
            if (getOrientation() != orientation) {
                sizes[0] = 0;
                sizes[1] = 0;
            }
        }
        super.setOrientation(orientation);
    }
}
