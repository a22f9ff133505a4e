/*
 * Callback contract with a single method, onDestroy, for implementers to supply.
 */
package com.meltevel.intellectualproperty.base.callback;

public interface Destroyable {
	void onDestroy();
}
