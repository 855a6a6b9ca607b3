package com.landalix.jyh.adapter;

import android.os.Bundle;
import android.support.v4.app.f;
import android.support.v4.app.k;
import android.support.v4.app.o;

import com.landalix.jyh.bean.OilPageDataBean;
import com.landalix.jyh.ui.OilNewsFragment;

import java.util.ArrayList;

public class OilPagerAdapter extends o {

    Bundle args;

    private ArrayList<OilPageDataBean> pages;

    public OilPagerAdapter(k fm, ArrayList<OilPageDataBean> pages) {
        super(fm);
        this.pages = new ArrayList<>();
        this.pages.clear();
        this.pages.addAll(pages);

    }


    /**
     * Return the Fragment associated with a specified position.
     */
    @Override
    public f a(int position) {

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
    public int b() {
        return pages != null ? pages.size() : 0;
    }

    @Override
    public CharSequence c(int position) {
        return pages.get(position).getTabTitle();
    }


}
