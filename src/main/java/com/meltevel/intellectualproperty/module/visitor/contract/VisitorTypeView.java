/*
 * Callbacks for the visitor type picker: the parsed type list on success, or the server's error
 * message passed through unchanged.
 */
package com.meltevel.intellectualproperty.module.visitor.contract;

import com.meltevel.intellectualproperty.base.BaseView;
import com.meltevel.intellectualproperty.bean.visitor.VisitorType;

import java.util.List;

/**
 * @describe 选择访客类型 UI交互 接口
 */
public interface VisitorTypeView extends BaseView {

    void showVisitorTypes(List<VisitorType> types);

    void showVisitorTypesError(String error);

}
