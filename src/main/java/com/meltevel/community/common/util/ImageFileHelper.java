package com.meltevel.community.common.util;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.ExifInterface;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * Compresses photos for upload into the cache folder "compress", and clears that folder. The
 * result always has one file per input, in the input's order.
 */
public class ImageFileHelper {

    /** Longest side of a compressed image, in pixels. */
    private static final int MAX_SIDE = 1280;
    private static final int QUALITY = 80;

    private final Context context;
    private final int placeholderRes;
    private final FileCallback callback;

    /**
     * @param placeholderRes drawn in place of an input that is not a readable image (0: the input
     *                       is kept as it is)
     */
    public ImageFileHelper(Context context, int placeholderRes, FileCallback callback) {
        this.context = context.getApplicationContext();
        this.placeholderRes = placeholderRes;
        this.callback = callback;
    }

    /**
     * Compresses on a pool thread; the callback runs on the main thread.
     */
    public void compress(final ArrayList<File> files) {
        ThreadUtils.execute(new ThreadUtils.BackgroundTask<ArrayList<File>>() {
            @Override
            public ArrayList<File> call() throws Throwable {
                File dir = getCompressDir(context);
                ArrayList<File> result = new ArrayList<>();
                for (int i = 0; i < files.size(); i++) {
                    result.add(compressOne(files.get(i), new File(dir, "IMG_" + System.currentTimeMillis() + "_" + i + ".jpg")));
                }
                return result;
            }

            @Override
            public void onSuccess(ArrayList<File> result) {
                callback.onCompressed(result);
            }

            @Override
            public void onError(Throwable t) {
                callback.onFailure();
            }
        });
    }

    private File compressOne(File input, File output) throws IOException {
        Bitmap bitmap = decodeScaled(input);
        if (bitmap == null && placeholderRes != 0) {
            bitmap = BitmapFactory.decodeResource(context.getResources(), placeholderRes);
        }
        if (bitmap == null) {
            return input;
        }
        try (FileOutputStream out = new FileOutputStream(output)) {
            if (!bitmap.compress(Bitmap.CompressFormat.JPEG, QUALITY, out)) {
                throw new IOException("compress failed: " + input);
            }
        } finally {
            bitmap.recycle();
        }
        return output;
    }

    /**
     * Decodes with the longest side at most MAX_SIDE, turned upright by its EXIF orientation;
     * null when the file is not an image.
     */
    private static Bitmap decodeScaled(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        decode(file, options);
        if (options.outWidth <= 0 || options.outHeight <= 0) {
            return null;
        }
        int sample = 1;
        while (Math.max(options.outWidth, options.outHeight) / (sample * 2) >= MAX_SIDE) {
            sample *= 2;
        }
        options = new BitmapFactory.Options();
        options.inSampleSize = sample;
        Bitmap bitmap = decode(file, options);
        if (bitmap == null) {
            return null;
        }
        Matrix matrix = new Matrix();
        float scale = (float) MAX_SIDE / Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (scale < 1f) {
            matrix.postScale(scale, scale);
        }
        int orientation = new ExifInterface(file.getAbsolutePath())
                .getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
        if (orientation == ExifInterface.ORIENTATION_ROTATE_90) {
            matrix.postRotate(90);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_180) {
            matrix.postRotate(180);
        } else if (orientation == ExifInterface.ORIENTATION_ROTATE_270) {
            matrix.postRotate(270);
        }
        if (matrix.isIdentity()) {
            return bitmap;
        }
        Bitmap turned = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        if (turned != bitmap) {
            bitmap.recycle();
        }
        return turned;
    }

    private static Bitmap decode(File file, BitmapFactory.Options options) throws IOException {
        try (InputStream in = new FileInputStream(file)) {
            return BitmapFactory.decodeStream(in, null, options);
        }
    }

    private static File getCompressDir(Context context) {
        File dir = new File(context.getCacheDir(), "compress");
        if (!dir.exists()) {
            dir.mkdirs();
        }
        return dir;
    }

    public static void compress(Context context, File file, ImageFileCallback callback) {
        compressImages(context, new ArrayList<>(Arrays.asList(file)), callback);
    }

    /**
     * Compresses the files and hands them to the callback on the main thread; if compressing fails,
     * the callback gets the files as they were.
     */
    public static void compressImages(Context context, final ArrayList<File> files, final ImageFileCallback callback) {
        new ImageFileHelper(context, 0, new FileCallback() {
            @Override
            public void onCompressed(ArrayList<File> compressedFiles) {
                callback.onCompressed(compressedFiles.toArray(new File[0]));
            }

            @Override
            public void onFailure() {
                callback.onCompressed(files.toArray(new File[0]));
            }
        }).compress(files);
    }

    /**
     * Deletes the compressed images.
     */
    public static void clear(Context context) {
        FileUtils.delete(new File(context.getCacheDir(), "compress"));
    }

    public interface FileCallback {
        /**
         * File i stands for input i.
         */
        void onCompressed(ArrayList<File> compressedFiles);

        void onFailure();
    }

    public interface ImageFileCallback {
        void onCompressed(File... files);
    }
}
