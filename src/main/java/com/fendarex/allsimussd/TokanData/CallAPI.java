/*
 * callGet builds the URL from a base read afresh on every call and sends the request on the
 * calling thread. It reads the whole body and calls one callback before disconnecting. read turns
 * a stream into a UTF-8 string.
 */
package com.fendarex.allsimussd.TokanData;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * HTTP calls to the promoted-app catalog. The system property catalog.base.url points them at
 * another catalog, such as the stand-in in stubs/.
 */
public class CallAPI {
    /**
     * The path is appended with no separator, so any base must end with a slash, e.g. base plus
     * exit_15/ plus appID.
     */
    public static final String DEFAULT_BASE_URL = "http://appcatalog.example/";

    public interface ResultCallBack {
        void onSuccess(int responseCode, String strResponse);

        void onFailure(int responseCode, String strResponse);

        void onCancelled();
    }

    /**
     * A blocking GET of path against the catalog's base URL, so callers run it off the main
     * thread. With sendToken, token goes in the Authorization header. A 2xx answer reaches
     * onSuccess, any other status or an unreachable server onFailure (code 0), and an interrupt of
     * the calling thread onCancelled.
     */
    public static void callGet(String token, String path, boolean sendToken, ResultCallBack callBack) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(System.getProperty("catalog.base.url", DEFAULT_BASE_URL) + path).openConnection();
            // A timeout raises an IOException and ends in onFailure with code 0, unless the thread
            // is interrupted.
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (sendToken) {
                connection.setRequestProperty("Authorization", token);
            }
            int code = connection.getResponseCode();
            boolean ok = code >= 200 && code < 300;
            // An error answer with no body has a null error stream, which read turns into "".
            String body = read(ok ? connection.getInputStream() : connection.getErrorStream());
            if (ok) {
                callBack.onSuccess(code, body);
            } else {
                callBack.onFailure(code, body);
            }
        } catch (IOException e) {
            // isInterrupted leaves the interrupt flag set for the caller.
            if (Thread.currentThread().isInterrupted()) {
                callBack.onCancelled();
            } else {
                // valueOf turns a null message into "null".
                callBack.onFailure(0, String.valueOf(e.getMessage()));
            }
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    private static String read(InputStream in) throws IOException {
        if (in == null) {
            return "";
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        for (int n; (n = in.read(buffer)) != -1; ) {
            out.write(buffer, 0, n);
        }
        in.close();
        // The body is decoded as UTF-8 whatever charset the response declares.
        return out.toString("UTF-8");
    }
}
