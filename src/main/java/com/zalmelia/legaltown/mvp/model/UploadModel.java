/*
 * Uploads one local file as a multipart form part and delivers the server's Upload result
 * asynchronously to the caller's callback.
 */
package com.zalmelia.legaltown.mvp.model;

import com.zalmelia.legaltown.energy.ApiResponse;
import com.zalmelia.legaltown.energy.Upload;
import com.zalmelia.legaltown.network.ApiClient;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.Callback;

public class UploadModel {

    private Call<ApiResponse<Upload>> uploadCall;

    public void uploadFile(File file, Callback<ApiResponse<Upload>> listener) {

        // The file is not read here; OkHttp streams its bytes when the request body is written.
        RequestBody requestBody = RequestBody.create(MediaType.parse("multipart/form-data"), file);

        // The server receives the part under the form field name "file", with the local file name
        // as its filename.
        MultipartBody.Part part = MultipartBody.Part.createFormData("file", file.getName(), requestBody);

        uploadCall = ApiClient.getApiService().uploadFile(part);
        uploadCall.enqueue(listener);
    }
}
