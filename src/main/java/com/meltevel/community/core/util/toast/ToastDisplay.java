/*
 * Common show() contract for the system-backed and window-backed toast implementations.
 */
package com.meltevel.community.core.util.toast;

public interface ToastDisplay {
    void show();
}
