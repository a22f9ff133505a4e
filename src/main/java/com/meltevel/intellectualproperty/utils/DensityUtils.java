/*
 * Converts dp to pixels, and turns camera photos upright by their EXIF orientation, rewriting the
 * photo file in place.
 */
package com.meltevel.intellectualproperty.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 尺寸换算，以及拍照后图片的方向处理
 */
public class DensityUtils {

    public static int dp2px(Context context, float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 gives
        // 27.5 + 0.5 = 28.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Turns a camera photo upright by its EXIF orientation and rewrites it in place; a photo
     * without rotation, or one that cannot be read, is left as it is.
     */
    public static void processImage(String path) {
        try {
            int orientation = new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION,
                    ExifInterface.ORIENTATION_NORMAL);
            // Only the three plain rotations are handled; mirrored or transposed orientations fall
            // through to 0 and leave the file unchanged.
            int degrees = orientation == ExifInterface.ORIENTATION_ROTATE_90 ? 90
                    : orientation == ExifInterface.ORIENTATION_ROTATE_180 ? 180
                    : orientation == ExifInterface.ORIENTATION_ROTATE_270 ? 270 : 0;
            if (degrees == 0) {
                return;
            }
            // decodeFile returns null when the file cannot be decoded, and then the file is left
            // untouched.
            Bitmap source = BitmapFactory.decodeFile(path);
            if (source == null) {
                return;
            }
            Matrix matrix = new Matrix();
            matrix.postRotate(degrees);
            // The rotated bitmap is copied from the whole source, with filtering turned on.
            Bitmap rotated = Bitmap.createBitmap(source, 0, 0, source.getWidth(), source.getHeight(), matrix, true);
            // The original path is overwritten with a JPEG at quality 90, whatever format the
            // input file had.
            try (FileOutputStream out = new FileOutputStream(path)) {
                rotated.compress(Bitmap.CompressFormat.JPEG, 90, out);
            }
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
