// Stands in for com.cjt2325.cameralibrary.listener.ErrorListener (the camera library, not served).
package com.cjt2325.cameralibrary.listener;

public interface ErrorListener {
    void onError();

    void AudioPermissionError();
}
