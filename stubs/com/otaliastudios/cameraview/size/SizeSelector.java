// Stands in for com.otaliastudios.cameraview.size.SizeSelector (the camera library, served but unable to run here;
// see CameraView): picks sizes out of those offered, best first.
package com.otaliastudios.cameraview.size;

import java.util.List;

public interface SizeSelector {
    List<Size> select(List<Size> source);
}
