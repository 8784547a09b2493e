package com.ixderel.activity.bmap;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;

public class GsonService {

    /**
     * Parses the JSON into the given class, or returns null when it is not valid JSON.
     */
    public static <T> T parseJson(String jsonString, Class<T> clazz) {
        T t = null;
        try {
            Gson gson = new Gson();
            t = gson.fromJson(jsonString, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return t;
    }
}
