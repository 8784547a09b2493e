// Stand-in for okhttputils' (com.zhy:okhttputils, not served) Callback: the three members the app's
// callbacks override; util.OkHttpClientManager drives them.
package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Response;

public abstract class Callback<T> {

    /** Turns the response into T; called off the main thread. */
    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    /** Called on the main thread when the request or the parsing failed. */
    public abstract void onError(Call call, Exception e, int id);

    /** Called on the main thread with what parseNetworkResponse returned. */
    public abstract void onResponse(T response, int id);
}
