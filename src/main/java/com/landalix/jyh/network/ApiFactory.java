package com.landalix.jyh.network;

import c.m;

import java.io.IOException;

import okhttp3.aa;
import okhttp3.ac;
import okhttp3.u;
import okhttp3.x;

public class ApiFactory {

    private static x.a_2 clientBuilder = new x.a_2();
    private static m.a_2 retrofit;
    private static String baseUrl = "http://m.shanyouxia.com/";

    static {
        retrofit = new m.a_2()
                .a(baseUrl)
                .a(c.a.a.a_2.a());
    }

    public static <S> S createService(Class<S> serviceClass) {

        // 请求头禁用缓存
        clientBuilder.a(new u() {
            @Override
            public ac a(u.a_2 chain) throws IOException {
                aa originRequest = chain.a();
                aa.a_2 requestBuilder = originRequest.e();
                requestBuilder.b("Cache-Control", "no-cache");
                requestBuilder.b("Cache-Control", "no-store");
                return chain.a(originRequest);
            }
        });
        retrofit.a(clientBuilder.a());

        return retrofit.a().a(serviceClass);
    }
}
