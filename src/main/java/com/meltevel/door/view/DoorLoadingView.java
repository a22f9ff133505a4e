/*
 * Compound loading panel inflated from a layout, showing a title, either an animated GIF or a
 * static image, tip and info text, a countdown, and optional help and retry buttons. showLoading
 * fills these in one call, while showCountDown and reset drive the countdown. The GIF goes through
 * the shared GifPlayer, so releasing it here also stops any other view using that player.
 */
package com.meltevel.door.view;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meltevel.door.R;
import com.meltevel.door.control.GifPlayer;

import pl.droidsonroids.gif.GifImageView;

public class DoorLoadingView extends RelativeLayout {

    private TextView titleView;
    private GifImageView gifView;
    private ImageView loadingImage;
    private TextView tipView;
    private TextView infoView;
    public com.meltevel.door.view.CountDownView countDownView;
    private ImageView helpView;
    private TextView againView;


    public DoorLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        LayoutInflater.from(context).inflate(R.layout.m_view_open_door_loading, this);
        titleView = findViewById(R.id.title);
        gifView = findViewById(R.id.gif_view);
        loadingImage = findViewById(R.id.loading_img);
        tipView = findViewById(R.id.loading_tip);
        infoView = findViewById(R.id.loading_info);
        countDownView = findViewById(R.id.count_down);
        helpView = findViewById(R.id.help);
        againView = findViewById(R.id.again);
    }

    public void showLoading(String title, boolean isGif, int gifResId, int loadingResId,
                            String tip, String info, OnClickListener helpListener, OnClickListener againListener) {
        // An empty title keeps whatever text the title view already has.
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
        if (isGif) {
            gifView.setVisibility(VISIBLE);
            loadingImage.setVisibility(GONE);
            // showGif must run before start, because start only acts on the drawable the player
            // currently holds.
            GifPlayer.getInstance().showGif(gifView, gifResId);
            GifPlayer.getInstance().start();
        } else {
            gifView.setVisibility(GONE);
            loadingImage.setVisibility(VISIBLE);
            loadingImage.setImageResource(loadingResId);
            // Switching to a static image releases the shared GIF, so the hidden GIF view stops
            // animating.
            releaseGif();
        }
        tipView.setText(tip);
        infoView.setText(info);
        // A null listener leaves its button as it was. A non-null one also makes that button
        // visible, and it is not hidden again by later calls.
        if (helpListener != null) {
            setHelpListener(helpListener);
        }
        if (againListener != null) {
            setAgainListener(againListener);
        }
    }

    public void showCountDown(boolean show, int time, String timeTip, com.meltevel.door.view.CountDownView.TimeFinishListener listener) {
        if (show) {
            countDownView.setVisibility(VISIBLE);
            countDownView.setTimeTip(timeTip);
            countDownView.setTimeFinishListener(listener);
            startCountDown(time);
        } else {
            // Hiding only changes visibility and does not cancel a running countdown; reset does
            // that.
            countDownView.setVisibility(GONE);
        }
    }

    public void releaseGif() {
        GifPlayer.getInstance().release();
    }

    public void setAgainListener(OnClickListener listener) {
        againView.setVisibility(VISIBLE);
        againView.setOnClickListener(listener);
    }

    public void setHelpListener(OnClickListener listener) {
        helpView.setVisibility(VISIBLE);
        helpView.setOnClickListener(listener);
    }

    public void startCountDown(int time) {
        countDownView.start(time);
    }

    /**
     * Undoes what showLoading and showCountDown started, cancelling the countdown and releasing
     * the shared GIF.
     */
    public void reset() {
        countDownView.cancel();
        releaseGif();
    }

    public void setLoadingInfo(String text) {
        infoView.setText(text);
    }

    public void setLoadingTip(String text) {
        tipView.setText(text);
    }


}
