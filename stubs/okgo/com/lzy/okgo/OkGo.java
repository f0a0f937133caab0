/*
 * Small stand-in for OkGo 3 (com.lzy.okgo), written for this project with only the members the
 * app calls. It keeps one OkHttpClient; requests are built by PostRequest.
 */
package com.lzy.okgo;

import android.app.Application;

import com.lzy.okgo.request.PostRequest;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

public class OkGo {

    private static final OkGo INSTANCE = new OkGo();

    private final OkHttpClient okHttpClient;

    private OkGo() {
        okHttpClient = new OkHttpClient.Builder()
                .connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)
                .build();
    }

    public static OkGo getInstance() {
        return INSTANCE;
    }

    /**
     * Called once by the Application at start.
     */
    public OkGo init(Application app) {
        return this;
    }

    public OkHttpClient getOkHttpClient() {
        return okHttpClient;
    }

    public static <T> PostRequest<T> post(String url) {
        return new PostRequest<>(url);
    }
}
