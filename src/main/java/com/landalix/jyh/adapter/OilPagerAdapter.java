/*
 * Backs a ViewPager with one OilNewsFragment per OilPageDataBean. getItem builds a new fragment
 * whose arguments carry the page's parse URL under "parseurl", and getPageTitle returns the page's
 * tab title. The page list is copied at construction, so later changes to the caller's list are
 * not seen here.
 */
package com.landalix.jyh.adapter;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.landalix.jyh.bean.OilPageDataBean;
import com.landalix.jyh.ui.OilNewsFragment;

import java.util.ArrayList;

public class OilPagerAdapter extends FragmentPagerAdapter {

    Bundle args;

    private ArrayList<OilPageDataBean> pages;

    public OilPagerAdapter(FragmentManager fm, ArrayList<OilPageDataBean> pages) {
        super(fm);
        this.pages = new ArrayList<>();
        this.pages.clear();
        // addAll throws if the given list is null.
        this.pages.addAll(pages);

    }


    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public Fragment getItem(int position) {

        // A fresh Bundle is made on each call so that fragments never share arguments; the field
        // only holds the most recent one.
        args = new Bundle();
        args.putString("parseurl", pages.get(position).getParseUrl());

        OilNewsFragment fragment = new OilNewsFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Return the number of views available.
     */
    @Override
    public int getCount() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return pages.get(position).getTabTitle();
    }


}
