/*
 * Turns a string into a QR code bitmap of the requested size using ZXing, and returns null when
 * encoding fails.
 */
package com.zalmelia.legaltown.util;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.MultiFormatWriter;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;
import com.journeyapps.barcodescanner.BarcodeEncoder;

import java.util.Hashtable;

public class QrCodeGenerator {

    public static Bitmap createQrCode(String content, int width, int height) {

        MultiFormatWriter writer = new MultiFormatWriter();

        Hashtable<EncodeHintType, Object> hints = new Hashtable<>();
        // Level L is the lowest error correction and leaves the most room for data. UTF-8 lets
        // non-ASCII text such as Chinese encode correctly, and a margin of 1 keeps a quiet zone
        // one module wide.
        hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.L);
        hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
        hints.put(EncodeHintType.MARGIN, 1);

        Bitmap bitmap = null;

        try {
            BitMatrix matrix = writer.encode(content, BarcodeFormat.QR_CODE, width, height, hints);
            bitmap = new BarcodeEncoder().createBitmap(matrix);
        } catch (WriterException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {

        }

        // This is null when either exception was caught, for example for empty content, so callers
        // must check it before display.
        return bitmap;
    }
}
