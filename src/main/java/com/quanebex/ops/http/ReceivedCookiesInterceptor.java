/*
 * OkHttp interceptor that returns each response unchanged after reading its Set-Cookie headers. It
 * saves any ';'-separated piece containing "token=" under TOKEN, and any piece containing
 * "tenant_id" under cookies_tenantid, in shared preferences; a later match overwrites an earlier
 * one.
 */
package com.quanebex.ops.http;

import com.quanebex.ops.MyApplication;
import com.quanebex.ops.utils.SharedPreferencesUtils;

import java.io.IOException;
import java.util.HashSet;

import okhttp3.Interceptor;
import okhttp3.Response;

public class ReceivedCookiesInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response originalResponse = chain.proceed(chain.request());

        if (!originalResponse.headers("Set-Cookie").isEmpty()) {
            HashSet<String> cookies = new HashSet<>();

            for (String header : originalResponse.headers("Set-Cookie")) {
                cookies.add(header);
                // Pieces keep their spacing: "a=1; token=abc" splits into "a=1" and " token=abc",
                // and the second is stored with its leading space.
                String[] str = header.split(";");
                for (String s:str) {
                    if (s.contains("token=")){
                        SharedPreferencesUtils.saveString(MyApplication.getInstance(), "TOKEN", s);
                    }
                    if (s.contains("tenant_id")){
                        SharedPreferencesUtils.saveString(MyApplication.getInstance(), "cookies_tenantid", s);
                    }
                }

            }

        }

        return originalResponse;
    }

}
