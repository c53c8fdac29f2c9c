// Stand-in for Aliyun Log Service (com.aliyun.sls.android.sdk.utils.IPService): fetches the
// device's public IP from the given address off the main thread and hands it to the handler as
// message HANDLER_MESSAGE_GETIP_CODE; nothing is sent when it cannot be fetched.
package com.aliyun.sls.android.sdk.utils;

import android.os.Handler;
import android.os.Message;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

public class IPService {
    public static final int HANDLER_MESSAGE_GETIP_CODE = 1530101;
    private static final IPService INSTANCE = new IPService();

    public static IPService getInstance() {
        return INSTANCE;
    }

    public void asyncGetIp(final String url, final Handler handler) {
        Thread thread = new Thread(() -> {
            HttpURLConnection connection = null;
            try {
                connection = (HttpURLConnection) new URL(url).openConnection();
                connection.setConnectTimeout(10000);
                connection.setReadTimeout(10000);
                try (BufferedReader reader = new BufferedReader(
                        new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String ip = reader.readLine();
                    if (ip != null && handler != null) {
                        Message msg = handler.obtainMessage(HANDLER_MESSAGE_GETIP_CODE, ip.trim());
                        handler.sendMessage(msg);
                    }
                }
            } catch (Exception ignored) {
                // no address: nothing is reported
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }
        }, "sls-ip");
        thread.setDaemon(true);
        thread.start();
    }
}
