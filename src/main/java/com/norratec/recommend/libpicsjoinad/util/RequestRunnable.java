package com.norratec.recommend.libpicsjoinad.util;

import java.io.BufferedInputStream;
import java.io.DataOutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

class RequestRunnable implements Runnable {

    final HttpTask request;

    RequestRunnable(HttpTask request) {
        this.request = request;
    }

    @Override
    public void run() {
        String responseString = null;
        HttpURLConnection conn = null;
        try {
            URL url = new URL(request.url);
            conn = (HttpURLConnection) url.openConnection();
            conn.setRequestMethod("POST");
            conn.setRequestProperty("Content-Type", "application/json;charset=UTF-8");
            conn.setRequestProperty("Accept", "application/json");
            conn.setDoOutput(true);
            conn.setDoInput(true);
            conn.setConnectTimeout(request.connectTimeout);
            conn.setReadTimeout(request.readTimeout);

            DataOutputStream output = new DataOutputStream(conn.getOutputStream());
            output.writeBytes(request.body);
            output.flush();
            output.close();

            if (conn.getResponseCode() == 200) {
                BufferedInputStream is = new BufferedInputStream(conn.getInputStream());
                byte[] buf = new byte[1024];
                String content = "";
                int realSize = 0;
                while ((realSize = is.read(buf)) != -1) {
                    content += new String(buf, 0, realSize);
                }
                responseString = content;
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
        request.handler.post(new ResultRunnable(this, responseString));
    }
}
