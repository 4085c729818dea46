/*
 * Sends two asynchronous requests: a version check that reports this app's version name together
 * with the platform string "android", and the creation of a token for a user id. Results go to the
 * caller's callbacks.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.base.BaseApp;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Profile;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.util.DeviceHelper;

import retrofit2.Call;
import retrofit2.Callback;

public class UserModel {

    private Call<ApiResponse<Profile>> versionCall;

    private Call<ApiResponse<String>> tokenCall;

    public void checkVersion(Callback<ApiResponse<Profile>> listener) {
        // The version name is read from the application context each time this method is called,
        // not cached.
        versionCall = ApiClient.getApiService().judgeIsNewVersion(DeviceHelper.getVersionName(BaseApp.getInstance().getApplicationContext()),"android");
        versionCall.enqueue(listener);
    }

    public void createToken(String userId,Callback<ApiResponse<String>> listener) {
        // The second argument is always the fixed string "1".
        tokenCall = ApiClient.getApiService().createJWT(userId,"1");
        tokenCall.enqueue(listener);
    }
}
