/*
 * Shows a list of drawable resource ids, one per row, by setting each id as the background of the
 * row's image view; every item must be a valid drawable id.
 */
package com.landalix.jyh.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.landalix.jyh.R;

import java.util.List;

public class IconAdapter extends BaseQuickAdapter<Integer, BaseViewHolder> {


    public IconAdapter(int layoutResId, List data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, Integer item) {

        // The Integer is unboxed here, so a null item throws.
        helper.getView(R.id.iv_item_middle_holder).setBackgroundResource(item);
    }

}
