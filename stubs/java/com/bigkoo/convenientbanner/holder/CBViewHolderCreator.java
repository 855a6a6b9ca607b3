// Stand-in for a banner library that no registry serves for the support library:
// creates one page holder from a page layout.
package com.bigkoo.convenientbanner.holder;

import android.view.View;

public interface CBViewHolderCreator {

    /** The page layout id. */
    int getLayoutId();

    /** Makes the holder for an inflated page. */
    Holder createHolder(View itemView);
}
