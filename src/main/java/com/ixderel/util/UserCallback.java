/*
 * Reads the body as one string and lets Gson fill a User from it. An empty body gives null, and
 * malformed JSON throws.
 */
package com.ixderel.util;

import com.google.gson.Gson;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Response;

public abstract class UserCallback extends Callback<User> {


    @Override
    public User parseNetworkResponse(Response response, int id) throws IOException {

        String string = response.body().string();

        Gson gson=new Gson();
        User user=gson.fromJson(string,User.class);

        return user;
    }



}
