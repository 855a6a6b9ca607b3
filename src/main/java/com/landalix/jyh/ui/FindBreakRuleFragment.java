/*
 * Form screen that collects a city abbreviation, engine number, vehicle code, plate number and an
 * optional plate type, validates them, and queries the violation endpoint through ApiService.
 * onCreateView inflates the layout, binds the views and caches the error text. A submit tap that
 * ClickThrottle allows runs submitQuery, which shows a loading dialog and enqueues the call. The
 * Retrofit callback hides the dialog and then either writes one text block per violation into
 * resultView or shows the cached error in an action sheet. The close icon pops the fragment back
 * stack.
 */
package com.landalix.jyh.ui;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.landalix.jyh.ProjectApplication;
import com.landalix.jyh.R;
import com.landalix.jyh.auth.ClickThrottle;
import com.landalix.jyh.bean.CarBreakRuleBean;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;
import com.landalix.jyh.ui.widget.ActionSheetDialog;
import com.landalix.jyh.ui.widget.ProgressDialog;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

public class FindBreakRuleFragment extends Fragment implements View.OnClickListener {
    /**
     * Inflated in onCreateView, and bindViews looks up every control under it, so it must be
     * assigned before bindViews runs.
     */
    private View rootView;

    private ImageView closeButton;
    private EditText cityInput;
    private EditText engineInput;
    private EditText vinInput;
    private EditText plateInput;
    private EditText typeInput;
    private Button submitButton;
    private TextView resultView;

    /**
     * Created lazily on the first showLoading and reused for later queries; hideLoading copes with
     * it still being null.
     */
    private ProgressDialog loadingDialog;

    /**
     * Read once in onCreateView from a string resource, so the network callbacks can show it
     * without resolving resources later.
     */
    private String errorMessage;

    /**
     * Normalized copies of the inputs, each written only after that field passes validation; they
     * keep the last submitted values between queries.
     */
    private String city;
    private String engineNo;
    private String vinCode;
    private String plateNumber;
    private String plateType;

    /**
     * Checks fields in a fixed order and stops at the first bad one with a toast naming it, so
     * only one problem is reported per tap. Each value is trimmed and upper-cased before its
     * length is tested. For example, " ab12cd " becomes "AB12CD", which has length 6 and passes,
     * while "AB12C" fails and no later field is checked.
     */
    private void submitQuery() {
        if (isFilled(cityInput)) {
            city = cityInput.getText().toString().toUpperCase().trim();
            // Exactly six characters are required here and for the vehicle code; the plate must be
            // exactly seven.
            if (isFilled(engineInput) && engineInput.getText().toString().toUpperCase().trim().length() == 6) {
                engineNo = engineInput.getText().toString().toUpperCase().trim();
                if (isFilled(vinInput) && vinInput.getText().toString().toUpperCase().trim().length() == 6) {
                    vinCode = vinInput.getText().toString().toUpperCase().trim();
                    if (isFilled(plateInput) && plateInput.getText().toString().toUpperCase().trim().length() == 7) {
                        plateNumber = plateInput.getText().toString().toUpperCase().trim();
                        // Default plate type, replaced only when the optional type field contains
                        // text.
                        plateType = "02";
                        if (isFilled(typeInput)) {
                            plateType = typeInput.getText().toString().toUpperCase().trim();
                        }
                        // The map keys are the query parameter names sent by queryCarBreakRules;
                        // the engine number goes out as engineno and the vehicle code as classno.
                        showLoading();
                        Map<String, String> map = new HashMap<>();
                        map.put("key", "YOUR_API_KEY");
                        map.put("city", city);
                        map.put("hphm", plateNumber);
                        map.put("hpzl", plateType);
                        map.put("engineno", engineNo);
                        map.put("classno", vinCode);
                        ApiService service = ApiFactory.createService(ApiService.class);
                        Call<CarBreakRuleBean> call = service.queryCarBreakRules(map);
                        call.enqueue(new Callback<CarBreakRuleBean>() {
                            // Failure covers network errors and exceptions raised before any
                            // response arrives; either way the dialog is hidden and the cached
                            // message is shown.
                            @Override
                            public void onFailure(Call<CarBreakRuleBean> call, Throwable t) {
                                hideLoading();
                                showError(errorMessage);
                            }

                            @Override
                            public void onResponse(Call<CarBreakRuleBean> call, Response<CarBreakRuleBean> response) {
                                hideLoading();
                                CarBreakRuleBean bean = response.body();
                                // Success needs an HTTP 2xx, a parsed body and a result code equal
                                // to the string "200". Anything else, including a 2xx with a
                                // different code, shows the error sheet.
                                if (response.isSuccessful()
                                        && bean != null
                                        && TextUtils.equals("200", bean.getResultcode())) {
                                    StringBuilder builder = new StringBuilder();
                                    if (bean.getResult() != null) {
                                        // The submit button is hidden once results arrive, so
                                        // another query needs the fragment to be opened again.
                                        submitButton.setVisibility(View.GONE);
                                        // Each violation adds four labeled lines for time, place,
                                        // act and fine; an empty list leaves resultView blank.
                                        for (CarBreakRuleBean.ResultBean.ListsBean item : bean.getResult().getLists()) {
                                            builder.append("违章时间: ")
                                                    .append(item.getDate())
                                                    .append("\n")
                                                    .append("违章地点: ")
                                                    .append(item.getArea())
                                                    .append("\n")
                                                    .append("违章行为: ")
                                                    .append(item.getAct())
                                                    .append("\n")
                                                    .append("违章罚款: ")
                                                    .append(item.getMoney())
                                                    .append("\n");
                                        }
                                    } else {
                                        showError(errorMessage);
                                    }
                                    // Runs on both branches, so a missing result both clears
                                    // resultView to an empty string and shows the error.
                                    resultView.setText(builder.toString());
                                } else {
                                    showError(errorMessage);
                                }
                            }
                        });
                    } else {
                        showToast("请输入正确的车牌号码");
                    }
                } else {
                    showToast("请输入正确的车辆识别号");
                }
            } else {
                showToast("请输入正确的发动机号");
            }
        } else {
            showToast("请输入正确的省份缩写");
        }
    }

