/*
 * Renders text into black-and-white QR code Bitmaps with ZXing. Both methods encode into a
 * BitMatrix and copy each module into an ARGB_8888 pixel array. encodeQrCode uses the highest
 * error correction and crops to the dark area, so its bitmap can be smaller than requested.
 * encodeQrCodeWithHints keeps the library's default hints apart from the charset, and keeps the
 * exact requested size.
 */
package com.meltevel.intellectualproperty.utils;

import android.graphics.Bitmap;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.qrcode.decoder.ErrorCorrectionLevel;

import java.util.Hashtable;

public class QrCodeUtils {
    /**
     * Opaque ARGB colours for set and unset modules.
     */
    private static final int BLACK = 0xFF000000;
    private static final int WHITE = 0xFFFFFFFF;

    /**
     * 生成指定大小、黑白二维码,可以用ZXing源码自带的方法
     */
    public static Bitmap encodeQrCode(String url, int width, int height) {
        // Any exception, including an encode failure, gives null instead of a bitmap.
        try {
            Hashtable<EncodeHintType, Object> hints = new Hashtable<EncodeHintType, Object>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            hints.put(EncodeHintType.ERROR_CORRECTION, ErrorCorrectionLevel.H);
            // One module of margin; the crop below then trims the white border around the dark
            // modules.
            hints.put(EncodeHintType.MARGIN, 1);
            com.google.zxing.common.BitMatrix matrix = new com.google.zxing.qrcode.QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            matrix = cropMatrix(matrix);
            int croppedWidth = matrix.getWidth();
            int croppedHeight = matrix.getHeight();
            // Pixels are row-major: the module at x=3, y=2 in a 100-wide matrix lands at index
            // 2*100+3 = 203.
            int[] pixels = new int[croppedWidth * croppedHeight];
            for (int y = 0; y < croppedHeight; y++) {
                for (int x = 0; x < croppedWidth; x++) {
                    if (matrix.get(x, y)) {
                        pixels[y * croppedWidth + x] = BLACK;
                    } else {
                        pixels[y * croppedWidth + x] = WHITE;
                    }
                }
            }

            Bitmap bitmap = Bitmap.createBitmap(croppedWidth, croppedHeight, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, croppedWidth, 0, 0, croppedWidth, croppedHeight);
            return bitmap;
        } catch (Exception e1) {
        }
        return null;
    }

    public static Bitmap encodeQrCodeWithHints(String url, int width, int height) {
        try {
            // 判断URL合法性
            if (url == null || "".equals(url) || url.length() < 1) {
                return null;
            }
            Hashtable<EncodeHintType, String> hints = new Hashtable<EncodeHintType, String>();
            hints.put(EncodeHintType.CHARACTER_SET, "utf-8");
            // 图像数据转换，使用了矩阵转换
            com.google.zxing.common.BitMatrix bitMatrix = new com.google.zxing.qrcode.QRCodeWriter().encode(url, BarcodeFormat.QR_CODE, width, height, hints);
            // Fills exactly width by height pixels, reading the matrix at the same coordinates.
            int[] pixels = new int[width * height];
            // 下面这里按照二维码的算法，逐个生成二维码的图片，
            // 两个for循环是图片横列扫描的结果
            for (int y = 0; y < height; y++) {
                for (int x = 0; x < width; x++) {
                    if (bitMatrix.get(x, y))
                        pixels[y * width + x] = BLACK;
                    else
                        pixels[y * width + x] = WHITE;
                }
            }

            // 生成二维码图片的格式，使用ARGB_8888
            Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height);

            return bitmap;
        } catch (WriterException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * getEnclosingRectangle gives the left, top, width and height of the set modules, and the copy
     * is one larger in each direction. Example: {12, 12, 200, 200} yields a 201 by 201 matrix. Its
     * last row and column are read from just outside the dark area, where no module is set.
     */
    private static com.google.zxing.common.BitMatrix cropMatrix(com.google.zxing.common.BitMatrix matrix) {
        int[] enclosing = matrix.getEnclosingRectangle();
        int width = enclosing[2] + 1;
        int height = enclosing[3] + 1;
        com.google.zxing.common.BitMatrix newMatrix = new com.google.zxing.common.BitMatrix(width, height);
        newMatrix.clear();
        for (int i = 0; i < width; i++) {
            for (int j = 0; j < height; j++) {
                if (matrix.get(enclosing[0] + i, enclosing[1] + j)) {
                    newMatrix.set(i, j);
                }
            }
        }
        return newMatrix;
    }
}
