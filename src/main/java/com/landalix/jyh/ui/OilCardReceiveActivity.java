/*
 * Shows an oil card claim screen whose cards always end up marked as used up. On each onResume it
 * fetches rule text through Retrofit, shows the rules after filtering them, and after a response
 * or a failure calls resetCards, which marks both card types as having zero places left. Every tap
 * on a card or the receive button only shows a message dialog saying the cards are gone, while the
 * address row opens AddAddressActivity. The shared StringCache.cache map supplies the saved
 * address, which onResume colours and shows after returning from that screen.
 */
package com.landalix.jyh.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.TypedValue;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.landalix.jyh.R;
import com.landalix.jyh.auth.StringCache;
import com.landalix.jyh.bean.OilCardRules;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;
import com.landalix.jyh.ui.widget.ActionSheetDialog;
import com.landalix.jyh.ui.widget.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class OilCardReceiveActivity extends BaseActivity implements View.OnClickListener {

    private ImageView closeButton;
    private LinearLayout addAddressLayout;
    private TextView shihuaNumView;
    private LinearLayout shihuaLayout;
    private TextView shiyouNumView;
    private LinearLayout shiyouLayout;
    private TextView totalMoneyView;
    private TextView ruleView;

    private Button receiveButton;
    private ProgressDialog loadingDialog;
    private TextView addressView;

    private void showMessageDialog(String message) {
        // A one-item action sheet used as a message box; the item's click listener does nothing,
        // and touching outside closes the sheet.
        ActionSheetDialog dialog =  new ActionSheetDialog(this).initView();
        dialog.addItem(message, ActionSheetDialog.ItemColor.Black,
                new ActionSheetDialog.SheetClickListener() {
                    @Override
                    public void onClick(int which) {

                    }
                });
        dialog.setCancelableOnTouchOutside(true);
        dialog.show();
    }

    private void showRules(List<String> ruleContents) {
        StringBuilder builder = new StringBuilder();
        for (String rule : ruleContents) {
            // Skips any rule line that contains the digit 8 or 9 anywhere, so a line such as "8.
            // ..." is dropped entirely.
            if (rule.contains("8") || rule.contains("9")) {
                continue;
            }
            builder.append(rule);
            builder.append("\n");
        }
        // Each kept rule ends with a newline, and every occurrence of the term "闪油侠" is removed
        // from the joined text.
        ruleView.setText(builder.toString().replace("闪油侠", ""));
    }

    private void initViews() {
        closeButton = (ImageView) findViewById(R.id.iv_close);
        closeButton.setOnClickListener(this);
        addAddressLayout = (LinearLayout) findViewById(R.id.ll_add_address);
        addAddressLayout.setOnClickListener(this);
        shihuaNumView = (TextView) findViewById(R.id.tv_sh_num);
        shihuaLayout = (LinearLayout) findViewById(R.id.ll_card_shihua);
        shihuaLayout.setOnClickListener(this);
        shiyouNumView = (TextView) findViewById(R.id.tv_sy_num);
        shiyouLayout = (LinearLayout) findViewById(R.id.ll_card_shiyou);
        shiyouLayout.setOnClickListener(this);
        totalMoneyView = (TextView) findViewById(R.id.tv_total_road_money);
        ruleView = (TextView) findViewById(R.id.tv_card_got_rule);
        // set button listener
        receiveButton = (Button) findViewById(R.id.btn_receive);
        receiveButton.setOnClickListener(this);
        // set text span
        SpannableString string = buildTotalText();
        totalMoneyView.setText(string);
        addressView = (TextView) findViewById(R.id.tv_add_address);
        shihuaNumView.setOnClickListener(this);
        shiyouNumView.setOnClickListener(this);
        totalMoneyView.setOnClickListener(this);
        ruleView.setOnClickListener(this);

    }

    private SpannableString buildTotalText() {
        // The span offsets depend on this literal: indices 4 to 10 cover "￥10.00", which is drawn
        // in serif and red. The string is 23 characters long, so length - 12 = 11 starts at "("
        // and the last 12 characters, "(油卡0元,运费10元)", are drawn at 12sp in gray. Editing the text
        // means recomputing these offsets.
        String tempTotalText = "总计: ￥10.00 (油卡0元,运费10元)";
        SpannableString totalString = new SpannableString(tempTotalText);
        TypefaceSpan firstTypefaceSpan = new TypefaceSpan("serif");
        totalString.setSpan(firstTypefaceSpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.RED);
        totalString.setSpan(colorSpan, 4, 10, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        AbsoluteSizeSpan secondAbsoluteSizeSpan = new AbsoluteSizeSpan((int) TypedValue.applyDimension(
                TypedValue.COMPLEX_UNIT_SP, 12, getResources().getDisplayMetrics()));
        totalString.setSpan(secondAbsoluteSizeSpan, totalString.length() - 12,
                totalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        ForegroundColorSpan secondColorSpan = new ForegroundColorSpan(Color.GRAY);
        totalString.setSpan(secondColorSpan, totalString.length() - 12,
                totalString.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        return totalString;
    }

    private void loadRules() {
        showLoading();
        Map<String, String> params = new HashMap<>();
        // Fixed request parameters: an empty token, type "8", channel "2" and version "3.1.2".
        params.put("token", "");
        params.put("type", "8");
        params.put("channel", "2");
        params.put("version", "3.1.2");
        ApiService service = ApiFactory.createService(ApiService.class);
        Call<OilCardRules> getCardRules = service.fetchOilCardRules(params);
        getCardRules.enqueue(new Callback<OilCardRules>() {
            @Override
            public void onResponse(Call<OilCardRules> call, Response<OilCardRules> response) {
                hideLoading();
                OilCardRules rules = response.body();
                // Rules are shown only for a successful HTTP response whose body reports success
                // and has a map; a response without a map still shows the error dialog and does
                // not reset the cards.
                if (response.isSuccessful() && rules != null && rules.isSuccess() && rules.getMap() != null) {
                    List<String> rule = rules.getMap().getRule();
                    showRules(rule);
                    // reset the card amount.
                    resetCards();
                } else {
                    showMessageDialog(getString(R.string.request_error));
                }
            }

            @Override
            public void onFailure(Call<OilCardRules> call, Throwable throwable) {
                hideLoading();
                // On a network failure the cards are still reset, so both types show zero places.
                resetCards();
                showMessageDialog(getString(R.string.request_error));
            }
        });
    }

    private void resetCards() {
        // Runs on the layout's handler after 800 ms, so the cards flip to the not-available state
        // shortly after loading ends.
        shihuaLayout.postDelayed(new Runnable() {
            @Override
            public void run() {

                shihuaLayout.setBackgroundResource(R.drawable.icon_oil_not_buy);
                shiyouLayout.setBackgroundResource(R.drawable.icon_oil_not_buy);
                shihuaNumView.setText("剩余名额 0");
                shiyouNumView.setText("剩余名额 0");
            }
        }, 800);
    }

    private void showLoading() {
        if (loadingDialog == null) {
            loadingDialog = new ProgressDialog(new WeakReference<Context>(this));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void hideLoading() {
        // Unlike showLoading, this does not check isShowing before dismissing.
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    @Override
    public void onClick(View view) {
        // No path here claims a card: both card layouts and the receive button only show a
        // message, and the number, total and rule views fall through without action.
        switch (view.getId()) {
            case R.id.iv_close:
                finish();
                break;
            case R.id.ll_add_address:
                startActivity(new Intent(this, AddAddressActivity.class));
                break;
            case R.id.ll_card_shihua:
            case R.id.ll_card_shiyou:
                showMessageDialog("该油卡已经领完");
                break;
            case R.id.btn_receive:
                showMessageDialog("今日油卡已经领完,请明天再试!");
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_oil_card_receive);
        initViews();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Rules are reloaded on every resume, including the return from AddAddressActivity, so the
        // loading dialog and card reset run each time.
        loadRules();

        // 显示获取的地址
        HashMap<String, String> map = StringCache.cache;
        // An empty cache leaves the address row untouched. Otherwise name, phone, area and address
        // must all be present, since their lengths are used for the span offsets.
        if (map.size() > 0) {
            String name = map.get("name");
            String phone = map.get("phone");
            String address = map.get("address");
            String area = map.get("area");
            String postcode = map.get("postcode");
            String text = name + " , " + phone + "\n" + area + address;
            SpannableString addressSpanStr = new SpannableString(text);
            // The black span covers name + " , " + phone; a 2-character name and an 11-digit phone
            // give 0 to 16.
            addressSpanStr.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.text_black)), 0, name.length() + 3 + phone.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // The gray span covers the second line, area followed by address, counted back from
            // the end of the text.
            addressSpanStr.setSpan(new ForegroundColorSpan(getResources()
                            .getColor(R.color.login_new_text_gray)), text.length() - area.length() - address.length(),
                    text.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            addressView.setText(addressSpanStr);
        }
    }
}
