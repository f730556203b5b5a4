/*
 * Builds one shared Retrofit APIService on the first getInstance() call, with Gson parsing and
 * RxJava2 call adapters. Every request passes through ReceivedCookiesInterceptor and then an
 * interceptor that adds a Cookie header from the TOKEN and cookies_tenantid values saved in
 * SharedPreferences. Those values are read per request, so saved changes apply without rebuilding
 * the client.
 */
package com.quanebex.ops.http;

import com.quanebex.ops.MyApplication;
import com.quanebex.ops.utils.SharedPreferencesUtils;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

public class RetrofitClient {

    private static RetrofitClient instance;

    private final APIService mApi;

    private RetrofitClient() {
        OkHttpClient client = new OkHttpClient.Builder()
                .addInterceptor(new ReceivedCookiesInterceptor())
                // 带上保存的 token 与 tenant_id
                .addInterceptor(chain -> {
                    // Reads through MyApplication's instance because there is no Context here, so
                    // Application.onCreate must have run.
                    String token = SharedPreferencesUtils.getString(MyApplication.getInstance(), "TOKEN");
                    String tenant = SharedPreferencesUtils.getString(MyApplication.getInstance(), "cookies_tenantid");
                    // Example: token "t1" and tenant "x" give "t1;x"; with no tenant the header is
                    // just the token; if both are empty, no header is added.
                    String cookie = tenant.isEmpty() ? token : token + ";" + tenant;
                    Request.Builder builder = chain.request().newBuilder();
                    if (!cookie.isEmpty()) {
                        builder.header("Cookie", cookie);
                    }
                    return chain.proceed(builder.build());
                })
                .build();
        mApi = new Retrofit.Builder()
                .baseUrl(APIService.Host)
                .client(client)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
                .create(APIService.class);
    }

    /**
     * Synchronized so that concurrent first calls create only one client.
     */
    public static synchronized RetrofitClient getInstance() {
        if (instance == null) {
            instance = new RetrofitClient();
        }
        return instance;
    }

    public APIService getApi() {
        return mApi;
    }
}
