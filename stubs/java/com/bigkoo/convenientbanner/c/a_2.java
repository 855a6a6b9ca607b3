// Stand-in for a banner library that no registry serves for the support library:
// creates one page holder from a page layout.
package com.bigkoo.convenientbanner.c;

import android.view.View;

public interface a_2 {

    /** The page layout id. */
    int a();

    /** Makes the holder for an inflated page. */
    b_2 a(View itemView);
}
