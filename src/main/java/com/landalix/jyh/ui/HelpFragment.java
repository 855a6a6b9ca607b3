/*
 * Shows the help screen and routes taps on its two question rows: onCreateView inflates the
 * layout, initViews registers this fragment as the click listener for both rows, and onClick
 * dispatches by view id.
 */
package com.landalix.jyh.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.landalix.jyh.R;

public class HelpFragment extends BaseFragment implements View.OnClickListener {
    private View rootView;
    private RelativeLayout addQuestionLayout, commonQuestionLayout;

    private void initViews(View view) {
        addQuestionLayout = (RelativeLayout) view.findViewById(R.id.rl_add_oil_question);
        commonQuestionLayout = (RelativeLayout) view.findViewById(R.id.rl_common_question);

        // Both rows share this fragment as listener, and onClick tells them apart by the id each
        // was looked up with.
        addQuestionLayout.setOnClickListener(this);
        commonQuestionLayout.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_add_oil_question:

                break;
            case R.id.rl_common_question:
                // The common-question row opens a fixed web page in WebActivity, using the hosting
                // activity as context.
                String url = "http://m.fuel-portal.example/question";
                WebActivity.start(getActivity(),url);
                break;

        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_safe, container, false);
        initViews(rootView);
        return rootView;
    }
}
