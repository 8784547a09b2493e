/*
 * Reads the whole body as a string and maps it with Gson onto GdApi. The body can be read only
 * once, and an empty body gives null.
 */
package com.ixderel.util;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class GdApiCallback extends Callback<GdApi> {


    @Override
    public GdApi parseNetworkResponse(Response response, int id) throws IOException {

        String string = response.body().string();

        Gson gson=new Gson();
        GdApi gdApi=gson.fromJson(string,GdApi.class);

        return gdApi;
    }



}
