// Stands in for com.otaliastudios.cameraview.controls.Preview (the camera library, served but unable to run here; see
// CameraView): the kind of preview.
package com.otaliastudios.cameraview.controls;

public enum Preview {
    GL_SURFACE
}
