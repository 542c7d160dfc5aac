package com.norratec.recommend.libpicsjoinad.util;

class ResultRunnable implements Runnable {
    final RequestRunnable requestRunnable;
    final String response;

    ResultRunnable(RequestRunnable requestRunnable, String response) {
        this.requestRunnable = requestRunnable;
        this.response = response;
    }

    @Override
    public void run() {
        HttpTask.Callback listener = requestRunnable.request.callback;
        if (listener != null) {
            if (response != null) {
                listener.onSuccess(response);
            } else {
                listener.onFailure(null);
            }
        }
    }
}
