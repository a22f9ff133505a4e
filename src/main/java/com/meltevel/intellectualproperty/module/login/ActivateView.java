/*
 * Activation view that only receives errors through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.login;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;

public interface ActivateView extends ErrorListener{
}
