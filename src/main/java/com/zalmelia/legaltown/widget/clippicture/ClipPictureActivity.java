/*
 * Crops a picture to a centered square and returns the result to the caller. initData takes the
 * "image_path" extra, runs it through BitmapCompressor and shows the bitmap in a view as tall as
 * the screen is wide. On confirm, clip cuts out the middle square of that bitmap and writes it as
 * a JPEG at quality 90 into FileHelper's image directory. The new path is returned under the
 * "imagePath" extra with RESULT_OK. Cancel, or a failed decode, finishes with RESULT_CANCELED and
 * no data.
 */
package com.zalmelia.legaltown.widget.clippicture;

import android.content.Intent;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.ImageView;

import com.zalmelia.baselib.util.ToastUtils;
import com.zalmelia.legaltown.R;
import com.zalmelia.legaltown.base.BaseActivity;
import com.zalmelia.legaltown.util.BitmapCompressor;
import com.zalmelia.legaltown.util.DeviceHelper;
import com.zalmelia.legaltown.util.FileHelper;

import java.io.File;
import java.io.FileOutputStream;

/**
 * 裁剪图片：显示居中的正方形区域，确定后保存为新图片并返回其路径（imagePath）
 */
public class ClipPictureActivity extends BaseActivity {

    /**
     * Set in initData and read by clip. When decoding fails the activity finishes before clip can
     * be reached.
     */
    private Bitmap bitmap;

    @Override
    protected void initView() {
        setContentView(R.layout.activity_clip_picture);
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setResult(RESULT_CANCELED);
                finish();
            }
        });
        findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clip();
            }
        });
    }

    @Override
    protected void initData() {
        //先压缩并按拍摄方向旋转，再读入
        String path = BitmapCompressor.compressImage(getIntent().getStringExtra("image_path"));
        bitmap = BitmapCompressor.decodeSampledBitmap(path);
        // On a failed decode the user sees a toast and the caller gets a cancel. return stops the
        // view setup below.
        if (bitmap == null) {
            ToastUtils.show(this, "图片获取失败，请稍后重试！");
            setResult(RESULT_CANCELED);
            finish();
            return;
        }
        ImageView imgClip = findViewById(R.id.img_clip);
        //正方形的centerCrop视图，显示的正是将被裁剪的区域
        imgClip.getLayoutParams().height = getResources().getDisplayMetrics().widthPixels;
        imgClip.setImageBitmap(bitmap);
    }

    //裁剪居中的正方形，存为JPEG
    private void clip() {
        // Example: 1200x1600 gives size 1200 with offsets (0, 200), which is the middle 1200x1200
        // region.
        int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
        Bitmap square = Bitmap.createBitmap(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size);
        // The name is a millisecond timestamp, placed in the app's picture directory.
        File file = new File(FileHelper.getImageDir() + "clip_" + DeviceHelper.createFileName() + ".jpg");
        try {
            FileOutputStream fos = new FileOutputStream(file);
            square.compress(Bitmap.CompressFormat.JPEG, 90, fos);
            fos.close();
        } catch (Exception e) {
            ToastUtils.show(this, "图片保存失败");
            return;
        }
        Intent data = new Intent();
        // The caller reads the cropped file from "imagePath", which is a different key from the
        // "image_path" input.
        data.putExtra("imagePath", file.getAbsolutePath());
        setResult(RESULT_OK, data);
        finish();
    }
}
