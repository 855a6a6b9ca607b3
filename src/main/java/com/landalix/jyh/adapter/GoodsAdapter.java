package com.landalix.jyh.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.landalix.jyh.R;
import com.landalix.jyh.bean.IndexShopsBean;

import java.util.List;

public class GoodsAdapter extends com.a.a.a.a.a_2<IndexShopsBean.MapBean.GoodslistBean, com.a.a.a.a.b_2> {

    private final Context context;

    public GoodsAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void a(com.a.a.a.a.b_2 helper, IndexShopsBean.MapBean.GoodslistBean item) {

        TextView fakePriceTV = (TextView) helper.c(R.id.tv_item_fake_price);
        fakePriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        helper.a(R.id.tv_item_true_price, "\uFFE5" + item.getMarketPrice());
        helper.a(R.id.tv_item_fake_price, "\uFFE5" + item.getRetailPrice());
        helper.a(R.id.tv_item_title, item.getPromotionDesc() + "  " + item.getKeywords());

        com.bumptech.glide.Glide.with(context)
                .load(item.getListPicUrl()).
                into(((ImageView) helper.c(R.id.iv_item_bottom_holder)));

    }

}
