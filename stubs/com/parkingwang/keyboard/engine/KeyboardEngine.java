// Stands in for com.parkingwang.keyboard.engine.KeyboardEngine (the plate keyboard, not served): the keyboard's options.
package com.parkingwang.keyboard.engine;

public class KeyboardEngine {

    private boolean hideOKKey;

    public void setHideOKKey(boolean hide) {
        this.hideOKKey = hide;
    }

    public boolean isHideOKKey() {
        return hideOKKey;
    }
}
