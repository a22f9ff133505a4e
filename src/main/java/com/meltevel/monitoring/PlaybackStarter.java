/*
 * Decides how to open a monitoring stream. Live data opens the native or web player right away,
 * with no loading indicator and no token work. Replay data first shows a loading message and
 * obtains an access token through AccessTokenLoader. It then, on the activity's UI thread,
 * dismisses loading and opens the matching player. Token errors show the message and dismiss
 * loading.
 */
package com.meltevel.monitoring;

import android.app.Activity;
import android.content.Context;

import com.meltevel.monitoring.bean.MonitoringData;

public class PlaybackStarter {
    /**
     * showLoading and the live-path open calls run on the caller's thread. All calls after the
     * token step run on the UI thread.
     */
    public interface PlaybackCallback {

        void showLoading(String message);
        void showError(String message);

        void openLivePlayer(MonitoringData data);
        void startLivePlayerWithToken(Context context, int ysId, String accessToken, long expiredTime);

        void openWebPlayer(MonitoringData data);

        void dismissLoading();
    }

    public static void start(final Activity activity, final MonitoringData data, final PlaybackCallback callback) {
        // Only replay needs a token. Every other request returns here without showing loading.
        if (!data.isReplay()) {
            if (!data.isWebPlay()) {
                callback.openLivePlayer(data);
            } else {
                callback.openWebPlayer(data);
            }
            return;
        }

        callback.showLoading("请稍等...");

        // The cached token fields of data let the loader skip the network when the token is still
        // valid.
        AccessTokenLoader.TokenInfo info = new AccessTokenLoader.TokenInfo();
        info.setAppKey(data.getAppKey());
        info.setAccessToken(data.getAccessToken());
        info.setAppSecret(data.getAppSecret());
        info.setExpireTime(data.getExpireTime());

        AccessTokenLoader loader = new AccessTokenLoader();
        loader.requestAccessToken(info, new AccessTokenLoader.TokenCallback() {
            @Override
            public void onToken(final boolean isNew, final String accessToken, final long expiredTime) {
                // A fresh token can arrive on an OkHttp worker thread, so UI work is posted to the
                // activity's UI thread.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Loading is dismissed before the player opens, on both token paths.
                        callback.dismissLoading();
                        if (!data.isWebPlay()) {
                            // A new token goes to the player before it opens.
                            if (isNew) {
                                callback.startLivePlayerWithToken(activity, data.getYsId(), accessToken, expiredTime);
                            }
                            // With a reused token (isNew false), only openLivePlayer is called.
                            callback.openLivePlayer(data);
                        } else {
                            // The web player opens on success without receiving the token.
                            callback.openWebPlayer(data);
                        }
                    }
                });
            }

            @Override
            public void onError(final String message, int code) {
                // The numeric code is not used. The message is shown first, then loading is
                // dismissed.
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        callback.showError(message);
                        callback.dismissLoading();
                    }
                });
            }
        });
    }
}
