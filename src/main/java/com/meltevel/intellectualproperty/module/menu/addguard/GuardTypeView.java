package com.meltevel.intellectualproperty.module.menu.addguard;

import com.meltevel.intellectualproperty.base.callback.ErrorListener;
import com.meltevel.intellectualproperty.bean.GuardTypeInfo;

import java.util.List;

/**
 * 门禁类型
 */

public interface GuardTypeView extends ErrorListener{
    /**
     * 查询门禁类型成功
     */
    void onSuccess(List<GuardTypeInfo> guardTypes);
}
