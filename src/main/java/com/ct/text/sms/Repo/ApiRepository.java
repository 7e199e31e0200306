/*
 * Both public calls pass their HTTP method to request, which runs one HttpURLConnection on a new
 * thread. It reads the body from the input or error stream and posts the outcome to a main-looper
 * Handler. Only the status chooses between onSuccess and onFail; a failed connection reports
 * status 0, with the exception message as the body.
 */
package com.ct.text.sms.Repo;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.ct.text.sms.utils.RequestCallbackInterface;
import com.ct.text.sms.utils.RequestsConstantsUtils;
import com.ct.text.sms.utils.ResponseInterfaceUtils;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Calls the API server at RequestsConstantsUtils.HOST + path off the main thread and answers on it:
 * a 2xx status goes to onSuccess, any other status or a failed connection to onFail.
 */
public class ApiRepository {

    public static void getObjectData(Context context, String path, RequestCallbackInterface callback) {
        request("GET", path, callback);
    }

    public static void putObjectData(Context context, String path, RequestCallbackInterface callback) {
        request("PUT", path, callback);
    }

    private static void request(final String method, final String path, final RequestCallbackInterface callback) {
        // Created before the thread starts and bound to the main looper, so callbacks arrive on
        // the main thread whichever thread called.
        final Handler mainHandler = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Stays 0 when opening the connection or reading the status throws, which sends
                // the call to onFail.
                int code = 0;
                String body;
                try {
                    HttpURLConnection connection = (HttpURLConnection) new URL(RequestsConstantsUtils.HOST + path).openConnection();
                    connection.setRequestMethod(method);
                    code = connection.getResponseCode();
                    // getErrorStream may return null, hence the empty-body fallback below.
                    InputStream in = code < 400 ? connection.getInputStream() : connection.getErrorStream();
                    body = in == null ? "" : read(in);
                    connection.disconnect();
                } catch (IOException e) {
                    // String.valueOf turns a null message into the text "null" instead of a null
                    // body.
                    body = String.valueOf(e.getMessage());
                }
                final int status = code;
                final ResponseInterfaceUtils response = new ResponseInterfaceUtils(body);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // A 204 with an empty body goes to onSuccess; 304, 404 or 500 go to onFail
                        // with that code.
                        if (status >= 200 && status < 300) {
                            callback.onSuccess(response);
                        } else {
                            callback.onFail(response, status);
                        }
                    }
                });
            }
        }).start();
    }

    private static String read(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int n;
        while ((n = in.read(buffer)) != -1) {
            out.write(buffer, 0, n);
        }
        in.close();
        return out.toString("UTF-8");
    }
}
