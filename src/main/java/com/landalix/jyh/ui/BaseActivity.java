/*
 * Base activity that reports each pause and resume to the MobclickAgent analytics session and logs
 * the event. Subclasses get this tracking simply by extending it.
 */
package com.landalix.jyh.ui;

import android.support.v7.app.AppCompatActivity;
import android.util.Log;

import com.umeng.analytics.MobclickAgent;

public class BaseActivity extends AppCompatActivity {

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        Log.d("BaseActivty", "onPause: " + this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        Log.d("BaseActivty", "onResume: " + this);
    }
}
