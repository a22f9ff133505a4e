// Stands in for com.parkingwang.keyboard.OnInputChangedListener (the plate keyboard, not served).
package com.parkingwang.keyboard;

public interface OnInputChangedListener {

    void onChanged(String number, boolean isCompleted);

    void onCompleted(String number, boolean isAutoCompleted);
}
