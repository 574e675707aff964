/*
 * Sends GET or POST requests over HttpURLConnection and turns each into an HttpResponse holding a
 * success flag, a status code and the body text. Every public method funnels into execute. The
 * async variants wrap their arguments in an AsyncRequest, which runs execute on the given
 * Executor, then hands the result to the callback and schedules it. Calls made without a config
 * share one static DEFAULT_CONFIG instance.
 */
package com.talvovex.jarvis.http;

import com.talvovex.jarvis.crypto.CryptoUtils;
import com.talvovex.jarvis.log.Log2;
import com.talvovex.jarvis.text.StringFormat;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Executor;

/**
 * Utility class for making Http requests, synchronously or through an executor.
 * Timeouts can be set by a custom config, the default timeout is 60 seconds
 */
public final class Http 
{
    public static class HttpResponse
    {
        public final boolean success;
        public final int responseCode;
        public final String response;
        
        public HttpResponse(boolean success, int responseCode, String response) {
            this.success = success;
            this.responseCode = responseCode;
            this.response = response;
        }
        
        @Override
        public String toString() {
            return StringFormat.concat("Http response: request success ", success, 
                    ", code ", responseCode, ", response: ", response);
        }
    }
    
    /**
     * Fields are public and mutable, and DEFAULT_CONFIG is one shared instance, so changing it
     * alters every call that omits a config. Timeouts are in milliseconds, as HttpURLConnection
     * takes them.
     */
    public static class HttpConfig {
        
        public int connectTimeout = 60000;
        public int readTimeout = 60000;
        public String charset = "UTF-8";
        public String encryptionKey = null;
        
    }
    
    private static final HttpConfig DEFAULT_CONFIG = new HttpConfig();
    public static final String GET = "GET";
    public static final String POST = "POST";
    
    private static final int BUFFER_SIZE = 1024;
    
    static private  class AsyncRequest implements Runnable {

        private final String method;
        private final String url;
        private final HashMap<String, ?> params; // use for POST
        private final HttpConfig config;
        private final HttpCallback callback;

        public AsyncRequest(String method, String url, HashMap<String, ?> params, HttpConfig config, HttpCallback callback) {
            this.method = method;
            this.url = url;
            this.params = params;
            this.config = config;
            this.callback = callback;
        }

        @Override
        public void run() {
            // Runs on whichever thread the Executor uses; onResponse is called before schedule, so
            // the callback's fields are set before the task is scheduled.
            HttpResponse response = execute(method, url, params, config);
            if (callback != null) {
                callback.onResponse(response.success, response.responseCode, response.response);
                callback.schedule();
            }

        }
    }
    
