/*
 * Binds each goods entry of the hot-shops response into a list row. It sets two price texts
 * prefixed with the full-width yuan sign, a title joined from the promotion description and
 * keywords, and a picture loaded by Glide. The Context passed in is kept only for the Glide call.
 */
package com.landalix.jyh.adapter;

import android.content.Context;
import android.graphics.Paint;
import android.widget.ImageView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.jyh.R;
import com.landalix.jyh.bean.IndexShopsBean;

import java.util.List;

public class GoodsAdapter extends BaseQuickAdapter<IndexShopsBean.MapBean.GoodslistBean, BaseViewHolder> {

    private final Context context;

    public GoodsAdapter(int layoutResId, List data, Context context) {
        super(layoutResId, data);
        this.context = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, IndexShopsBean.MapBean.GoodslistBean item) {

        TextView fakePriceTV = (TextView) helper.getView(R.id.tv_item_fake_price);
        // The strike-through flag is applied on every bind, so a recycled row keeps the
        // crossed-out style.
        fakePriceTV.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // The market price goes into the true-price view and the retail price into the
        // struck-through view; for example, market 99 and retail 129 show as ￥99 and a crossed-out
        // ￥129.
        helper.setText(R.id.tv_item_true_price, "\uFFE5" + item.getMarketPrice());
        helper.setText(R.id.tv_item_fake_price, "\uFFE5" + item.getRetailPrice());
        // Two spaces separate the parts, and a null from either getter shows up as the text
        // "null".
        helper.setText(R.id.tv_item_title, item.getPromotionDesc() + "  " + item.getKeywords());

        com.bumptech.glide.Glide.with(context)
                .load(item.getListPicUrl()).
                into(((ImageView) helper.getView(R.id.iv_item_bottom_holder)));

    }

}
