// Stand-in for a banner library that no registry serves for the support library:
// a FrameLayout that pages through items with a ViewPager, shows indicator dots at the bottom
// and can turn the pages by itself.
package com.bigkoo.convenientbanner;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;

import java.util.ArrayList;
import java.util.List;

public class ConvenientBanner extends FrameLayout {

    private final ViewPager viewPager;
    private final LinearLayout indicatorLayout;
    private final List<View> pages = new ArrayList<>();
    private final List<ImageView> dots = new ArrayList<>();
    private final Handler handler = new Handler(Looper.getMainLooper());
    private int[] indicatorIds;
    private long turningMs;

    private final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            int count = pages.size();
            if (count > 0) {
                // Going from the last page to the first scrolls back across every page, and a
                // swipe stops at either end. The library's looping pager instead carries on to the
                // first page as if it followed the last. Turning also goes on while the banner is
                // touched, unlike the library, which stops turning on a touch and starts again on
                // release.
                viewPager.setCurrentItem((viewPager.getCurrentItem() + 1) % count, true);
            }
            handler.postDelayed(this, turningMs);
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER);
        int pad = dp(8);
        indicatorLayout.setPadding(pad, pad, pad, pad);
        addView(indicatorLayout, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    /** Sets the pages: one holder per item from the creator. */
    public ConvenientBanner setPages(CBViewHolderCreator creator, List data) {
        pages.clear();
        if (data != null) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            for (Object item : data) {
                // Each page is inflated and bound once, when the pages are set. The library builds
                // and binds holders as pages are instantiated instead.
                View page = inflater.inflate(creator.getLayoutId(), viewPager, false);
                Holder holder = creator.createHolder(page);
                holder.updateUI(item);
                pages.add(page);
            }
        }
        viewPager.setAdapter(new PagesAdapter());
        return this;
    }

    /** Sets the indicator dots from two drawable ids: normal, selected. */
    public ConvenientBanner setPageIndicator(int[] indicator) {
        indicatorIds = indicator;
        indicatorLayout.removeAllViews();
        dots.clear();
        int margin = dp(4);
        for (int i = 0; i < pages.size(); i++) {
            ImageView dot = new ImageView(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            lp.setMargins(margin, 0, margin, 0);
            indicatorLayout.addView(dot, lp);
            dots.add(dot);
        }
        updateDots();
        return this;
    }

    /** Shows or hides the indicator dots. */
    public ConvenientBanner setPointViewVisible(boolean visible) {
        indicatorLayout.setVisibility(visible ? View.VISIBLE : View.GONE);
        return this;
    }

    /** Turns to the next page every ms milliseconds, wrapping round. */
    public ConvenientBanner startTurning(long ms) {
        turningMs = ms;
        handler.removeCallbacks(turnTask);
        if (turningMs > 0) {
            handler.postDelayed(turnTask, ms);
        }
        return this;
    }

    /** The shown page index. */
    public int getCurrentItem() {
        return viewPager.getCurrentItem();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (turningMs > 0) {
            handler.removeCallbacks(turnTask);
            handler.postDelayed(turnTask, turningMs);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        handler.removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    private void updateDots() {
        if (indicatorIds == null) {
            return;
        }
        int current = viewPager.getCurrentItem();
        for (int i = 0; i < dots.size(); i++) {
            ImageView dot = dots.get(i);
            dot.setSelected(i == current);
            dot.setImageResource(i == current ? indicatorIds[1] : indicatorIds[0]);
        }
    }

    private int dp(int value) {
        return Math.round(value * getResources().getDisplayMetrics().density);
    }

    private class PagesAdapter extends PagerAdapter {
        @Override
        public int getCount() {
            return pages.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View page = pages.get(position);
            if (page.getParent() instanceof ViewGroup) {
                ((ViewGroup) page.getParent()).removeView(page);
            }
            container.addView(page);
            return page;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }
    }
}