    private static HttpResponse execute(String method, String url, HashMap<String, ?> params, HttpConfig config) {
        String response;
        boolean success;
        // Stays as the result code whenever an exception is thrown before getResponseCode returns.
        int responseCode = 9999;
        HttpURLConnection conn = null;
        try {
            URL u = new URL(url);
            conn = (HttpURLConnection) u.openConnection();
            conn.setRequestMethod(method);
            conn.setConnectTimeout(config.connectTimeout);
            conn.setReadTimeout(config.readTimeout);
            conn.setRequestProperty("Accept-Charset", config.charset);

            // Parameters are sent only for POST; a GET ignores them, and a POST with null params
            // sends no body.
            if (method.equalsIgnoreCase(POST) && params != null) {
                // Activate output stream
                conn.setDoOutput(true);

                // Convert hash params to  x-www-form-urlencoded
                StringBuilder stringBuilder = new StringBuilder();
                for (Map.Entry<String, ?> pairs : params.entrySet()) {
                    stringBuilder.append(URLEncoder.encode(pairs.getKey(), config.charset));
                    stringBuilder.append("=");
                    Object value = pairs.getValue();
                    String s = (value != null) ? value.toString() : "";
                    stringBuilder.append(URLEncoder.encode(s, config.charset));
                    stringBuilder.append("&");
                }
                // Each pair is appended with a trailing '&', so the last one is cut, e.g. {a=1,
                // b=x y} gives "a=1&b=x+y" in HashMap iteration order; null values become empty
                // strings.
                if (stringBuilder.length() > 0) {
                    stringBuilder.deleteCharAt(stringBuilder.length() - 1);
                }
                // With an encryption key the body is passed through xorWithKey below, and the
                // request is labelled text/plain instead of form-encoded.
                if (config.encryptionKey != null) {
                    conn.setRequestProperty("Content-Type", "text/plain;charset=" + config.charset);
                } else {
                    conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded;charset=" + config.charset);
                }

                OutputStream ostream = conn.getOutputStream();
                String body = stringBuilder.toString();
                // An empty body is sent unchanged even when a key is set.
                if (body.length() > 0 && config.encryptionKey != null) {
                    body = CryptoUtils.xorWithKey(body, config.encryptionKey, true);
                }
                try {
                    ostream.write(body.getBytes(config.charset));
                } catch (IOException e) {
                    // A failed body write is only logged; the request still goes on to connect and
                    // read a response.
                    Log2.error("write parameters to post http error", e);
                } finally {
                    try {
                        ostream.close();
                    } catch (IOException e) {
                        Log2.error("close http output stream error", e);
                    }
                }
            }

            conn.connect();
            responseCode = conn.getResponseCode();

            // getErrorStream is null when there is no error body, in which case the normal input
            // stream is read; either way the body ends up in response.
            InputStream istream = conn.getErrorStream();
            if (istream == null) {
                istream = conn.getInputStream();
            }
            ByteArrayOutputStream bostream = new ByteArrayOutputStream();

            try {
                byte[] buffer = new byte[BUFFER_SIZE];
                while (true) {
                    int bytesRead = istream.read(buffer);
                    if (bytesRead == -1) {
                        break;
                    }

                    bostream.write(buffer, 0, bytesRead);
                }
            } finally {
                istream.close();
            }
            bostream.close();

            response = new String(bostream.toByteArray(), config.charset);
            // Any status below 400 counts as success, e.g. 302 is a success and 404 a failure
            // whose error body is still returned.
            success = responseCode < HttpURLConnection.HTTP_BAD_REQUEST;
        } catch (UnsupportedEncodingException e) {
            throw new RuntimeException(e);
        } catch (Exception e) {
            Log2.error("Http task failed for url: " + url, e);
            if (conn != null) {
                conn.disconnect();
            }
            response = null;
            System.out.println("=======================================================================================");
            System.out.println(e.toString() + "-->" + url);
            System.out.println("=======================================================================================");

            success = false;
        }
        return new HttpResponse(success, responseCode, response);
    }
    
    public static HttpResponse get(String url) {
        return get(url, DEFAULT_CONFIG);
    }
    
    public static HttpResponse get(String url, HttpConfig config) {
        return execute(GET, url, null, config);
    }
    
    public static HttpResponse post(String url, HashMap<String, ?> params) {
        return post(url, params, DEFAULT_CONFIG);
    }
    
    public static HttpResponse post(String url, HashMap<String, ?> params, HttpConfig config) {
        return execute(POST, url, params, config);
    }
    
    public static void getAsync(Executor executor, String url, HttpCallback callback) {
        getAsync(executor, url, DEFAULT_CONFIG, callback);
    }
    
    public static void getAsync(Executor executor, String url, HttpConfig config, HttpCallback callback) {
        executor.execute(new AsyncRequest(GET, url, null, config, callback));
    }
    
    public static void postAsync(Executor executor, String url, HashMap<String, ?> params, HttpCallback callback) {
        postAsync(executor, url, params, DEFAULT_CONFIG, callback);
    }
    
    public static void postAsync(Executor executor, String url, HashMap<String, ?> params, HttpConfig config, HttpCallback callback) {
        executor.execute(new AsyncRequest(POST, url, params, config, callback));
    }
    
}
