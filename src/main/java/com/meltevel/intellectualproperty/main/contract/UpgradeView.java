/*
 * Callback that receives a VerUpgradeBean describing an upgrade, besides the methods ErrorListener
 * declares.
 */
package com.meltevel.intellectualproperty.main.contract;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.VerUpgradeBean;

public interface UpgradeView extends ErrorListener{
    void showUpgrade(VerUpgradeBean upgrade);
}
