// Stands in for com.cjt2325.cameralibrary.JCameraView (not served; a camera cannot run here): a plain capture screen whose
// capture button hands over a picture of the preview area.
package com.cjt2325.cameralibrary;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;

public class JCameraView extends FrameLayout {

    public static final int BUTTON_STATE_ONLY_CAPTURE = 0x101;
    public static final int BUTTON_STATE_ONLY_RECORDER = 0x102;
    public static final int BUTTON_STATE_BOTH = 0x103;

    private final View preview;
    private final TextView tipView;
    private final Button captureButton;
    private final Button leftButton;
    private int features = BUTTON_STATE_BOTH;
    private boolean previewing;
    private ErrorListener errorListener;
    private JCameraListener cameraListener;
    private ClickListener leftClickListener;

    public JCameraView(Context context) {
        this(context, null);
    }

    public JCameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        preview = new View(context);
        preview.setBackgroundColor(Color.DKGRAY);
        addView(preview, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        tipView = new TextView(context);
        tipView.setTextColor(Color.WHITE);
        LayoutParams tipParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        tipParams.bottomMargin = dp(120);
        addView(tipView, tipParams);
        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER);
        leftButton = new Button(context);
        leftButton.setText("返回");
        captureButton = new Button(context);
        captureButton.setText("拍照");
        bar.addView(leftButton);
        bar.addView(captureButton);
        LayoutParams barParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM);
        barParams.bottomMargin = dp(40);
        addView(bar, barParams);
        leftButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (leftClickListener != null) leftClickListener.onClick();
            }
        });
        captureButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                capture();
            }
        });
    }

    public void setTip(String tip) {
        tipView.setText(tip);
    }

    /** BUTTON_STATE_ONLY_CAPTURE, BUTTON_STATE_ONLY_RECORDER or BUTTON_STATE_BOTH; only capture can work here. */
    public void setFeatures(int state) {
        this.features = state;
        captureButton.setVisibility(state == BUTTON_STATE_ONLY_RECORDER ? GONE : VISIBLE);
    }

    public void setErrorLisenter(ErrorListener errorListener) {
        this.errorListener = errorListener;
    }

    public void setJCameraLisenter(JCameraListener listener) {
        this.cameraListener = listener;
    }

    public void setLeftClickListener(ClickListener listener) {
        this.leftClickListener = listener;
    }

    /**
     * This only marks the screen as previewing so that capture can produce a picture, and onPause
     * only clears that mark. No camera is opened or released here, unlike the library, whose
     * onResume and onPause start and stop the camera.
     */
    public void onResume() {
        previewing = true;
    }

    public void onPause() {
        previewing = false;
    }

    /**
     * Only the tap capture exists here. Nothing is ever recorded, so recordSuccess is never
     * called, unlike the library, where holding the capture button records a video.
     */
    private void capture() {
        if (!previewing || features == BUTTON_STATE_ONLY_RECORDER) {
            if (errorListener != null) errorListener.onError();
            return;
        }
        int width = Math.max(preview.getWidth(), 1);
        int height = Math.max(preview.getHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        preview.draw(new Canvas(bitmap));
        if (cameraListener != null) cameraListener.captureSuccess(bitmap);
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density + 0.5f);
    }
}
