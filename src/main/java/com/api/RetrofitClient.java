package com.api;

import android.os.Handler;
import android.os.Looper;

import com.config.WebConfig;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;

/**
 * One shared Retrofit on WebConfig.WEB_URL with a Gson converter. WEB_URL is read on every call,
 * and the client is rebuilt only when it differs from the URL the current client was built on.
 */
public class RetrofitClient {
    private static Retrofit retrofit;
    private static String retrofitBaseUrl;

    public static synchronized Retrofit getRetrofitClient() {
        String webUrl = WebConfig.WEB_URL;
        if (retrofit == null || !webUrl.equals(retrofitBaseUrl)) {
            retrofit = new Retrofit.Builder()
                    .baseUrl(webUrl)
                    .addConverterFactory(GsonConverterFactory.create())
                    // Retrofit picks the main thread only when the VM is Dalvik; callbacks touch
                    // views, so they are always posted to the main looper.
                    .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                    .build();
            retrofitBaseUrl = webUrl;
        }
        return retrofit;
    }
}
