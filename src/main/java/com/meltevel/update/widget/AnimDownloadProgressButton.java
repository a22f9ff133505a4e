/*
 * Draws a pill-shaped button whose look follows a state field: while downloading, a light track is
 * filled from the left in proportion to the progress, otherwise the bar is plain. Text is drawn
 * centred on top. Every setter stores its value and calls invalidate, so onDraw reads the current
 * state, progress, text and enabled flag.
 */
package com.meltevel.update.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

/**
 * The update button: a rounded bar with centred text that fills from the left with the download
 * progress. States: 0 idle, 1 downloading, 2 installing.
 */
public class AnimDownloadProgressButton extends View {

    public static final int STATE_NORMAL = 0;
    public static final int STATE_DOWNLOADING = 1;
    public static final int STATE_INSTALLING = 2;

    /**
     * Full bar colour, track behind the progress, and idle bar when disabled.
     */
    private static final int COLOR_BUTTON = 0xFF1E88E5;
    private static final int COLOR_TRACK = 0xFFBBDEFB;
    private static final int COLOR_DISABLED = 0xFF90CAF9;

    private final Paint backgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private int state = STATE_NORMAL;
    private int progress;
    private String currentText = "";

    public AnimDownloadProgressButton(Context context) {
        this(context, null);
    }

    public AnimDownloadProgressButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(0xFFFFFFFF);
        textPaint.setTextAlign(Paint.Align.CENTER);
        // 15sp by default; setTextSize later takes plain pixels instead.
        textPaint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, 15, getResources().getDisplayMetrics()));
    }

    public void setState(int state) {
        this.state = state;
        invalidate();
    }

    public int getState() {
        return state;
    }

    /**
     * 0 to 100.
     */
    public void setProgress(int progress) {
        // Clamped to 0..100: 150 becomes 100 and -5 becomes 0.
        this.progress = Math.max(0, Math.min(100, progress));
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /**
     * Shows the text followed by the percentage, e.g. "" and 42 give "42%", and moves the bar.
     */
    public void setProgressText(String text, int progress) {
        setProgress(progress);
        // Uses the clamped value, so ("Downloading ", 120) shows "Downloading 100%".
        setCurrentText(text + this.progress + "%");
    }

    public void setCurrentText(String text) {
        this.currentText = text == null ? "" : text;
        // A null text shows as empty; the same text is the accessibility description.
        setContentDescription(currentText);
        invalidate();
    }

    public String getCurrentText() {
        return currentText;
    }

    /**
     * Text size in pixels.
     */
    public void setTextSize(float px) {
        textPaint.setTextSize(px);
        invalidate();
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        bounds.set(0, 0, getWidth(), getHeight());
        // A radius of half the height makes both ends fully round.
        float radius = getHeight() / 2f;
        if (state == STATE_DOWNLOADING) {
            backgroundPaint.setColor(COLOR_TRACK);
            canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
            backgroundPaint.setColor(COLOR_BUTTON);
            canvas.save();
            // The full rounded bar is clipped to the progress width, so the left end keeps its
            // round cap and the right edge is straight; width 400 at 25% fills 100 px.
            canvas.clipRect(0, 0, getWidth() * progress / 100f, getHeight());
            canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
            canvas.restore();
        } else {
            // Installing keeps the full colour even when disabled; only an idle or other disabled
            // state uses the lighter one.
            backgroundPaint.setColor(isEnabled() || state == STATE_INSTALLING ? COLOR_BUTTON : COLOR_DISABLED);
            canvas.drawRoundRect(bounds, radius, radius, backgroundPaint);
        }
        Paint.FontMetrics metrics = textPaint.getFontMetrics();
        // Centres the text vertically: height 100, ascent -30 and descent 8 give a baseline at 50
        // + 11 = 61.
        float baseline = getHeight() / 2f - (metrics.ascent + metrics.descent) / 2f;
        canvas.drawText(currentText, getWidth() / 2f, baseline, textPaint);
    }
}
