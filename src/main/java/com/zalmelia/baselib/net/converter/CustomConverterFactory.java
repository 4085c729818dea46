/*
 * Supplies Retrofit's Gson converter with a default Gson, which maps JSON keys to the model
 * classes' field names.
 */
package com.zalmelia.baselib.net.converter;

import retrofit2.converter.gson.GsonConverterFactory;

/**
 * 接口JSON数据的转换器，交给gson解析
 */
public class CustomConverterFactory {

    public static GsonConverterFactory create() {
        return GsonConverterFactory.create();
    }
}
