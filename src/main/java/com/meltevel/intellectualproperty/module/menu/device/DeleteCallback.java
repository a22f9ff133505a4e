/*
 * Reports whether a device-door delete request failed or succeeded, with its message.
 */
package com.meltevel.intellectualproperty.module.menu.device;

public interface DeleteCallback {
    void onDeleteFailed(String msg);

    void onDeleteSucceeded(String msg);
}
