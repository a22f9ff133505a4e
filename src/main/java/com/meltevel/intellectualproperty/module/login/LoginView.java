/*
 * Login contract: onSuccess receives the parsed Punit list, which may be null, and errors come
 * through ErrorListener.
 */
package com.meltevel.intellectualproperty.module.login;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.greendao.entity.Punit;

import java.util.List;

public interface LoginView extends ErrorListener {
    void onSuccess(List<Punit> punit);
}
