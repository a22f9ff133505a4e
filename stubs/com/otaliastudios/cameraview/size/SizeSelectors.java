// Stands in for com.otaliastudios.cameraview.size.SizeSelectors (the camera library, served but unable to run here;
// see CameraView).
package com.otaliastudios.cameraview.size;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class SizeSelectors {

    /** The sizes no wider than width. */
    public static SizeSelector maxWidth(final int width) {
        return new SizeSelector() {
            @Override
            public List<Size> select(List<Size> source) {
                List<Size> out = new ArrayList<>();
                for (Size size : source) {
                    if (size.getWidth() <= width) out.add(size);
                }
                return out;
            }
        };
    }

    /** The sizes by area, biggest first. */
    public static SizeSelector biggest() {
        return new SizeSelector() {
            @Override
            public List<Size> select(List<Size> source) {
                List<Size> out = new ArrayList<>(source);
                Collections.sort(out, (a, b) -> Long.compare((long) b.getWidth() * b.getHeight(), (long) a.getWidth() * a.getHeight()));
                return out;
            }
        };
    }

    /** Each selector picks from what the one before it kept. */
    public static SizeSelector and(final SizeSelector... selectors) {
        return new SizeSelector() {
            @Override
            public List<Size> select(List<Size> source) {
                List<Size> out = source;
                for (SizeSelector selector : selectors) out = selector.select(out);
                return out;
            }
        };
    }
}
