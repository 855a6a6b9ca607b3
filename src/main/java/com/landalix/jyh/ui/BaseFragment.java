/*
 * Base fragment that only logs pause and resume with its own toString. Unlike BaseActivity, it
 * sends nothing to analytics.
 */
package com.landalix.jyh.ui;

import android.support.v4.app.Fragment;
import android.util.Log;

public class BaseFragment extends Fragment {
    @Override
    public void onPause() {
        super.onPause();
        Log.d("BaseFragment", "onPause: " + this);
    }

    @Override
    public void onResume() {
        super.onResume();
        Log.d("BaseFragment", "onResume: " + this);
    }
}
