// Stand-in for the Baidu Yingyan trace SDK's (not served) LBSTraceClient: queryHistoryTrack GETs the
// Yingyan track-history endpoint with OkHttp 3 and hands the JSON to the listener on the main thread.
package com.baidu.trace;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class LBSTraceClient {
    private static final String HISTORY_URL = "http://yingyan.baidu.com/api/v3/track/gethistory";

    // Plain HTTP: the JVM's http.proxyHost / http.proxyPort decide where it really goes.
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public LBSTraceClient(Context context) {
    }

    /**
     * serviceId, simpleReturn, isProcessed and processOption are accepted but not sent; the stub
     * service ignores them.
     */
    public void queryHistoryTrack(long serviceId, String entityName, int simpleReturn, int isProcessed,
                                  String processOption, int startTime, int endTime, int pageSize,
                                  int pageIndex, final OnTrackListener listener) {
        HttpUrl url = HttpUrl.get(HISTORY_URL).newBuilder()
                .addQueryParameter("entity_name", entityName)
                .addQueryParameter("start_time", String.valueOf(startTime))
                .addQueryParameter("end_time", String.valueOf(endTime))
                .addQueryParameter("page_size", String.valueOf(pageSize))
                .addQueryParameter("page_index", String.valueOf(pageIndex))
                .build();
        client.newCall(new Request.Builder().url(url).get().build()).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                if (!call.isCanceled()) {
                    failed(listener, String.valueOf(e.getMessage()));
                }
            }

            @Override
            public void onResponse(Call call, Response response) {
                try {
                    if (!response.isSuccessful()) {
                        failed(listener, "HTTP " + response.code());
                        return;
                    }
                    final String body = response.body().string();
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            listener.onQueryHistoryTrackCallback(body);
                        }
                    });
                } catch (IOException e) {
                    failed(listener, String.valueOf(e.getMessage()));
                } finally {
                    response.close();
                }
            }
        });
    }

    private void failed(final OnTrackListener listener, final String message) {
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                listener.onRequestFailedCallback(message);
            }
        });
    }

    /** Cancels the queries still pending; their listeners are not called. */
    public void onDestroy() {
        client.dispatcher().cancelAll();
    }
}
