package com.ixderel.util;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.zhy.http.okhttp.callback.Callback;

import java.io.File;
import java.io.IOException;
import java.net.URLConnection;
import java.util.HashMap;

import okhttp3.Call;
import okhttp3.FormBody;
import okhttp3.HttpUrl;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * One OkHttp client for the whole app. Relative paths are put after the server's address; the
 * callback parses the answer on OkHttp's thread and gets onResponse or onError on the main thread.
 */
public class OkHttpClientManager {

    public static final String BASE_URL = "http://203.0.113.10";

    private static OkHttpClientManager mInstance;
    private OkHttpClient mOkHttpClient;
    private Handler mHandler;

    private OkHttpClientManager() {
        mOkHttpClient = new OkHttpClient();
        mHandler = new Handler(Looper.getMainLooper());
    }

    public static synchronized OkHttpClientManager getInstance(Context context) {
        if (mInstance == null) {
            mInstance = new OkHttpClientManager();
        }
        return mInstance;
    }

    /**
     * GET of a relative path with the map as query parameters.
     */
    public void getString(String path, HashMap<String, String> params, Callback<?> callback) {
        get(BASE_URL + path, params, callback);
    }

    /**
     * POST of a relative path with the map as a form.
     */
    public void postString(String path, HashMap<String, String> params, Callback<?> callback) throws IOException {
        post(BASE_URL + path, formBody(params), callback);
    }

    /**
     * POST of a relative path with the map as a form.
     */
    public void postUser(String path, HashMap<String, String> params, Callback<?> callback) {
        post(BASE_URL + path, formBody(params), callback);
    }

    /**
     * Multipart POST with one file part.
     */
    public void postCard(String name, File file, String fileName, String path, Callback<?> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart(name, fileName, RequestBody.create(mediaType(file), file));
        post(BASE_URL + path, builder.build(), callback);
    }

    /**
     * Multipart POST with two file parts and the map as text parts.
     */
    public void postUserInfo(String name1, File file1, String fileName1,
                             String name2, File file2, String fileName2,
                             String path, HashMap<String, String> params, Callback<?> callback) {
        MultipartBody.Builder builder = new MultipartBody.Builder().setType(MultipartBody.FORM);
        builder.addFormDataPart(name1, fileName1, RequestBody.create(mediaType(file1), file1));
        builder.addFormDataPart(name2, fileName2, RequestBody.create(mediaType(file2), file2));
        for (String key : params.keySet()) {
            builder.addFormDataPart(key, params.get(key));
        }
        post(BASE_URL + path, builder.build(), callback);
    }

    /**
     * GET of an absolute URL (the AMap district service) with the map as query parameters.
     */
    public void getApi(String url, HashMap<String, String> params, Callback<?> callback) {
        get(url, params, callback);
    }

    /**
     * GET of an absolute URL (the Yingyan entity search) with the map as query parameters.
     */
    public void getMap(String url, HashMap<String, String> params, Callback<?> callback) {
        get(url, params, callback);
    }

    private void get(String url, HashMap<String, String> params, Callback<?> callback) {
        HttpUrl.Builder builder = HttpUrl.get(url).newBuilder();
        for (String key : params.keySet()) {
            builder.addQueryParameter(key, params.get(key));
        }
        Request request = new Request.Builder().url(builder.build()).get().build();
        enqueue(request, callback);
    }

    private void post(String url, RequestBody body, Callback<?> callback) {
        Request request = new Request.Builder().url(url).post(body).build();
        enqueue(request, callback);
    }

    private RequestBody formBody(HashMap<String, String> params) {
        FormBody.Builder builder = new FormBody.Builder();
        for (String key : params.keySet()) {
            builder.add(key, params.get(key));
        }
        return builder.build();
    }

    /**
     * The media type guessed from the file name, e.g. image/jpeg for a .jpg; unknown names are
     * sent as application/octet-stream.
     */
    private MediaType mediaType(File file) {
        String type = URLConnection.guessContentTypeFromName(file.getName());
        if (type == null) {
            type = "application/octet-stream";
        }
        return MediaType.parse(type);
    }

    private <T> void enqueue(Request request, final Callback<T> callback) {
        final int id = 0;
        mOkHttpClient.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                sendError(callback, call, e, id);
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    final T result = callback.parseNetworkResponse(response, id);
                    mHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResponse(result, id);
                        }
                    });
                } catch (Exception e) {
                    sendError(callback, call, e, id);
                } finally {
                    response.close();
                }
            }
        });
    }

    private void sendError(final Callback<?> callback, final Call call, final Exception e, final int id) {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                callback.onError(call, e, id);
            }
        });
    }
}
