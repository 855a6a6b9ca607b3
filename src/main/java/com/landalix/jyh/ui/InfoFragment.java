/*
 * Builds the news tab as a swipeable pager of two list pages, each defined by a list address and a
 * title.
 */
package com.landalix.jyh.ui;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.landalix.jyh.R;
import com.landalix.jyh.adapter.OilPagerAdapter;
import com.landalix.jyh.bean.OilPageDataBean;

import java.util.ArrayList;

/**
 * News tab: one OilNewsFragment page per news list, with the page titles shown in a strip on top.
 */
public class InfoFragment extends BaseFragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_info, container, false);
        ViewPager viewPager = rootView.findViewById(R.id.vp_news);
        // The child fragment manager ties the pages to this fragment, so they are created and torn
        // down with it rather than with the activity.
        viewPager.setAdapter(new OilPagerAdapter(getChildFragmentManager(), buildPages()));
        return rootView;
    }

    private static ArrayList<OilPageDataBean> buildPages() {
        // The order of the adds is the page order: index 0 is the first list and index 1 the
        // second.
        ArrayList<OilPageDataBean> pages = new ArrayList<>();
        pages.add(new OilPageDataBean("http://news.oil-site.example/list/industry.html", "行业动态"));
        pages.add(new OilPageDataBean("http://news.oil-site.example/list/price.html", "油价资讯"));
        return pages;
    }
}
