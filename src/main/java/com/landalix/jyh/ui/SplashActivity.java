package com.landalix.jyh.ui;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import c.b_2;
import c.d;
import c.l;

import com.landalix.jyh.MainActivity;
import com.landalix.jyh.R;
import com.landalix.jyh.auth.AppConfig;
import com.landalix.jyh.network.ApiFactory;
import com.landalix.jyh.network.ApiService;

import java.io.IOException;
import java.util.List;

import okhttp3.ad;

import org.json.JSONObject;

public class SplashActivity extends BaseActivity {

    private void parseConfig(String result) {
        try {
            String json = result.split("this_is")[1];
            JSONObject object = new JSONObject(json);
            String url = object.optString("url", "");
            if (!TextUtils.isEmpty(url)) {
                AppConfig.url = object.optString("url");
            }
            String flavors = object.optString("flavors");
            String jycjt = object.optString("1011_jycjt");
            boolean isOpen = object.optBoolean("openFlag", false);
            openTarget(isOpen, flavors, jycjt);
        } catch (Exception ignored) {
        }
    }

    private void openTarget(boolean open, String flavors, String jycjt) {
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
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_splash);
        requestPermissions();
    }

    private void requestPermissions() {
        com.yanzhenjie.permission.b_2.a(SplashActivity.this)
                .a()
                .a(Manifest.permission.READ_PHONE_STATE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .a(new com.yanzhenjie.permission.a_2<List<String>>() {
                    @Override
                    public void a(List<String> permissions) {
                        Log.d("SplashActivity_Granted", "permissions");
                        fetchAdConfig();
                    }
                })
                .b(new com.yanzhenjie.permission.a_2<List<String>>() {
                    @Override
                    public void a(List<String> permissions) {
                        Log.d("SplashActivity_Denied", "permissions");
                        fetchAdConfig();
                    }
                }).c_();
    }

    private void fetchAdConfig() {
        ApiService service = ApiFactory.createService(ApiService.class);
        b_2<ad> call = service.fetchTestJson();
        call.a(new d<ad>() {
            @Override
            public void a(b_2<ad> call, Throwable t) {
                Intent i = new Intent(SplashActivity.this, MainActivity.class);
                startActivity(i);
            }

            @Override
            public void a(b_2<ad> call, l<ad> response) {
                if (response.a() && response.b() != null) {
                    try {
                        String result = response.b().e();
                        parseConfig(result);
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                } else {
                    Intent i = new Intent(SplashActivity.this, MainActivity.class);
                    startActivity(i);
                }
            }
        });
    }
}
