/*
 * Callbacks that receive a loaded list of guard entities or an error message.
 */
package com.meltevel.intellectualproperty.main.contract;

import com.meltevel.intellectualproperty.greendao.entity.GuardBean;

import java.util.List;

public interface GuardView {
     void  showGuards(List<GuardBean> guards);
     void  showGuardError(String error);
}
