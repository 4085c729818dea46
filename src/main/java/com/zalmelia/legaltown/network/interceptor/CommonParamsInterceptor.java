/*
 * Adds a fixed set of client and device headers, plus the signed-in user's token, to each request
 * that has a body and no Content-Encoding header. Requests without a body, such as the GET
 * download, pass through unchanged. The token comes from CurrentUser, so it is sent only once the
 * per-user database is initialised and holds that user's row.
 */
package com.zalmelia.legaltown.network.interceptor;

import android.os.Build;
import android.text.TextUtils;

import com.zalmelia.baselib.util.DeviceUtil;
import com.zalmelia.legaltown.base.BaseApp;
import com.zalmelia.legaltown.db.CurrentUser;
import com.zalmelia.legaltown.energy.UserInfo;
import com.zalmelia.legaltown.util.DeviceHelper;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.FormBody;
import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class CommonParamsInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Response response;
        Request request = chain.request();

        if (request.body() != null && request.header("Content-Encoding") == null) {
            // The timestamp is whole seconds: 1234567 ms becomes "1234".
            String timestamp = String.valueOf(System.currentTimeMillis() / 1000);
            Request.Builder builder = request.newBuilder();
            // addHeader appends rather than replaces, so a header already set on the request is
            // sent twice, once with each value.
            builder
                    .addHeader("timestamp", timestamp)
                    .addHeader("osVersion", Build.VERSION.RELEASE)
                    .addHeader("appVersion", DeviceHelper.getVersionName(BaseApp.getInstance().getApplicationContext()))
                    .addHeader("versionCode", String.valueOf(DeviceHelper.getVersionCode(BaseApp.getInstance().getApplicationContext())))
                    .addHeader("channel", DeviceHelper.getChannel(BaseApp.getInstance().getApplicationContext()))
                    .addHeader("client", "android")
                    .addHeader("packageName", DeviceHelper.getPackageName(BaseApp.getInstance().getApplicationContext()))
                    .addHeader("deviceId", DeviceUtil.getDeviceId(BaseApp.getInstance().getApplicationContext()))
                    .addHeader("deviceModel", Build.MODEL);
            UserInfo user = CurrentUser.getCurrentUser();
            // A null user or an empty token just leaves the header out; the request still goes
            // ahead.
            if (null != user  && !TextUtils.isEmpty(user.getToken())){
                builder.addHeader("token", user.getToken());
            }

            RequestBody body = request.body();
            Map<String, String> commonParams = new HashMap<>();
            if (body instanceof FormBody) {
                FormBody bodyWithFormData = (FormBody) body;
                for (int i = 0; i < bodyWithFormData.size(); i++) {
                    commonParams.put(bodyWithFormData.name(i), bodyWithFormData.value(i));
                }
            }
            Request newRequest = builder.build();

            response = chain.proceed(newRequest);
        } else {
            response = chain.proceed(request);
        }
        return response;
    }
}
