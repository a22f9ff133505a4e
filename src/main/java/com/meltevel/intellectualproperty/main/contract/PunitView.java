/*
 * Callback that receives a list of Punit entities, alongside the methods it inherits from
 * ErrorListener.
 */
package com.meltevel.intellectualproperty.main.contract;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.greendao.entity.Punit;

import java.util.List;

public interface PunitView extends ErrorListener{
    void showPunits(List<Punit> punits);
}
