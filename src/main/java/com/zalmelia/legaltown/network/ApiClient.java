package com.zalmelia.legaltown.network;

import com.zalmelia.baselib.net.converter.CustomConverterFactory;
import com.zalmelia.legaltown.network.interceptor.CommonParamsInterceptor;
import com.zalmelia.legaltown.network.interceptor.LoginRedirectInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    private static String baseUrl = "http://api.app-backend.example/";
    private static Retrofit retrofit;
    private static ApiService apiService;
    private static OkHttpClient okHttpClient;
    private static int timeoutSeconds = 30;

    static HttpLoggingInterceptor loggingInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
        @Override
        public void log(String message) {

        }
    });

    public static ApiService getApiService() {
        if (retrofit == null) {
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);

            okHttpClient = new OkHttpClient.Builder()
                    .a(timeoutSeconds, TimeUnit.SECONDS)
                    .b(timeoutSeconds, TimeUnit.SECONDS)
                    .a(new CommonParamsInterceptor())
                    .a(new LoginRedirectInterceptor())
                    .a(loggingInterceptor)
                    .build();


            retrofit = new Retrofit.Builder()
                    .baseUrl(baseUrl)
                    .addConverterFactory(CustomConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        apiService = retrofit.create(ApiService.class);
        return apiService;
    }


    public static ApiService getSurlApiService() {

        apiService = new Retrofit.Builder()
                .baseUrl("http://surl.qq.com/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(CustomConverterFactory.create())
                .build().create(ApiService.class);
        return apiService;
    }
}
