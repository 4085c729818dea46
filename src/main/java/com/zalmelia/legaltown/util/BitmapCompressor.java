/*
 * Shrinks a photo in four steps. It reads the EXIF orientation, decodes the image downsampled
 * towards 480x800 in RGB_565, rotates it upright, and writes it as a JPEG at quality 95 into the
 * image directory with a "small_" prefix. compressImage drives the helpers in that order;
 * decodeSampledBitmap is also public and can be used on its own. A failure caught during the chain
 * removes the partial output and yields an empty string.
 */
package com.zalmelia.legaltown.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 图片压缩类
 */
public class BitmapCompressor{

    /**
     * @param imagePath 原始图片的绝对路径
     * @return 压缩后的图片绝对路径，出错时为空串
     */
    public static String compressImage(String imagePath){
        // Starts empty, so any failure path ends by returning an empty string.
        String saveFileName="";
        FileOutputStream fos = null;
        try {
            //获取文件操作句柄
            File file = new File(imagePath);
            //获取图片旋转角度
            int rotation = readExifRotation(imagePath);
            // For /x/IMG_1.jpg the output is the image directory plus "small_IMG_1.jpg". An
            // existing file with that name is overwritten.
            saveFileName = FileHelper.getImageDir() + "small_" + file.getName();
            Bitmap bitmap = decodeSampledBitmap(imagePath);
            // Rotation runs after downsampling, so the rotated copy is made from the smaller
            // bitmap. If decoding returned null, this returns null too, and the compress call
            // below throws; the catch then turns that into an empty result.
            bitmap = rotateBitmap(bitmap, rotation);
            fos = new FileOutputStream(new File(saveFileName));
            bitmap.compress(Bitmap.CompressFormat.JPEG, 95, fos);
            fos.close();
            //若原图位于该目录下，则删除原图
            if (imagePath.contains(FileHelper.getImageDir())) {
                // Only an original that lies inside the image directory is removed; images from
                // anywhere else are left in place.
                FileHelper.deleteFile(imagePath);
            }
            if(bitmap!=null) {
                bitmap.recycle();
            }
        }catch (Exception ex){
            // Catching Exception also covers the NullPointerException from a failed decode. An
            // OutOfMemoryError during rotation or compression is an Error and is not caught here.
            ex.printStackTrace();
            //关闭并删除未写完的文件
            try {
                if (fos != null) {
                    fos.close();
                }
            } catch (IOException e) {
            }
            // Removes the partly written output, so callers do not find a truncated JPEG under the
            // returned name.
            FileHelper.deleteFile(saveFileName);
            saveFileName = "";
        }
        return saveFileName;
    }


    /**
     * 用于检测文件读取方向
     * */
    private static int readExifRotation(String filepath){
        int rotation = 0;
        try {
            ExifInterface exif = new ExifInterface(filepath);
            //获得旋转信息
            int orientation = exif.getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are mapped. Flipped or transposed orientations and a
            // missing tag fall to the default and give 0 degrees.
            switch (orientation){
                case ExifInterface.ORIENTATION_ROTATE_90:
                    rotation = 90;
                    break;

                case ExifInterface.ORIENTATION_ROTATE_180:
                    rotation = 180;
                    break;

                case  ExifInterface.ORIENTATION_ROTATE_270:
                    rotation = 270;
                    break;
                default:
                    break;
            }
        }catch (IOException ex){
            // An unreadable file is treated as upright, so the method returns 0.
            ex.printStackTrace();
        }
        return rotation;
    }


    /**
     * 用于设置图片读取角度
     * */
    private static  Bitmap rotateBitmap(Bitmap bitmap, int rotate){
        //首先行判断是否已经获得数据
        if(bitmap==null)return null;
        //获得图片的长宽
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        //设置旋转角度
        Matrix matrix = new Matrix();
        // For 90 or 270 degrees the new bitmap has its width and height swapped; the filter flag
        // smooths the resampling.
        matrix.postRotate(rotate);
        return Bitmap.createBitmap(bitmap, 0, 0, w, h, matrix, true);
    }


    /**
     * 计算实际的压缩率
     */
    private static int calculateInSampleSize(BitmapFactory.Options options, int reqWidth, int reqHeight) {
        // 原图的高度和宽度
        final int height = options.outHeight;
        final int width = options.outWidth;
        // A value of 1 means no downsampling, so an image already within 480x800 keeps its full
        // size.
        int inSampleSize = 1;
        // 宽度或高度比要求的大时才压缩，采用高度和宽度压缩比例中较小的
        if (height > reqHeight || width > reqWidth) {
            // Example: a 3000 wide by 4000 high image against 480x800 gives heightRatio
            // round(5.0)=5 and widthRatio round(6.25)=6. The smaller value, 5, is used, and
            // BitmapFactory rounds a sample size that is not a power of two down, to 4 here.
            final int heightRatio = Math.round((float) height / (float) reqHeight);
            final int widthRatio = Math.round((float) width / (float) reqWidth);
            // This can be 0 when one side is far below its limit, for example 100x900 gives min(0,
            // 1). BitmapFactory treats any value below 1 as 1.
            inSampleSize = heightRatio < widthRatio ? heightRatio : widthRatio;
        }
        return inSampleSize;
    }


    /**
     * 设定图片的实际压缩率
     *
     */
    public static Bitmap decodeSampledBitmap(String filePath) {
        // Locks on BitmapFactory.class, so at most one decode through this method runs at a time.
        synchronized (BitmapFactory.class) {
            Bitmap bitmap = null;
            try {
                // Decodes in two passes on one Options object. The bounds pass returns null and
                // fills only outWidth and outHeight; the sample size is then computed from those
                // before the real decode.
                final BitmapFactory.Options options = new BitmapFactory.Options();
                // 设置为true表示解析Bitmap对象，该对象不占内存
                options.inJustDecodeBounds = true;
                // 读取图片源信息
                BitmapFactory.decodeFile(filePath, options);
                // 计算实际比率
                options.inSampleSize = calculateInSampleSize(options, 480, 800);
                // 设置位图的颜色显示优化方式
                // ARGB_8888:每个像素四字节.默认值
                // ARGB_4444:每个像素占四位，即A=4,R=4,G=4,B=4，那么一个像素点占4+4+4+4=16位
                // RGB_565: 每个像素占2字节，
                // 我们可以设置 decode色彩模式为RGB_565，这样一个像素就能节省2/4个字节的内存
                options.inPreferredConfig = Bitmap.Config.RGB_565;
                // 解码时开启抖动处理
                options.inDither = true;
                // 设置 inJustDecodeBounds = false 并调用decodeFile() 生成实际的Bitmap对象
                options.inJustDecodeBounds = false;
                // This is the real decode, using the sample size and the RGB_565 config. It
                // returns null if the file cannot be decoded.
                bitmap = BitmapFactory.decodeFile(filePath, options);
            } catch (OutOfMemoryError e) {
                e.printStackTrace();
            }
            return bitmap;
        }
    }
}
