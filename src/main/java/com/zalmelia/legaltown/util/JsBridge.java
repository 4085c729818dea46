/*
 * Exposes two methods to JavaScript in a WebViewActivity: one starts InviteFriendActivity, the
 * other downloads a file from a URL, saves it under a .doc name and opens it. The download runs
 * through Retrofit, and its response body is written to disk on a separate thread. Progress is
 * posted back to the activity's UI thread, where the loading dialog shows a percentage until the
 * write completes and the file is opened. The activity passed to the constructor is used for
 * dialogs, toasts, file creation and launching.
 */
package com.zalmelia.legaltown.util;

import android.webkit.JavascriptInterface;

import com.zalmelia.baselib.util.Logger;
import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.mvp.view.activity.InviteFriendActivity;
import com.zalmelia.legaltown.mvp.view.activity.WebViewActivity;
import com.zalmelia.legaltown.network.ApiClient;
import com.zalmelia.legaltown.network.ProgressListener;

import java.io.File;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class JsBridge {

    /**
     * Held for the bridge's whole lifetime; every step of the download flow uses it.
     */
    private WebViewActivity activity;

    public JsBridge(WebViewActivity activity) {
        this.activity = activity;
    }

    /**
     * Only methods marked with this annotation can be called from page script.
     */
    @JavascriptInterface
    public void androidJumpCorn() {
        InviteFriendActivity.start(activity);
    }

    @JavascriptInterface
    public void androidDownload(String url,String name) {
        activity.showLoadingDialog("下载中...");
        // 返回值未使用
        url.split(".");
        // Only the last path segment is kept: a name of "docs/contract" becomes "contract.doc".
        final String fileName = new File(name + ".doc").getName();

        // Goes through the getSurlApiService client, so the URL from the page is handed to
        // downloadFile as it is.
        Call<ResponseBody> call = ApiClient.getSurlApiService().downloadFile(url);
        call.enqueue(new Callback<ResponseBody>() {
            @Override
            public void onResponse(Call<ResponseBody> call, final Response<ResponseBody> response) {
                //非2xx的回复没有body
                if (response.body() == null) {
                    activity.dismissLoading();
                    ToastUtils.show(activity, "下载失败");
                    return;
                }
                Logger.log("doc-download",response.message()+"  length  "+response.body().contentLength()+"  type "+response.body().contentType());
                // The file is created before the write starts, and the same File object is then
                // used by the progress callback for the save message and for opening.
                final File file = FileHelper.createFile(activity, fileName);

                // Writing the stream blocks, so it runs on a new thread instead of the Retrofit
                // callback thread, which on Android is the main thread.
                new Thread(){
                    @Override
                    public void run() {
                        super.run();
                        FileHelper.writeResponseToFile(response, file, new ProgressListener() {
                            @Override
                            public void onProgress(final long current, final long total) {
                                // Progress is reported on the writer thread; runOnUiThread moves
                                // the dialog and toast updates to the main thread.
                                activity.runOnUiThread(new Runnable(){
                                    @Override
                                    public void run() {
                                        Logger.log("doc-download",current+" to "+total);
                                        Logger.log("doc-download"," runOnUiThread  "+Thread.currentThread().getName());

                                        // Integer division gives 0 until current reaches total,
                                        // then 1. At 512 of 2048 bytes the dialog shows "25/100"
                                        // (512*100/2048). At 2048 of 2048 the code toasts the
                                        // path, closes the dialog and opens the file.
                                        if (current/total < 1) {
                                            activity.showLoadingDialog(current * 100 / total+"/100");
                                        } else {
                                            ToastUtils.show(activity,"文本保存至"+file.getAbsolutePath());
                                            activity.dismissLoading();
                                            FileHelper.openFile(activity,file.getAbsolutePath());
                                        }
                                    }
                                });
                            }
                        });
                    }
                }.start();
            }

            @Override
            public void onFailure(Call<ResponseBody> call, Throwable t) {
                // Network errors and cancelled calls end here. The dialog is closed so the page is
                // not left behind a loading dialog.
                t.printStackTrace();
                Logger.log("doc-download",t.getMessage()+"  "+t.toString());
                activity.dismissLoading();
                ToastUtils.show(activity, "下载失败");

            }
        });
    }

}
