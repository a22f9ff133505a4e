/*
 * Keeps camera, scanning and flashlight state as plain flags and draws a centred square box over
 * its frame. The calls chain downward: destroy calls stopCamera, which calls stopScan. startScan,
 * and resumeScan through it, first turn the camera flag on when it is off. Of these flags, only
 * showRect changes what is drawn.
 */
package com.meltevel.intellectualproperty.weiget.qrcode.core;

// Stand-in for the camera QR scanner view: there is no camera here, so the preview is a plain
// frame with a scan box, and a result reaches the delegate only through onScanResult callers.

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * 扫码视图：相机预览与扫描框
 */
public class QRCodeView extends FrameLayout {

    public interface QRCodeDelegate {
        void onScanResult(String result);

        /**
         * Default no-op, so a delegate needs to implement only onScanResult.
         */
        default void onScanQRCodeOpenCameraError() {
        }
    }

    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private QRCodeDelegate delegate;
    private boolean cameraOn;
    private boolean scanning;
    private boolean showRect = true;
    private boolean flashlight;

    public QRCodeView(Context context) {
        this(context, null);
    }

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // A FrameLayout skips onDraw by default; this call lets the scan box draw.
        setWillNotDraw(false);
        framePaint.setStyle(Paint.Style.STROKE);
        // The stroke is 3 dp, converted to pixels by the screen density.
        framePaint.setStrokeWidth(3 * context.getResources().getDisplayMetrics().density);
        framePaint.setColor(0xFF1E88E5);
    }

    public void setDelegate(QRCodeDelegate delegate) {
        this.delegate = delegate;
    }

    public void startCamera() {
        cameraOn = true;
    }

    public void stopCamera() {
        stopScan();
        cameraOn = false;
        flashlight = false;
    }

    public void startScan() {
        if (!cameraOn) {
            startCamera();
        }
        scanning = true;
        showRect = true;
        invalidate();
    }

    public void stopScan() {
        scanning = false;
    }

    public void resumeScan() {
        startScan();
    }

    public void stopScanAndHideRect() {
        stopScan();
        showRect = false;
        invalidate();
    }

    public void openFlashlight() {
        // The flashlight flag can become true only while the camera flag is on; otherwise this
        // clears it.
        flashlight = cameraOn;
    }

    public void closeFlashlight() {
        flashlight = false;
    }

    /**
     * Also drops the delegate, so the view keeps no reference to it afterwards.
     */
    public void destroy() {
        stopCamera();
        delegate = null;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (!showRect) {
            return;
        }
        // The box side is 60% of the shorter side, centred: in a 1000x600 view the side is 360
        // pixels, with left 320 and top 120.
        float size = Math.min(getWidth(), getHeight()) * 0.6f;
        float left = (getWidth() - size) / 2f;
        float top = (getHeight() - size) / 2f;
        canvas.drawRect(left, top, left + size, top + size, framePaint);
    }
}
