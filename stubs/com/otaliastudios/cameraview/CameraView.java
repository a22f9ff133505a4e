// Stands in for com.otaliastudios.cameraview.CameraView (the served cameraview 2.7.2 needs a camera and an OpenGL
// preview, which this host has not: its snapshot never comes): a preview area that opens and closes with its
// lifecycle owner, whose snapshot hands a picture of the preview area to the listeners.
package com.otaliastudios.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.size.Size;
import com.otaliastudios.cameraview.size.SizeSelector;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class CameraView extends FrameLayout {

    private final View preview;
    private final List<CameraListener> listeners = new ArrayList<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private SizeSelector previewStreamSize;
    private boolean opened;
    private boolean takingPicture;

    public CameraView(Context context) {
        this(context, null);
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new View(context);
        preview.setBackgroundColor(Color.DKGRAY);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /** Opens the camera when the owner resumes and closes it when the owner pauses. */
    public void setLifecycleOwner(LifecycleOwner owner) {
        owner.getLifecycle().addObserver(new LifecycleEventObserver() {
            @Override
            public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
                if (event == Lifecycle.Event.ON_RESUME) {
                    open();
                } else if (event == Lifecycle.Event.ON_PAUSE) {
                    close();
                }
            }
        });
    }

    public void addCameraListener(CameraListener listener) {
        listeners.add(listener);
    }

    public void setPreviewStreamSize(SizeSelector selector) {
        this.previewStreamSize = selector;
    }

    /** The only preview here is the one a snapshot needs. */
    public Preview getPreview() {
        return Preview.GL_SURFACE;
    }

    public void open() {
        if (opened) return;
        opened = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                for (CameraListener listener : listeners) listener.onCameraOpened(new CameraOptions());
            }
        });
    }

    public void close() {
        opened = false;
    }

    /** Switches between the back and the front camera: the camera opens again (both see the same preview area). */
    public void toggleFacing() {
        if (!opened) return;
        opened = false;
        open();
    }

    public boolean isTakingPicture() {
        return takingPicture;
    }

    /** No video is recorded here. */
    public boolean isTakingVideo() {
        return false;
    }

    /** Takes a JPEG picture of the preview area in the preview stream size; the listeners get it on the main thread. */
    public void takePictureSnapshot() {
        if (!opened || takingPicture) return;
        takingPicture = true;
        Size size = streamSize();
        Bitmap bitmap = Bitmap.createBitmap(size.getWidth(), size.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.scale(size.getWidth() / (float) Math.max(preview.getWidth(), 1), size.getHeight() / (float) Math.max(preview.getHeight(), 1));
        preview.draw(canvas);
        ByteArrayOutputStream jpeg = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, jpeg);
        final PictureResult result = new PictureResult(jpeg.toByteArray());
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                takingPicture = false;
                for (CameraListener listener : listeners) listener.onPictureTaken(result);
            }
        });
    }

    /** The preview area is the one size this camera streams; the selector may refuse it, then it is kept. */
    private Size streamSize() {
        Size area = new Size(Math.max(preview.getWidth(), 1), Math.max(preview.getHeight(), 1));
        List<Size> chosen = previewStreamSize == null ? null : previewStreamSize.select(Collections.singletonList(area));
        return chosen == null || chosen.isEmpty() ? area : chosen.get(0);
    }
}
