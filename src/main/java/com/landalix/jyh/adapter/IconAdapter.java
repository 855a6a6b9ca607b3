package com.landalix.jyh.adapter;

import com.landalix.jyh.R;

import java.util.List;

public class IconAdapter extends com.a.a.a.a.a_2<Integer, com.a.a.a.a.b_2> {


    public IconAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void a(com.a.a.a.a.b_2 helper, Integer item) {

        helper.c(R.id.iv_item_middle_holder).setBackgroundResource(item);
    }

}
