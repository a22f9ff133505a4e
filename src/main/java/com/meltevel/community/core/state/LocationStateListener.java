/*
 * Notified with the GPS provider's on or off state after provider changes.
 */
package com.meltevel.community.core.state;

public interface LocationStateListener {
    void onStateChanged(boolean enabled);
}
