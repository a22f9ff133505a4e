/*
 * Exercises ImageFileHelper under Robolectric with native graphics, so real PNG encoding and
 * decoding take place. The helpers write blank PNGs of chosen sizes into the app cache, read back
 * only their bounds, and poll a list that the asynchronous callback fills. The first test builds
 * an instance with a placeholder resource, compresses three inputs and then clears the output. The
 * second test uses the static entry point, which has no placeholder. setUp hands the application
 * to Utils.init before each test.
 */
package com.meltevel.community.common.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.meltevel.community.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The upload compressor: one file per input, in the input's order, large photos scaled down. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImageFileHelperTest {

    private Application app;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        Utils.init(app);
    }

    /**
     * Draws a fully transparent ARGB bitmap of the requested size and saves it as PNG; PNG is
     * lossless, so the quality value 100 has no effect.
     */
    private File image(String name, int width, int height) throws IOException {
        File file = new File(app.getCacheDir(), name);
        try (FileOutputStream out = new FileOutputStream(file)) {
            Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        return file;
    }

    /**
     * With inJustDecodeBounds set, decodeStream allocates no pixels and only fills outWidth and
     * outHeight, returned here as {width, height}.
     */
    private static int[] size(File file) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        try (FileInputStream in = new FileInputStream(file)) {
            BitmapFactory.decodeStream(in, null, options);
        }
        return new int[]{options.outWidth, options.outHeight};
    }

    /**
     * Polls at most 500 times, sleeping 10 ms and draining the main looper each round, which gives
     * about 5 s in all; callbacks posted to the main thread run during idle(). Fails with
     * "callback not called" if nothing arrived, otherwise returns the first delivered value.
     */
    private <T> T await(List<T> box) throws InterruptedException {
        for (int i = 0; i < 500 && box.isEmpty(); i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertFalse("callback not called", box.isEmpty());
        return box.get(0);
    }

    @Test
    public void returnsOneFilePerInputInOrderAndScalesLargePhotos() throws Exception {
        File wide = image("wide.png", 2560, 1280);
        File tall = image("tall.png", 300, 600);
        File broken = new File(app.getCacheDir(), "broken.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            out.write("not an image".getBytes());
        }
        final List<ArrayList<File>> result = new ArrayList<>();
        new ImageFileHelper(app, R.mipmap.ic_share_qq, new ImageFileHelper.FileCallback() {
            @Override
            public void onCompressed(ArrayList<File> compressedFiles) {
                result.add(compressedFiles);
            }

            @Override
            public void onFailure() {
                throw new AssertionError("compression failed");
            }
        }).compress(new ArrayList<>(Arrays.asList(wide, tall, broken)));

        // The list holds one entry per input in input order, so index 0 is the wide photo, 1 the
        // tall one and 2 the broken file.
        ArrayList<File> files = await(result);
        assertEquals(3, files.size());
        // The 2560x1280 input comes back as 1280x640: both sides are halved and the 2:1 ratio is
        // kept. The 300x600 input is returned at its own size.
        assertEquals(Arrays.asList(1280, 640), Arrays.asList(size(files.get(0))[0], size(files.get(0))[1]));
        assertEquals(Arrays.asList(300, 600), Arrays.asList(size(files.get(1))[0], size(files.get(1))[1]));
        // The unreadable input is replaced by the placeholder picture.
        assertEquals(48, size(files.get(2))[0]);
        // clear removes the compressed output, so the first result file no longer exists
        // afterwards.
        ImageFileHelper.clear(app);
        assertFalse(files.get(0).exists());
    }

    @Test
    public void withoutPlaceholderAnUnreadableInputIsHandedBackAsItIs() throws Exception {
        File photo = image("photo.png", 100, 50);
        File broken = new File(app.getCacheDir(), "broken2.png");
        try (FileOutputStream out = new FileOutputStream(broken)) {
            // A single byte cannot be decoded as an image.
            out.write(1);
        }
        final List<File[]> result = new ArrayList<>();
        ImageFileHelper.compressImages(app, new ArrayList<>(Arrays.asList(broken, photo)), new ImageFileHelper.ImageFileCallback() {
            @Override
            public void onCompressed(File... files) {
                result.add(files);
            }
        });

        File[] files = await(result);
        assertEquals(2, files.length);
        // Without a placeholder, the unreadable input comes back as the same File at its own
        // position, while the photo behind it is still compressed and keeps its 100 px width.
        assertEquals(broken, files[0]);
        assertNotNull(files[1]);
        assertEquals(100, size(files[1])[0]);
    }
}
