// Stands in for com.otaliastudios.cameraview.PictureResult (the camera library, served but unable to run here; see
// CameraView): a snapshot's JPEG data.
package com.otaliastudios.cameraview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

public class PictureResult {

    private final byte[] data;

    PictureResult(byte[] data) {
        this.data = data;
    }

    /** Only snapshots of the preview are taken here. */
    public boolean isSnapshot() {
        return true;
    }

    public byte[] getData() {
        return data;
    }

    /** Decodes the picture, scaled down to fit maxWidth x maxHeight, and hands it over on the main thread. */
    public void toBitmap(int maxWidth, int maxHeight, final BitmapCallback callback) {
        Bitmap decoded = BitmapFactory.decodeByteArray(data, 0, data.length);
        float scale = Math.min(1f, Math.min(maxWidth / (float) decoded.getWidth(), maxHeight / (float) decoded.getHeight()));
        final Bitmap bitmap = scale < 1f
                ? Bitmap.createScaledBitmap(decoded, Math.max(1, Math.round(decoded.getWidth() * scale)), Math.max(1, Math.round(decoded.getHeight() * scale)), true)
                : decoded;
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                callback.onBitmapReady(bitmap);
            }
        });
    }
}
