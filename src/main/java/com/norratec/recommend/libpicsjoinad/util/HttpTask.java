package com.norratec.recommend.libpicsjoinad.util;

import android.os.Handler;

public class HttpTask {
    String url;
    String body;
    Callback callback;
    int connectTimeout = 8000;
    int readTimeout = 8000;
    final Handler handler = new Handler();

    public HttpTask(String url, String body) {
        this.url = url;
        this.body = body;
    }

    public static void post(String url, String body, Callback listener) {
        HttpTask request = new HttpTask(url, body);
        request.setListener(listener);

        request.start2();
    }

    public void setListener(Callback listener) {
        this.callback = listener;
    }

    public void start2() {
        RequestRunnable requestRunnable = new RequestRunnable(this);
        new Thread(requestRunnable).start();
    }

    public static interface Callback {
        void onSuccess(String result);

        void onFailure(Exception e);
    }

}
