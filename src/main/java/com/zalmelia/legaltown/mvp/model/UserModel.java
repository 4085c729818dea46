package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.base.BaseApp;
import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Profile;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.util.DeviceHelper;

import retrofit2.Call;
import retrofit2.Callback;

public class UserModel {

    private Call<ApiResponse<Profile>> profileCall;

    private Call<ApiResponse<String>> codeCall;

    public void fetchProfile(Callback<ApiResponse<Profile>> listener) {
        profileCall = ApiClient.getApiService().judgeIsNewVersion(DeviceHelper.getVersionName(BaseApp.getInstance().getApplicationContext()),"android");
        profileCall.enqueue(listener);
    }

    public void sendSmsCode(String phone,Callback<ApiResponse<String>> listener) {
        codeCall = ApiClient.getApiService().createJWT(phone,"1");
        codeCall.enqueue(listener);
    }
}
