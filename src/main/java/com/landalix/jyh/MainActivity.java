/*
 * Hosts the main screen: a radio-group tab bar whose buttons swap fragments into ll_container.
 * onClick maps each tab to a tag and reuses the fragment already registered under that tag when it
 * has the expected type. It then passes the fragment to showFragment, which empties the back stack
 * and commits a replace that is itself added to the stack, so one entry remains after a tab
 * switch. onBackPressed relies on that single entry to step back in the market web view or ask to
 * exit, while screens pushed by replaceFragment pop normally. onCreate builds the views, selects
 * the first tab and requests runtime permissions.
 */
package com.landalix.jyh;

import android.Manifest;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.landalix.jyh.auth.ClickThrottle;
import com.landalix.jyh.ui.BaseActivity;
import com.landalix.jyh.ui.HelpFragment;
import com.landalix.jyh.ui.HomeFragment;
import com.landalix.jyh.ui.InfoFragment;
import com.landalix.jyh.ui.MarketWebFragment;
import com.landalix.jyh.ui.NoticeFragment;
import com.landalix.jyh.ui.widget.ExitDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;

import java.util.List;

public class MainActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout mContainer;
    private RadioButton mIndexButton;
    private RadioButton mFoundButton;
    private RadioButton mMineButton;
    private RadioButton mMessageButton;
    private RadioButton mServiceButton;
    private RadioGroup mTabGroup;
    /**
     * Fragment most recently chosen by any tab; every tab branch overwrites it.
     */
    private Fragment mCurrentFragment;
    private FragmentManager mFragmentManager;
    private long mLastBackPressTime = 0;
    /**
     * Chooses InfoFragment under "zixun_fragment_tag" or NoticeFragment under
     * "message_fragment_tag" for the message tab. It also picks that tab's label in initViews.
     */
    private boolean mNewsMode = false;

    /**
     * 退出栈
     */
    private void clearBackStack(final FragmentManager fm) {
        // popBackStack is queued rather than run at once, so entries can still be counted right
        // after it returns.
        fm.popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
        // If entries remain after the first call, popBackStackImmediate() runs. Any exception is logged and swallowed
        // so the tab switch still goes ahead.
        try {
            if (fm.getBackStackEntryCount() > 0) {
                fm.popBackStackImmediate();
            }
        } catch (Exception e) {
            Log.e("TAG", e.getMessage(), e);
        }
    }

    private void initViews() {

        mContainer = (LinearLayout) findViewById(R.id.ll_container);
        mIndexButton = (RadioButton) findViewById(R.id.radio_button_index);
        mIndexButton.setOnClickListener(this);
        mFoundButton = (RadioButton) findViewById(R.id.radio_button_found);
        mFoundButton.setOnClickListener(this);
        mMessageButton = (RadioButton) findViewById(R.id.radio_button_message);
        mMessageButton.setOnClickListener(this);
        mMineButton= (RadioButton) findViewById(R.id.radio_button_mine);
        mMineButton.setOnClickListener(this);
        mServiceButton= (RadioButton) findViewById(R.id.radio_button_service);
        mServiceButton.setOnClickListener(this);
        mTabGroup = (RadioGroup) findViewById(R.id.main_radio);
        if (mNewsMode) {
            mMessageButton.setText("资讯");
        } else{
            mMessageButton.setText("消息");
        }

        // Must come after the listeners are set: the click goes through onClick and shows the home
        // tab as the first screen.
        mIndexButton.performClick();
    }

    /**
     * Uses the same lookup-or-create pattern as onClick, picking the fragment class by mNewsMode.
     * A fragment found under the tag but of another type is replaced by a new instance.
     */
    private void showNewsOrMessageTab() {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        if (mNewsMode) {
            mCurrentFragment = mFragmentManager.findFragmentByTag("zixun_fragment_tag");
            if (null == mCurrentFragment) {
                mCurrentFragment = new InfoFragment();
            }
            if (!(mCurrentFragment instanceof InfoFragment) ) {
                mCurrentFragment = new InfoFragment();
            }
            showFragment(mCurrentFragment, "zixun_fragment_tag");
        } else {
            mCurrentFragment = mFragmentManager.findFragmentByTag("message_fragment_tag");
            if (null == mCurrentFragment) {
                mCurrentFragment = new NoticeFragment();
            }
            if (!(mCurrentFragment instanceof NoticeFragment)) {
                mCurrentFragment = new NoticeFragment();
            }
            showFragment(mCurrentFragment, "message_fragment_tag");
        }

        Log.d("MainActivity","fragmentByTag:  "+mCurrentFragment.toString());


    }

    /**
     * The back key can dismiss the dialog, but touches outside it cannot.
     */
    private void showExitDialog() {
        final ExitDialog exitDialog = new ExitDialog(this);
        exitDialog.setOwnerActivity(this);
        exitDialog.setCanceledOnTouchOutside(false);
        exitDialog.setCancelable(true);
        exitDialog.show();
    }

    public void showFragment(Fragment fragment, String tag) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        // Tapping the tab already on screen does nothing, so its back stack is not rebuilt.
        if (fragment.isVisible()) {
            return;
        }
        // Clearing first leaves exactly one entry after the switch, which onBackPressed checks
        // for.
        clearBackStack(mFragmentManager);
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.ll_container, fragment, tag);
        // commit schedules the transaction, so the new fragment and its back-stack entry appear
        // after the current message on the main thread finishes.
        transaction.addToBackStack(tag);
        transaction.commit();
    }

    /**
     * GONE also releases the space the tab bar occupied.
     */
    public void setTabsVisible(boolean visible) {
        if (visible) {
            mTabGroup.setVisibility(View.VISIBLE);
        } else {
            mTabGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Unlike showFragment, this leaves existing entries alone and pushes on top, tagged with the
     * class's simple name, so back returns to the previous screen.
     */
    public void replaceFragment(final Fragment f) {
        if (mFragmentManager == null) {
            mFragmentManager = getSupportFragmentManager();
        }
        final FragmentTransaction transaction = mFragmentManager.beginTransaction();
        transaction.replace(R.id.ll_container, f, f.getClass().getSimpleName());
        transaction.addToBackStack(f.getClass().getSimpleName());
        transaction.commit();
    }

    /**
     * Scans the list from the end, skipping null entries, and returns the last visible fragment.
     * It returns null when the list is null or nothing is visible.
     */
    public Fragment getVisibleFragment() {
        final List<Fragment> fragments = getSupportFragmentManager().getFragments();
        if (fragments == null) {
            return null;
        }
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) != null && fragments.get(i).isVisible()) {
                return fragments.get(i);
            }
        }
        return null;
    }

    @Override
    public void onBackPressed() {
        // One entry means only a tab's root fragment is showing. With more entries, super pops the
        // top one; with none, super finishes the activity.
        if (getSupportFragmentManager().getBackStackEntryCount() == 1) {
            final Fragment f = getVisibleFragment();
            try {
                // On the market tab, back first walks the web view's history. Any exception here,
                // such as a missing web view, falls through to the exit dialog.
                if (f instanceof MarketWebFragment) {
                    WebView webView = ((MarketWebFragment) f).getWebView();
                    if (webView.canGoBack()) {
                        webView.goBack();
                        return;
                    }
                }
            }catch (Exception e){
                e.printStackTrace();
            }
            showExitDialog();

        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        // Both stay null only on branches that return before showFragment.
        Fragment tempFragment = null;
        String tagFragment = null;
        switch (v.getId()) {
            case R.id.radio_button_index:
                if (mFragmentManager == null) {
                    mFragmentManager=getSupportFragmentManager();
                }
                mCurrentFragment= mFragmentManager.findFragmentByTag("index_fragment_tag");
                if (mCurrentFragment ==null){
                    mCurrentFragment=new HomeFragment();
                }
                if (!(mCurrentFragment instanceof HomeFragment)) {
                    mCurrentFragment = new HomeFragment();
                }
                tempFragment = mCurrentFragment;
                tagFragment = "index_fragment_tag";
                break;
            case R.id.radio_button_found:
                if (mFragmentManager == null) {
                    mFragmentManager=getSupportFragmentManager();
                }
                mCurrentFragment= mFragmentManager.findFragmentByTag("fund_fragment_tag");
                if (mCurrentFragment ==null){
                    mCurrentFragment=new MarketWebFragment();
                }
                if (!(mCurrentFragment instanceof MarketWebFragment)) {
                    mCurrentFragment = new MarketWebFragment();
                }
                tempFragment = mCurrentFragment;
                tagFragment = "fund_fragment_tag";
                break;
            case R.id.radio_button_message:
                showNewsOrMessageTab();
                return;
            case R.id.radio_button_mine:
                // Shows no fragment, so the previous tab's fragment stays in the container.
                ClickThrottle.allowAfterInterval();
                return;
            case R.id.radio_button_service:
                if (mFragmentManager == null) {
                    mFragmentManager=getSupportFragmentManager();
                }
                mCurrentFragment= mFragmentManager.findFragmentByTag("service_fragment_tag");
                if (mCurrentFragment ==null){
                    mCurrentFragment=new HelpFragment();
                }
                if (!(mCurrentFragment instanceof HelpFragment)) {
                    mCurrentFragment = new HelpFragment();
                }
                tempFragment = mCurrentFragment;
                tagFragment = "service_fragment_tag";

                break;
            default:
                return;
        }
        this.showFragment(tempFragment, tagFragment);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initViews needs this layout inflated before it looks up the views.
        setContentView(R.layout.activity_main);
        initViews();


        // Requests phone-state and storage permissions after the first tab is shown. Both
        // callbacks only log, so the screen behaves the same whether permission is granted or
        // denied.
        AndPermission.with(this)
                .runtime()
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.d("SplashActivity_Granted", "permissions");

                    }
                })

                .onDenied(new Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.d("SplashActivity_Denied", "permissions");

                    }

                })

                //开始执行请求权限的工作。
                .start();

    }

    @Override
    protected void onResume() {
        super.onResume();
    }
}
