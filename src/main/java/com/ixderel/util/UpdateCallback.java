/*
 * Reads an OkHttp response body as JSON and has Gson build an `AppVersion` from it. The handling
 * of the parsed result is left to subclasses.
 */
package com.ixderel.util;

import com.google.gson.Gson;
import com.ixderel.update.AppVersion;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UpdateCallback extends Callback<AppVersion> {


    @Override
    public AppVersion parseNetworkResponse(Response response, int id) throws IOException {

        // `string()` reads the whole body into memory, and the body can be read only once.
        String string = response.body().string();

        Gson gson=new Gson();
        AppVersion app=gson.fromJson(string,AppVersion.class);

        return app;
    }



}
