/*
 * Deprecated callback that receives an error as a plain string message.
 */
package com.meltevel.intellectualproperty.base.callback;

@Deprecated
public interface ErrorListener {

	void onError(String error);

}