    /**
     * Handler passed to the error sheet's only item; it takes no action.
     */
    private static void onErrorSheetClick(int which) {
    }

    private void showToast(String message) {
        // Uses ProjectApplication.instance rather than the hosting activity as the toast context.
        Toast.makeText(ProjectApplication.instance, message, Toast.LENGTH_SHORT).show();
    }

    /**
     * Whitespace-only text counts as empty because the text is trimmed before the check.
     */
    private boolean isFilled(EditText input) {
        return !TextUtils.isEmpty(input.getText().toString().trim());
    }

    private void showLoading() {
        if (loadingDialog == null) {
            // Built against the current activity; the isShowing check below keeps repeated calls
            // from showing it twice.
            loadingDialog = new ProgressDialog(new WeakReference<>(getActivity()));
        }
        if (!loadingDialog.isShowing()) {
            loadingDialog.show();
        }
    }

    private void showError(String message) {
        // The network callback can arrive after the fragment is detached, when getContext returns
        // null and no dialog could be built.
        if (!isAdded()) return;
        ActionSheetDialog dialog = new ActionSheetDialog(getContext()).initView();
        dialog.addItem(
                message,
                ActionSheetDialog.ItemColor.Black,
                which -> onErrorSheetClick(which));
        dialog.setCancelableOnTouchOutside(true);
        dialog.show();
    }

    private void hideLoading() {
        if (loadingDialog != null) {
            loadingDialog.dismiss();
        }
    }

    private void bindViews() {
        // The close icon and the submit button share this fragment as their listener; onClick
        // tells them apart by view id.
        closeButton = rootView.findViewById(R.id.iv_close);
        cityInput = rootView.findViewById(R.id.et_car_city);
        engineInput = rootView.findViewById(R.id.et_car_engine_no);
        vinInput = rootView.findViewById(R.id.id_car_id_no);
        plateInput = rootView.findViewById(R.id.et_car_num);
        typeInput = rootView.findViewById(R.id.id_car_type);
        submitButton = rootView.findViewById(R.id.btn_submit);
        resultView = rootView.findViewById(R.id.tv_result);
        submitButton.setOnClickListener(this);
        closeButton.setOnClickListener(this);
    }

    @Override
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.iv_close) {
            // Returns to whatever lies on the back stack beneath this fragment.
            getActivity().getSupportFragmentManager().popBackStack();
        } else if (id == R.id.btn_submit) {
            // When ClickThrottle.allowAfterInterval returns false, the tap is ignored and no query
            // starts; the onClick log below is still written.
            if (ClickThrottle.allowAfterInterval()) {
                Log.d("FindBreakRuleFragment", "btn_submit");
                submitQuery();
            }
            Log.d("FindBreakRuleFragment", "onClick");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_find_break_rules, container, false);

        bindViews();

        // Resolved while the fragment is attached, which always holds during onCreateView.
        errorMessage = getString(R.string.request_error);

        return rootView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
