/*
 * Receives a duty name when a status request succeeds, or an error message.
 */
package com.meltevel.intellectualproperty.module.patrol;

public interface PatrolStatusCallback {
    void onStatusSuccess(String dutyName);
    void onStatusError(String error);
}
