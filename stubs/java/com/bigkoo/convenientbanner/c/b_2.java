// Stand-in for a banner library that no registry serves for the support library:
// holds one page's views and shows one item on them.
package com.bigkoo.convenientbanner.c;

import android.view.View;

public abstract class b_2 {

    protected final View itemView;

    public b_2(View itemView) {
        this.itemView = itemView;
        a(itemView);
    }

    /** Finds the page's views. */
    protected abstract void a(View view);

    /** Shows one item. */
    public abstract void b(Object data);
}
