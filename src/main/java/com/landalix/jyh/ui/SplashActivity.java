/*
 * Entry screen that asks for phone-state and storage permissions, then fetches a remote
 * configuration and decides where to go next. fetchAdConfig runs whether permissions are granted
 * or denied. A failed request, a non-2xx response or an unparsable body all lead to MainActivity.
 * A successful body is split on "this_is" and parsed as JSON; it may overwrite AppConfig.url, and
 * its openFlag and flavors choose between WebActivity_AD and MainActivity. Every path ends with
 * finish, so the splash is left off the back stack.
 */
package com.landalix.jyh.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;
import com.landalix.jyh.auth.AppConfig;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;

import java.io.IOException;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private void parseConfig(String result) {
        try {
            // Takes the segment after the first "this_is", up to any second one. For
            // "abcthis_is{...}" the json is "{...}". If the marker is absent, index 1 is out of
            // range and the catch below opens MainActivity.
            String json = result.split("this_is")[1];
            JSONObject object = new JSONObject(json);
            String url = object.optString("url", "");
            if (!TextUtils.isEmpty(url)) {
                // An empty or missing url keeps the previous AppConfig.url.
                AppConfig.url = object.optString("url");
            }
            String flavors = object.optString("flavors");
            String jycjt = object.optString("1011_jycjt");
            // openFlag defaults to false, so a config without it always leads to MainActivity.
            boolean isOpen = object.optBoolean("openFlag", false);
            openTarget(isOpen, flavors, jycjt);
        } catch (Exception e) {
            openTarget(false, null, null);
        }
    }

    private void openTarget(boolean open, String flavors, String jycjt) {
        // The web screen opens only when open is true and flavors contains "1011_jycjt"; a
        // non-empty 1011_jycjt value then replaces AppConfig.url first. For example, openFlag
        // true, flavors "a,1011_jycjt" and an empty 1011_jycjt open WebActivity_AD with the url
        // taken from the "url" field, or the earlier AppConfig.url.
        if (open && !TextUtils.isEmpty(flavors)) {
            if (flavors.contains("1011_jycjt")) {
                if (!TextUtils.isEmpty(jycjt)) {
                    AppConfig.url = jycjt;
                }
                WebActivity_AD.start(SplashActivity.this, AppConfig.url);
            } else {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
            }
        } else {
            Intent i = new Intent(SplashActivity.this, MainActivity.class);
            startActivity(i);
        }
        // Reached on every branch, so the splash closes whichever screen was started.
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        requestPermissions();
    }

    private void requestPermissions() {
        com.yanzhenjie.permission.AndPermission.with(SplashActivity.this)
                .runtime()
                .permission(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .onGranted(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.d("SplashActivity_Granted", "permissions");
                        // Denial is not treated as an error; the config fetch runs in both cases.
                        fetchAdConfig();
                    }
                })
                .onDenied(new com.yanzhenjie.permission.Action<List<String>>() {
                    @Override
                    public void onAction(List<String> permissions) {
                        Log.d("SplashActivity_Denied", "permissions");
                        fetchAdConfig();
                    }
                }).start();
    }

    private void fetchAdConfig() {
        ApiService service = ApiFactory.createService(ApiService.class);
        Call<ResponseBody> call = service.fetchTestJson();
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
                finish();
            }

            @Override
            public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                if (response.isSuccessful() && response.body() != null) {
                    try {
                        // string() reads the whole body at once; an IOException here also routes
                        // to MainActivity.
                        String result = response.body().string();
                        parseConfig(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                        openTarget(false, null, null);
                    }
                } else {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                    finish();
                }
            }
        });
    }
}
