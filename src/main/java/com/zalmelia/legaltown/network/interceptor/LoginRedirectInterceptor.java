/*
 * Peeks at each JSON reply after it arrives. When the code is 210, 211 or 212, it logs the user
 * out and starts LoginActivity in a new task, and still returns the original response to the
 * caller.
 */
package com.zalmelia.legaltown.network.interceptor;

import android.content.Context;
import android.content.Intent;

import com.google.gson.Gson;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.base.BaseApp;
import com.zalmelia.legaltown.mvp.view.activity.LoginActivity;

import java.io.IOException;
import java.nio.charset.Charset;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import retrofit2.Invocation;
import retrofit2.http.Streaming;

public class LoginRedirectInterceptor implements Interceptor {
    private static final Charset UTF8 = Charset.forName("UTF-8");

    @Override
    public Response intercept(Chain chain) throws IOException {

        Request request = chain.request();
        Response response = chain.proceed(request);
        // A @Streaming download is read by its caller piece by piece, so it is neither buffered
        // nor checked here.
        Invocation invocation = request.tag(Invocation.class);
        if (invocation != null && invocation.method().isAnnotationPresent(Streaming.class)) {
            return response;
        }
        ResponseBody responseBody = response.body();
        BufferedSource source = responseBody.source();
        source.request(Long.MAX_VALUE); // Buffer the entire body.
        Buffer buffer = source.buffer();

        Charset charset = UTF8;
        MediaType contentType = responseBody.contentType();
        if (contentType != null) {
            charset = contentType.charset(UTF8);
        }

        // Reading from a clone leaves the source buffer intact; reading the buffer itself would
        // drain it and leave the converter an empty body.
        String result = buffer.clone().readString(charset);
        // A body that is not JSON, or that parses to null, throws inside this block; the error is
        // ignored and the response goes back unchanged.
        try {
            ApiResponse reply = new Gson().fromJson(result, ApiResponse.class);
            if (reply.getCode() == 210 || reply.getCode() == 211 || reply.getCode() == 212) {
                Context context = BaseApp.getInstance().getApplicationContext();
                BaseApp.getInstance().logout();
                Intent intent = new Intent(context, LoginActivity.class);
                // NEW_TASK is required because the activity is started from the application
                // context rather than from an activity.
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                context.startActivity(intent);
            }
        } catch (Exception e) {

        }
        return response;
    }


}
