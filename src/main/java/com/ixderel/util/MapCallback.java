/*
 * Parses the whole body with Gson into Map, the status-and-message answer. An empty body gives
 * null rather than an object.
 */
package com.ixderel.util;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class MapCallback extends Callback<Map> {


    @Override
    public Map parseNetworkResponse(Response response, int id) throws IOException {

        String string = response.body().string();

        Gson gson=new Gson();
        Map map=gson.fromJson(string,Map.class);

        return map;
    }



}
