/*
 * Shares one Gson instance for decoding JSON into objects across the request layer.
 */
package com.dorratro.request.base;

import com.google.gson.Gson;

public class GsonUtils {

    private static Gson gson = new Gson();

    /**
     * A JsonSyntaxException from Gson propagates to the caller.
     */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return gson.fromJson(json, clazz);
    }
}
