/*
 * Empty type that GuardDoorPresenter implements and passes to GuardDoorModelImpl.
 */
package com.meltevel.intellectualproperty.guarddoor.model;

public interface GuardDoorView {
}
