// Stand-in for a banner library that no registry serves for the support library:
// holds one page's views and shows one item on them.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public abstract class Holder<T> {

    protected final View itemView;

    public Holder(View itemView) {
        this.itemView = itemView;
        initView(itemView);
    }

    /** Finds the page's views. */
    protected abstract void initView(View view);

    /** Shows one item. */
    public abstract void updateUI(T data);
}
