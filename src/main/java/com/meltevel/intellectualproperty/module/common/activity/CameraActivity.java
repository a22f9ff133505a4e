/*
 * Shows a full-screen camera that takes a still photo, writes it as a JPEG into the app cache
 * directory and returns its absolute path under "filePath" with RESULT_OK. If the camera fails to
 * open, the screen shows a toast and closes without setting a result. The left button also closes
 * it without a result. Pause and resume are forwarded to the camera view so it follows the
 * activity lifecycle.
 */
package com.meltevel.intellectualproperty.module.common.activity;

import android.content.Intent;
import android.graphics.Bitmap;

import butterknife.BindView;

import com.cjt2325.cameralibrary.JCameraView;
import com.cjt2325.cameralibrary.listener.ClickListener;
import com.cjt2325.cameralibrary.listener.ErrorListener;
import com.cjt2325.cameralibrary.listener.JCameraListener;
import com.meltevel.community.common.util.BitmapUtils;
import com.meltevel.community.common.util.WindowUtils;
import com.meltevel.intellectualproperty.R;
import com.meltevel.intellectualproperty.base.BaseAppActivity;

import java.io.File;

public class CameraActivity extends BaseAppActivity
{

    @BindView(R.id.jCamera)
    JCameraView jCamera;

    private void initCamera()
    {
        // An empty tip string is set on the camera view.
        jCamera.setTip("");
        jCamera.setFeatures(257);
        jCamera.setErrorLisenter(new ErrorListener()
        {
            @Override
            public void onError()
            {
                // Closing without setResult leaves the caller with Android's default
                // RESULT_CANCELED.
                showToast2("打开相机失败");
                finish();
            }

            @Override
            public void AudioPermissionError()
            {

            }
        });

        jCamera.setJCameraLisenter(new JCameraListener()
            {
                @Override
                public void captureSuccess(Bitmap bitmap)
                {
                    // The file is named after the current time in milliseconds, and only its path
                    // goes back to the caller.
                    File file=new File(getCacheDir().getAbsolutePath(),System.currentTimeMillis()+".jpg");
                    BitmapUtils.saveBitmap(bitmap,file.getAbsolutePath(),Bitmap.CompressFormat.JPEG);
                    Intent intent=new Intent();
                    intent.putExtra("filePath",file.getAbsolutePath());
                    setResult(RESULT_OK,intent);
                    finish();
                }

                @Override
                public void recordSuccess(String s, Bitmap bitmap)
                {

                }
            });

        jCamera.setLeftClickListener(new ClickListener()
        {
            @Override
            public void onClick()
            {
                finish();
            }
        });
    }

    @Override
    public void initLayout()
    {
        setContentView(R.layout.camera_layout);

    }

    @Override
    public void initData()
    {

    }

    @Override
    public void initView()
    {
        // The window is made full screen before the camera view is configured.
        WindowUtils.setFullScreen(this);

        initCamera();

    }

    @Override
    protected void onPause()
    {
        super.onPause();
        jCamera.onPause();
    }

    @Override
    protected void onResume()
    {
        super.onResume();

        jCamera.onResume();
    }

    @Override
    public void initListener()
    {

    }
}
