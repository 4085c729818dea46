/*
 * Builds and caches the Retrofit client for the app's server calls, and rebuilds it when the base
 * URL stored under API_BASE_URL differs from the one the cached instance holds. Each request from
 * that client passes through the common-header interceptor, then the login-redirect check, then
 * header-only logging. A second method builds a new, uncached service against a fixed host. Its
 * scalars converter is placed ahead of the custom one, so String results come back as raw text.
 */
package com.zalmelia.legaltown.network;

import android.text.TextUtils;

import com.zalmelia.baselib.net.converter.CustomConverterFactory;
import com.zalmelia.baselib.util.SharedPrefsUtil;
import com.zalmelia.legaltown.network.interceptor.CommonParamsInterceptor;
import com.zalmelia.legaltown.network.interceptor.LoginRedirectInterceptor;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;
import okhttp3.logging.HttpLoggingInterceptor;

import retrofit2.Retrofit;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    /**
     * 默认服务器地址；设置项API_BASE_URL（SharedPrefsUtil）有值时用它
     */
    private static String baseUrl = "https://api.app-backend.example/";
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
        String url = SharedPrefsUtil.getInstance().getString("API_BASE_URL");
        if (TextUtils.isEmpty(url)) {
            url = baseUrl;
        }
        // Retrofit rejects a base URL whose path does not end in "/", so a value stored under
        // API_BASE_URL must end with a slash. The client is rebuilt only when the stored text
        // differs from the cached instance's URL string.
        if (retrofit == null || !url.equals(retrofit.baseUrl().toString())) {
            // 只记请求头和回复头：记body要把整个body读进内存，@Streaming的下载也不例外
            loggingInterceptor.setLevel(HttpLoggingInterceptor.Level.HEADERS);

            okHttpClient = new OkHttpClient.Builder()
                    .connectTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .readTimeout(timeoutSeconds, TimeUnit.SECONDS)
                    .addInterceptor(new CommonParamsInterceptor())
                    .addInterceptor(new LoginRedirectInterceptor())
                    .addInterceptor(loggingInterceptor)
                    .build();


            retrofit = new Retrofit.Builder()
                    .baseUrl(url)
                    .addConverterFactory(CustomConverterFactory.create())
                    .client(okHttpClient)
                    .build();
        }
        // create runs on every call, so each caller gets a new proxy even when the Retrofit
        // instance is reused.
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
