/*
 * Builds app-private paths under external storage and writes downloads to disk. createFile yields
 * an empty file in the downloads directory, and writeResponseToFile streams a Retrofit body into
 * such a file while reporting progress to a listener. getImageDir returns a path ending in a
 * separator, ready for a file name to be appended. openFile hands any path to a viewer app chosen
 * by its file extension. Errors are only printed or shown as a toast; none reach the caller as
 * exceptions.
 */
package com.zalmelia.legaltown.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.base.BaseApp;
import com.zalmelia.legaltown.network.ProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.Locale;

import okhttp3.ResponseBody;
import retrofit2.Response;

/**
 * 文件工具：图片目录、下载保存和打开文件
 */
public class FileHelper {

    /**
     * 应用的图片目录，以分隔符结尾，调用处直接拼接文件名
     */
    public static String getImageDir() {
        // Uses the app-specific pictures directory, which needs no storage permission on the app's
        // own data. The directory is created on first use.
        File dir = BaseApp.getInstance().getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir.getAbsolutePath() + File.separator;
    }

    /**
     * Does nothing when the path does not exist, and the result of delete is ignored.
     */
    public static void deleteFile(String path) {
        File file = new File(path);
        if (file.exists()) {
            file.delete();
        }
    }

    /**
     * 在应用的下载目录里新建一个空文件
     */
    public static File createFile(Context context, String name) {
        // Uses the app-specific downloads directory, creating it first if missing.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_DOWNLOADS);
        if (!dir.exists()) {
            dir.mkdirs();
        }
        File file = new File(dir, name);
        try {
            // An existing file of the same name is removed first, so the returned file starts out
            // empty.
            if (file.exists()) {
                file.delete();
            }
            file.createNewFile();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return file;
    }

    /**
     * 把下载内容写入文件；每写一块报一次进度，写完再报一次，最后一次read等于total
     */
    public static void writeResponseToFile(Response<ResponseBody> response, File file, ProgressListener listener) {
        ResponseBody body = response.body();
        // contentLength is -1 when the size is unknown. Then read < total is never true, so no
        // per-chunk reports are sent and only the final report fires.
        long total = body.contentLength();
        long read = 0;
        InputStream in = null;
        OutputStream out = null;
        try {
            in = body.byteStream();
            out = new FileOutputStream(file);
            // Copies in 4096-byte chunks. One read may return fewer bytes than that, and count
            // holds the actual number.
            byte[] buffer = new byte[4096];
            int count;
            while ((count = in.read(buffer)) != -1) {
                out.write(buffer, 0, count);
                read += count;
                // 读满的那一次留给结尾报告，免得完成被报两次
                if (read < total) {
                    // Example with total 10000: reads of 4096 and 4096 report 4096 and 8192. A
                    // final read of 1808 brings read to 10000, which is not less than total, so it
                    // is skipped here and reported once below.
                    listener.onProgress(read, total);
                }
            }
            out.flush();
            // Passes read as both arguments, so the listener always sees a completed ratio, even
            // when contentLength was -1 or wrong.
            listener.onProgress(read, read);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Both streams are closed whether the copy succeeded or failed.
            try {
                if (in != null) {
                    in.close();
                }
                if (out != null) {
                    out.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 用能处理该类型的应用打开文件，没有则提示
     */
    public static void openFile(Context context, String path) {
        File file = new File(path);
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        // The extension is the text after the last dot, lowercased with the ROOT locale. For
        // "Report.PDF" this gives "pdf"; a name with no dot gives an empty extension.
        String extension = dot >= 0 ? name.substring(dot + 1).toLowerCase(Locale.ROOT) : "";
        String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setDataAndType(Uri.fromFile(file), type == null ? "*/*" : type);
        // NEW_TASK is required when the context is not an Activity, for example the application
        // context.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(context, "没有可以打开该文件的应用");
        }
    }
}
