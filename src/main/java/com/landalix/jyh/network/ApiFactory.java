/*
 * Builds Retrofit service proxies from one shared OkHttpClient.Builder and one shared
 * Retrofit.Builder, which carries a Gson converter and a fixed base URL. Each createService call
 * builds a new OkHttpClient and a new Retrofit from those builders, so every service is a separate
 * instance with the same settings. The interceptor adds no-cache request headers to every call.
 */
package com.landalix.jyh.network;

import retrofit2.Retrofit;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class ApiFactory {

    private static OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
    private static Retrofit.Builder retrofit;
    private static String baseUrl = "http://m.shanyouxia.com/";

    static {
        retrofit = new Retrofit.Builder()
                .baseUrl(baseUrl)
                .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
    }

    public static <S> S createService(Class<S> serviceClass) {

        // 请求头禁用缓存
        // 共用的 clientBuilder 只加一次，否则每次调用都会再加一组请求头
        if (clientBuilder.interceptors().isEmpty()) {
            clientBuilder.addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Interceptor.Chain chain) throws IOException {
                    Request originRequest = chain.request();
                    Request.Builder requestBuilder = originRequest.newBuilder();
                    // addHeader appends rather than replaces, so each request carries two
                    // Cache-Control headers.
                    requestBuilder.addHeader("Cache-Control", "no-cache");
                    requestBuilder.addHeader("Cache-Control", "no-store");
                    return chain.proceed(requestBuilder.build());
                }
            });
        }
        // Setting the client changes the shared Retrofit builder, and each later call replaces it
        // with a client built the same way.
        retrofit.client(clientBuilder.build());

        return retrofit.build().create(serviceClass);
    }
}
